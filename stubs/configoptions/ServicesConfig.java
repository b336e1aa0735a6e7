// Stand-in for ServicesConfig, the HMS AppGallery Connect options (an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.) Values are read from the app's agconnect-services.json through the bundled k0_2 reader.
package configoptions;

import android.content.Context;

public class ServicesConfig {
    private final Context context;

    public ServicesConfig(Context context, Object configInput, Object customConfig, Object routePolicy) {
        this.context = context;
    }

    public Context getContext() { return context; }

    public String getString(String path) {
        return com.fasterxml.jackson.databind.deser.std.k0_2.G(context, path);
    }
}
