/*
 * Each tap advances the fragment's pendingScroll value, shows it in both the bottom card and the
 * loading dialog, and passes it to audioPlayer.setSurah.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.TextView;

/**
 * Cycles the counter through 1..5, then 9999 (shown as "∞"), then 0 (shown empty).
 */
public final class CounterClickListener implements View.OnClickListener {
    public final KuranPageFragment screen;

    public CounterClickListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        QuranFragment fragment = screen;
        // A missing view throws and the exception is swallowed; if that happens after
        // pendingScroll has changed, the player is not updated.
        try {
            String infinity;
            TextView txt1 = fragment.bottomCard.findViewById(R.id.pendingScrollCount);
            TextView txt2 = fragment.activityRef().loadingDialog.findViewById(R.id.dateText);

            // Values below 5, including negative ones, step up by one. 5 becomes 9999, and
            // anything above 5 resets to 0, so the sequence continues 9999 → 0 → 1.
            if (fragment.pendingScroll < 5) {
                int count = fragment.pendingScroll + 1;
                fragment.pendingScroll = count;
                txt1.setText(count + "");
                infinity = fragment.pendingScroll + "";
                txt2.setText(infinity);
            } else if (fragment.pendingScroll == 5) {
                fragment.pendingScroll = 9999;
                txt1.setText("∞");
                infinity = "∞";
                txt2.setText(infinity);
            } else {
                fragment.pendingScroll = 0;
                txt1.setText("");
                infinity = "";
                txt2.setText(infinity);
            }
            // The player gets the raw number, so the ∞ state reaches it as 9999 and the empty
            // state as 0.
            fragment.audioPlayer.setSurah(fragment.pendingScroll);
        } catch (Exception ignored) {}
    }
}
