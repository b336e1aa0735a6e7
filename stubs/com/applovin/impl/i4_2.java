// Stand-in for com.applovin.impl.i4_2, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// The terms and privacy (consent) flow manager; this app has no consent flow of that SDK, and no form is ever shown.
package com.applovin.impl;

import android.app.Activity;

public class i4_2 {
    public final Settings settings = new Settings();
    public final Flow B = new Flow();

    /** Whether the consent flow is enabled: it isn't in this app. */
    public boolean C() { return false; }

    public Settings B() { return settings; }

    public static class Settings {
        /** The flow's privacy-policy link; none is set. */
        public Object D;
    }

    public static class Flow {
        /** Would show the flow; without a form it answers at once with a failed result. */
        public void B(Activity activity, x_2 callback) {
            callback.B(new g4_2(new b4_2(-100, "The consent flow is not available.")));
        }
    }
}
