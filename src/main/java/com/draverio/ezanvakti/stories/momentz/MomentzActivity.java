/*
 * Reads stories.json from the cache directory, picks the category by index and builds a
 * full-screen stack of video, image, caption and progress bar. Every move then goes through show,
 * which cancels the image timer and any video and finishes the activity past the last content.
 * Otherwise show records index, marks the content opened, writes the JSON back, and starts either
 * the video or the image with its timer. The image timer, video completion and right-half taps all
 * call show(index + 1).
 */
package com.draverio.ezanvakti.stories.momentz;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.draverio.ezanvakti.util.models.Story;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;

/**
 * Plays one story category (extra "category") full screen from its first unseen content: an
 * image stays 5 s, a video until it ends. A tap on the right half goes on, on the left half goes
 * back; after the last content the screen closes. Each shown content is marked opened in the cache.
 */
public class MomentzActivity extends AppCompatActivity {
    public static final long IMAGE_MILLIS = 5000;

    public Story story;
    public Story.Category category;
    public int index;
    public ImageView imageView;
    public VideoView videoView;
    public TextView captionView;
    public ProgressBar progressBar;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The lambda reads index when it runs rather than when it is created, so it always advances
     * from the content then on screen.
     */
    public final Runnable next = () -> show(index + 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int categoryIndex = getIntent().getIntExtra("category", 0);
        // Any failure here, such as a missing file, unreadable JSON or an out-of-range category
        // index, finishes the activity before any view is built.
        try (FileReader reader = new FileReader(new File(getCacheDir(), "stories.json"))) {
            story = new Gson().fromJson(reader, Story.class);
            category = story.getCategories()[categoryIndex];
        } catch (Exception e) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        videoView = new VideoView(this);
        captionView = new TextView(this);
        captionView.setTextColor(Color.WHITE);
        captionView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // With a maximum equal to the content count and progress set to position + 1, showing the
        // last of 4 contents fills the bar 4/4.
        progressBar.setMax(category.getContents().length);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The image view is added after the video view so it lies on top; it is hidden while a
        // video plays.
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(captionView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        root.setOnTouchListener(this::onTouch);
        setContentView(root);
        videoView.setOnCompletionListener(mp -> show(index + 1));
        show(story.getFisrtUnseen(categoryIndex));
    }

    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The left half never goes below 0, so on the first content it shows that content
            // again. The right half may step past the end, which closes the screen.
            show(event.getX() < view.getWidth() / 2f ? Math.max(0, index - 1) : index + 1);
        }
        // Returning true consumes ACTION_DOWN, which is needed for the later ACTION_UP to reach
        // this listener.
        return true;
    }

    public void show(int position) {
        // Stopping the old timer and video first keeps an earlier image timer or video completion
        // from skipping the content about to be shown.
        handler.removeCallbacks(next);
        videoView.stopPlayback();
        Story.Content[] contents = category.getContents();
        if (position >= contents.length) {
            finish();
            return;
        }
        index = position;
        progressBar.setProgress(position + 1);
        Story.Content content = contents[position];
        content.isOpened = true;
        // Saving on each shown content keeps the opened flags on disk even if the screen is closed
        // midway.
        story.writeToJson(this);
        captionView.setText(content.text);
        String url = story.getBaseUrl() + content.getUrl();
        if (Story.TYPE_VIDEO.equals(content.type)) {
            imageView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } else {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(url).into(imageView);
            handler.postDelayed(next, IMAGE_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending image timer so that show is not called after the activity is
        // destroyed.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
