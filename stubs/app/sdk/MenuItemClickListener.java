// Stand-in for app.sdk.MenuItemClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public class MenuItemClickListener implements Runnable {
    @Override
    public void run() { }
    public MenuItemClickListener(Object a0) {}
}
