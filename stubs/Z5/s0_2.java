// Stand-in for the renamed AppLovin logger, used by app/util4/MiscUtils.kt.
package Z5;

public final class s0_2 {
    public static void F(String tag, String message, Throwable t) { android.util.Log.e(tag, message, t); }
}
