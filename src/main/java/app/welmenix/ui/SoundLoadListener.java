/*
 * Stores the id of a sample loaded into a SoundPool as the fragment's soundId; the load status is
 * not checked.
 */
package app.welmenix.ui;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final WelmenixMainFragment settingsFragment;

    public SoundLoadListener(WelmenixMainFragment welmenixFragment) {
        this.settingsFragment = welmenixFragment;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        this.settingsFragment.soundId = sampleId;
    }
}
