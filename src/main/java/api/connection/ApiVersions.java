/*
 * Declares a public default version constant of 0. The static initializer fills a local map from
 * API names to integer version codes.
 */
package api.connection;

import java.util.HashMap;
import java.util.Map;

/**
 * Hms core function api version constants.
 */
public abstract class ApiVersions {
    public static final int DEFAULT_VALUE = 0;

    static {
        // The map is built here but not kept.
        Map<String, Integer> hashMap = new HashMap<String, Integer>();
        // Each key is an API name string and each value is an integer version code; a later put
        // with an existing key would replace its value.
        hashMap.put("HuaweiID.API", Integer.valueOf(30000000));
        hashMap.put("HuaweiSns.API", Integer.valueOf(20503000));
        hashMap.put("HuaweiPay.API", Integer.valueOf(20503000));
        hashMap.put("HuaweiPush.API", Integer.valueOf(20503000));
        hashMap.put("HuaweiGame.API", Integer.valueOf(20503000));
        hashMap.put("HuaweiOpenDevice.API", Integer.valueOf(20601000));
        hashMap.put("HuaweiIap.API", Integer.valueOf(20700300));
        hashMap.put("HuaweiPPSkit.API", Integer.valueOf(20700300));
    }
}
