/*
 * Provider of zzbr web views for the consent form, built from an ActivityHolder provider and a
 * FormMessageHandlerProvider. WebConsentForm.loadForm does not call get() but reads both fields
 * itself, so those fields must keep these types.
 */
package app.consent;

import android.os.Handler;

import com.google.android.gms.internal.consent_sdk.zzbr;

public final class WebViewFactory implements ListItem {
    public final Provider2 configProvider;

    public final Provider2 componentProvider;

    public WebViewFactory(ScopedProvider configProvider, FormMessageHandlerProvider componentProvider) {
        this.configProvider = configProvider;
        this.componentProvider = componentProvider;
    }

    /**
     * Each call builds a new web view from the current ActivityHolder, the main handler and the
     * result of FormMessageHandlerProvider.get().
     */
    @Override
    public Object get() {
        ActivityHolder activityHolder = (ActivityHolder) this.configProvider.get();
        Handler mainHandler = ConsentThreads.mainHandler;
        util.AppContext.requireNonNull(mainHandler);
        // The component provider is cast back to FormMessageHandlerProvider to call its typed
        // get(); the constructor takes only that type, which keeps the cast valid.
        FormMessageHandler jsMessageHandlerGEN = ((FormMessageHandlerProvider) this.componentProvider).get();
        zzbr webView = new zzbr(activityHolder, mainHandler, jsMessageHandlerGEN);
        return webView;
    }
}
