// Stand-in for ClassDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package classes;

public class ClassDescriptor {
    public ClassDescriptor() {}
    public java.util.Collection getConstructors() { return null; }
}
