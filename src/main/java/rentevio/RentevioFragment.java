/*
 * Builds a list screen whose rows are filled in asynchronously. onCreateView drops one child of
 * the l1 layout, adds a playlist header for region 1, and appends a card holding an empty
 * ListView. onActivityCreated shows progress and starts a worker thread running RentevioLoadTask,
 * which stores entries here and posts message 1 to handler. RentevioHandler then attaches a
 * RentevioAdapter on its own thread unless paused is set, a flag that onPause and onResume toggle.
 * entries is shared by the worker thread, the adapter and the item click listener.
 */
package rentevio;

import app.landebex.PrayerBaseFragment;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

import app.melody.ContentRepository;

import app.multimedia.ui.PlaylistAdapter;

import app.multimedia.ui.RefreshHandler;

/**
 * Sermon list screen. Entries load off the main thread, then RentevioHandler fills a ListView wrapped
 * in a card.
 */
public final class RentevioFragment extends PrayerBaseFragment {
    /**
     * Set in onCreateView. onActivityCreated finds the toolbar through it, so the view must exist
     * by then.
     */
    public View rootView;
    /**
     * Created in onCreateView and left without an adapter until RentevioHandler receives entries
     * that are not empty.
     */
    public ListView listView;
    /**
     * RentevioLoadTask replaces this whole list from the worker thread. The adapter and the click
     * listener index into whichever list is stored here when they run.
     */
    public ArrayList entries = new ArrayList();
    /**
     * Built with Handler's default constructor, so messages are delivered on the looper of the
     * thread that constructs this fragment.
     */
    public final RentevioHandler handler = new RentevioHandler(this);
    /**
     * Checked by RentevioHandler so results arriving after onPause are dropped.
     */
    public boolean paused = false;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((Toolbar) rootView.findViewById(R.id.toolbar)).setTitle(R.string.hutbevideo);
        showProgress();
        // The load runs off the calling thread because building RentevioCache reads files and can
        // call AppUtils.downloadFile.
        new Thread(new RentevioLoadTask(this)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Removing the child at index 1 requires l1 to have at least two children. Every view
        // added afterwards is appended after the remaining children.
        rootView = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        ((LinearLayout) rootView.findViewById(R.id.l1)).removeViewAt(1);
        // Region 1 gets a YouTube playlist header above the list
        if (regionId == 1) {
            TextView topButton = new TextView(getHostActivity());
            topButton.setTextColor(getHostActivity().getResources().getColor(R.color.season_buttontext));
            topButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            topButton.setTypeface(null, Typeface.BOLD);
            LinearLayout.LayoutParams layoutParamsTopButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins scale with display density. At density 2.0 the top margin is 2 px and the
            // left margin is 20 px, while the bottom margin is always 0.
            layoutParamsTopButton.topMargin = (int) (1.0F * displayMetrics.density);
            layoutParamsTopButton.bottomMargin = (int) (0.0F * displayMetrics.density);
            layoutParamsTopButton.leftMargin =
                    (int) (displayMetrics.density * 10.0F);
            topButton.setLayoutParams(layoutParamsTopButton);
            topButton.setText("YouTube");
            topButton.setGravity(Gravity.CENTER_VERTICAL);
            // The same list_vertical_margin is applied as padding on all four sides.
            topButton.setPadding(getResources().getDimensionPixelSize(R.dimen.list_vertical_margin), getResources().getDimensionPixelSize(R.dimen.list_vertical_margin), getResources().getDimensionPixelSize(R.dimen.list_vertical_margin), getResources().getDimensionPixelSize(R.dimen.list_vertical_margin));
            topButton.setFocusable(true);
            topButton.setBackgroundResource(R.drawable.button_selectable);
            topButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_arrow_forward_white_24dp, null), null);
            ((LinearLayout) rootView.findViewById(R.id.l1)).addView(topButton);
            // Opens the same playlist that the adapter below is given.
            topButton.setOnClickListener(new PlaylistClickListener(this));
            RecyclerView recyclerView = new RecyclerView(getHostActivity());
            recyclerView.setHasFixedSize(true);
            recyclerView.setFocusable(true);
            LinearLayout.LayoutParams layoutParamsRecyclerView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsRecyclerView.bottomMargin = (int) (displayMetrics.density * 10.0F);
            recyclerView.setLayoutParams(layoutParamsRecyclerView);
            ((LinearLayout) rootView.findViewById(R.id.l1)).addView(recyclerView);
            // A horizontal layout manager, so the playlist items scroll sideways in one row under
            // the header.
            recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
            Context context = getHostActivity();
            ContentRepository repository = new ContentRepository();
            PlaylistAdapter adapter = new PlaylistAdapter();
            // items and compact are assigned twice below; the final values are null and true.
            adapter.items = null;
            adapter.loading = false;
            adapter.compact = false;
            adapter.tvMode = false;
            adapter.refreshHandler = new RefreshHandler(adapter);
            adapter.playlistId = "PLmYty8JnJBzZgN9V4HRzmKewrBl4TRqT4";
            adapter.context = context;
            adapter.source = repository;
            adapter.items = null;
            adapter.compact = true;
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            // tvMode becomes true only when the UI mode service reports a television. If the
            // service is null, tvMode stays false.
            if (uiModeManager != null) {
                adapter.tvMode = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
            }
            recyclerView.setAdapter(adapter);
        }
        CardView cardView = new CardView(getHostActivity());
        cardView.setRadius(getResources().getDisplayMetrics().density * 16.0F);
        cardView.setCardElevation(getResources().getDisplayMetrics().density * 2.0F);
        cardView.setCardBackgroundColor(getResources().getColor(R.color.material_white));
        LinearLayoutCompat.LayoutParams layoutParamsCardView = new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Density is truncated to an int before scaling, so at density 2.625 cardMargin is 32 px
        // rather than 42.
        int density = (int) getResources().getDisplayMetrics().density;
        int cardMargin = density * 16;
        // The top margin is 0 under the region 1 header and cardMargin otherwise. The bottom
        // margin is negative, for example -64 px at density 2.
        layoutParamsCardView.setMargins(cardMargin, regionId == 1 ? 0 : cardMargin, cardMargin, density * -32);
        cardView.setPadding(0, 0, 0, density * 32);
        cardView.setLayoutParams(layoutParamsCardView);
        listView = new ListView(getHostActivity());
        listView.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Rows are separated by a 1 px line in a single fixed color.
        listView.setDivider(new ColorDrawable(-3355444));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        cardView.addView(listView);
        ((LinearLayout) rootView.findViewById(R.id.l1)).addView(cardView);
        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // RentevioHandler reads this to skip UI updates until onResume clears it.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the flag only affects messages handled afterwards. A message RentevioHandler
        // already skipped is not delivered again.
        paused = false;
    }
}
