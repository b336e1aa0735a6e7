// Stand-in for StatusResult, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.hms;

public interface StatusResult {
}
