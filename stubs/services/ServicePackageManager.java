// Stand-in for ServicePackageManager, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package services;

public class ServicePackageManager {
    public ServicePackageManager() {}
    public static services.ServicePackageManager getInstance(android.content.Context a0) { return new services.ServicePackageManager(); }
    public services.PackageState getPackageState() { return services.PackageState.NOT_INSTALLED; }
}
