// Stand-in for MenuItemClickListener, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package settings;

public interface MenuItemClickListener {
    default Object parse(String a0) { return null; }
}
