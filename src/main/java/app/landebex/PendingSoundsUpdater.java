/*
 * Merges the manifest entries in extraItems into the picker's dialogItems once, then tells the
 * list adapter to redraw.
 */
package app.landebex;

public final class PendingSoundsUpdater implements Runnable {
    public final AlertSoundPicker picker;

    public PendingSoundsUpdater(AlertSoundPicker alertSoundPicker) {
        this.picker = alertSoundPicker;
    }

    @Override
    public final void run() {
        try {
            if (this.picker.extraItems != null) {
                // Only the first extra entry is checked, which stops repeated runs from appending
                // the batch again; an empty extraItems throws here and the merge is skipped.
                if (!this.picker.dialogItems.contains(this.picker.extraItems.get(0))) {
                    this.picker.dialogItems.addAll(this.picker.extraItems);
                }
            }
        } catch (Exception e) {
        }
        try {
            ((SoundListAdapter) this.picker.listView.getAdapter()).notifyDataSetChanged();
        } catch (Exception e2) {
        }
    }
}
