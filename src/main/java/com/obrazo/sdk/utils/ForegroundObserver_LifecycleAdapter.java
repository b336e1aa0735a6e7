/*
 * Adapts Android lifecycle events to the plain callback methods of a ForegroundObserver. The
 * lifecycle runtime calls callMethods once per event. Create, start, stop, pause and resume each
 * reach the matching observer method. Destroy and any-event calls reach none.
 */
package com.obrazo.sdk.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundObserver_LifecycleAdapter implements GeneratedAdapter {

    /**
     * Receives every forwarded callback. It is fixed at construction and never null-checked, so it
     * must not be null when events arrive.
     */
    public final ForegroundObserver observer;

    public ForegroundObserver_LifecycleAdapter(ForegroundObserver observer) {
        this.observer = observer;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no any-event handler, so the any-event pass of a dispatch returns
        // before the per-event checks.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the call always goes ahead. With one, the logger decides by method
            // name and call type 1 whether this invocation runs.
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                observer.onCreate();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                observer.onStart();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                observer.onStop();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                observer.onPause();
            }
            return;
        }

        // The last branch needs no return. ON_DESTROY matches no branch and so is ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                observer.onResume();
            }
        }
    }
}
