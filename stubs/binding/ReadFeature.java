// Stand-in for binding.ReadFeature, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package binding;

public class ReadFeature {
    public static boolean UNWRAP_SINGLE_VALUE_ARRAYS;
}
