package com.draverio.ezanvakti;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Stores the three image views in constructor argument order; a click hides all three and cancels
 * the dialog.
 */
public final class RatingImagesListener implements DialogInterface.OnClickListener
{

    public final ImageView i1;

    public final ImageView i2;

    public final ImageView i3;

    public RatingImagesListener(ImageView imageview, ImageView imageview1, ImageView imageview2)
    {
        i1 = imageview;
        i2 = imageview1;
        i3 = imageview2;
    }

    @Override
    public final void onClick(DialogInterface i, int j) {
        SettingsFragment.hideIconsAndCancel(i1, i2, i3, i, j);
    }
}
