/*
 * Runs SdkInitializer once when the class loads and publishes it as Callback.impl. It is marked
 * failed first, so later isInitialized calls retry.
 */
package app.sdk;

import sdkhooks.Callback;

public abstract class Sdk {
    public static final Callback instance;

    static {
        Callback callback = new Callback();
        SdkInitializer init = new SdkInitializer();
        init.failed = true;
        init.registered = false;
        init.initialize();
        Callback.impl = init;
        instance = callback;
    }
}
