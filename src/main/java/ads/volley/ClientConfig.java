/*
 * Pairs a caller-supplied tag with a RegionDetector built from a name resolved through AdRuntime
 * utils for the given context.
 */
package ads.volley;

import android.content.Context;

import core.AdRuntime;
import app.region.RegionDetector;

public final class ClientConfig extends ClientHolder {
    public final RegionDetector settings;
    public final String tag;
    public ClientConfig(final Context context, final String name, final String tag) {
        super();
        this.settings = new RegionDetector(AdRuntime.instance.utils.resolveName(context, name));
        this.tag = tag;
    }
}
