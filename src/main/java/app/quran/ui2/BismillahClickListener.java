/*
 * One click either stops the bismillah and shows the play icon, or hands over to the reader's
 * togglePlayback.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.ImageButton;

import com.draverio.ezanvakti.R;

/** The player's bismillah button: stops a bismillah that is playing, otherwise toggles playback. */
public final class BismillahClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public BismillahClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        try {
            if (reader.audioPlayer.isBismillahPlaying()) {
                reader.audioPlayer.stopBismillah();
                ((ImageButton) v).setImageResource(R.drawable.bisnillahplay);
                // Returning here keeps a stop click from also toggling playback.
                return;
            }
        } catch (Exception e) {
            // If the playing check throws, the trace is printed and the click falls through to
            // togglePlayback.
            e.printStackTrace();
        }
        reader.togglePlayback();
    }
}
