// Stand-in for AppBarOffsetListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package widgets;

public interface AppBarOffsetListener {
    default views.Binding createBinding(widgets.Property a0, widgets.Registry a1) { return null; }
    default views.Binding createDefaultBinding() { return null; }
}
