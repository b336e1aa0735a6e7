// Stand-in for network.AdRequest, the request of Pangle's (ByteDance) image loader (renamed): the address and its flags; only the members the bundled code calls.
package network;

public class AdRequest {
    public String url;
    public boolean noCache;
    public boolean noRetry;
    public boolean includeHeaders;
}
