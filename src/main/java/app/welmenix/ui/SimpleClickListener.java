/*
 * A click listener that ignores the clicked view and only calls owner.onBaseHook().
 */
package app.welmenix.ui;

import android.view.View;

public final class SimpleClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public SimpleClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.onBaseHook();
    }
}
