/*
 * Fills the reader fragment's listView1 with a ResultListAdapter over the repository's favorites,
 * reaching the fragment through the click listener's reader field.
 */
package app.quran.ui2;

import android.widget.ListView;

import com.draverio.ezanvakti.R;

public final class AdapterSetupRunnable implements Runnable {
    public final PageTagClickListener listener;

    public AdapterSetupRunnable(PageTagClickListener pageTagClickListener) {
        this.listener = pageTagClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        QuranFragment quranFragment = this.listener.reader;
        try {
            ResultListAdapter resultListAdapter = new ResultListAdapter(quranFragment, quranFragment.activityRef(), quranFragment.quranRepository.getFavorites());
            ((ListView) quranFragment.rootView.findViewById(R.id.listView1)).setAdapter(resultListAdapter);
        } catch (Exception unused) {
        }
    }
}
