/*
 * Opens the counter screen for a tapped list row. The row's TextHolder is copied into the "tmpz"
 * preferences under fixed keys, and a new WelmenixFragment is shown.
 */
package app.welmenix.ui;

import android.content.Context;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import app.landebex.TextHolder;

public final class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final BeadsFragment owner;

    public ItemClickListener(BeadsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        BeadsFragment fragment = owner;
        // The clicked position indexes the fragment's current items list, so that list must still
        // match the rows the adapter shows.
        TextHolder item = (TextHolder) fragment.items.get(position);
        if (item == null) return;

        SharedPreferences prefs = fragment.getHostActivity().getSharedPreferences("tmpz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // These keys must match the ones WelmenixFragment reads. "lng" is written but not read there.
        editor.putInt("id", item.left);
        editor.putString("adi", item.label);
        editor.putString("turkce", item.getSubtitle());
        editor.putString("arapca", item.getTitle());
        editor.putString("meal", item.getSummary());
        // WelmenixFragment starts its remaining count as hedef minus suan, so top and right must
        // be written together. For example, 1000 and 250 show 750.
        editor.putInt("hedef", item.top);
        editor.putInt("suan", item.right);
        editor.putInt("kisi", item.gravity);
        editor.putString("lng", fragment.localeName);
        editor.apply();

        WelmenixFragment next = new WelmenixFragment();
        fragment.activity.showFragment(next, 35, Color.parseColor("#41A8E8"));
    }
}
