// Stand-in for AppContext, the application-context holder of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package app.core;

import android.content.Context;

public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public Context context;
    /** The SDK's link encrypter (app.crypto.LinkTracker when set); none is set in this app. */
    public ads.factory.AdFactory adFactory;
    public final DatabaseFactory databaseFactory = new DatabaseFactory();

    public static AppContext get() {
        return INSTANCE;
    }
}
