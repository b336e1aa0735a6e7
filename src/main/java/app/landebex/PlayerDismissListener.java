/*
 * Stops and releases the picker's preview player when its dialog is dismissed, clearing the
 * reference so that later code sees no player.
 */
package app.landebex;

import android.content.DialogInterface;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final AlertSoundPicker owner;

    public PlayerDismissListener(AlertSoundPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        try {
            // Only a player that is currently playing is released; any failure is printed.
            if (owner.player != null && owner.player.isPlaying()) {
                owner.player.stop();
                owner.player.release();
                owner.player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
