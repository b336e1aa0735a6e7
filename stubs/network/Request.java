// Stand-in for network.Request, an internal of a bundled ad SDK (renamed) that no served package holds:
// one postback request as ads.core.SendRequestTask builds it; nothing sends it.
package network;

public class Request {
    public final Object url;
    public final Object fallbackUrl;
    public final Object params;
    public final Object headers;
    public final Object body;
    public final Object timeout;

    public Request(RequestBuilder builder) {
        this.url = builder.url;
        this.fallbackUrl = builder.fallbackUrl;
        this.params = builder.params;
        this.headers = builder.headers;
        this.body = builder.body;
        this.timeout = builder.timeout;
    }
}
