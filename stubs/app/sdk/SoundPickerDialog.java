// Stand-in for app.sdk.SoundPickerDialog, the Pangle report request made for a context (renamed by the shrinker). Its send
// task sends nothing: no report ever reaches a network.
package app.sdk;

import android.content.Context;

public class SoundPickerDialog extends AppBarOffsetListener {
    public SoundPickerDialog(Context context) {
        sendTask = () -> { };
    }
}
