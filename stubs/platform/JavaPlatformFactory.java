// Stand-in for JavaPlatformFactory, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public class JavaPlatformFactory implements platform.PlatformFactory {
    public JavaPlatformFactory() {}
}
