// Stand-in for com.google.android.gms.internal.measurement.zzeb, the measurement SDK's parcelable activity wrapper (no served
// package holds it); it keeps the activity's class name.
package com.google.android.gms.internal.measurement;

import android.app.Activity;

public class zzeb {
    public final String className;

    public zzeb(String className) {
        this.className = className;
    }

    public static zzeb J0(Activity activity) {
        return new zzeb(activity.getClass().getCanonicalName());
    }
}
