// Stand-in for w_2, the template render settings of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.openadsdk.core.OY;

import org.json.JSONObject;
import solnetor.RenderConfig;

public class w_2 implements RenderConfig {
    public JSONObject extra = new JSONObject();

    public JSONObject A() {
        return extra;
    }
}
