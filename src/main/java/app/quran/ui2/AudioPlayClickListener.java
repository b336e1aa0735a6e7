/*
 * Handles a tap on an audio control for one row of the reader. Any player the reader fragment
 * already holds is stopped and released first. When the row's marker range has a nonzero start, a
 * confirmation dialog is shown, and its yes button goes to DownloadConfirmListener2 with the row's
 * number. Otherwise an mp3 URL is built from that number and streamed through a new MediaPlayer
 * stored back on the fragment, with its prepared and error callbacks going to
 * StartOnPreparedListener and IgnoreErrorListener.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import time.TimeUtil;
import app.util5.AppUtils;
import android.media.AudioManager;

public final class AudioPlayClickListener implements View.OnClickListener {
    public final QuranFragment reader;

    public AudioPlayClickListener(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        QuranFragment screen = reader;
        try {
            if (screen.mediaPlayer != null) {
                if (screen.mediaPlayer.isPlaying()) {
                    screen.mediaPlayer.stop();
                }
                screen.mediaPlayer.release();
            }
        } catch (Exception ignored) {
        }

        // Both tags must hold decimal strings; a missing tag or non-numeric text throws here,
        // after the old player has already been released.
        int page = Integer.parseInt(v.getTag(R.string.tag_reciter_number).toString());
        int localMarkerId = Integer.parseInt(v.getTag(R.string.tag_row_position).toString());
        // The first entry of the row's marker range picks the branch: any nonzero start shows the
        // dialog, and zero streams the audio directly.
        int start = screen.markerRanges[localMarkerId][0];
        if (start != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(screen.activityRef());
            builder.setMessage(screen.getString(R.string.khatm_dialog_title))
                    .setCancelable(false)
                    .setPositiveButton(screen.getString(R.string.evet), new DownloadConfirmListener2(this, page))
                    .setNegativeButton(screen.getString(R.string.hayir), new DismissDialogListener());
            Dialog dialog = builder.create();
            // Window feature 1 is FEATURE_NO_TITLE, and it has to be requested before the dialog
            // is shown.
            dialog.requestWindowFeature(1);
            try {
                // A stopped fragment gets no dialog, but the method still returns without
                // streaming.
                if (!screen.isStopped) {
                    dialog.show();
                }
            } catch (Exception ignored) {
            }
            return;
        }

        // Rows above 8 get a folder prefix from TimeUtil.formatPrefix; for row 5 the file is
        // simply 5_001-01.mp3 under /sesler/.
        String prefixFolder = page > 8 ? TimeUtil.formatPrefix("", page, "/") : "";
        String fileName = prefixFolder + page + "_001-01.mp3";
        String url = AppUtils.getEncodedDownloadUrl() + "/sesler/" + fileName;
        // When offline, nothing plays and no message is shown, and the previous player stays
        // released.
        if (!AppUtils.isConnectedOrTv(screen.activityRef())) {
            return;
        }
        try {
            screen.mediaPlayer = new MediaPlayer();
            screen.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            screen.mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; the player reports completion later through the
            // prepared listener set on the next line.
            screen.mediaPlayer.prepareAsync();
            screen.mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
            screen.mediaPlayer.setOnErrorListener(new IgnoreErrorListener());
        } catch (Exception ignored) {
        }
    }
}
