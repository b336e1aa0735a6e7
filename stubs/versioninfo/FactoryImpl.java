// Stand-in for FactoryImpl, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package versioninfo;

public class FactoryImpl implements com.google.firebase.components.ComponentFactory {
    public FactoryImpl() {}
    public FactoryImpl(String a0, versioninfo.FactoryProvider a1) {}
    public Object create(com.google.firebase.components.ComponentContainer a0) { return null; }
}
