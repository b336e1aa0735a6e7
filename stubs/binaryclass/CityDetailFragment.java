// Stand-in for CityDetailFragment, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package binaryclass;

public class CityDetailFragment {
    public CityDetailFragment() {}
}
