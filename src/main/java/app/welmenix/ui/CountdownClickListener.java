/*
 * Counts one tap on the counter button. Both tap totals grow, and the remaining number shown drops
 * by one until it reaches zero.
 */
package app.welmenix.ui;

import android.view.View;

public final class CountdownClickListener implements View.OnClickListener {

    public final WelmenixFragment owner;

    public CountdownClickListener(WelmenixFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        WelmenixFragment fragment = owner;
        fragment.sessionTaps++;
        fragment.pendingTaps++;
        int _remaining = fragment.remaining;
        if (_remaining > 0) {
            fragment.remaining = _remaining - 1;
            fragment.countText.setText(String.format("%d", fragment.remaining));
        } else {
            fragment.runCalculation();
        }
    }
}
