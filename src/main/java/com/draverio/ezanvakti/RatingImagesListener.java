package com.draverio.ezanvakti;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Stores the three image views in constructor argument order; a click hides all three and cancels
 * the dialog.
 */
public final class RatingImagesListener implements DialogInterface.OnClickListener
{

    public final ImageView iconMuteSelected;

    public final ImageView iconMuteUnselected;

    public final ImageView iconVoiceSelected;

    public RatingImagesListener(ImageView muteSelected, ImageView muteUnselected, ImageView voiceSelected)
    {
        iconMuteSelected = muteSelected;
        iconMuteUnselected = muteUnselected;
        iconVoiceSelected = voiceSelected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment.hideIconsAndCancel(iconMuteSelected, iconMuteUnselected, iconVoiceSelected, dialog, which);
    }
}
