// Stand-in for sdkhooks.Callback, a Pangle (ByteDance) ad SDK internal (renamed): the hook that holds the SDK's initializer; only the members the bundled code calls.
package sdkhooks;

public class Callback {
    public static app.sdk.SdkInitializer impl;
}
