// Stand-in for ProbeRequest, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package request;

public class ProbeRequest {
    public Object listener;
    public ProbeRequest() {}
    public ProbeRequest(httpcore.NetClient a0) {}
}
