// Stand-in for ClassDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class ClassDescriptor extends nodes.ClassifierDescriptor {
    public ClassDescriptor() {}
    public nodes.MemberScope getMemberScope() { return null; }
}
