/*
 * Opens HalakaFragment through the menu fragment's host, passing 34 and the color #41A8E8 to
 * showFragment.
 */
package app.welmenix.ui;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

public final class ModeFourClickListener implements View.OnClickListener {
    public final WelmenixMenuFragment owner;
    public ModeFourClickListener(WelmenixMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner.activity is assigned in onActivityCreated before this listener is registered, so
        // it is already set when a click arrives.
        FragmentHost act = owner.activity;
        HalakaFragment fragment = new HalakaFragment();
        act.showFragment(fragment, 34, Color.parseColor("#41A8E8"));
    }
}
