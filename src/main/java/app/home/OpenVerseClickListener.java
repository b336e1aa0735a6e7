/*
 * Click listener that opens the adapter's current ayetId through an implicit VIEW intent on a
 * custom-scheme URI, leaving the system to choose the handling activity.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenVerseClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenVerseClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("exampleapp://app.example/kuran/ayet/" + adapter.ayetId));
      // If no installed activity handles the URI, startActivity throws ActivityNotFoundException.
      adapter.context.startActivity(intent);
   }
}
