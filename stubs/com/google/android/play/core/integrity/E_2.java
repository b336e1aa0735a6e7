// Stand-in for com.google.android.play.core.integrity.E_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package com.google.android.play.core.integrity;

public class E_2 {
    public E_2(Object a0, Object a1) {}
}
