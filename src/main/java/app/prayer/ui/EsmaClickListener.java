package app.prayer.ui;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.esma.SeldaVoActivity;

/**
 * Opens the name of the day on the names screen; esmaid is one more than the stored index.
 */
public final class EsmaClickListener implements View.OnClickListener {
    public final PrayerTimesFragment fragment;
    public final int esmaId;

    public EsmaClickListener(PrayerTimesFragment fragment, int esmaId) {
        this.fragment = fragment;
        this.esmaId = esmaId;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getHostActivity(), SeldaVoActivity.class).putExtra("esmaid", esmaId + 1));
    }
}
