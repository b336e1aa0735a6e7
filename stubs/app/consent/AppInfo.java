// Stand-in for app.consent.AppInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class AppInfo {
    public Object packageName;
    public Object appName;
    public Object versionCode;
}
