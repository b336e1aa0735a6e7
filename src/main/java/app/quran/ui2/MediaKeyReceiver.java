/*
 * Turns controller and media-button broadcasts into reader actions: D-pad down and up step through
 * the loaded verse list or scroll at its ends, D-pad center opens the page menu, and the media
 * actions start, pause or toggle playback. Every branch reads and writes fields of the
 * QuranFragment given to the constructor, so the receiver depends on that fragment's state, such
 * as verseList, being set up.
 */
package app.quran.ui2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import model.Verse;

import java.util.ArrayList;

// コントローラ（リモコン・メディアボタン）の操作を受け取る BroadcastReceiver
public final class MediaKeyReceiver extends BroadcastReceiver {
    public final QuranFragment reader;

    public MediaKeyReceiver(QuranFragment player) {
        reader = player;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts without an action are ignored, so the equals checks below never see null.
        if (intent.getAction() == null) return;

        // While isPaused is set, D-pad down and up fall through to the last else-if chain and
        // match nothing there, so they do nothing.
        if (intent.getAction().equals("com.draverio.DPAD_DOWN")
                && !reader.isPaused) {
            // 十字キー下: 次の節へ（最後の節の場合はスクロール）
            if (reader.currentVerse == null) {
                // With no verse shown yet, down starts at the first verse of the list.
                reader.showVerse(reader.verseList.verses.get(0));
                if (reader.showTranslationText) reader.slideOutPanel();
                return;
            }
            if (reader.currentVerse.id != reader.verseList.verses
                    .get(reader.verseList.verses.size() - 1).id) {
                ArrayList<Verse> verses = reader.verseList.verses;
                Verse current = reader.currentVerse;
                Verse next = null;
                // Finds the current verse by id and takes the one after it; for ids [10, 11, 12]
                // and current 11, next becomes 12.
                if (verses.get(verses.size() - 1).id != current.id) {
                    for (int i = 0; i < verses.size() - 1; i++) {
                        if (current.id == verses.get(i).id) {
                            next = verses.get(i + 1);
                            break;
                        }
                    }
                }
                reader.showVerse(next);
                if (!reader.showTranslationText) return;
                reader.slideOutPanel();
            } else {
                // At the last verse, down scrolls the view instead, shows the panel if hidden, and
                // moves focus to the bottom card.
                if (reader.scrollView != null) reader.scrollView.scrollDown();
                if (!reader.showTranslationText) reader.slideInPanel();
                reader.bottomCard.requestFocus();
            }

        } else if (intent.getAction().equals("com.draverio.DPAD_UP")
                && !reader.isPaused) {
            // 十字キー上: 前の節へ（最初の節の場合はスクロール）
            if (reader.currentVerse == null) {
                // With no verse shown yet, up starts from the last verse of the list.
                reader.showVerse(reader.verseList.verses.get(reader.verseList.verses.size() - 1));
                if (!reader.showTranslationText) return;
                reader.slideOutPanel();
                return;
            }
            if (reader.currentVerse.id != reader.verseList.verses.get(0).id) {
                if (reader.showTranslationText) reader.slideOutPanel();
                ArrayList<Verse> verses = reader.verseList.verses;
                Verse current = reader.currentVerse;
                Verse previous = null;
                if (verses.get(0).id != current.id) {
                    // The loop starts at 1 so that i - 1 is always a valid index.
                    for (int i = 1; i < verses.size(); i++) {
                        if (current.id == verses.get(i).id) {
                            previous = verses.get(i - 1);
                            break;
                        }
                    }
                }
                reader.showVerse(previous);
            } else {
                if (reader.scrollView != null) reader.scrollView.scrollUp();
                if (!reader.showTranslationText) reader.slideInPanel();
                reader.activityRef().toolbar.requestFocus();
            }

        } else if (intent.getAction().equals("com.draverio.DPAD_CENTER")) {
            // 十字キー押し込み: ページメニューを開く
            if (reader.currentVerse != null) reader.showPageMenuDialog();

        } else if (!intent.getAction().equals("com.draverio.MEDIA_STOP")) {
            // Any action not handled above, other than MEDIA_STOP, lands here; one that matches
            // none of these tests is dropped.
            if (intent.getAction().equals("com.draverio.MEDIA_PLAY_PAUSE")) {
                reader.togglePlayback();
            } else if (intent.getAction().equals("com.draverio.MEDIA_PLAY")) {
                if (reader.isPaused) return;
                reader.togglePlayback();
            } else if (intent.getAction().equals("com.draverio.MEDIA_PAUSE")
                    && reader.isPaused) {
                // When focusOnLoad is set, the play click listener is used instead of
                // togglePlayback; the cast requires reader to be a KuranPageFragment.
                if (!reader.focusOnLoad) {
                    reader.togglePlayback();
                } else {
                    ((KuranPageFragment) reader).playClickListener.onClick(null);
                }
            }
        } else if (!reader.isPaused) {
            // MEDIA_STOP clicks the scroll toggle when isPaused is clear, and otherwise fires the
            // play click listener.
            reader.scrollToggleButton.performClick();
        } else {
            ((KuranPageFragment) reader).playClickListener.onClick(null);
        }
    }
}
