// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): the common fields of an analytics event.
package reporting;

import android.content.Context;

import java.util.HashMap;

public class ReportParams {
    public static HashMap create(Context context, String api) {
        HashMap<String, String> map = new HashMap<>();
        map.put("package", context.getPackageName());
        map.put("apiName", api);
        return map;
    }
}
