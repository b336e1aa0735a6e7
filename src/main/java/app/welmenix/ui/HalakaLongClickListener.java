/*
 * Long-press handler for a downloaded halaka icon. It asks whether to delete that halaka and
 * passes its 1-based number (position + 1) to DeleteFilesClickListener; the no button goes to
 * CancelClickListener. The dialog is not shown while the fragment is busy. The handler returns
 * false in every case, so the long press is reported as not consumed.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public class HalakaLongClickListener implements View.OnLongClickListener {
    public final HalakaAdapter halakaAdapter;
    public final int position;

    public HalakaLongClickListener(HalakaAdapter adapter, int arg2) {
        this.halakaAdapter = adapter;
        this.position = arg2;
    }

    @Override
    public boolean onLongClick(View view) {
        halakaAdapter.getClass();
        HalakaFragment fragment = halakaAdapter.fragment;
        int number = this.position + 1;
        fragment.getClass();
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(fragment.getHostActivity());
            builder.setTitle(fragment.getString(android.R.string.dialog_alert_title));
            builder.setMessage(fragment.getString(R.string.halaka_delete_question)).setCancelable(false).setPositiveButton(fragment.getString(android.R.string.yes), new DeleteFilesClickListener(fragment, number)).setNegativeButton(fragment.getString(android.R.string.no), new CancelClickListener());
        } catch (Exception e2) {
            Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.tafseer_downloading), Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            if(!fragment.busy)builder.show();
        } catch (Exception e) {
        }
        return false;
    }
}
