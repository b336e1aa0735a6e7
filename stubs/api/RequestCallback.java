// Stand-in for RequestCallback, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package api;

public class RequestCallback {
    public RequestCallback() {}
}
