// Stand-in for ResponseHeader, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package hms.client;

public class ResponseHeader {
    public Object statusCode;
    public Object errorCode;
    public Object errorReason;
    public Object srvName;
    public Object apiName;
    public Object appId;
    public Object pkgName;
    public Object sessionId;
    public Object transactionId;
    public Object resolution;
    public ResponseHeader() {}
    public ResponseHeader(int a0, String a1) {}
}
