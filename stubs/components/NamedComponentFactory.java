// Stand-in for NamedComponentFactory, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package components;

public class NamedComponentFactory implements com.google.firebase.components.ComponentFactory {
    public NamedComponentFactory() {}
    public NamedComponentFactory(String a0, com.google.firebase.components.Component a1) {}
    public Object create(com.google.firebase.components.ComponentContainer a0) { return null; }
}
