/*
 * Acts on the codes it receives and updates the owner's fields and views. Code 0 reschedules
 * itself through the owner's timerHandler to fire just after the next marker in sure, so the
 * counter follows the player's position rather than a fixed tick.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;

import app.util5.AppUtils;

/**
 * Runs per message: 0 advances the playback counter, 1 shows speed, 5 loads the halakas after the
 * manifest check. Every message is ignored while pause is set.
 */
public final class PlaybackHandler extends Handler {

    public final HalakaFragment owner;

    public PlaybackHandler(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        HalakaFragment halakaFragment = owner;
        if (!halakaFragment.pause) {
            switch (message.what) {
                case 0:
                    // Advance the counter each time playback passes the next marker, then wait for the following one.
                    if (halakaFragment.isPlaying && halakaFragment.player != null) {
                        // sure holds marker positions in milliseconds, and i points at
                        // the next marker to pass.
                        if (halakaFragment.player.getCurrentPosition() > halakaFragment.sure[halakaFragment.i].intValue()) {
                            // Passing a marker moves i on. When i runs past the end it wraps to 1,
                            // not 0, and the break skips both the count increment and the
                            // rescheduling, so the cycle stops until another message 0 arrives.
                            halakaFragment.i++;
                            if (halakaFragment.i >= halakaFragment.sure.length) {
                                halakaFragment.i = 1;
                                break;
                            }
                            // Example: markers {0, 1200, 2500}, i = 1 and position 1300 move i to
                            // 2 and raise count by one, and the next message is scheduled 2500 −
                            // 1300 + 1 = 1201 ms later.
                            halakaFragment.count++;
                            halakaFragment.counterText.setText(String.format("%d", halakaFragment.count));
                            Drawable mDrawable = halakaFragment.rootLayout.getBackground();
                            if (mDrawable instanceof RippleDrawable) {
                                RippleDrawable rippleDrawable = (RippleDrawable) mDrawable;
                                // The background ripple is forced to a pressed state as a visual
                                // tick, and RippleResetTask clears it 100 ms later.
                                rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
                                new Handler().postDelayed(new RippleResetTask(rippleDrawable), 100);
                            }
                        }
                        try {
                            // If the player is already past sure[i], the delay is zero or negative
                            // and the message runs at once. An exception from the lookup or the
                            // player is ignored, which also ends the cycle.
                            halakaFragment.timerHandler.sendEmptyMessageDelayed(0, (long) ((halakaFragment.sure[halakaFragment.i].intValue() - halakaFragment.player.getCurrentPosition()) + 1));
                        } catch (Exception e) {
                        }
                    }
                    return;
                case 1:
                    // A negative speed is shown as 1.
                    if (halakaFragment.speed < 0) {
                        halakaFragment.speed = 1;
                    }
                    ((TextView) halakaFragment.rootView.findViewById(R.id.basmalaText)).setText(halakaFragment.speed + "");
                    break;
                case 5:
                    halakaFragment.halakas = WelmenixRepository.loadHalakaManifest(halakaFragment.getHostActivity());
                    // The list adapter is set even when halakas is null, after a toast that says
                    // downloading when the device is online and no internet when it is not.
                    if (halakaFragment.halakas == null) {
                        Toast.makeText(halakaFragment.getHostActivity(), halakaFragment.getString(AppUtils.isOnline(halakaFragment.getHostActivity()) ? R.string.tafseer_downloading : R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                    halakaFragment.halakaList.setAdapter(new HalakaAdapter(halakaFragment));
                    break;
            }
        }
    }
}
