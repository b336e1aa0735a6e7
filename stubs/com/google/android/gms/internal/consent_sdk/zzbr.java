// Stand-in for com.google.android.gms.internal.consent_sdk.zzbr, the UMP consent SDK's form web view (an internal
// of play-services' consent SDK that no served package holds). Message links from the form page use the "consent:" scheme.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.webkit.WebView;

import app.consent.ActivityHolder;
import app.consent.FormMessageHandler;

public class zzbr extends WebView {
    private final FormMessageHandler messages;
    private boolean loaded;

    public zzbr(ActivityHolder holder, Handler handler, FormMessageHandler messages) {
        super(messages.form.application);
        this.messages = messages;
    }

    public static boolean zzf(zzbr webView, String url) {
        return url != null && url.startsWith("consent:");
    }

    public static FormMessageHandler zza(zzbr webView) {
        return webView.messages;
    }

    public static boolean zze(zzbr webView) {
        return webView.loaded;
    }

    public static void zzb(zzbr webView, boolean loaded) {
        webView.loaded = loaded;
    }

    public void prepareToShow() {
        setVisibility(VISIBLE);
    }

    public void sendEvent(String name, String args) {
        new app.consent.ScriptEvaluator(this, "window.dispatchEvent(new CustomEvent('" + name + "', {detail: '" + args + "'}))").run();
    }
}
