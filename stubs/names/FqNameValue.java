// Stand-in for FqNameValue, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class FqNameValue {
    public String fqName = "";
    public FqNameValue() {}
    public FqNameValue(String fqName) { this.fqName = fqName; }
    public boolean isRoot() { return fqName.isEmpty(); }
    public String asString() { return fqName; }
    @Override public String toString() { return fqName; }
}
