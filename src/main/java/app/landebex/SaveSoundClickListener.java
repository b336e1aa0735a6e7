/*
 * Saves the sound chosen in AlertSoundPicker under the given preference key, then stops the
 * preview player, notifies the picker's callback, dismisses the dialog and calls
 * AlertSoundPicker.restoreDefaultSounds with the current city's label. The choice is stored as an
 * int under key and a file path under key + "path".
 */
package app.landebex;

import app.io.StringUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class SaveSoundClickListener implements View.OnClickListener {
    public final AlertSoundPicker owner;
    public final SharedPreferences preferences;
    public final String key;
    public final String defaultValue;
    public final Dialog dialog;

    public SaveSoundClickListener(AlertSoundPicker owner, SharedPreferences preferences, String key, String defaultValue, Dialog dialog) {
        this.owner = owner;
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = preferences.edit();

        Context context = owner.context;
        // Kinds -99 and 0 to 20 are stored as they are with an empty path, so kind 5 saves 5 and
        // "". Any other kind except -1, or -1 without a path, falls back to soundIndexFor(key,
        // defaultValue).
        if (owner.selectedSound.kind == -99 || owner.selectedSound.kind > -1 && owner.selectedSound.kind < 21) {
            editor.putString(key + "path", "");
            editor.putInt(key, owner.selectedSound.kind);

        } else if (owner.selectedSound.kind != -1 || (TextUtils.isEmpty(owner.selectedSound.path))) {
            editor.putString(key + "path", "");
            editor.putInt(key, AlertSoundPicker.soundIndexFor(key, defaultValue));
        } else if (!new File(owner.selectedSound.path).exists()) {
            Toast.makeText(context, "Internal Error! File not found exception", Toast.LENGTH_SHORT).show();

        } else {


            editor.putString(StringUtils2.concat(key, "path"), owner.selectedSound.path);
            editor.putInt(key, owner.selectedSound.kind);

        }
        editor.apply();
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

        if(owner.callback != null) {
            owner.callback.onChanged();
        }
        try{
            dialog.dismiss();
        }catch (Exception e){

        }
        AlertSoundPicker.restoreDefaultSounds(context, new PrayerTimes(context).city.label);
    }
}
