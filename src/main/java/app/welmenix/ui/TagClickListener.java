/*
 * Opens the counter screen for a clicked row layout, using the TextHolder that ProgressListAdapter
 * stored as the view's tag. Its fields go into the "tmpz" preferences, and a new WelmenixFragment
 * is shown.
 */
package app.welmenix.ui;

import android.content.Context;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import app.landebex.TextHolder;

public final class TagClickListener implements View.OnClickListener {

    public final BeadsFragment owner;

    public TagClickListener(BeadsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Row layouts carry their item as the tag; a view with no tag returns without writing
        // anything.
        TextHolder item = (TextHolder) v.getTag();
        if (item == null) return;

        BeadsFragment fragment = owner;
        SharedPreferences prefs = fragment.getHostActivity().getSharedPreferences("tmpz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // These keys must match the ones WelmenixFragment reads. apply makes them visible before the
        // new fragment opens.
        editor.putInt("id", item.left);
        editor.putString("adi", item.label);
        editor.putString("turkce", item.getSubtitle());
        editor.putString("arapca", item.getTitle());
        editor.putString("meal", item.getSummary());
        // The counter screen starts with remaining equal to hedef minus suan, so hedef 1000 and
        // suan 250 show 750.
        editor.putInt("hedef", item.top);
        editor.putInt("suan", item.right);
        editor.putInt("kisi", item.gravity);
        editor.putString("lng", fragment.localeName);
        editor.apply();

        WelmenixFragment next = new WelmenixFragment();
        fragment.activity.showFragment(next, 35, Color.parseColor("#41A8E8"));
    }
}
