/*
 * Receives progress from each SVG page load started by SvgPagerAdapter. An error shows the
 * image-mode error dialog. After each page is drawn, it measures time since the adapter's
 * lastLoadTime and counts slow loads in the adapter's slowFrameCount. At chosen counts it shows a
 * snackbar offering a lighter image set.
 */
package app.quran.ui2;

import com.google.android.material.snackbar.Snackbar;
import com.draverio.ezanvakti.R;

import imaging.ImageRequestListener;
import time.TimeUtil;

public final class SlowDeviceCallback implements ImageRequestListener {
    public final SvgPagerAdapter owner;

    public SlowDeviceCallback(SvgPagerAdapter svgPagerAdapter) {
        this.owner = svgPagerAdapter;
    }

    @Override // imaging.ImageRequestListener
    public final void onError() {
        SvgPagerAdapter svgPagerAdapter = this.owner;
        // The owner must be a KuranPageFragment, or this cast throws.
        KuranPageFragment.showImageModeErrorDialog((KuranPageFragment) svgPagerAdapter.owner);
    }

    @Override // imaging.ImageRequestListener
    public final void onRequestCancelled() {
    }

    @Override // imaging.ImageRequestListener
    public final void onStart() {
    }

    @Override // imaging.ImageRequestListener
    public final void onTick() {
        SvgPagerAdapter svgPagerAdapter = this.owner;
        long now = TimeUtil.now();
        SvgPagerAdapter svgPagerAdapter2 = this.owner;
        // Counts loads slower than 2 seconds; warns on the 3rd and every 8th one
        if (now - svgPagerAdapter2.lastLoadTime > 2000) {
            svgPagerAdapter2.slowFrameCount++;
        }
        int i = svgPagerAdapter2.slowFrameCount;
        // Counts 3, 8, 16, 24 and so on reach the snackbar; every other count returns here.
        if (i != 3) {
            if (i <= 0 || i % 8 != 0) {
                return;
            }
        }
        QuranFragment quranFragment = svgPagerAdapter.owner;
        // Locale 1 gets the Turkish text, every other locale the English one.
        String str = quranFragment.localeId == 1 ? "Cihaziniz vekt\u00f6r i\u015flemede yava\u015f g\u00f6r\u00fcn\u00fcyor." : "Your device seems slow to process vektor images.";
        // Anchored to ContentLayout with a 2500 ms duration; the empty text is replaced just
        // below.
        Snackbar snackbar = Snackbar.make(quranFragment.activityRef().findViewById(R.id.ContentLayout), "", 2500);
        snackbar.setActionTextColor(quranFragment.getResources().getColor(R.color.error_color_material_light));
        snackbar.setText(str);
        // The action button hands the choice to DeleteSvgZipClickListener, with the label in the
        // same language as the message.
        snackbar.setAction(quranFragment.localeId == 1 ? "Uygun dosyalar\u0131 indir" : "Download less quality images", new DeleteSvgZipClickListener((KuranPageFragment) quranFragment)).show();
    }
}
