// Stand-in for app.sdk.LanguageCodes, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public class LanguageCodes implements Runnable {
    @Override
    public void run() { }
}
