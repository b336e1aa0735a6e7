/*
 * Callback given the parsed response header and the response body string.
 */
package hms.client;

/**
 * 响应回调
 */
public interface ResponseCallback {

    void onResponse(ResponseHeader responseHeader, String body);
}
