// Stand-in for ClassLiteralRef, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package descriptorimpl;

public class ClassLiteralRef extends declarations.ClassContainer {
    public names.FqNameValue fqName;
    public ClassLiteralRef() {}
}
