// Stand-in for network.AdEvent, the response of Pangle's (ByteDance) image loader (renamed): status, body, message and headers; only the members the bundled code calls.
package network;

public class AdEvent implements api.ResultCallback2 {
    public final int statusCode;
    public final Object payload;
    public final String message;
    public final java.util.Map headers;
    public AdEvent(int statusCode, Object payload, String message, java.util.Map headers) { this.statusCode = statusCode; this.payload = payload; this.message = message; this.headers = headers; }
    @Override public String toString() { return "AdEvent{statusCode=" + statusCode + ", message=" + message + "}"; }
}
