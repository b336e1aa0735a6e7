// Stand-in for a renamed kotlin-reflect context receiver value, used by app/util3/AppUtils.kt.
package m;

public class C_2 {
    public final Object owner;
    public final Object type;
    public final Object name;

    public C_2(Object owner, Object type, Object name) {
        this.owner = owner;
        this.type = type;
        this.name = name;
    }
}
