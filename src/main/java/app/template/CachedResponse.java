/*
 * Mutable holder pairing a WebResourceResponse with a status code that defaults to -1.
 */
package app.template;

import android.webkit.WebResourceResponse;

public final class CachedResponse {

    public int statusCode = -1;

    public WebResourceResponse response;
}
