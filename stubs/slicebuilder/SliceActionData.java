// Stand-in for androidx.slice.builders.SliceAction under the name the app uses (slice-builders is not
// served): the PendingIntent a tap sends, with its icon.
package slicebuilder;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

public class SliceActionData {
    public final PendingIntent action;
    public final IconCompat icon;

    public SliceActionData(PendingIntent action, IconCompat icon) {
        this.action = action;
        this.icon = icon;
    }
}
