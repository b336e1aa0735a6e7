// Stand-in for ClassDescriptor, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package declarations;

public class ClassDescriptor extends declarations.ClassifierDescriptor {
    public final scopes.MemberScope memberScope = new scopes.MemberScope();
    public ClassDescriptor() {}
    /** Lazily built descriptors would need resolving first; these never do. */
    public boolean needsResolution() { return false; }
    public scopes.MemberScope getMemberScope() { return memberScope; }
    public types.SimpleType getDefaultType() { return null; }
    public declarations.ClassDescriptor getOriginal() { return null; }
    public Object getKind() { return null; }
}
