// Stand-in for the renamed Lottie screen density scale, used by app/json3/JsonUtils.kt and app/util2/SdkUtils.kt and app/util4/MiscUtils.kt.
package density;

public final class DensityProvider {
    public static float dpScale() { return android.content.res.Resources.getSystem().getDisplayMetrics().density; }
}
