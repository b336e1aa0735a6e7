// Stand-in for UpdateCheckState, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package api.request;

public enum UpdateCheckState {
    UNCHECKED, CHECKING, CHECKED;
}
