/*
 * Opens the system text-to-speech settings screen and marks the page fragment's wasPlayingOnResume
 * before leaving. If no activity handles that screen, a toast is shown instead.
 */
package app.quran.ui2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class TtsSettingsClickListener implements View.OnClickListener {
    public final QuranFragment owner;

    public TtsSettingsClickListener(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuranFragment quranFragment = this.owner;
        try {
            Intent intent = new Intent();
            intent.setAction("com.android.settings.TTS_SETTINGS");
            // FLAG_ACTIVITY_NEW_TASK launches the settings screen as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ((KuranPageFragment) quranFragment).wasPlayingOnResume = true;
            // The flag is already set here, so it stays true even when the launch below fails.
            quranFragment.activityRef().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(quranFragment.activityRef(), "Your device not has TTS settings activity", Toast.LENGTH_SHORT).show();
        }
    }
}
