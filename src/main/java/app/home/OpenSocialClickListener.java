/*
 * Replaces the current screen with a new SocialFragment through the host activity's showFragment,
 * passing 1 and a parsed color.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.social.SocialFragment;

public final class OpenSocialClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public OpenSocialClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }


    /**
     * The adapter's context must be a HolderActivity; otherwise the cast throws a
     * ClassCastException, which is not caught.
     */
    @Override
    public void onClick(View view) {
        // replace fragment
        SocialFragment inst = new SocialFragment();
        ((HolderActivity) adapter.context).showFragment(
                inst,
                1,
                Color.parseColor("#2899ED"));

    }
}
