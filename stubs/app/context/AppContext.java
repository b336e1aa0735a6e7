// Stand-in for BouncyCastle Arrays.hashCode (renamed by the shrinker), and for the ad SDK's shared context object that
// app/stats/dispatch/StatsSendTask looks up under the same shrunk name.
package app.context;

public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public AppContext() {}
    public static AppContext getInstance() { return INSTANCE; }
    public static int hashBytes(byte[] a0) { return java.util.Arrays.hashCode(a0); }
}
