// Stand-in for ResponseWrapper, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package hms.client;

public class ResponseWrapper {
    public String body;
    public ResponseWrapper() {}
    public ResponseWrapper(hms.client.ResponseHeader a0) {}
}
