// Stand-in for a renamed BouncyCastle asymmetric key parameter (its static members are the HMS key-util log), used by app/util3/AppUtils.kt and app/util4/MiscUtils.kt.
package Dh;

public class x_2 {
    public boolean isPrivate;

    public static void Y(String tag, String message) { android.util.Log.i(tag, message); }
    public static void U(String tag, String message) { android.util.Log.w(tag, message); }
}
