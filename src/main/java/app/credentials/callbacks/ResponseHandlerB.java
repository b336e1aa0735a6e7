package app.credentials.callbacks;

import androidx.credentials.playservices.HiddenActivity;

import handlers.CredentialTask;
import tasks.SuccessCallback;

/**
 * Holds a callback and passes it, together with a successful result, to {@link HiddenActivity}.
 */
public final class ResponseHandlerB implements SuccessCallback {

    public final CredentialTask handler;

    /**
     * Only CredentialTaskB is accepted, though the field keeps the wider CredentialTask type.
     */
    public ResponseHandlerB(final CredentialTaskB handler) {
        this.handler = handler;
    }

    @Override
    public final void onSuccess(final Object o) {
        // Hands the stored handler and the unchanged success result to HiddenActivity.b.
        HiddenActivity.b(this.handler, o);
    }
}
