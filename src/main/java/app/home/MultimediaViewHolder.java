/*
 * Builds the gallery card. It sizes the PagerContainer from the screen metrics, puts a
 * GalleryPagerAdapter over the adapter's items and sets paging, margins and a zoom transform. A
 * PagerPageListener opens MultimediaActivity when the pager scrolls past the last item.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.util.ui.PagerContainer;

public final class MultimediaViewHolder extends RecyclerView.ViewHolder {
    public final FeedAdapter adapter;
    public final ViewPager pager;
    public final ImageView imageView;
    public final View card;

    public MultimediaViewHolder(FeedAdapter feedAdapter, View view) {
        super(view);

        this.adapter = feedAdapter;
        this.imageView = view.findViewById(R.id.themeSepia);

        PagerContainer pagerContainer = view.findViewById(R.id.gallery_container);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pagerContainer.getLayoutParams();
        int width_pixels = feedAdapter.context.getResources().getDisplayMetrics().widthPixels;
        Context context = feedAdapter.context;
        // The available width is the screen width less 20 dp.
        int width_available = width_pixels - ((int) (context.getResources().getDisplayMetrics().density * 20.0f));

        // Width is capped at 480 dp, but height stays 80% of the available width. Example: a 1080
        // px screen at density 3 gives 1020 px available, width min(1020, 1440) = 1020 and height
        // 816.
        layoutParams.width = Math.min(width_available, (int) (context.getResources().getDisplayMetrics().density * 480.0f));
        layoutParams.height = (int) (width_available * 0.8d);
        pagerContainer.setLayoutParams(layoutParams);

        ViewPager viewPager = pagerContainer.getViewPager();
        this.pager = viewPager;
        viewPager.setAdapter(new GalleryPagerAdapter(feedAdapter, context, feedAdapter.items));
        // Keeps three pages on each side of the current one attached.
        this.pager.setOffscreenPageLimit(3);
        this.pager.setPageMargin((int) (context.getResources().getDisplayMetrics().density * 10.0f));
        // With clipping off, neighbouring pages can draw outside the pager's bounds and show
        // beside the current page.
        this.pager.setClipChildren(false);
        ZoomPageTransformer pageTransformer = new ZoomPageTransformer();
        // The zoom transformer's maxTranslation is half the screen width, in pixels.
        pageTransformer.maxTranslation = context.getResources().getDisplayMetrics().widthPixels / 2;
        // true draws pages in reverse order.
        this.pager.setPageTransformer(true, pageTransformer);

        this.pager.addOnPageChangeListener(new PagerPageListener(this));

        this.card = view;
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
