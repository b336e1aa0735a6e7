// Stand-in for DismissListener, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package sdkutil;

public class DismissListener {
    public api.request.UpdateCheckState state = api.request.UpdateCheckState.UNCHECKED;
    public static sdkutil.DismissListener INSTANCE = new sdkutil.DismissListener();
    public DismissListener() {}
    public static sdkutil.DismissListener getInstance() { return INSTANCE; }
}
