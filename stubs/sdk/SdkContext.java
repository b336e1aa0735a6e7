// Stand-in for the Pangle SDK's global context holder (renamed by the shrinker): the application context, set when the SDK starts; never the new-layout mode here.
package sdk;

import android.content.Context;

public final class SdkContext {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    public static boolean isNewLayout() {
        return false;
    }
}
