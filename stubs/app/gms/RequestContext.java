// Stand-in for RequestContext, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package app.gms;

public class RequestContext {
    public RequestContext() {}
}
