/*
 * Toggles auto-scroll on each click and keeps the button in step. Turning it off cancels the
 * running scrollTask. Turning it on sets a fresh delay and calls updateAutoScroll. The new state
 * is saved under "autoscroll", then the icon, tint and speed bar visibility are switched to match.
 */
package app.quran.ui2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.R;

public final class AutoScrollToggleListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public AutoScrollToggleListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        QuranFragment f = owner;
        if (f.autoScroll) {
            f.autoScroll = false;
            // The task is cancelled only while autoScrolling is set; autoScrolling is cleared
            // either way.
            if (f.autoScrolling) {
                f.scrollTask.cancel();
            }
            f.autoScrolling = false;
        } else {
            f.autoScroll = true;
            // Each time it is turned on, the delay is reset to 10 before updateAutoScroll runs.
            f.scrollDelay = 10;
            f.updateAutoScroll();
        }
        f.prefs.edit().putBoolean("autoscroll", f.autoScroll).apply();
        if (f.autoScroll) {
            f.scrollToggleButton.setImageResource(R.drawable.ic_pause_circle_filled_white_24dp);
            f.scrollSpeedBar.setVisibility(View.VISIBLE);
            f.scrollToggleButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#D75A4A")));
        } else {
            f.scrollToggleButton.setImageResource(R.drawable.ic_play_circle_filled_white_24dp);
            f.scrollSpeedBar.setVisibility(View.GONE);
            f.scrollToggleButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00A596")));
        }
    }
}
