/*
 * Pager adapter that shows one thumbnail ImageView per content item. Glide loads each image from a
 * URL built from the media base, a decoded path segment and the item id, and a tap opens the
 * multimedia screen. Each page is a plain ImageView that also serves as its own key, so add,
 * remove and identity checks all work on the same view.
 */
package app.home;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import app.melody.ContentItem;
import app.util5.AppUtils;

import java.util.ArrayList;

public final class GalleryPagerAdapter extends PagerAdapter {
   public final FeedAdapter host;
   public final ArrayList items;

   public GalleryPagerAdapter(FeedAdapter host, Context context, ArrayList items) {
      super();
      this.host = host;
      this.items = items;
      LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
   }

   @Override
   public final void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((ImageView)object);
   }

   @Override
   public final int getCount() {
      // A null list counts as zero pages, so the pager requests none.
      return this.items == null ? 0 : this.items.size();
   }

   @Override
   public final Object instantiateItem(ViewGroup container, int position) {
      ImageView imageView = new ImageView(this.host.context);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // A position beyond the list still adds a page, but it stays empty and cannot be clicked.
      if(position < this.items.size()) {
         // Flag 8 is Base64.URL_SAFE; the decoded segment sits between the media base URL and the
         // item id.
         String decoded = new String(Base64.decode("L3RodW1ibmFpbHMv", 8));
         Glide.with(imageView).load(AppUtils.getEncodedMediaUrl() + decoded + ((ContentItem)this.items.get(position)).id + "_tb.jpg").into(imageView);
         // The listener keeps this position, so a tap opens whichever item is at this index when
         // the click happens.
         imageView.setOnClickListener(new MultimediaClickListener(this, position));
      }

      container.addView(imageView);
      return imageView;
   }

   @Override
   public final boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
