/*
 * Opens WelmenixListFragment through the menu fragment's host, passing 33 and the color #41A8E8 to
 * showFragment.
 */
package app.welmenix.ui;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.FragmentHost;

public final class ModeThreeClickListener implements View.OnClickListener {
    public final WelmenixMenuFragment owner;
    public ModeThreeClickListener(WelmenixMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // owner.activity is assigned in onActivityCreated before this listener is registered, so
        // it is already set when a click arrives.
        FragmentHost act = owner.activity;
        WelmenixListFragment fragment = new WelmenixListFragment();
        act.showFragment(fragment, 33, Color.parseColor("#41A8E8"));
    }
}
