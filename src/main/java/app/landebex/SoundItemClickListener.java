/*
 * Handles a tap on a sound row: rows marked -98 are ignored, file sounds not yet on disk go to the
 * picker's selectHandler to be downloaded, and any other row becomes the picker's selectedSound
 * and is previewed. Selection copies the row's fields into a new SoundEntry, moves the adapter's
 * single checked mark, releases the previous MediaPlayer and prepares a new one from a raw
 * resource (built-in kinds below 21, or -99) or from the file path (kind -1).
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import app.util3.ArrayComparator;

import java.io.File;

public final class SoundItemClickListener implements AdapterView.OnItemClickListener {
    public final AlertSoundPicker picker;

    public SoundItemClickListener(AlertSoundPicker alertSoundPicker) {
        this.picker = alertSoundPicker;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against positions past the list.
        if (position > this.picker.dialogItems.size()) {
            return;
        }
        // -98 marks a row whose rendering failed in SoundListAdapter.getView.
        if (((SoundEntry) this.picker.dialogItems.get(position)).kind != -98) {
            CheckedTextView ct = (CheckedTextView) view.findViewById(R.id.check_text);
            if (((SoundEntry) this.picker.dialogItems.get(position)).kind == -1 && !new File(((SoundEntry) this.picker.dialogItems.get(position)).path).exists()) {
                // File not downloaded yet: start the download instead of selecting it
                View tempView = new View(this.picker.context);
                // A throwaway View carries the entry in its tag, the form DownloadClickListener
                // reads back with getTag.
                tempView.setTag(this.picker.dialogItems.get(position));
                this.picker.selectHandler.onClick(tempView);
            } else {
                // A copy is stored so that later changes to the list entry do not change the
                // selection.
                this.picker.selectedSound = new SoundEntry();
                this.picker.selectedSound.kind = ((SoundEntry) this.picker.dialogItems.get(position)).kind;
                this.picker.selectedSound.name = ((SoundEntry) this.picker.dialogItems.get(position)).name;
                this.picker.selectedSound.url = ((SoundEntry) this.picker.dialogItems.get(position)).url;
                this.picker.selectedSound.path = ((SoundEntry) this.picker.dialogItems.get(position)).path;
                SoundListAdapter la = (SoundListAdapter) this.picker.listView.getAdapter();
                // Unchecking the previously remembered row keeps only one row checked at a time.
                if (la.checkedView != null) {
                    la.checkedView.setChecked(false);
                }
                if (ct != null) {
                    ct.setChecked(true);
                    la.checkedView = ct;
                }
                // Redrawing lets getView recompute the checked state of every visible row from
                // selectedSound.
                la.notifyDataSetChanged();
                // The old player is stopped and released before being replaced, so only one
                // preview holds audio resources.
                if (this.picker.player != null) {
                    try {
                        if (this.picker.player.isPlaying()) {
                            this.picker.player.stop();
                        }
                        this.picker.player.release();
                        this.picker.player = null;
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                this.picker.player = new MediaPlayer();
                this.picker.player.setOnErrorListener(new ErrorIgnoringListener());
                // Kinds 0 to 20 index soundResIds and -99 uses the fallback resource; kind -1 is
                // handled in the file branch.
                if (this.picker.selectedSound.kind < 21 && this.picker.selectedSound.kind != -1) {
                    AssetFileDescriptor afd1 = null;
                    Resources resources1 = this.picker.context.getResources();
                    try {
                        if (this.picker.selectedSound.kind == -99) {
                            afd1 = resources1.openRawResourceFd(0);
                        } else {
                            afd1 = resources1.openRawResourceFd(AlertSoundPicker.soundResIds[this.picker.selectedSound.kind]);
                        }
                        this.picker.player.setDataSource(afd1.getFileDescriptor(), afd1.getStartOffset(), afd1.getLength());
                        this.picker.player.prepare();
                    } catch (Exception e3) {
                    } finally {
                        // The descriptor is closed in every case, since setDataSource has already
                        // taken what it needs or has failed.
                        ArrayComparator.closeQuietly(afd1);
                    }
                } else if (this.picker.selectedSound.kind == -1 && !TextUtils.isEmpty(this.picker.selectedSound.path)) {
                    // This re-checks existence on the copied selection and hands it to the
                    // download handler if the file is gone.
                    if (!new File(this.picker.selectedSound.path).exists()) {
                        View tempView2 = new View(this.picker.context);
                        tempView2.setTag(this.picker.selectedSound);
                        this.picker.selectHandler.onClick(tempView2);
                        return;
                    }
                    try {
                        this.picker.player.setDataSource(this.picker.selectedSound.path);
                        this.picker.player.prepare();
                    } catch (Exception e4) {
                    }
                }
                // PreparedStartListener receives this listener so it can reach the picker's state.
                this.picker.player.setOnPreparedListener(new PreparedStartListener(this));
            }
        }
    }
}
