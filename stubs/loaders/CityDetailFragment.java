// Stand-in for CityDetailFragment, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package loaders;

public class CityDetailFragment {
    public CityDetailFragment() {}
    public static Object wrap(loaders.ScopeWrapper a0) { return null; }
}
