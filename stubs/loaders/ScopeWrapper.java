// Stand-in for ScopeWrapper, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package loaders;

public class ScopeWrapper {
    public ScopeWrapper() {}
    public ScopeWrapper(loaders.ClassifierSource a0, Object a1) {}
}
