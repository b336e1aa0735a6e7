// Stand-in for app.runtime.AppRuntime, a Pangle (ByteDance) ad SDK internal (renamed): the holder of the SDK's image loader; the SDK is never started here, so it holds none; only the members the bundled code calls.
package app.runtime;

public class AppRuntime {
    public static final app.image3.ImageLoaderHolder imageHolder = new app.image3.ImageLoaderHolder();
}
