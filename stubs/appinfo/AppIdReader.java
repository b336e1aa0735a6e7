// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): reads the HMS app id from the manifest meta-data.
package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppIdReader {
    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object id = info.metaData == null ? null : info.metaData.get("com.huawei.hms.client.appid");
            return id == null ? "" : String.valueOf(id).replace("appid=", "");
        } catch (Exception e) {
            return "";
        }
    }
}
