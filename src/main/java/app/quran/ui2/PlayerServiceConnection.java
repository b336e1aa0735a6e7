/*
 * Links the fragment to the audio player service. On connect it wraps the binder and stores it as
 * audioPlayer. A session that is already playing locks the page; otherwise playback begins with
 * the fragment's path, reciter and speed, limited to the memorization range when that mode is on.
 * The player is then started and, if not playing, moved to the highlighted verse. The repeat
 * button is also set up. On disconnect it calls prepare on the last stored player.
 */
package app.quran.ui2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageButton;

import com.draverio.ezanvakti.R;

public final class PlayerServiceConnection implements ServiceConnection {
    public final QuranFragment owner;

    public PlayerServiceConnection(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        KuranService2 playerTmp = KuranServiceStub.asInterface(service);
        owner.audioPlayer = playerTmp;
        if (owner.audioPlayer != null) {
            try {
                if (owner.audioPlayer.isPlaying()) {
                    if (owner.bottomCard != null)
                        ((ImageButton) owner.bottomCard.findViewById(R.id.playButton)).setImageResource(R.drawable.ic_play_button);
                    // locked makes the sheet toggle and verse long press skip their actions.
                    owner.locked = true;
                } else {
                    owner.audioPlayer.play(owner.sesPath, owner.reciterId, (float) owner.speedFactor, 0);
                    if (owner.memorizationMode) {
                        owner.audioPlayer.setSegment(owner.memStartAyah, owner.memEndAyah);
                    }
                }
                owner.audioPlayer.start();

                // This is checked after start, so the progress is set only if the player is still
                // not playing.
                if (owner.highlightVerse != null && !owner.audioPlayer.isPlaying())
                    owner.audioPlayer.setProgress(owner.highlightVerse.page, owner.maxOffset);

                if (owner.bottomCard != null) {
                    ImageButton btnRepeat = (ImageButton) owner.bottomCard.findViewById(R.id.repeatButton);
                    if (owner.localeId == 8) btnRepeat.setVisibility(View.GONE);
                    if (owner.audioPlayer.isLooping())
                        btnRepeat.setImageResource(R.drawable.ic_repeat_one_solid);
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        try {
            // audioPlayer still holds the last bound proxy; any exception here, including a null
            // player, is only logged.
            owner.audioPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
