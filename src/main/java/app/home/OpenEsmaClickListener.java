/*
 * Click listener that starts SeldaVoActivity with an esmaid extra one higher than the adapter's
 * esmaIndex.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.esma.SeldaVoActivity;

public final class OpenEsmaClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenEsmaClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      // The index is shifted by one: an esmaIndex of 0 is sent as esmaid 1.
      adapter.context.startActivity((new Intent(adapter.context, SeldaVoActivity.class)).putExtra("esmaid", adapter.esmaIndex + 1));
   }
}
