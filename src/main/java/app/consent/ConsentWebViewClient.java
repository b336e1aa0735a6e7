/*
 * WebViewClient for the consent form's zzbr view. URLs for which zzbr.zzf returns true, whether
 * they arrive as resource loads or as navigations, go to handleUrl of the FormMessageHandler from
 * zzbr.zza instead of loading normally. A page error ends a pending form load with a failure, and
 * a finished page calls zzbr.zzb with true while zzbr.zze returns false.
 */
package app.consent;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.consent_sdk.zzbr;

import java.util.Locale;

public final class ConsentWebViewClient extends WebViewClient {
    public final zzbr webView;

    public ConsentWebViewClient(zzbr webView) {
        this.webView = webView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (zzbr.zzf(webView, url)) {
            zzbr.zza(webView).handleUrl(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!zzbr.zze(webView)) {
            zzbr.zzb(webView, true);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        FormMessageHandler messageHandler = zzbr.zza(webView);
        String message =
                String.format(
                        Locale.US, "WebResourceError(%d, %s): %s", errorCode, failingUrl, description);
        ConsentRequestException exception = new ConsentRequestException(2, message);
        // getAndSet(null) claims the pending listener, so an error and the LoadTimeoutTask cannot
        // both report one load; whichever runs second finds null and returns.
        CompositeFormListener listener =
                (CompositeFormListener) messageHandler.form.pendingListener.getAndSet(null);
        if (listener == null) {
            return;
        }
        listener.onConsentFormLoadFailure(exception.toFormError());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        if (!zzbr.zzf(webView, url)) {
            // Returning false lets the WebView load the URL itself; returning true marks it as
            // consumed by the message handler.
            return false;
        }
        zzbr.zza(webView).handleUrl(url);
        return true;
    }

    /**
     * Older String overload; it applies the same check and routing as the request overload.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!zzbr.zzf(webView, url)) {
            return false;
        }
        zzbr.zza(webView).handleUrl(url);
        return true;
    }
}
