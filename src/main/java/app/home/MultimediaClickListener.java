/*
 * Click listener for one gallery page. It opens MultimediaActivity with the id of the content item
 * at its stored position, and sets the rating and liste extras to zero.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import app.melody.ContentItem;

public final class MultimediaClickListener implements View.OnClickListener {
   public final GalleryPagerAdapter adapter;
   public final int position;

   public MultimediaClickListener(GalleryPagerAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      GalleryPagerAdapter pagerAdapter = this.adapter;
      FeedAdapter host = pagerAdapter.host;
      // The item is looked up at click time, so the list must still hold an entry at this
      // position.
      Intent intent = (new Intent(host.context, MultimediaActivity.class)).putExtra("id", ((ContentItem)pagerAdapter.items.get(this.position)).id);
      intent.putExtra("rating", 0);
      intent.putExtra("liste", 0);
      host.context.startActivity(intent);
   }
}
