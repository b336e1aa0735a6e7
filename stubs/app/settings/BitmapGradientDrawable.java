// Stand-in for BitmapGradientDrawable, a cached report setting of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code sets.
package app.settings;

import org.json.JSONObject;

public class BitmapGradientDrawable {
    public int version, mode, offset, retryCount, intervalSeconds, level, delayMillis, batchSize, maxItems, flags, threshold;
    public JSONObject extras;
}
