// Stand-in for app.json.JsonSupport, the Pangle (ByteDance) ad SDK's shared Gson holder (renamed): one plain Gson.
package app.json;

import com.google.gson.Gson;

public final class JsonSupport {
    public static final JsonSupport INSTANCE = new JsonSupport();

    public final Gson gson = new Gson();
}
