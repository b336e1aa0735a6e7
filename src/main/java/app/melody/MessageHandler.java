/*
 * Handler that turns result codes sent by the wallpaper threads and others into UI updates on the
 * fragment: 0 hides the spinner and shows a done toast, 1 hides it with an error toast, 3 only
 * hides it, and 2 sets up the pager, or first starts a ResolutionRunnable thread when the
 * activity's screenSize is still empty.
 */
package app.melody;

import com.draverio.ezanvakti.R;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class MessageHandler extends Handler {
    public final WallpaperFragment fragment;

    public MessageHandler(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // Messages that arrive after the activity is finishing or destroyed are dropped; a
            // detached fragment returns null from getActivity(), and the resulting exception is
            // swallowed by the catch.
            if (!fragment.getActivity().isDestroyed() && !fragment.getActivity().isFinishing()) {
                switch (message.what) {
                    case 0:
                        fragment.progressBar.setVisibility(View.GONE);
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.done), Toast.LENGTH_SHORT).show();
                        return;
                    case 2:
                        if (TextUtils.isEmpty(((MultimediaActivity) fragment.getActivity()).screenSize)) {
                            (new Thread(new ResolutionRunnable(fragment))).start();
                            return;
                        }

                        fragment.setupPager();
                        return;
                    case 1:
                        fragment.progressBar.setVisibility(View.GONE);
                        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                        return;
                    case 3:
                        fragment.progressBar.setVisibility(View.GONE);
                        return;
                    default:
                        return;
                }
            }

        } catch (Exception ignored) {
        }
    }
}
