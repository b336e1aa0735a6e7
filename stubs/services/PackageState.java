// Stand-in for PackageState, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package services;

public enum PackageState {
    ENABLED, DISABLED, NOT_INSTALLED;
}
