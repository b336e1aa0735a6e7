/*
 * Plain holder of a menu item's id, name and order value.
 */
package app.landebex;

public final class MenuEntry {
    public int id;
    public String name;
    public int order;
}
