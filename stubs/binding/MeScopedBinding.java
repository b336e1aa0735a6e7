// Stand-in for MeScopedBinding, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public class MeScopedBinding implements binding.MeBinding {
    public MeScopedBinding() {}
    public MeScopedBinding(binding.MeResolvedBinding a0, declarations.ClassContainer a1, scope.ScopeProvider a2, int a3) {}
}
