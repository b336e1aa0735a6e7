// Stand-in for network.RequestBuilder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package network;

public class RequestBuilder {
    public Object url;
    public Object fallbackUrl;
    public Object params;
    public Object headers;
    public Object body;
    public Object cacheEnabled;
    public Object backupEnabled;
    public Object notifyOnComplete;
    public Object timeout;
    public Request build() { return new Request(this); }
}
