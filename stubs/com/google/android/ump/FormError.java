// Stand-in for com.google.android.ump.FormError, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.ump;

public class FormError {
    public final int A;
    public final String B;

    public FormError(int errorCode, String message) {
        this.A = errorCode;
        this.B = message;
    }

    public int getErrorCode() {
        return A;
    }

    public String getMessage() {
        return B;
    }
}
