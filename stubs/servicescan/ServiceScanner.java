// Stand-in for servicescan.ServiceScanner, the HMS route SDK's scan of the services an app declares for routing (renamed
// by the shrinker). This app declares none, so the scan finds an empty list.
package servicescan;

import android.content.Context;

import grs.AppInfo;

public class ServiceScanner {
    public ServiceScanner(Context context, AppInfo appInfo) {}

    public String scan() {
        return "";
    }
}
