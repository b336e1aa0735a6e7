// Stand-in for LanguageCodes, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package common;

public class LanguageCodes {
    public static int sdkInt = android.os.Build.VERSION.SDK_INT;
    public LanguageCodes() {}
}
