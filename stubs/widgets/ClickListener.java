// Stand-in for ClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package widgets;

public class ClickListener implements views.Binding {
    public ClickListener() {}
    public ClickListener(widgets.Property a0, widgets.Registry a1) {}
}
