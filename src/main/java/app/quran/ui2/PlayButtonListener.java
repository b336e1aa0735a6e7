package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import model.Verse;

public final class PlayButtonListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public PlayButtonListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    /**
     * Does nothing unless the verse list is non-null and non-empty. When skipSave is set, the
     * player is paused, auto-scroll is cancelled and the method returns. Otherwise an active
     * player is stopped and the method returns without starting playback.
     */
    @Override
    public final void onClick(View v) {
        KuranPageFragment outerInstance = reader;
        if (outerInstance.verseList != null && !outerInstance.verseList.verses.isEmpty()) {
            ImageButton playButton = outerInstance.rootView.findViewById(R.id.play);

            // If any call here throws, the stack trace is printed and execution falls through to
            // start playback.
            try {
                if (outerInstance.skipSave) {
                    outerInstance.audioPlayer.pause();
                    playButton.setImageResource(R.drawable.sliding_menu_play);
                    outerInstance.skipSave = false;
                    outerInstance.isPaused = true;
                    if (outerInstance.scrollView != null) {
                        outerInstance.scrollView.setDpadBlocked(false);
                    }

                    if (outerInstance.autoScrolling) {
                        outerInstance.scrollTask.cancel();
                        outerInstance.autoScrolling = false;
                    }
                    return;
                }

                if (outerInstance.audioPlayer.isLooping()) {
                    outerInstance.audioPlayer.stop();
                    ImageButton pauseButton = outerInstance.rootView.findViewById(R.id.pause);
                    pauseButton.setImageResource(R.drawable.sliding_menu_stop);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            outerInstance.isPaused = false;

            // Playback starts from the current verse, or from the first verse on the page when
            // none is set.
            Verse verse = outerInstance.currentVerse;
            if (verse == null) {
                verse = outerInstance.verseList.verses.get(0);
            }

            // highlightVerse must be set before the branch below, because play() reads its
            // verseId.
            outerInstance.highlightVerse = verse;

            // Play up to the end index only in hatim/asir mode when it lies after the current verse
            if (!outerInstance.isOnlineHatim && !outerInstance.isAsirMode 
                || outerInstance.endIndex <= verse.id) {
                outerInstance.maxOffset = 114007;
            } else {
                // Since && binds before ||, this is reached only in hatim or asir mode with
                // endIndex greater than verseId. For example, endIndex 60 with verseId 50 gives
                // maxOffset 60.
                outerInstance.maxOffset = outerInstance.endIndex;
            }

            outerInstance.quranRepository.setCurrentVerse(verse);

            try {
                if (outerInstance.audioPlayer.isBuffering()) {
                    outerInstance.audioPlayer.playRange(outerInstance.highlightVerse.id, outerInstance.maxOffset, outerInstance.ttsWithRecitation);
                    ImageButton pauseButton = outerInstance.rootView.findViewById(R.id.pause);
                    pauseButton.setImageResource(R.drawable.sliding_menu_stop_away);
                } else {
                    Intent ttsIntent = new Intent();
                    ttsIntent.setAction("com.android.settings.TTS_SETTINGS");
                    ttsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The flag is set before the TTS settings screen opens in a new task, because
                    // the player was not ready.
                    outerInstance.wasPlayingOnResume = true;
                    outerInstance.activityRef().startActivity(ttsIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (outerInstance.showTranslationText) {
                outerInstance.slideOutPanel();
            }
        }
    }
}
