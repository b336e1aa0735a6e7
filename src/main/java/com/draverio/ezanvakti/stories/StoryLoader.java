/*
 * Builds a horizontal strip of story bubbles in a container and opens a category's stories when
 * one is tapped. Construction first tries a cached JSON story from today; if it is stale or
 * missing, fetchStories runs on a new thread, carries opened flags over from the cached copy and
 * sends message 0 to handler, which rebuilds the strip on the handler's thread. The fields story,
 * cachedStory and loadFailed are shared between UI callbacks and that thread. Cover images load
 * through Glide with one retry after the first failure, and after any failure taps skip the image
 * prefetch.
 */
package com.draverio.ezanvakti.stories;

import app.landebex.PrayerService;

import app.prayer.ui.HomeFragment;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.stories.momentz.MomentzActivity;
import com.draverio.ezanvakti.util.models.Story;
import com.draverio.ezanvakti.util.ui.SanFransiscoLightTextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import fonts.FontLoader;

public class StoryLoader {

    public Context context;
    /**
     * Story shown in the strip; null until a fresh cache is loaded or fetchStories finishes, and
     * replaced by fetchStories on its background thread.
     */
    public Story story;
    /**
     * Null when there is no cache file or the cached story is not from today.
     */
    public Story cachedStory;
    public LinearLayout container;
    public String language;
    public int textColor;
    public File cacheFile;
    public VideoView videoView = null;
    /**
     * Shared by every cover request: any cover failure sets it, which limits retries to the first
     * failure and makes onCategoryClick skip prefetching and pass "pr".
     */
    public boolean loadFailed = false;
    /**
     * Sent as the version argument of the stories request.
     */
    public String apiVersion = "3.0";
    /**
     * Only its rootView is used, to show a view once the strip is added; may be null.
     */
    public HomeFragment listener;

    /**
     * Order matters: cacheFile must be set before loadStory reads it, and showStoriesIfAvailable
     * only draws when loadStory returned a fresh cache; otherwise the strip appears later through
     * handler.
     */
    public StoryLoader(Context context, LinearLayout container, String language, HomeFragment listsner, int textColor) {
        this.context = context;
        this.container = container;
        this.language = language;
        this.listener = listsner;
        this.textColor = textColor;
        cacheFile = new File(this.context.getCacheDir() + "/stories.json");
        story = loadStory();
        showStoriesIfAvailable();
    }

    /**
     * Draws only when there is a story with at least one category and a container is set;
     * exceptions are printed and the container is left as it was.
     */
    public final void showStoriesIfAvailable() {
        try {
            if (story != null && story.getCategories().length > 0) {
                if (container != null) {
                        buildCategoryStrip();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region build story img category(bubble stories)

    public final void buildCategoryStrip() {
        try {
            HorizontalScrollView sv = new HorizontalScrollView(context);
            sv.setForegroundGravity(Gravity.CENTER);
            sv.setFillViewport(true);
            LinearLayout overallLayout = new LinearLayout(context);
            LayoutTransition layoutTransition = new LayoutTransition();
            overallLayout.setLayoutTransition(layoutTransition);
            overallLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Widths are dp scaled by density: at density 2.0 each label is 170 px wide and each
            // column 180 px, and the ring below is 130 px square.
            LinearLayout.LayoutParams horizontalLayout = new LinearLayout.LayoutParams((int) (85 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams horizontalLayout2 = new LinearLayout.LayoutParams((int) (90 * context.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < story.getCategories().length; i++) {
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                TextView text = new SanFransiscoLightTextView(context);
                text.setText(story.getCategories()[i].getName());
                text.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                text.setTextColor(textColor);
                // Fixed at two lines with an ellipsis at the end, so long names are cut off
                // instead of growing the column.
                text.setLines(2);
                try {
                    Typeface customFont = FontLoader.loadFont(R.raw.sf_pro_display_r, context);
                    text.setTypeface(customFont);
                } catch (Exception e) { }
                text.setEllipsize(TextUtils.TruncateAt.END);
                InsLoadingView statusView = new InsLoadingView(context);
                // The id lets onCategoryClick find this ring inside the tapped column.
                statusView.setId(R.id.statusView);
                // The tag is the category index that onCategoryClick reads back.
                layout.setTag(i);
                layout.setOnClickListener(v -> onCategoryClick(v));
                // Cover paths are relative to the story's baseUrl.
                String url = story.baseUrl + story.getCategories()[i].getCoverUrl();
                RequestBuilder<Drawable> coverRequest = Glide.with(context).load(url);
                // The shared circle-crop options, created once by Glide.
                coverRequest.apply(RequestOptions.circleCropTransform())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                try {
                                    // The context must be an AppCompatActivity; if the cast fails
                                    // or the activity is destroyed, no retry is scheduled, but
                                    // loadFailed is still set.
                                    if (!((AppCompatActivity) context).isDestroyed()) {
                                        // Only the first failure across all covers schedules a
                                        // retry, since loadFailed is shared and set just after;
                                        // posting defers the new request until this callback has
                                        // returned.
                                        if (!loadFailed)
                                            new Handler().post(() -> retryOverHttp(url, statusView));
                                    }
                                } catch (Exception ex) { }
                                loadFailed = true;
                                // Returning false lets Glide go on with its own failure handling
                                // for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return onDrawableReady(resource, model, target, dataSource, isFirstResource);
                            }

                            // loads the cover again after the first attempt failed
                            public void retryOverHttp(String url, final InsLoadingView statusView) {
                                try {
                                    final RequestBuilder<Drawable> builder = Glide.with(context).load(url);
                                    // This request has no listener, so its outcome does not change
                                    // loadFailed.
                                    builder.apply(RequestOptions.circleCropTransform()).into(statusView);
                                } catch (Exception e) { }
                            }

                            public boolean onDrawableReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // False lets Glide put the drawable into statusView as usual.
                                return false;
                            }

                        })
                        .into(statusView);
                statusView.setElevation(2 * context.getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams horizontalLayout3 = new LinearLayout.LayoutParams((int) (65 * context.getResources().getDisplayMetrics().density), (int) (65 * context.getResources().getDisplayMetrics().density));
                layout.addView(statusView, horizontalLayout3);
                // Opened categories start in the clicked state, all others in the unclicked state.
                statusView.setStatus(story.getCategories()[i].isOpened ? InsLoadingView.Status.CLICKED : InsLoadingView.Status.UNCLICKED);
                layout.addView(text, horizontalLayout);
                overallLayout.addView(layout, horizontalLayout2);
                overallLayout.setGravity(Gravity.CENTER);
            }
            LinearLayout.LayoutParams horizontalLayout4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Density is cast to int before multiplying, so at density 2.75 each vertical margin
            // is 10 px.
            horizontalLayout4.setMargins(0, (int) context.getResources().getDisplayMetrics().density * 5, 0, (int) context.getResources().getDisplayMetrics().density * 5);
            sv.addView(overallLayout, horizontalLayout4);
            // Clearing first means a rebuild after fetchStories replaces the earlier strip instead
            // of adding a second one.
            container.removeAllViews();
            container.addView(sv);
            // Shows a view in the listener's root view once the strip is in place.
            if (listener != null)
                listener.rootView.findViewById(2131427899).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region story logic

    public final Story.Category findCategory(String txt, Story.Category[] categories) {
        // Returns the first category whose name matches txt ignoring case, or null when none does
        // or categories is null.
        if (categories != null) {
            for (Story.Category category :
                    categories) {
                if (category.getName().equalsIgnoreCase(txt)) {
                    return category;
                }
            }
        }
        return null;
    }

    /**
     * Contents are matched by URL only; gives the first matching index, or -1 when nothing matches
     * or either argument is null.
     */
    public final int indexOfContent(Story.Content content, Story.Content[] contents) {
        if (content == null || contents == null)
            return -1;
        for (int i = 0; i < contents.length; i++) {
            if (contents[i].getUrl().equals(content.getUrl())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the parsed cache only when its day falls on today's year, month and day; a missing
     * file or another day gives null.
     */
    public final Story readCachedStory() {
        if (cacheFile.exists()) {
            Story s = new Story();
            Gson gson = new Gson();
            try {
                try (FileReader reader = new FileReader(cacheFile)) {
                    s = gson.fromJson(reader, Story.class);
                }
                Calendar startDt = Calendar.getInstance();
                startDt.setTimeInMillis(s.getDay());
                boolean isCachedDay = isSameDay(startDt, Calendar.getInstance());
                if (!isCachedDay)
                    return null;
            } catch (Exception e) {
                // A read or parse error is only printed, and s is returned as it stood.
                e.printStackTrace();
            }
            return s;
        } else {
            return null;
        }
    }

    /**
     * Keeps the cached copy in cachedStory so fetchStories can carry its opened flags over to new data.
     */
    public final Story loadStory() {
        if (cacheFile.exists()) {
            try {
                cachedStory = readCachedStory();
                // Null here means there is no cache from today, so control falls through to a
                // network fetch.
                if (cachedStory != null) {
                    Calendar startDt = Calendar.getInstance();
                    startDt.setTimeInMillis(cachedStory.getDay());
                    // the cache is only used when it is from today and newer than two hours
                    if (startDt.getTime().getDate() != new Date().getDate() || startDt.getTime().getTime() <= new Date().getTime() - 7200000) {
                    } else {
                        return cachedStory;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returns null at once; the strip is built later, when fetchStories signals handler.
        fetchStoriesAsync();
        return null;
    }

    public final void fetchStoriesAsync() {
        // fetchStories uses sendRequest's returned response directly, so it runs on its own thread
        // and reaches the UI only through handler.
        new Thread(() -> fetchStories()).start();
    }

    /**
     * Compares fields in each Calendar's own time zone and ignores the time of day, so 00:10 and
     * 23:50 on one date count as the same day.
     */
    public final boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Opens the system settings screen and closes the dialog.
     */
    public final void openSettings(DialogInterface dialog, int which) {
        context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        dialog.cancel();
    }

    public final void onCategoryClick(View v) {
        try {
            // With animator duration scale 0, a dialog asks the user to change the setting and the
            // tap goes no further; if the setting cannot be read, the exception is swallowed and
            // the tap proceeds.
            if (Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE) == 0f) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(language.equalsIgnoreCase("tr") ? "Cihaz ayarlarınızda animasyonlar kapalı olduğu için bu özellik düzgün çalışmayacaktır. Lütfen Cihaz ayarlarınızdan animasyonları kapat seçeneğini kapatın." : "This feature will not work properly because animations are turned off in your device settings. Please turn off the remove animations option in your device settings.");
                builder.setCancelable(true);
                builder.setPositiveButton(context.getString(R.string.continum), (dialog, which) -> openSettings(dialog, which));
                AlertDialog alert = builder.create();
                alert.show();
                return;
            }
        } catch (Exception e) {
        }
        InsLoadingView srcView = v.findViewById(R.id.statusView);
        // The ring shows loading until one of the paths below sets it to clicked.
        srcView.setStatus(InsLoadingView.Status.LOADING);
        int clickedPosition = (int) v.getTag();
        // Only the first content's type picks the path: image categories prefetch one image,
        // others open straight away.
        if (story.getCategories()[clickedPosition].getContents()[0].type.equals(Story.TYPE_IMAGE)) {
            // The image fetched is the content at the index getFisrtUnseen returns for this
            // category.
            String url = story.getBaseUrl() + story.getCategories()[clickedPosition].getContents()[story.getFisrtUnseen(clickedPosition)].getUrl();
            if (!loadFailed) {
                // Glide downloads the image to a file, and ImageLoadCallback opens the viewer when
                // it arrives, so the ring stays in loading until then.
                Glide.with(context).asFile().load(url).into(new ImageLoadCallback(this, clickedPosition, srcView));
            } else {
                // After any cover failure the prefetch is skipped and the viewer opens at once,
                // with "pr" set to true.
                story.getCategories()[clickedPosition].setOpened(true);
                story.writeToJson(context);
                srcView.setStatus(InsLoadingView.Status.CLICKED);
                Intent intent = new Intent(context, MomentzActivity.class);
                intent.putExtra("pr", loadFailed);
                intent.putExtra("category", clickedPosition);
                context.startActivity(intent);
            }
        } else {
            // Non-image categories open without prefetch, using the same steps as
            // ImageLoadCallback.openCategory.
            story.getCategories()[clickedPosition].setOpened(true);
            story.writeToJson(context);
            srcView.setStatus(InsLoadingView.Status.CLICKED);
            Intent intent = new Intent(context, MomentzActivity.class);
            intent.putExtra("category", clickedPosition);
            context.startActivity(intent);
        }
    }

    /**
     * Created with the constructing thread's Looper, so handleMessage runs there; fetchStories
     * sends message 0 from its background thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // If the fetch left story null, today's cache is tried instead.
                if (story == null)
                    story = readCachedStory();
                showStoriesIfAvailable();
            }
        }
    };

    public final void fetchStories() {
        HashMap<String, String> paramList = new HashMap<>();
        paramList.put("language", language);
        // Today's local date as year-month-day; Locale.ENGLISH keeps the digits Latin whatever the
        // device locale is.
        paramList.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime()));
        String serverResponse = PrayerService.sendRequest("multimedia", apiVersion, "stories", "GET", null, paramList, null, 0L, false, false, false);
        Gson gson = new Gson();
        try {
            // Replaces story with whatever the response parses to; the merge below works on this
            // new object.
            story = gson.fromJson(serverResponse, Story.class);
            Calendar cachedCal = Calendar.getInstance();
            Calendar newCal = Calendar.getInstance();
            // Both calendars start at epoch 0, so a story without a day is compared as the epoch;
            // for example, a cached day of today against a new story with no day is not the same
            // day, and no flags are copied.
            cachedCal.setTimeInMillis(0);
            newCal.setTimeInMillis(0);
            if (cachedStory != null && cachedStory.getDay() > 0)
                cachedCal.setTimeInMillis(cachedStory.getDay());
            if (story != null && story.getDay() > 0)
                newCal.setTimeInMillis(story.getDay());
            // Flags are carried over only when the cached and new stories are for the same day.
            if (isSameDay(cachedCal, newCal)) {
                for (int i = 0; i < story.getCategories().length; i++) {
                    Story.Category cat = findCategory(story.getCategories()[i].getName(), cachedStory.getCategories());
                    if (cat != null) {
                        // A change in the number of contents marks the category unopened: 3 cached
                        // items against 4 new ones resets the ring, while equal counts keep the
                        // cached flag.
                        if (cat.getContents().length != story.getCategories()[i].getContents().length) {
                            story.getCategories()[i].setOpened(false);
                        } else {
                            story.getCategories()[i].setOpened(cat.isOpened);
                        }
                        // Per-content opened flags are copied by URL whatever the count check
                        // decided, so items already seen stay seen.
                        for (Story.Content cont :
                                cat.getContents()) {
                            int contIndex = indexOfContent(cont, story.getCategories()[i].getContents());
                            if (contIndex > -1)
                                story.getCategories()[i].getContents()[contIndex].isOpened = cont.isOpened;
                        }
                    }
                }
            }
            // The merged story is written with writeToJson before the UI is signalled.
            story.writeToJson(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sent even when parsing failed, so the handler can fall back to the cache.
        handler.sendEmptyMessage(0);
    }
}
