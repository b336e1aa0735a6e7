package app.quran;

import android.view.View;

/**
 * Opens a dialog for one item. Only ConfirmDialogClickListener receives the adapter and position,
 * so CancelDialogClickListener has no item to act on.
 */
public final class ShowDialogClickListener implements View.OnClickListener {
    public final TimesAdapter adapter;
    public final int position;

    public ShowDialogClickListener(TimesAdapter timesAdapter, int i) {
        this.adapter = timesAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TimesAdapter adapter = this.adapter;
        KhatmFragment fragment = adapter.fragment;
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(fragment.s());
        builder.b(false)
                .l(fragment.getString(2132017661), new ConfirmDialogClickListener(adapter, this.position))
                .h(fragment.getString(2132017834), new CancelDialogClickListener());
        androidx.appcompat.app.b_2 dialog = builder.create();
        dialog.setTitle(fragment.getString(2132018389));
        dialog.show();
    }
}
