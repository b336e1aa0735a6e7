// Stand-in for com.obrazo.sdk.utils.ForegroundObserver of a bundled SDK (missing): a lifecycle observer whose events
// androidx.lifecycle hands on through the SDK's ForegroundObserver_LifecycleAdapter; it keeps whether the observed
// owner is started (in the foreground). Nothing in the app adds it to a lifecycle.
package com.obrazo.sdk.utils;

import androidx.lifecycle.LifecycleObserver;

public class ForegroundObserver implements LifecycleObserver {
    public boolean inForeground;

    public void onCreate() {
    }

    public void onStart() {
        inForeground = true;
    }

    public void onResume() {
        inForeground = true;
    }

    public void onPause() {
    }

    public void onStop() {
        inForeground = false;
    }
}
