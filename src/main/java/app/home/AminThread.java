package app.home;

import android.view.View;

import app.user.UserSession;

import com.draverio.ezanvakti.social.Post;
import com.draverio.ezanvakti.social.PostsApi;

/**
 * Sends an "Amin" reaction for the post stored in the clicked view's tag, using user id 0 when
 * nobody is logged in.
 */
public final class AminThread extends Thread {
    public AminThread(final AminClickListener aminClickListener, final View view) {
        this.listener = aminClickListener;
        this.view = view;
    }

    public final AminClickListener listener;
    public final View view;

    @Override
    public void run() {
        PostsApi postsApi = new PostsApi();
        Post post = (Post) this.view.getTag();
        AminClickListener clickListener = this.listener;
        UserSession userSession = new UserSession(clickListener.adapter.context);
        postsApi.addAction(userSession.isLoggedIn() ? userSession.user.userId : 0, post, "Amin", 0);
        FeedAdapter feedAdapter = clickListener.adapter;
        // Drops the post locally, on the main thread where the adapter reads the list. After 100
        // ms, message 14 then refreshes the social card, or removes it once no posts remain.
        feedAdapter.handler.post(() -> feedAdapter.posts.remove(post));
        feedAdapter.handler.sendEmptyMessageDelayed(14, 100L);
    }
}
