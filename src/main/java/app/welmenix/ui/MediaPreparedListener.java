/*
 * Runs once the halaka MediaPlayer is prepared. It starts the sound, marks the fragment as playing
 * and not busy, starts the count thread and the first timer tick, begins the long hand rotation,
 * and switches the button to the pause icon.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final HalakaFragment fragment;

    public MediaPreparedListener(HalakaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        HalakaFragment f = this.fragment;
        f.getClass();
        try {
            f.player.setScreenOnWhilePlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // i is reset to 1, so the first delay comes from sure[1]; sure must hold at least two
        // entries.
        f.i = 1;
        f.isPlaying = true;
        f.busy = false;
        f.player.start();
        if (f.halakas != null) {
            // The count thread starts only when halakas is present.
            new Thread(new CountRunnable(f)).start();
        }
        f.timerHandler.sendEmptyMessageDelayed(0, f.sure[f.i].intValue());
        float angle = 0.0f;
        int duration = 200;
        // Both cases turn at 10 degrees per second: 210 degrees over 21000 ms and 60 degrees over
        // 6000 ms. Other types get 0 degrees over 200 ms.
        if (f.tesbihType == 3) {
            angle = -210.0f;
            duration = 21000;
        } else if (f.tesbihType == 4) {
            angle = -60.0f;
            duration = 6000;
        }
        Animation anim = new RotateAnimation(0.0f, angle, 1, 0.5f, 1, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(duration);
        // handView keeps its end angle and reports its end to SlideOutAnimationListener. The
        // second hand has no listener and snaps back when done.
        anim.setAnimationListener(new SlideOutAnimationListener(f));
        Animation anim2 = new RotateAnimation(0.0f, angle, 1, 0.5f, 1, 0.5f);
        anim2.setFillAfter(false);
        anim2.setDuration(duration);
        f.handView.startAnimation(anim);
        f.handViewSecond.startAnimation(anim2);
        f.playButton.setImageResource(R.drawable.ic_halaka_pause);
    }
}
