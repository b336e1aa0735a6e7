// Stand-in for ScopeProvider, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package scope;

public class ScopeProvider {
    public ScopeProvider() {}
}
