// Stand-in for core.AppInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package core;

public class AppInfo {
    public static AppInfo PACKAGE_NAME;
}
