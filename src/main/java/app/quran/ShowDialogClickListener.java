package app.quran;

import com.draverio.ezanvakti.R;
import android.view.View;

/**
 * Asks before leaving the khatm of one row. Only RetryClickListener receives the adapter and position,
 * so CancelDialogListener has no item to act on.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final KhatmListAdapter adapter;
    public final int position;

    public ShowDialogClickListener(KhatmListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        KhatmFragment fragment = adapter.activity;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity());
        builder.setCancelable(false)
                .setPositiveButton(fragment.getString(R.string.evet), new RetryClickListener(adapter, this.position))
                .setNegativeButton(fragment.getString(R.string.hayir), new CancelDialogListener());
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setTitle(fragment.getString(R.string.khatm_dialog_title));
        dialog.show();
    }
}
