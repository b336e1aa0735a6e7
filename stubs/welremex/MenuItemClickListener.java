// Stand-in for MenuItemClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package welremex;

public class MenuItemClickListener {
    public MenuItemClickListener() {}
    public boolean Lxb() { return false; }
    public boolean JXs() { return false; }
}
