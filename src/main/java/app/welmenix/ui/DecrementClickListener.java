/*
 * Lowers the number in the dialog's dateText view by 100, for example from 500 to 400. The text
 * must parse as an int, or parseInt throws.
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

public final class DecrementClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DecrementClickListener(Dialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        TextView tv = dialog.findViewById(R.id.dateText);
        int current = Integer.parseInt(tv.getText().toString());
        tv.setText(current - 100 + "");
    }
}
