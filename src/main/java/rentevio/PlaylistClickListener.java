/*
 * Click handler that builds an ACTION_VIEW intent for a fixed playlist page and starts it from the
 * given RentevioFragment, so whichever installed app handles that link shows it.
 */
package rentevio;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class PlaylistClickListener implements View.OnClickListener {
    public final RentevioFragment fragment;

    public PlaylistClickListener(RentevioFragment rentevioFragment) {
        fragment = rentevioFragment;
    }

    @Override
    public final void onClick(View view) {
        // Same playlist id as the PlaylistAdapter built in RentevioFragment.
        Uri parse = Uri.parse("http://www.youtube.com/playlist?list=PLmYty8JnJBzZgN9V4HRzmKewrBl4TRqT4");
        fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
    }
}
