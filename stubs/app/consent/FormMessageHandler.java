// Stand-in for app.consent.FormMessageHandler, the UMP consent SDK's handler of the messages its form page sends (missing). The form
// page is never loaded from a network here; a "loadComplete" message link tells the form's listener it loaded.
package app.consent;

import android.net.Uri;

import java.util.concurrent.Executor;

public class FormMessageHandler {
    public final Executor executor;
    public final WebConsentForm form;

    public FormMessageHandler(Executor executor, Provider2 formProvider) {
        this.executor = executor;
        this.form = (WebConsentForm) formProvider.get();
    }

    public void handleUrl(String url) {
        if (!"loadComplete".equals(Uri.parse(url).getHost())) return;
        CompositeFormListener listener = (CompositeFormListener) form.pendingListener.getAndSet(null);
        if (listener != null) listener.onConsentFormLoadSuccess(form);
    }
}
