// Stand-in for ClientBuilder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package httpclient;

public class ClientBuilder {
    public Object connectTimeout;
    public Object connectTimeUnit;
    public Object writeTimeout;
    public Object writeTimeUnit;
    public Object readTimeout;
    public Object readTimeUnit;
    public java.util.ArrayList interceptors;
    public ClientBuilder() {}
    public httpcore.NetClient build() { return null; }
}
