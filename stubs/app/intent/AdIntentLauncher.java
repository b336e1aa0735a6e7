// Stand-in for app.intent.AdIntentLauncher, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.intent;

public class AdIntentLauncher {
    public static Object create() { return null; }
}
