// Stand-in for LookupLocation, an internal class of kotlin-reflect / the Kotlin compiler descriptors (renamed by the shrinker); only the members the bundled code calls.
package lookup;

public class LookupLocation {
    public static Object WHEN_GET_ALL_DESCRIPTORS;
    public LookupLocation() {}
}
