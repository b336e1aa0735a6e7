/*
 * A background job that submits the fragment's unsent taps, recomputes its remaining count and
 * then asks the fragment's handler to redraw.
 */
package app.welmenix.ui;

import app.landebex.AppHelper;

public final class CounterWorker implements Runnable {

    public final WelmenixFragment owner;

    public CounterWorker(WelmenixFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        WelmenixFragment fragment = owner;
        int _pending = fragment.pendingTaps;
        if (_pending < 1) return;

        AppHelper h = new AppHelper(fragment.getHostActivity());
        int _id = fragment.welmenix.left;
        int _count = _pending;

        int _saved = fragment.calculator.submitCompletion(h.identifier, _id, _count);
        if (_saved > 0) {
            // Only this snapshot is subtracted, so taps made while the submit runs stay pending.
            fragment.pendingTaps -= _pending;
            // Example: a target of 1000, 600 saved and 5 newer pending taps give a remaining count
            // of 395.
            fragment.remaining = fragment.welmenix.top - (_saved + fragment.pendingTaps);
        }

        // This is sent even when nothing was saved, and the redraw runs on the handler's thread.
        fragment.handler.sendEmptyMessage(0);
    }
}
