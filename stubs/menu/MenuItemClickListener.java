// Stand-in for menu.MenuItemClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package menu;

public interface MenuItemClickListener {
    default void accept(Object a0) {}
}
