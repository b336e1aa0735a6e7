package com.draverio.ezanvakti;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Stores the three image views in constructor argument order; onClick is native and gets none of
 * them as arguments.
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
    public final native void onClick(DialogInterface i, int j);
}
