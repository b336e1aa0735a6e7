/*
 * Toggles the speed slider panel in the bottom card: a hidden panel is filled with the current
 * speed and faded in, and a visible one is faded out through fadeOutInfoBar.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

// スピードパネルの表示（フェードイン）／非表示を切り替える click リスナー
public final class SpeedPanelClickListener implements View.OnClickListener {
    public final QuranFragment reader;

    public SpeedPanelClickListener(QuranFragment player) {
        reader = player;
    }

    @Override
    public final void onClick(View v) {
        LinearLayout speedPanel = reader.bottomCard.findViewById(R.id.slidingBar1);
        // Handler message 41 is cancelled on every click, before either branch runs.
        reader.handler.removeMessages(41);
        if (speedPanel.getVisibility() == View.GONE) {
            ((TextView) reader.bottomCard.findViewById(R.id.textView1)).
                    setText(String.format("%.1f", reader.speedFactor) + "x");
            SeekBar volumeBar = (SeekBar) speedPanel.findViewById(R.id.seekBar1);
            // The slider spans 0 to 15 and starts at playbackSpeedLevel; changes are reported to
            // dialogClickListener.
            volumeBar.setMax(15);
            volumeBar.setProgress(reader.playbackSpeedLevel);
            volumeBar.setOnSeekBarChangeListener(reader.dialogClickListener);
            LinearLayout slidingPanel = reader.bottomCard.findViewById(R.id.slidingBar1);
            // Alpha is set to zero before the panel is made visible, so the fade starts from
            // transparent.
            slidingPanel.setAlpha(0.0f);
            slidingPanel.setVisibility(View.VISIBLE);
            slidingPanel.animate().alpha(1).setListener(new
                    ShowAfterAnimationListener((KuranPageFragment) reader, slidingPanel)).start();
        } else {
            reader.fadeOutInfoBar();
        }
    }
}
