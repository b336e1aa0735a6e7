// Stand-in for ClassIdHolder, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package names;

public class ClassIdHolder {
    public names.FqNameValue packageName = new names.FqNameValue();
    public names.FqNameValue relativeName = new names.FqNameValue();
    public ClassIdHolder() {}
    public names.FqNameValue getPackageName() { return packageName; }
    public names.FqNameValue getRelativeName() { return relativeName; }
    public boolean getPackageFqName() { return false; }
    public names.RelativeName getRelativeClassName() { return null; }
}
