/*
 * Closes the sound dialog without saving: the preview player is stopped if it is playing, released
 * and cleared, and then the dialog is dismissed.
 */
package app.landebex;

import android.app.Dialog;
import android.view.View;

public final class StopSoundClickListener implements View.OnClickListener {
    public final AlertSoundPicker owner;
    public final Dialog dialog;

    public StopSoundClickListener(AlertSoundPicker owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the dismiss listener, this also releases a player that is not playing; errors are
        // printed, and dismissal still runs.
        if(owner.player != null){
            try{
                if (owner.player.isPlaying())
                    owner.player.stop();

                owner.player.release();
                owner.player = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try{
            dialog.dismiss();
        }catch (Exception e){

        }
    }
}
