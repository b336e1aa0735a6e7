package app.quran.ui2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.draverio.ezanvakti.R;

import app.quran2.QuranDatabase;
import app.download.RecitationDownloadTask;
import model.SelectItem;
import app.util5.AppUtils;

import java.io.File;

/**
 * Item click for the settings lists. The role comes from the tag of the parent view:
 *   3 - translation toggle
 *   5 - reciter selection (switch reciter or download it)
 * All other tags only refresh the adapter.
 */
public final class ReciterItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment owner;

    public ReciterItemClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        KuranPageFragment f = owner;
        try {
            SharedPreferences.Editor prefsEditor = f.prefs.edit();
            // A missing or non-numeric tag throws here, and the outer catch drops the click with
            // nothing changed.
            int value = Integer.parseInt(adapter.getTag().toString());
            if (value == 3) {
                // Translation toggle. For id 999 kelimeler.db3 has to exist; otherwise the
                // translation table has to exist. Bail out (return) without notifying the
                // adapter when it is missing.
                boolean canCheck;
                if (((SelectItem) f.menuItems.get(pos)).id == 999) {
                    File testFile = f.activityRef().getDatabasePath("kelimeler.db3");
                    canCheck = testFile.exists();
                } else {
                    canCheck = f.quranRepository.translationTableExists(
                            QuranDatabase.getTranslationTable(((SelectItem) f.menuItems.get(pos)).id,
                                    f.localeId));
                }
                if (!canCheck) {
                    return;
                }
                // The preference key is "meal" plus the item id, e.g. id 12 gives "meal12"; the
                // stored flag and the row's checked state flip together.
                int value2 = ((SelectItem) f.menuItems.get(pos)).id;
                if (((SelectItem) f.menuItems.get(pos)).checked) {
                    prefsEditor.putBoolean("meal" + value2, false);
                    ((SelectItem) f.menuItems.get(pos)).checked = false;
                } else {
                    prefsEditor.putBoolean("meal" + value2, true);
                    ((SelectItem) f.menuItems.get(pos)).checked = true;
                }
                // apply() updates the in-memory preferences at once, so refreshPageList already
                // sees the new value.
                prefsEditor.apply();
                f.refreshPageList();
            } else if (value == 5) {
                // Reciter selection. If the audio is complete, switch reciter;
                // otherwise download it when online.
                if (f.quranRepository.hasFullAudio(((SelectItem) f.menuItems.get(pos)).id)) {
                    // Only one reciter stays checked: every row is cleared before the picked one
                    // is set below.
                    for (int i = 0; i < f.menuItems.size(); i++) {
                        ((SelectItem) f.menuItems.get(i)).checked = false;
                    }

                    f.reciterId = ((SelectItem) f.menuItems.get(pos)).id;

                    // The old player is stopped and released before the switch; any failure here
                    // is ignored so the switch still goes on.
                    try {
                        if (f.mediaPlayer != null) {
                            if (f.mediaPlayer.isPlaying())
                                f.mediaPlayer.stop();
                            f.mediaPlayer.release();
                        }
                    } catch (Exception e) {
                    }

                    // Store reciter id
                    prefsEditor.putInt("reciter", f.reciterId);

                    // Set instance variables again due to reciter change
                    f.reciter = f.reciterId;
                    // The database is rebuilt for the new reciter; for reciter 5 word timing
                    // follows isTextMode.
                    f.quranRepository = new QuranDatabase(f.activityRef(), f.reciter);
                    if (f.reciter == 5) {
                        f.quranRepository = new QuranDatabase(f.activityRef(), f.reciter);
                        f.quranRepository.useWordTiming = f.isTextMode;
                    }

                    ((SelectItem) f.menuItems.get(pos)).checked = true;

                    // A failure here, including a null audioPlayer, is only logged, so the
                    // preference is still applied.
                    try {
                        f.audioPlayer.setStreamType(f.reciterId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Save the settings to preferences
                    prefsEditor.apply();

                    ((CheckableAdapter) adapter.getAdapter()).notifyDataSetChanged();
                } else {
                    // Without full audio the reciter is not switched; the download gets the item
                    // id and list position and runs on the thread pool.
                    if (AppUtils.isConnectedOrTv(f.activityRef())) {
                        new RecitationDownloadTask(f.activityRef(), f)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                        new Integer[]{((SelectItem) f.menuItems.get(pos)).id, pos});
                    } else {
                        Toast.makeText(f.activityRef(),
                                f.getString(R.string.rec109),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Tag 5 refreshes the settings list itself after a switch and not at all for a
            // download; every other tag refreshes f.verseListAdapter here.
            if (value != 5) {
                f.verseListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any failure, such as a bad tag or position, is logged and the click dropped; edits
            // not yet applied are discarded.
            e.printStackTrace();
        }
    }
}
