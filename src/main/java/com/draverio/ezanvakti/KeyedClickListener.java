package com.draverio.ezanvakti;

import android.view.View;

/**
 * Pairs the fragment with one fixed choice type; a click applies the pick of the choice dialog.
 */
public final class KeyedClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;

    public final String key;


    public KeyedClickListener(SettingsFragment fragment, String key)
    {
        owner = fragment;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        owner.onChoiceConfirm(key, v);
    }
}
