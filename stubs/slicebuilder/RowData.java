// Stand-in for the slice list builder's row (androidx.slice.builders ListBuilder.RowBuilder under the name
// the app uses; slice-builders is not served): title, subtitle, icon and the action a tap starts.
package slicebuilder;

import androidx.core.graphics.drawable.IconCompat;

public class RowData {
    public CharSequence title;
    public boolean titleLoading;
    public CharSequence subtitle;
    public boolean subtitleLoading;
    public IconCompat icon;
    public int iconType;
    public boolean iconLoading;
    public SliceActionData primaryAction;
}
