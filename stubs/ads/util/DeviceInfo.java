// Stand-in for DeviceInfo, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class DeviceInfo {
    public static ads.util.DeviceInfo instance = new ads.util.DeviceInfo();
    public DeviceInfo() {}
    public String getDefaultValue() { return null; }
}
