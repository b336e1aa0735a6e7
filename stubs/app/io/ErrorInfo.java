// Stand-in for ErrorInfo, a Pangle (ByteDance) ad SDK internal (renamed): a render outcome (code 0 = success)
// that the dynamic render timeout (adtimeout/) hands to its receiver; nothing reaches a network.
package app.io;

public class ErrorInfo {
    public int code;
    public String message;
}
