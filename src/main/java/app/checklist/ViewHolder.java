package app.checklist;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches a row's widgets in the view tag so recycled rows skip findViewById; group rows fill
 * checkBox and container, child rows fill checkBox and label.
 */
public final class ViewHolder {
    public CheckBox checkBox;
    public LinearLayout container;
    public TextView label;
}
