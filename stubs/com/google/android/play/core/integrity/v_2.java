// Stand-in for the Play Integrity client's factory component (shrunk name v_2) that the bundled
// reCAPTCHA client makes once per process: A hands out the integrity manager (J_2).
package com.google.android.play.core.integrity;

import android.content.Context;

public class v_2 {
    public final Provider A = new Provider();

    public v_2(Context context) {}

    public static final class Provider {
        public Object a_7() { return new J_2(); }
    }
}
