// Stand-in for TypeDescription, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package typeinfo;

public class TypeDescription {
    public Class rawClass;
    public TypeDescription() {}
    public bindings.ClickListener getBindings() { return null; }
    public boolean hasRawClass(Class a0) { return false; }
}
