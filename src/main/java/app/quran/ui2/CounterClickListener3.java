/*
 * Click handler that advances the repeat counter kept on the reader fragment, shows the new value
 * in the bottom card and the loading dialog, and passes it to the audio player.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.TextView;

// Steps the repeat count 1..5, then infinite, then off.
public final class CounterClickListener3 implements View.OnClickListener {
    public final KuranPageFragment reader;

    public CounterClickListener3(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(View view) {
        try {
            // A missing card or dialog ends in the catch below, so the tap is ignored.
            TextView tv = (TextView) reader.bottomCard.findViewById(R.id.txt_title);
            final TextView myDialogText2 = (TextView) reader.activityRef().loadingDialog.findViewById(R.id.khatm_date);
            // Values 0 to 4 step up by one; for example 3 becomes 4 and both labels show "4".
            if (reader.lastIndex < 5) {
                reader.lastIndex++;
                tv.setText("" + reader.lastIndex);
                myDialogText2.setText("" + reader.lastIndex);
                tv.setVisibility(View.VISIBLE);
            } else if (reader.lastIndex == 5) {
                // After 5 the counter jumps to 9999, which both labels show as the infinity sign.
                reader.lastIndex = 9999;
                tv.setText("\u221E");
                myDialogText2.setText("\u221E");
                tv.setVisibility(View.VISIBLE);
            } else {
                // Any value above 5, such as 9999, wraps back to 0 and clears both labels; the
                // title's visibility is left unchanged.
                reader.lastIndex = 0;
                tv.setText("");
                myDialogText2.setText("");
            }
            // The player receives the same value in every branch, including 0 and 9999.
            reader.audioPlayer.setRepeatCount(reader.lastIndex);
        } catch (Exception e) {
        }
    }
}
