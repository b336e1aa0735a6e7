package app.quran.ui2;

import android.view.View;

import com.draverio.ezanvakti.StringHelper;

/**
 * "Sure modu"na geç: metin modunu ve sure modunu açar, host activity'yi yeniden yükler.
 */
public final class SureModeEnableClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public SureModeEnableClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment f = owner;
        // Unlike the text-mode button, this sets both textmode and suremode to true before the
        // reload.
        StringHelper.putBooleanApply(f.prefs, "textmode", true);
        f.prefs.edit().putBoolean("suremode", true).apply();
        f.activityRef().restartActivity();
    }
}
