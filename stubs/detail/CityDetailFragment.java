// Stand-in for CityDetailFragment, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package detail;

public class CityDetailFragment {
    public static java.lang.reflect.Method forNameMethod;
    public static java.lang.reflect.Method declaredMethodMethod;
    public static java.lang.reflect.Method declaredFieldMethod;
    public CityDetailFragment() {}
    public static Object invokeMethod(android.view.Display a0, Object a1, String a2, Class[] a3) { return null; }
}
