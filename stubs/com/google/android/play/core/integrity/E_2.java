// Stand-in for com.google.android.play.core.integrity.E_2, the Play Integrity client's error (an
// ApiException with the integrity error code, A()); only the members the bundled code calls.
package com.google.android.play.core.integrity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class E_2 extends ApiException {
    private final int errorCode;

    public E_2(Object cause, Object errorCode) {
        super(new Status((Integer) errorCode, "Integrity API error (" + errorCode + ")"));
        this.errorCode = (Integer) errorCode;
    }

    public int A() { return errorCode; }
}
