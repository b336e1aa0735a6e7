// Stand-in for MeResolvedBinding, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package binding;

public class MeResolvedBinding {
    public binding.MeComponents components;
    public binding.MeBinding binding;
    public MeResolvedBinding() {}
    public MeResolvedBinding(binding.MeComponents a0, binding.MeBinding a1, reactive.ReactiveStream a2) {}
}
