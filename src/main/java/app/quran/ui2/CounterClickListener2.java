/*
 * Advances a shared repeat counter on the owner fragment each time the view is clicked. It mirrors
 * the new value into two labels, one on the bottom card and one in the activity's loading dialog,
 * and passes it to the audio player. The counter runs 1 to 5, then 9999 shown as ∞, then 0 with
 * both labels cleared.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

public final class CounterClickListener2 implements View.OnClickListener {
    public final QuranFragment owner;

    public CounterClickListener2(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuranFragment quranFragment = this.owner;
        quranFragment.getClass();
        // Any exception, such as a null dialog or view lookup, ends the click silently, and the
        // audio player is then not updated.
        try {
            TextView textView = (TextView) quranFragment.bottomCard.findViewById(R.id.text3);
            TextView textView2 = (TextView) quranFragment.activityRef().loadingDialog.findViewById(R.id.BottomCardZikr3);
            // Cycles the repeat count 1..5, then infinite (9999), then off
            int i = quranFragment.highlightIndex;
            // Trace from 0: 0→1, …, 4→5, then 5→9999, and the else branch turns 9999 (or any value
            // above 5) into 0.
            if (i < 5) {
                quranFragment.highlightIndex = i + 1;
                textView.setText("" + quranFragment.highlightIndex);
                textView2.setText("" + quranFragment.highlightIndex);
                textView.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                quranFragment.highlightIndex = 9999;
                textView.setText("\u221e");
                textView2.setText("\u221e");
                textView.setVisibility(View.VISIBLE);
            } else {
                quranFragment.highlightIndex = 0;
                textView.setText("");
                textView2.setText("");
            }
            // Runs after every branch, so the player always gets the value the labels now show,
            // including 0 and 9999.
            quranFragment.audioPlayer.selectReciter(quranFragment.highlightIndex);
        } catch (Exception unused) {
        }
    }
}
