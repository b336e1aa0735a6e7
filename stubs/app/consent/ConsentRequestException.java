// Stand-in for app.consent.ConsentRequestException, the UMP consent SDK's internal error (missing): a code and a message, handed on as a FormError.
package app.consent;

import com.google.android.ump.FormError;

public class ConsentRequestException extends Exception {
    public final int code;

    public ConsentRequestException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }

    public FormError getFormError() {
        return toFormError();
    }
}
