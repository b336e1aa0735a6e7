// Stand-in for PlatformFactory, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public interface PlatformFactory {
}
