package app.quran.ui2;

import android.view.View;

import com.draverio.ezanvakti.StringHelper;

/**
 * Metin modunu seç: metin modunu açar, sure modunu kapatır ve host activity'yi
 * yeniden yükler.
 */
public final class TextModeEnableClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public TextModeEnableClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment f = owner;
        // Both flags are in memory before reload runs: text mode on, sure mode off.
        StringHelper.putBooleanApply(f.prefs, "textmode", true);
        f.prefs.edit().putBoolean("suremode", false).apply();
        f.activityRef().restartActivity();
    }
}
