// Stand-in for http.DownloadCallback, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package http;

public class DownloadCallback {
    public static DownloadCallback HTTP_1_0;
    public static Object protocol;
}
