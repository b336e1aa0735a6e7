/*
 * Handles the info button of the khatm screen: it closes the fragment's dialog and checks whether
 * any part has status 2. When one does, the pager moves to page 2. A reading reminder appears as a
 * snackbar only in the narrower case of khatm status 1 or 15 with a part type other than 5.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class HatimInfoClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public HatimInfoClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // Any failure while dismissing, such as a dialog that was never created, is swallowed
            // so that the rest of the handler still runs.
            fragment.dialog.dismiss();
        } catch (Exception e) {
        }
        boolean hasSelected = false;
        for (int i = 0; i < fragment.parts.size(); i++) {
            // The loop sets the flag when at least one part has status 2; it does not count them.
            if (((KhatmPart) fragment.parts.get(i)).status == 2) {
                hasSelected = true;
            }
        }
        if (hasSelected) {
            fragment.viewPager.setCurrentItem(2);
        }
        int khatmStatus = fragment.khatmStatus;
        // Example: khatmStatus 15, partType 3, and one part with status 2 shows the snackbar;
        // partType 5 suppresses it.
        if ((khatmStatus == 1 || khatmStatus == 15) && hasSelected && fragment.partType != 5) {
            // The snackbar lasts 10000 ms, and its action does nothing beyond the snackbar's own
            // dismissal.
            Snackbar.make(fragment.rootView.findViewById(R.id.rootlayout),
                    "*L\u00fctfen se\u00e7ti\u011finiz g\u00f6revleri yerine getirirken Kuran Okuma Adab\u0131 ve Kurallar\u0131na uyarak okuyal\u0131m. \n\n*Hatim Sayfa se\u00e7imlerinde se\u00e7ti\u011finiz sayfay\u0131 program haricinde bir yerden okuyacaksan\u0131z, ayn\u0131 sayfa olmas\u0131na dikkat ediniz.",
                    10000).setAction("TAMAM", new NoOpClickListener()).show();
        }
    }
}
