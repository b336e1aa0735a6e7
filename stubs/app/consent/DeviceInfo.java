// Stand-in for app.consent.DeviceInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class DeviceInfo {
    public Object platformType;
    public Object sdkVersion;
    public Object model;
}
