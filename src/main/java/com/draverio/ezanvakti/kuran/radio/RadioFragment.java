/*
 * Shows the current radio song and a play/stop button, driving RadioService by starting it or
 * sending it a stop broadcast. The songName and playing fields are written from three places: a
 * background thread started in onResume, the stateReceiver while the screen is between onStart and
 * onStop, and the button or media keys. Each write from the thread or receiver is followed by
 * message 0 to uiHandler, which redraws the title and icon on the main thread. onStart registers
 * the receiver and sends a radio.playing event; onStop unregisters it and may broadcast a stop.
 */
package com.draverio.ezanvakti.kuran.radio;

import time.TimeUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Map;
import java.util.Objects;

import app.util5.AppUtils;

public class RadioFragment extends BasePlusActivity {
    public String songName = "";
    public boolean playing;
    public int listeners;
    public DisplayMetrics displayMetrics;
    /**
     * The no-argument Handler binds to the thread that creates it, which is the thread
     * constructing the activity, so view updates from the worker thread go through here. Any
     * exception while updating the views is ignored.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            if (m.what == 0) {
                try {
                    ((TextView) RadioFragment.this.findViewById(R.id.musicNameView)).setText(RadioFragment.this.songName);
                    if (RadioFragment.this.playing) {
                        ((ImageButton) RadioFragment.this.findViewById(R.id.refreshButton)).setImageResource(R.drawable.stop);
                    } else {
                        ((ImageButton) RadioFragment.this.findViewById(R.id.refreshButton)).setImageResource(R.drawable.play);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stream 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys adjust media volume
        // on this screen.
        setVolumeControlStream(3);
        
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.radio_activity);
        this.displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
        ((TextView) findViewById(R.id.musicNameView)).setText("");
        ImageButton refreshButton = (ImageButton) findViewById(R.id.refreshButton);
        // Multiplying by TRANSPARENT (0) zeroes the icon's RGB before the color is added, so the
        // button is drawn entirely in prayerTimeTextSelected.
        refreshButton.setColorFilter(new LightingColorFilter(Color.TRANSPARENT,
                getResources().getColor(R.color.prayerTimeTextSelected)));

        
        refreshButton.setOnClickListener(v -> togglePlayback());

    }

    
    public final void getCurrentSongInfo() {
        
        (new Thread(
                
                
                () -> {
                    // The item lookup runs on a new thread. A null result leaves songName
                    // unchanged and sends no redraw.
                    Map<String, Object> parsedObj = RadioService.getCurrentPlayingItemJson();
                    
                    if (parsedObj == null) {
                        
                        
                        return;
                    } 
                    
                    songName = (String) parsedObj.get("songName");

                    
                    listeners = (Integer) parsedObj.get("listeners");
                    
                    uiHandler.sendEmptyMessage(0);
                })).start();
    }

    /**
     * Playing, it sends the stop broadcast through LocalBroadcastManager and flips the icon and
     * flag at once. Stopped, it starts RadioService with start=true and then sets the stop icon
     * and playing=true even if startService threw.
     */
    public final void togglePlayback() {
        try {
            if (playing) {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(((new Intent("com.draverio.ezanvakti.kuran.radio.notification.stop")).setClass(this, RadioService.class)));
                
                ((ImageButton) findViewById(R.id.refreshButton)).setImageResource(R.drawable.play);
                playing = false;
            } else {
                try {
                    startService(((new Intent(this, RadioService.class))
                            .putExtra("start", true)));
                } catch (Exception e) {
                }
                try {
                    ((ImageButton) findViewById(R.id.refreshButton)).setImageResource(R.drawable.stop);
                    playing = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Play/pause media keys behave like the on-screen button and are consumed.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayback();
            return true;
        }
        // The stop key is always consumed, but it only acts when playing is true. It sends the
        // local stop broadcast without naming a class.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            try {
                if (playing) {
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(((new Intent("com.draverio.ezanvakti.kuran.radio.notification.stop"))));
                    ((ImageButton) findViewById(R.id.refreshButton)).setImageResource(R.drawable.play);
                    playing = false;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Song info is fetched only when AppUtils.isConnectedOrTv returns true; otherwise an
        // internet error toast is shown.
        if (AppUtils.isConnectedOrTv(this)) {
            getCurrentSongInfo();
        } else {
            Toast.makeText(this, getString(R.string.error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.draverio.ezanvakti.radio.isplaying");
        filter.addAction("com.draverio.ezanvakti.kuran.radio.notification.stop");
        filter.addAction("com.draverio.ezanvakti.parcaadi");
        // The same receiver is registered with LocalBroadcastManager and with the system context,
        // so these actions reach it whichever way they are sent.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.stateReceiver, filter);
        // The flags overload of registerReceiver exists only from API 26, so older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(this.stateReceiver, filter, 2);
        } else {
            registerReceiver(this.stateReceiver, filter);
        }
        TimeUtil.sendEvent("com.draverio.ezanvakti.radio.playing", LocalBroadcastManager.getInstance(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering a receiver that is not registered throws, so each call is wrapped and
        // failures are ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.stateReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(this.stateReceiver);
        } catch (Exception e) {
        }
        // stopOnLeave comes from the base class. Because the receivers were already unregistered
        // above, this activity does not receive its own stop.
        if (stopOnLeave) {
            sendBroadcast(new Intent("com.draverio.ezanvakti.kuran.radio.notification.stop"));
        }
    }

    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            // A stop only resets the icon and returns without changing playing or redrawing. The
            // isplaying and parcaadi actions update a field and fall through to the redraw, and
            // unknown actions are ignored.
            switch (action) {
                case "com.draverio.ezanvakti.kuran.radio.notification.stop":
                    try {
                        ((ImageButton) RadioFragment.this.findViewById(R.id.refreshButton)).setImageResource(R.drawable.play);
                    } catch (Exception e2) {
                    }
                    return;
                case "com.draverio.ezanvakti.radio.isplaying":
                    RadioFragment.this.playing = intent.getExtras().getBoolean("isplaying", false);
                    break;
                case "com.draverio.ezanvakti.parcaadi":
                    RadioFragment.this.songName = intent.getExtras().getString("parca");
                    break;
                default:
                    return;
            }
            uiHandler.sendEmptyMessage(0);
        }
    };
}
