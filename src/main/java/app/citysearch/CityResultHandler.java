/*
 * Runs the search flow on the main thread, keyed by message code. Starting a search shows a
 * loading list, schedules a clear for five seconds later and launches a CitySearchTask on a new
 * thread. When that task replies, the pending clear is cancelled and results are shown only if
 * their request id is still current.
 */
package app.citysearch;

import app.landebex.LoadingAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class CityResultHandler extends Handler {

    public final CitySearchFragment fragment;

    public CityResultHandler(CitySearchFragment fragment) {
        this.fragment = fragment;
    }

    // 0 starts a search, 1 delivers its results, 3 clears the list after a timeout
    @Override
    public final void handleMessage(Message message) {
        // Messages that arrive after the host activity is gone, destroyed or finishing are
        // dropped, so no view is touched on a closed screen.
        if (fragment.getHostActivity() == null || fragment.getHostActivity().isDestroyed() || fragment.getHostActivity().isFinishing()) {
            return;
        }
        if (message.what == 0) {
            ArrayList arraylist = new ArrayList();
            arraylist.add("");
            fragment.listView.setAdapter(new LoadingAdapter(fragment.getHostActivity()));
            fragment.listView.setOnItemClickListener(null);
            fragment.resultHandler.sendEmptyMessageDelayed(3, 5000L);
            (new Thread(new CitySearchTask(this))).start();
            return;
        }
        if (message.what == 1) {
            removeMessages(3);
            Bundle bundle = (Bundle)message.obj;
            int i = bundle.getInt("pid", 0);
            // A stale reply, whose pid no longer matches because the user typed again, falls
            // through without changing the list.
            if (i == fragment.requestId) {
                fragment.listView.setAdapter(new CityAdapter(fragment, fragment.getHostActivity(), fragment.results));
                fragment.listView.setOnItemClickListener(fragment.itemClickListener);
                return;
            }
        } else if (message.what == 3) {
            fragment.listView.setOnItemClickListener(null);
            fragment.listView.setAdapter(null);
            return;
        }
    }
}
