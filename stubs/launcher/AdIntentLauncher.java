// Stand-in for a renamed Guava argument check, used by app/util3/AppUtils.kt.
package launcher;

public final class AdIntentLauncher {
    public static void requireInRange(boolean ok, String template, Object arg) {
        if (!ok) throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
    }
}
