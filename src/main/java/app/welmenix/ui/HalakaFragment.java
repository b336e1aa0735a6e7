/*
 * Runs the halaka screen. The user picks a halaka from a horizontal list; its downloaded mp3, json
 * timing array and png background are then played, shown, and used to drive two rotating hand
 * images and a count. selectHalaka switches entries or offers a download. startPlayback creates a
 * MediaPlayer whose MediaPreparedListener starts the sound, the timer handler and the hand
 * animation, and stopPlayback tears all of it down. Fields such as selectedIndex, tesbihType,
 * sure, isPlaying and busy are shared with the listener and task classes built here, so the views
 * must be bound in onActivityCreated before any of those run.
 */
package app.welmenix.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.util5.AppUtils;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.OnlineHalaka;
import com.draverio.ezanvakti.welmenix.util.SpacingItemDecoration;
import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;

import java.io.File;
import java.io.IOException;

public final class HalakaFragment extends PrayerBaseFragment {

    /**
     * Value shown in counterText; it resets to 0 when a halaka is selected.
     */
    public int count = 0;
    public OnlineHalaka[] halakas;
    /**
     * Millisecond delays read from the selected halaka's json file; MediaPreparedListener uses
     * sure[i] as the timer delay.
     */
    public Integer[] sure;
    public ImageView handView;
    public ImageView handViewSecond;
    /**
     * Index into sure, set back to 1 on each stop and on each prepare.
     */
    public int i = 1;
    /**
     * Id of the selected halaka. The values 3 and 4 pick the hand angles in the rotate methods;
     * any other value gives 0.
     */
    public int tesbihType = 3;
    public int round = 1;
    public ImageButton playButton;
    public TextView counterText;
    public ImageView backgroundImage;
    public ImageButton prevButton;
    public RecyclerView halakaList;
    public RelativeLayout rootLayout;
    public ImageButton nextButton;
    public String androidId;
    public String imeiNo;
    public MediaPlayer player;
    public static final int zero = 0;
    public WelmenixRepository httpData;
    public boolean pause = false;
    public boolean loop = false;
    /**
     * While true, selectHalaka and the long-press handler do not show their dialogs.
     */
    public boolean busy = false;
    public ImageButton decreaseButton;
    public ImageButton increaseButton;
    /**
     * 1-based number of the selected halaka, used in file names and matched against position + 1
     * in the adapter.
     */
    public int selectedIndex = 1;
    public int speed = 0;
    public View rootView;

    /**
     * Carries message 0 for playback timing; onPause removes any pending ones.
     */
    public final PlaybackHandler timerHandler = new PlaybackHandler(this);

    public boolean isPlaying = false;

    /**
     * Returns true only when all three files of halaka anInt exist and it becomes the selection.
     * Otherwise it may show a download dialog or a toast, and returns false. A null halakas array
     * returns false with no effect.
     */
    public final boolean selectHalaka(int anInt) {
        if (this.halakas != null) {
            try {
                // The count task runs on its own thread, and any exception from indexing or
                // starting it is ignored.
                new Thread(new CountSumTask(this, this.halakas[anInt - 1].getId())).start();
            } catch (Exception e) {
            }
            // Playback stops before the files are checked, so choosing a missing halaka also ends
            // the current one.
            stopPlayback();
            File mp3File = new File(getHostActivity().getFilesDir() + "/halaka/halaka" + anInt + ".mp3");
            File jsonFile = new File(getHostActivity().getFilesDir() + "/halaka/halaka" + anInt + ".json");
            File pngFile = new File(getHostActivity().getFilesDir() + "/halaka/halaka" + anInt + ".png");
            if (mp3File.exists() && jsonFile.exists() && pngFile.exists()) {
                this.count = 0;
                this.counterText.setText(String.format("%d", this.count));
                Glide.with(backgroundImage).load(pngFile).into(backgroundImage);
                selectedIndex = anInt;
                // tesbihType becomes the halaka's id, which later picks the hand angles.
                tesbihType = this.halakas[anInt - 1].getId();
                sure = WelmenixRepository.readIntegerArray(jsonFile);
                // Redraws the list so the selection dot moves to the new entry.
                halakaList.getAdapter().notifyDataSetChanged();
                return true;
            }
            // Missing files: offer a download when online
            if (AppUtils.isConnectedOrTv(getHostActivity())) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                    builder.setTitle(getString(R.string.halaka_download_title));
                    builder.setMessage(getString(R.string.halaka_download_question)).setCancelable(false).setPositiveButton(getString(android.R.string.yes), new DownloadConfirmListener(this, anInt)).setNegativeButton(getString(android.R.string.no), new DismissListener());
                    // With busy set, no dialog appears and false is still returned.
                    if (!this.busy) builder.show();
                    return false;
                } catch (Exception e2) {
                    // A failure while building or showing the dialog falls back to a toast.
                    Toast.makeText(getHostActivity(), getString(R.string.tafseer_downloading), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getHostActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        Toolbar aToolbar = rootView.findViewById(R.id.a_toolbar);
        // Menu ids 0 and 1 are what HalakaMenuClickListener receives.
        aToolbar.getMenu().add(Menu.NONE, zero, Menu.NONE, getString(R.string.halaka_save_count));
        aToolbar.getMenu().add(Menu.NONE, 1, Menu.NONE, getString(R.string.welmenix_reset));
        aToolbar.setOnMenuItemClickListener(new HalakaMenuClickListener(this));

        this.imeiNo = new PrayerTimes(this.getHostActivity()).city.name;
        this.androidId = new AppHelper(HalakaFragment.this.getHostActivity()).identifier;
        this.playButton = rootView.findViewById(R.id.action_pause);
        this.prevButton = rootView.findViewById(R.id.action_addphoto);
        this.nextButton = rootView.findViewById(R.id.action_addmusic);
        this.handView = rootView.findViewById(R.id.imageView1);
        this.handViewSecond = rootView.findViewById(R.id.circleLemon);
        this.backgroundImage = rootView.findViewById(R.id.imageView2);
        ViewGroup.LayoutParams paramsBg = this.backgroundImage.getLayoutParams();
        // The background is a tenth of the screen height: 2400 px gives 240 px.
        paramsBg.height = this.displayMetrics.heightPixels / 10;
        this.halakaList = rootView.findViewById(R.id.srdf);
        this.halakaList.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The cast comes after multiplying. Density 2.75 gives 27 px.
        this.halakaList.addItemDecoration(new SpacingItemDecoration((int)(getHostActivity().getResources().getDisplayMetrics().density*10)));

        // The orange filter is applied only in the light theme.
        if(!isDarkTheme)backgroundImage.setColorFilter(getResources().getColor(R.color.Orange));

        this.counterText = rootView.findViewById(R.id.counttext);
        this.counterText.setText(String.format("%d", this.count));
        this.rootLayout = rootView.findViewById(R.id.halaka_root);

        this.httpData = new WelmenixRepository();
        this.playButton.setOnClickListener(new PlayPauseClickListener(this));
        this.prevButton.setOnClickListener(new ActionClickListener(this));
        this.nextButton.setOnClickListener(new LoopToggleListener(this));
        this.decreaseButton = rootView.findViewById(R.id.halaka_prev);
        this.increaseButton = rootView.findViewById(R.id.playerStopButton);

        this.decreaseButton.setOnClickListener(new PreviousItemClickListener(this));
        this.increaseButton.setOnClickListener(new NextItemClickListener(this));

        // halaka1.png matches the default selectedIndex of 1.
        File defaultImage = new File(getHostActivity().getFilesDir() + "/halaka/halaka1.png");
        if (defaultImage.exists()) {
            Glide.with(backgroundImage).load(defaultImage).into(backgroundImage);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means no container layout params are applied to the root.
        this.rootView = getLayoutInflater().inflate(R.layout.fragment_halaka, null);
        // Keeps the display awake while this view is shown.
        this.rootView.setKeepScreenOn(true);

        return this.rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.pause = true;
        // Drops pending timer messages, so no tick arrives after the pause.
        this.timerHandler.removeMessages(0);
        // Because isPlaying is cleared first, stopPlayback does not start LoadCountTask from
        // here.
        this.isPlaying = false;
        this.stopPlayback();
    }

    /**
     * Starts LoadCountTask if playback was active, then stops, releases and nulls the player. It
     * then resets i and the hand animations and shows the play icon. The view resets run even when
     * the player part throws, and they need the views bound in onActivityCreated.
     */
    public final void stopPlayback() {
        try {
            if (this.isPlaying) {
                new Thread(new LoadCountTask(this)).start();
            }
            if (this.player != null) {
                try {
                    // If stop throws IllegalStateException, the trace is printed and release still
                    // follows.
                    this.player.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                this.isPlaying = false;
                this.busy = false;
                this.player.release();
                this.player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any later run starts again from the first delay index.
        i = 1;
        handView.clearAnimation();
        handView.animate().cancel();
        handViewSecond.clearAnimation();
        handViewSecond.animate().cancel();
        playButton.setImageResource(R.drawable.ic_halaka_play);
    }

    // Plays the downloaded audio of the selected halaka
    public final void startPlayback() {
        // An existing player is torn down first, so at most one player is held at a time.
        if (this.player != null) {
            stopPlayback();
        }
        MediaPlayer newPlayer = this.player = new MediaPlayer();
        MediaPlayer current;
        try {
            // Reads the selected halaka's mp3 from app storage; selectedIndex 2 reads halaka2.mp3.
            newPlayer.setDataSource(getHostActivity().getFilesDir() + "/halaka/halaka" + selectedIndex + ".mp3");
            // prepareAsync returns at once, and MediaPreparedListener starts the sound when
            // preparation ends. Looping follows the loop flag.
            this.player.prepareAsync();
            this.player.setLooping(loop);
            this.player.setOnPreparedListener(new MediaPreparedListener(this));
            this.player.setOnCompletionListener(new PlaybackCompleteListener(this));
            current = this.player;
            if (current == null) {
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            current.setScreenOnWhilePlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The manifest sync runs on a background thread each time the screen resumes.
        new Thread(new ManifestSyncTask(this)).start();

        // 3 is the id used while halakas is not available.
        int id = 3;
        try {
            if (this.halakas != null) {
                // selectedIndex counts from 1, so the entry is at selectedIndex - 1. If it is out
                // of range, the catch falls back to the last entry.
                id = halakas[selectedIndex - 1].getId();
            }
            new Thread(new CountSumTask(this, id)).start();
        } catch (ArrayIndexOutOfBoundsException e) {
            if (this.halakas != null) {
                id = halakas[halakas.length - 1].getId();
            }
            new Thread(new CountSumTask(this, id)).start();
        }
        // Clearing both flags lets dialogs show again and marks the screen as active.
        this.busy = false;
        this.pause = false;
    }

    /**
     * Plays a one-second swing of a hand image around the base angle of the current tesbihType and
     * hands the end to ImageAnimationListener. For tesbihType 3, the circleDarkGreen image turns
     * from -210 to -200 degrees, and any other image turns from -220 to -210.
     */
    public final void rotateHandForward(ImageView imageView) {

        int baseAngle;
        if (this.tesbihType == 3) {
            baseAngle = -210;
        } else if (this.tesbihType == 4) {
            baseAngle = -60;
        } else {
            baseAngle = 0;
        }

        float startAngle;
        float endAngle;
        if (imageView.getId() == R.id.circleDarkGreen) {
            startAngle = 0;
            endAngle = 10.0f;
        } else {
            startAngle = -10.0f;
            endAngle = 0;
        }
        // Pivot type 1 with 0.5 places the pivot relative to the view itself, at half its width
        // and height.
        Animation anim = new RotateAnimation(baseAngle + startAngle, baseAngle + endAngle, 1, 0.5f, 1, 0.5f);
        anim.setDuration(1000);
        // fillAfter keeps the end angle once the animation finishes.
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new ImageAnimationListener(this, imageView));
        imageView.startAnimation(anim);
    }

    /**
     * Mirror of rotateHandForward that hands the end to ImageSlideListener. For tesbihType 4,
     * circleLemon turns from -60 to -70 degrees, and any other image turns from -50 to -60.
     */
    public final void rotateHandBackward(ImageView imageView) {

        int baseAngle;
        if (this.tesbihType == 3) {
            baseAngle = -210;
        } else if (this.tesbihType == 4) {
            baseAngle = -60;
        } else {
            baseAngle = 0;
        }

        float startAngle;
        float endAngle;
        if (imageView.getId() == R.id.circleLemon) {
            startAngle = 0;
            endAngle = -10.0f;
        } else {
            startAngle = 10.0f;
            endAngle = 0;
        }

        Animation anim = new RotateAnimation(baseAngle + startAngle, baseAngle + endAngle, 1, 0.5f, 1, 0.5f);
        anim.setDuration(1000);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new ImageSlideListener(this, imageView));
        imageView.startAnimation(anim);
    }

}
