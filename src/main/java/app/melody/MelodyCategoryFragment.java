/*
 * Builds a scrollable home screen of media categories entirely in code. onCreateView puts a
 * vertical container inside a ScrollView. onActivityCreated then computes the thumbnail width,
 * adds a horizontal row of five category buttons, shows a loading indicator and starts HomeLoader
 * on a new thread. addCategoryRow appends a section below, made of a clickable title followed by a
 * horizontal RecyclerView of thumbnails. The paused flag, set in onPause and cleared in onResume,
 * lets HomeHandler hold back a result that arrives while the fragment is paused.
 */
package app.melody;

import com.draverio.ezanvakti.R;
import app.landebex.PrayerBaseFragment;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.multimedia.ui.ThumbAdapter;

import com.draverio.ezanvakti.stories.InsLoadingView;

import java.util.ArrayList;
import android.view.Gravity;
import android.util.TypedValue;

public final class MelodyCategoryFragment extends PrayerBaseFragment {
    public ContentRepository store;
    public HorizontalScrollView categoryScroll;
    public LinearLayout container;
    /**
     * Thumbnail width in pixels; it is set in onActivityCreated and handed to every ThumbAdapter
     * built by addCategoryRow.
     */
    public int itemWidth;
    public ArrayList categories;
    public ArrayList items;
    public ArrayList options;
    /**
     * True between onPause and onResume.
     */
    public boolean paused;
    /**
     * Set when HomeHandler skips the loader's message while paused; onResume then hands it on again.
     */
    public boolean loadedWhilePaused;
    /**
     * Created in the constructor, so it exists before any loader thread can post to it.
     */
    public final HomeHandler handler;

    public MelodyCategoryFragment() {
        super();
        this.paused = false;
        this.handler = new HomeHandler(this);
    }

    /**
     * Appends one section to container, first the title and then the RecyclerView, so the order of
     * calls decides the order of sections on screen. Clicking the title runs a
     * SectionClickListener built from the same index, title and list.
     */
    public static void addCategoryRow(int index, MelodyCategoryFragment fragment, String title, ArrayList list) {
        fragment.createTitle(title).setOnClickListener(new SectionClickListener(index, fragment, title, list));
        RecyclerView recyclerView = new RecyclerView(fragment.getHostActivity());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnLayoutChangeListener(new ScrollToStartOnResizeListener(recyclerView));
        fragment.container.addView(recyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which gives a side-scrolling row; false
        // means the items are not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getHostActivity(), 0, false));
        // The last flag is true only for the section whose title equals the hikmetnames string.
        recyclerView.setAdapter(new ThumbAdapter(fragment.getHostActivity(), list, fragment.itemWidth, false, title.equals(fragment.getString(R.string.hikmetnames))));
    }

    /**
     * Adds the title to container as well as returning it, so callers must not add it again.
     */
    public final TextView createTitle(String title) {
        TextView titleView = new TextView(this.getHostActivity());
        int textColorRes = R.color.melody_text;
        titleView.setTextColor(this.getHostActivity().getResources().getColor(textColorRes));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // Style 1 is Typeface.BOLD.
        titleView.setTypeface(null, 1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        // Margins are dp values converted to pixels: at density 3.0, the 20, 3 and 16 dp margins
        // become 60, 9 and 48 px.
        float density = this.displayMetrics.density;
        params.topMargin = ((int)(20f * density));
        params.bottomMargin = ((int)(3f * density));
        params.leftMargin = ((int)(16f * density));
        titleView.setLayoutParams(params);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding));
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getResources().getDrawable(R.drawable.mm_more, null), null);
        this.container.addView(titleView);
        return titleView;
    }

    /**
     * Builds a vertical item, but does not attach it: a 65 dp square InsLoadingView above a
     * two-line label 75 dp wide. The caller adds it to a row. The Integer tag is the only per-item
     * value, and every item gets its own CategoryClickListener built from this fragment.
     */
    public final LinearLayout createCategoryItem(int imageRes, int tag, String label) {
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(((int)(this.getResources().getDisplayMetrics().density * 75f)), -2);
        LinearLayout itemLayout = new LinearLayout(this.getHostActivity());
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setTag(Integer.valueOf(tag));
        TextView labelView = new TextView(this.getHostActivity());
        labelView.setText(label);
        // 0x31 is Gravity.TOP | Gravity.CENTER_HORIZONTAL.
        labelView.setGravity(0x31);
        int textColorRes = R.color.melody_text;
        labelView.setTextColor(this.getResources().getColor(textColorRes));
        labelView.setLines(2);
        // Strategy 1 is BREAK_STRATEGY_HIGH_QUALITY; with exactly two lines, labels that are too
        // long are cut at their start.
        labelView.setBreakStrategy(1);
        labelView.setEllipsize(TextUtils.TruncateAt.START);
        InsLoadingView imageView = new InsLoadingView(this.getHostActivity());
        imageView.setId(R.id.image_icon);
        itemLayout.setOnClickListener(new CategoryClickListener(this));
        imageView.setImageResource(imageRes);
        imageView.setElevation(this.getResources().getDisplayMetrics().density * 2f);
        // At density 2.0, the 65 dp square is 130 px each way.
        itemLayout.addView(imageView, new LinearLayout.LayoutParams(((int)(this.getResources().getDisplayMetrics().density * 65f)), ((int)(this.getResources().getDisplayMetrics().density * 65f))));
        imageView.setStatus(InsLoadingView.Status.UNCLICKED);
        itemLayout.addView(labelView, (ViewGroup.LayoutParams) labelParams);
        return itemLayout;
    }

    /**
     * Runs after onCreateView, so container already exists when the category row and the later
     * sections are added to it.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.store = new ContentRepository();
        int screenWidthDp = this.getResources().getConfiguration().screenWidthDp;
        // Fits as many 150 dp columns as possible with 15 dp gaps. Example: 360 dp gives 360/150 =
        // 2 columns and 360 - 3*15 = 315, so 315/2 = 157 dp, which is 471 px at density 3.0. The
        // screen must be at least 150 dp wide, because below that the integer divisor is 0.
        this.itemWidth = ((int)((screenWidthDp - (screenWidthDp / 150 + 1) * 15) / (screenWidthDp / 150) * this.displayMetrics.density));
        try {
            this.categoryScroll = new HorizontalScrollView(this.getHostActivity());
            // 17 is Gravity.CENTER.
            this.categoryScroll.setForegroundGravity(17);
            this.categoryScroll.setFillViewport(true);
            LinearLayout categoryRow = new LinearLayout(this.getHostActivity());
            // LayoutTransition animates children added to or removed from the row.
            categoryRow.setLayoutTransition(new LayoutTransition());
            categoryRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(((int)(this.getResources().getDisplayMetrics().density * 80f)), -2);
            categoryRow.setGravity(Gravity.CENTER);
            // Tags 0 to 4 follow the left-to-right order of the buttons and are the only value
            // that differs between them.
            categoryRow.addView(this.createCategoryItem(R.drawable.mm_video, 0, "Video"), (ViewGroup.LayoutParams) itemParams);
            categoryRow.addView(this.createCategoryItem(R.drawable.mm_ayet, 1, this.getString(R.string.ayet)), (ViewGroup.LayoutParams) itemParams);
            categoryRow.addView(this.createCategoryItem(R.drawable.mm_hikmet, 2, this.getString(R.string.hikmet)), (ViewGroup.LayoutParams) itemParams);
            categoryRow.addView(this.createCategoryItem(R.drawable.mm_wallpaper, 3, this.getString(R.string.wallpapers)), (ViewGroup.LayoutParams) itemParams);
            categoryRow.addView(this.createCategoryItem(R.drawable.mm_melody, 4, this.getString(R.string.ringtones)), (ViewGroup.LayoutParams) itemParams);
            // Every button, and the row itself, use the same 80 dp wide params object.
            this.categoryScroll.addView(categoryRow, (ViewGroup.LayoutParams) itemParams);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        this.categoryScroll.setHorizontalScrollBarEnabled(false);
        // The scroll view must be added before its layout params are cast to
        // LinearLayout.LayoutParams, because addView on the LinearLayout container assigns params
        // of that type.
        this.container.addView(this.categoryScroll);
        ((LinearLayout.LayoutParams)this.categoryScroll.getLayoutParams()).setMargins(this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding), this.getResources().getDimensionPixelSize(R.dimen.melody_padding));
        // The indicator is shown before the thread starts, so it covers the whole load.
        this.showLoading();
        // HomeLoader runs off the main thread; its result reaches the UI through handler.
        new Thread(new HomeLoader(this)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // One LinearLayout inside the ScrollView holds every row, so the whole screen scrolls
        // vertically as one unit.
        ScrollView scrollView = new ScrollView(this.getHostActivity());
        scrollView.setVerticalScrollBarEnabled(false);
        this.container = new LinearLayout(this.getHostActivity());
        this.container.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        int backgroundColorRes = R.color.melody_background;
        this.container.setBackgroundColor(this.getHostActivity().getResources().getColor(backgroundColorRes));
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.melody_padding), 0, this.getResources().getDimensionPixelSize(R.dimen.melody_padding));
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        scrollView.addView(this.container);
        return scrollView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        // Replays the held-back result as message 0 on handler, after paused has been cleared, so
        // the handler no longer holds it back.
        if (this.loadedWhilePaused) {
            this.loadedWhilePaused = false;
            this.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
