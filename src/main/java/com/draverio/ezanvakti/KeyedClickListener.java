package com.draverio.ezanvakti;

import android.view.View;

/**
 * Pairs the fragment with one fixed string key; onClick is native.
 */
public final class KeyedClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;

    public final String key;


    public KeyedClickListener(SettingsFragment slf, String s)
    {
        owner = slf;
        key = s;
    }

    @Override
    public final native void onClick(View v);
}
