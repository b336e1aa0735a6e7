// Stand-in for com.google.android.play.core.integrity.E_2, Play Integrity's service exception (shrunk name): the error code as an ApiException's status.
package com.google.android.play.core.integrity;

public class E_2 extends com.google.android.gms.common.api.ApiException {
    public E_2(Object a0, int a1) { super(new com.google.android.gms.common.api.Status(a1)); }
}
