/*
 * Full-screen activity that plays either one of two live HLS streams or an embedded YouTube video.
 * When the intent carries a youtubeId extra, onCreate hides the player and loads the video into
 * the WebView. Otherwise onStart shows a picker dialog with two tiles, which call playQuran or
 * playSunnah; each builds a SimpleExoPlayer into sep, points it at a stream under the decoded base
 * address, and dismisses the dialog. The player in sep is released and cleared by onStop, and by
 * onBackPressed while it is set to play. Dismissing the dialog with no player started finishes the
 * activity.
 */
package com.draverio.ezanvakti;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.upstream.DefaultDataSource;

import app.util5.AppUtils;

import fonts.FontLoader;

public class PlayerActivity extends AppCompatActivity {

    public DisplayMetrics displayMetrics;
    public WebView webView;
    public PlayerView playerView;
    public SimpleExoPlayer sep;
    public ImageView imgChannel;
    public LinearLayout ll;
    /**
     * True when the UI mode is television. It stops onStop from forcing portrait and gives the
     * tiles the list_selector background instead of a flat colour.
     */
    public boolean tv;
    /**
     * Label language read from the local preference: 1, which is also the default, selects Turkish
     * tile labels, and any other value selects English.
     */
    public int local = 1;
    /**
     * Set when a YouTube id was passed. showStreamDialog then returns at once, and onStop leaves
     * the orientation alone.
     */
    public boolean yt = false;

    /**
     * Last dialog built by showStreamDialog, kept so a repeated onStart while it is still showing
     * does not stack a second one.
     */
    private Dialog streamDialog;

    /**
     * URL_SAFE Base64 base address, decoded before each use. Paths are appended with no separator,
     * so the decoded text must end where a path can follow. With the app.backend setting, its "tv" host.
     */
    public String url = AppUtils.backend() != null ? Base64.encodeToString((AppUtils.backend() + "tv/").getBytes(), Base64.URL_SAFE)
            : "aHR0cDovL3R2LmV6YW52YWt0aXByby5jb20vaGxzLw==";

    /**
     * Whatever the new state, each playback state change forces landscape and then runs the
     * interface's default handling.
     */
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            Player.Listener.super.onPlaybackStateChanged(state);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this activity's window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        displayMetrics = getResources().getDisplayMetrics();

        UiModeManager uiModeManager = (UiModeManager) this.getSystemService(UI_MODE_SERVICE);
        // When the service is unavailable, tv stays false and the activity behaves as on a phone.
        if (uiModeManager != null) {
            tv = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
        }


        EzanVaktiApplication application = (EzanVaktiApplication) getApplication();
        local = application.prefs.getInt("local", 1);
        View inflate = getLayoutInflater().inflate(R.layout.player_layout, null);
        // Keeps the screen on while this layout is attached, for the whole playback.
        inflate.setKeepScreenOn(true);
        setContentView(inflate);

        playerView = (PlayerView) findViewById(R.id.vv_full);
        webView = findViewById(R.id.website_webview);
        imgChannel = inflate.findViewById(R.id.imgChannel);
        ll = inflate.findViewById(R.id.ll_kabe);

        // YouTube mode turns JavaScript on for the embed page, hides the video player, and leaves
        // the WebView as the only visible surface.
        if (this.getIntent().hasExtra("youtubeId")) {
            webView.getSettings().setJavaScriptEnabled(true);
            yt = true;

            playerView.setVisibility(View.GONE);

            String youtubeId = getIntent().getStringExtra("youtubeId");
            String playlist = getIntent().getStringExtra("playlist");

            // After recreation, the WebView state from the bundle is reloaded instead of loading
            // the video URL again.
            if (savedInstanceState != null) {
                WebView web = findViewById(R.id.website_webview);
                web.restoreState(savedInstanceState);
            } else {
                loadYouTubeVideo(youtubeId, playlist);
            }

        } else {

            // Stream mode requests landscape unless the orientation is undefined, then shows the
            // player in place of the WebView.
            if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_UNDEFINED) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            playerView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }


    }

    /**
     * Handler for the first tile. It builds a fresh player, attaches it to the view and listener,
     * and streams quran.m3u8 appended directly to the decoded base. sep is set before dismiss(),
     * so the dialog's dismiss listener sees a non-null player and keeps the activity open.
     */
    public final void playQuran(Dialog dialog, View v) {

        sep = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(sep);
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(this);
        // With playWhenReady set, playback starts by itself once prepare() has buffered enough,
        // with no separate play call.
        sep.setPlayWhenReady(true);
        sep.addListener(this.playerListener);
        playerView.requestFocus();

        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(factory);
        HlsMediaSource hlsMediaSource;
        byte[] bytesUrl = android.util.Base64.decode(url, android.util.Base64.URL_SAFE);
        hlsMediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(new String(bytesUrl) + "quran.m3u8")));
        sep.setMediaSource(hlsMediaSource);
        sep.prepare();

        dialog.dismiss();
    }

    /**
     * Handler for the second tile. It takes the same steps as playQuran, and only the path
     * differs: 2/sunnah.m3u8 under the same decoded base.
     */
    public final void playSunnah(Dialog dialog, View v) {

        sep = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(sep);
        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(this);
        sep.setPlayWhenReady(true);
        sep.addListener(this.playerListener);
        playerView.requestFocus();

        HlsMediaSource.Factory hlsMediaSourceFactory = new HlsMediaSource.Factory(factory);
        HlsMediaSource hlsMediaSource;
        byte[] bytesUrl = android.util.Base64.decode(url, android.util.Base64.URL_SAFE);
        hlsMediaSource = hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(new String(bytesUrl) + "2/sunnah.m3u8")));
        sep.setMediaSource(hlsMediaSource);
        sep.prepare();

        dialog.dismiss();

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.saveState(savedInstanceState);
        // JavaScript is enabled again on the WebView once the system has restored the activity's
        // state.
        webView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        webView.saveState(outState);   // write the state of webview to the outstate

    }

    /**
     * Stops and releases the player only while it is set to play; a paused player stays in sep.
     * Exceptions from the player are swallowed, so the call to super always runs and back
     * navigation goes ahead.
     */
    @Override
    public void onBackPressed() {
        try {
            if (sep != null) {
                if (sep.getPlayWhenReady()) {
                    sep.setPlayWhenReady(false);
                    sep.release();
                    sep = null;
                }
            }

        } catch (Exception e) {

        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView follows the activity's pause and resume. pauseTimers and resumeTimers act on
        // every WebView in the process, not just this one.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Shows the stream picker each time the activity becomes visible. showStreamDialog itself
     * skips YouTube mode and a dialog that is already showing.
     */
    @Override
    public void onStart() {
        super.onStart();

        showStreamDialog();

    }


    /**
     * Releases and clears the player whenever the activity stops, so coming back goes through
     * onStart and the picker again.
     */
    @Override
    public void onStop() {
        super.onStop();

        try {
            if (sep != null) {
                sep.setPlayWhenReady(false);
                sep.release();
                sep = null;
            }

        } catch (Exception e) {

        }

        // Only phones in stream mode are switched back to portrait; TVs and YouTube mode keep
        // their orientation.
        if (!tv && !yt) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * Builds the picker in code: a full-screen dialog holding a translucent horizontal layout with
     * two focusable tiles. Each tile has an image loaded with Glide from the decoded base and a
     * text label. When AppUtils.isConnectedOrTv reports false, it shows a toast and finishes the
     * activity instead of showing the dialog.
     */
    public final void showStreamDialog() {

        if (yt) {
            return;
        }
        if (streamDialog != null && streamDialog.isShowing()) {
            return;
        }
        if (!AppUtils.isConnectedOrTv(this)) {
            Toast.makeText(this, "Internet connection error", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }

        Dialog d = new Dialog(this, (R.style.FullScreenDialog));

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setBackgroundColor(getResources().getColor(R.color.colorTransparentBlack));

        // Padding is the integer part of the density times 16; for example, density 3.0 gives 48
        // px on every side.
        int padding = (int) displayMetrics.density * 16;
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        layout.setPadding(padding, padding, padding, padding);


        LinearLayout row1 = new LinearLayout(this);
        row1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row1.setBackgroundColor(getResources().getColor(R.color.colorCalendarHighlighted));
        row1.setOrientation(LinearLayout.VERTICAL);

        padding = (int) displayMetrics.density * 16;
        row1.setPadding(padding, padding, padding, padding);


        ImageView icon1 = new ImageView(this);
        // Tile images are 300 by 200 times the integer density, which is 600 by 400 px at density
        // 2.0.
        icon1.setLayoutParams(new LinearLayout.LayoutParams(((int) (displayMetrics.density) * 300), ((int) (displayMetrics.density)) * 200));
        icon1.setScaleType(ImageView.ScaleType.FIT_CENTER);

        byte[] bytesUrl = android.util.Base64.decode(url, android.util.Base64.URL_SAFE);
        Glide.with(this).load(new String(bytesUrl) + "kabe_play.png").into(icon1);


        TextView tv1 = new TextView(this);
        tv1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv1.setTextColor(getResources().getColor(R.color.colorText));
        tv1.setText(local == 1 ? "Mekke Canlı" : "Makkah Live");
        tv1.setGravity(Gravity.CENTER);
        // If the app font fails to load, the exception is swallowed and the label keeps the
        // default typeface.
        try {
            Typeface face = FontLoader.load(
                    R.font.app, this);
            tv1.setTypeface(face);
        } catch (Exception e) {
        }

        row1.addView(icon1);
        row1.addView(tv1);
        layout.addView(row1);

        // Tiles are made focusable so they can be reached without touch. On TV, the list_selector
        // drawable replaces the flat colour set above.
        row1.setFocusable(true);
        if (tv) {
            row1.setBackgroundResource(R.drawable.list_selector);
        } else {
            row1.setBackgroundColor(getResources().getColor(R.color.colorCalendarHighlighted));
        }


        // The lambda captures d, so the chosen handler dismisses this same dialog.
        row1.setOnClickListener(v -> {
            playQuran(d, v);
        });
        LinearLayout row2 = new LinearLayout(this);
        row2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row2.setOrientation(LinearLayout.VERTICAL);

        padding = (int) displayMetrics.density * 16;
        row2.setPadding(padding, padding, padding, padding);


        ImageView icon2 = new ImageView(this);
        icon2.setLayoutParams(new LinearLayout.LayoutParams(((int) (displayMetrics.density) * 300), ((int) (displayMetrics.density)) * 200));
        icon2.setScaleType(ImageView.ScaleType.FIT_CENTER);

        byte[] bytesUrl2 = android.util.Base64.decode(url, android.util.Base64.URL_SAFE);
        Glide.with(this).load(new String(bytesUrl2) + "2/medine_play.png").into(icon2);

        TextView tv2 = new TextView(this);
        tv2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv2.setTextColor(getResources().getColor(R.color.colorText));
        tv2.setText(local == 1 ? "Medine Canlı" : "Madina Live");
        tv2.setGravity(Gravity.CENTER);
        try {
            Typeface face = FontLoader.load(
                    R.font.app, this);
            tv2.setTypeface(face);
        } catch (Exception e) {
        }

        row2.addView(icon2);
        row2.addView(tv2);
        layout.addView(row2);
        row2.setFocusable(true);
        if (tv) {
            row2.setBackgroundResource(R.drawable.list_selector);
        } else {
            row2.setBackgroundColor(getResources().getColor(R.color.colorCalendarHighlighted));
        }

        row2.setOnClickListener(v -> {
            playSunnah(d, v);
        });


        d.setContentView(layout);

        // Closing the dialog without picking a stream leaves sep null and finishes the activity. A
        // pick sets sep first, so the activity stays open.
        d.setOnDismissListener(dialog -> {
            if (sep == null) this.finish();
        });

        // Stored before show(), so the showing check at the top sees it on the next onStart.
        streamDialog = d;
        d.show();
    }

    /**
     * Loads the mobile YouTube embed page for id with autoplay on. A non-empty playlist adds
     * listType=playlist and list=playlist before autoplay; a null or empty playlist loads the
     * single video.
     */
    public final void loadYouTubeVideo(String id, String playlist) {

        if (playlist != null && playlist.length() > 0)  webView.loadUrl(StringHelper.formatFive("https://m.youtube.com/embed/",id, "?listType=playlist&list=", playlist, "&autoplay=1"));
        else webView.loadUrl("https://m.youtube.com/embed/" + id+"?autoplay=1");

    }

}
