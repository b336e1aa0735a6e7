/*
 * Runnable that WebConsentForm.loadForm posts to run ten seconds after loading starts. If no
 * result has been reported by then, it fails the pending listener with a timeout error.
 */
package app.consent;

public final class LoadTimeoutTask implements Runnable {
    public final WebConsentForm form;

    public LoadTimeoutTask(WebConsentForm form) {
        this.form = form;
    }

    @Override
    public void run() {
        ConsentRequestException exception =
                new ConsentRequestException(4, "Web view timed out.");
        // The pendingListener is null once the load result has already been reported.
        CompositeFormListener listener =
                (CompositeFormListener) form.pendingListener.getAndSet(null);
        if (listener == null) {
            return;
        }
        listener.onConsentFormLoadFailure(exception.toFormError());
    }
}
