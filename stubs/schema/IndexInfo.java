// Stand-in for a renamed Room index description, used by app/util2/SdkUtils.kt.
package schema;

public class IndexInfo {
    public final String name;
    public final boolean unique;
    public final java.util.List<String> columns, orders;

    public IndexInfo(String name, boolean unique, java.util.List<String> columns, java.util.List<String> orders) {
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        this.orders = orders;
    }
}
