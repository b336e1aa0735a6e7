package app.home;

import android.view.View;

import app.user.UserSession;

import com.draverio.ezanvakti.social.Post;
import com.draverio.ezanvakti.social.PostsApi;

/**
 * Sends the reaction off the main thread, then drops the post locally on the main thread, where
 * the adapter reads the list, and asks the adapter's handler to refresh.
 */
public final class ReactionThread extends Thread {
    public final ReactionClickListener listener;
    public final View view;

    public ReactionThread(ReactionClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        PostsApi api = new PostsApi();
        Post post = (Post) view.getTag();
        UserSession s = new UserSession(listener.adapter.context);
        // A logged-out user is sent with id 0.
        api.addReaction(s.isLoggedIn() ? s.user.userId : 0, post);
        listener.adapter.handler.post(() -> listener.adapter.posts.remove(post));
        // Message 14 reaches the handler 100 ms later.
        listener.adapter.handler.sendEmptyMessageDelayed(14, 100);
    }
}
