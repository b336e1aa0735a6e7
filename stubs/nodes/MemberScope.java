// Stand-in for MemberScope, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package nodes;

public class MemberScope {
    public MemberScope() {}
    public nodes.ClassifierDescriptor getClassifier(names.NameFactory a0, lookup.LookupMode a1) { return null; }
}
