// Stand-in for AndroidPlatformFactory, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public class AndroidPlatformFactory implements platform.PlatformFactory {
    public static platform.PlatformFactory current;
    public AndroidPlatformFactory() {}
}
