// Stand-in for zb.MenuItemClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package zb;

public interface MenuItemClickListener {
    public static Object debugSettings = null;
}
