// Stand-in for ClassResolver, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ClassResolver {
    public ClassResolver() {}
    public nodes.ClassDescriptor resolve(names.ClassIdHolder a0, Object a1) { return null; }
}
