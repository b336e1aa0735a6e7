// Stand-in for app.network.MenuItemClickListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.network;

public interface MenuItemClickListener {
    public static Object context = null;
    public static Object lastAttemptTime = null;
    public static Object running = null;
    Object prepare() ;
    public static Object started = null;
    Object getItems() ;
    Object request(Object a0) ;
    public static Object handler = null;
    public static Object handleResponse(Object a0, Object a1) { return null; }
    Object execute() ;
}
