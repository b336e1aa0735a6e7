/*
 * Reacts to the app's playback and download broadcasts for a KuranPageFragment. Verse-change
 * intents update the play and stop icons and the follow flags, then load and show the verse being
 * read. Stop and missing-file intents reset the playback state and the header, and download
 * intents drive the progress bar. A TTS intent shows the stop button only when there are
 * translations to read. Each action is checked in its own if, and the action strings all differ,
 * so one intent runs one block.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import model.Verse;

import java.util.Objects;

public final class KuranBroadcastReceiver extends BroadcastReceiver {
    public final KuranPageFragment owner;

    public KuranBroadcastReceiver(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        KuranPageFragment fragment = this.owner;
        // Objects.equals also copes with an intent that has no action.
        if (Objects.equals(intent.getAction(), "com.draverio.ezanvakti.AYET_DEGISTI")) {
            // Intents without a "reading" string are dropped before any icon, flag or verse
            // change.
            String string = intent.hasExtra("reading") ? intent.getStringExtra("reading") : null;
            if (string == null) {
                return;
            }
            // "K" turns on arrow following and shows play icons. "M" shows pause and stop icons
            // and skips the cursor. Any other value shows play icons with both flags off.
            if (string.equals("K")) {
                fragment.arrowFollowing = true;
                fragment.skipCursor = false;
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerPlayButton)).setImageResource(R.drawable.quran_play_small);
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerStopButton)).setImageResource(R.drawable.quran_player_play);
            } else if (string.equals("M")) {
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerPlayButton)).setImageResource(R.drawable.quran_pause_small);
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerStopButton)).setImageResource(R.drawable.quran_player_stop);
                fragment.arrowFollowing = false;
                fragment.skipCursor = true;
            } else {
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerPlayButton)).setImageResource(R.drawable.quran_play_small);
                ((ImageButton) fragment.bottomCard.findViewById(R.id.playerStopButton)).setImageResource(R.drawable.quran_player_play);
                fragment.arrowFollowing = false;
                fragment.skipCursor = false;
            }
            Verse verse;
            try {
                if (intent.hasExtra("ayetindex")) {
                    // Worked example: 2000 becomes 2001, while 2007 is kept. 0 becomes 1, so only
                    // negative indexes reach the else branch below.
                    int i = intent.getIntExtra("ayetindex", 0);
                    // an index on a surah boundary points at the surah itself, move to its first verse
                    if (i - ((i / 1000) * 1000) == 0) {
                        i++;
                    }
                    // Positive ids are looked up directly; otherwise the value from
                    // audioPlayer.getDuration() is used as the verse id.
                    if (i > 0) {
                        verse = fragment.quranRepository.getVerseById(i, true);
                    } else {
                        verse = fragment.quranRepository.getVerseById(fragment.audioPlayer.getDuration(), true);
                    }
                    fragment.highlightVerse = verse;
                } else {
                    verse = fragment.quranRepository.getVerseById(fragment.audioPlayer.getDuration(), false);
                    fragment.highlightVerse = verse;
                }
                // A failure in the lookup or display is only logged, and the icons and flags
                // already changed stay as set.
                fragment.showVerse(verse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // requireNonNull throws for an intent without an action, so the checks below can call
        // equals directly.
        if (Objects.requireNonNull(intent.getAction()).equals("com.draverio.ezanvakti.DOSYA_YOK")) {
            try {
                // Resets the reading flags and unblocks D-pad scrolling before the header is
                // redrawn.
                fragment.skipSave = false;
                fragment.arrowFollowing = false;
                fragment.skipCursor = false;
                if (fragment.scrollView != null) {
                    fragment.scrollView.setDpadBlocked(false);
                }
                fragment.isPaused = false;
                fragment.updateHeader();
                ImageButton imageButton5 = fragment.rootView.findViewById(R.id.playerPlayButton);
                imageButton5.setImageResource(R.drawable.quran_pause_small);
                imageButton5.invalidate();
                ImageButton imageButton6 = fragment.rootView.findViewById(R.id.playerStopButton);
                imageButton6.setImageResource(R.drawable.quran_player_play);
                // Unlike DURDU below, this branch also picks a verse from
                // audioPlayer.getDuration() and starts playCurrentAudio again.
                fragment.highlightVerse = fragment.quranRepository.getVerseById(fragment.audioPlayer.getDuration(), false);
                fragment.playCurrentAudio();
                if (!fragment.showTranslationText) {
                    fragment.slideInPanel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same reset as DOSYA_YOK, but without reloading a verse or starting audio.
        if (intent.getAction().equals("com.draverio.ezanvakti.DURDU")) {
            try {
                fragment.skipSave = false;
                fragment.arrowFollowing = false;
                fragment.skipCursor = false;
                if (fragment.scrollView != null) {
                    fragment.scrollView.setDpadBlocked(false);
                }
                fragment.isPaused = false;
                fragment.updateHeader();
                ImageButton imageButton5 = fragment.rootView.findViewById(R.id.playerPlayButton);
                imageButton5.setImageResource(R.drawable.quran_pause_small);
                imageButton5.invalidate();
                ((ImageButton) fragment.rootView.findViewById(R.id.playerStopButton)).setImageResource(R.drawable.quran_player_play);
                if (!fragment.showTranslationText) {
                    fragment.slideInPanel();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (intent.getAction().equals("com.draverio.ezanvakti.AYETI_SIL")) {
            try {
                fragment.updateHeader();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // A finished download hides the bar and clears the header before starting the audio, so
        // playback follows straight on.
        if (intent.getAction().equals("com.draverio.ezanvakti.DOWNLOAD_BITTI")) {
            try {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.headerInfo.setText("");
                fragment.playCurrentAudio();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        if (intent.getAction().equals("com.draverio.ezanvakti.DOWNLOAD_YUZDE")) {
            try {
                if (intent.hasExtra("oran")) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    int intExtra = intent.getIntExtra("oran", 0);
                    fragment.progressBar.setProgress(intExtra);
                    // For oran 42 the header reads "Downloading %42", and the bar takes the same
                    // value.
                    fragment.headerInfo.setText("Downloading %".concat(String.format("%d", intExtra)));
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        if (intent.getAction().equals("com.draverio.ezanvakti.TTS")) {
            try {
                View player = fragment.bottomCard.findViewById(R.id.playerStopButton);
                int count = 0;
                // Only the first verse's translations are counted; any whose translationIndex
                // differs from 10 makes the stop button visible.
                for (int i = 0; i < fragment.verseList.verses.get(0).translations.size(); i++) {
                    if (fragment.verseList.verses.get(0).translations.get(i).translationIndex != 10) {
                        count++;
                    }
                }
                if (count > 0) {
                    player.setVisibility(View.VISIBLE);
                } else {
                    player.setVisibility(View.GONE);
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
    }
}
