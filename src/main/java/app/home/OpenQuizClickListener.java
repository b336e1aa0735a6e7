/*
 * Click listener that starts QuizActivity from the feed adapter's context with an explicit intent
 * and no extras.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.social.quiz.QuizActivity;

public final class OpenQuizClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenQuizClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      adapter.context.startActivity(new Intent(adapter.context, QuizActivity.class));
   }
}
