// Stand-in for the HUAWEI ID sign-in SDK (HUAWEI Mobile Services, not served): a request to the HUAWEI ID service.
package signin;

public class AuthRequest {
    public final String uri, body, transId;

    public AuthRequest(String uri, String body, String transId) {
        this.uri = uri;
        this.body = body;
        this.transId = transId;
    }
}
