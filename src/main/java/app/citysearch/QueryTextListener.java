/*
 * Reacts to each edit of the search box. It bumps the request id so pending replies go stale and
 * cancels any pending search start. Queries under three characters clear the list; longer ones
 * schedule a search 600 ms later, so fast typing starts only one request. Offline, it shows at
 * most one connection toast every five seconds.
 */
package app.citysearch;

import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import time.TimeUtil;
import app.util5.AppUtils;

import com.draverio.ezanvakti.R;

public final class QueryTextListener implements SearchView.OnQueryTextListener {

    public final CitySearchFragment fragment;
    public long lastToastTime;

    public QueryTextListener(CitySearchFragment fragment) {
        this.fragment = fragment;
        lastToastTime = 0L;
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        // Returning false lets the SearchView apply its default submit behaviour; searches start
        // only from text changes.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        CitySearchFragment searchfragment = fragment;
        searchfragment.requestId = 1 + searchfragment.requestId;
        fragment.resultHandler.removeMessages(0);
        if (s.length() < 3) {
            // Short queries also cancel queued replies and timeouts, so nothing refills the
            // cleared list.
            fragment.resultHandler.removeMessages(1);
            fragment.resultHandler.removeMessages(3);
            fragment.listView.setAdapter(null);
            return false;
        }
        fragment.query = s;
        if (AppUtils.isConnectedOrTv(fragment.getHostActivity())) {
            // Because message 0 was removed above, only the last edit in a 600 ms window starts a
            // request. For example, typing "Ank" and then "Anka" 200 ms later sends one search,
            // for "Anka".
            fragment.resultHandler.sendEmptyMessageDelayed(0, 600L);
        } else
        if (TimeUtil.currentMillis() - lastToastTime > 5000L) {
            lastToastTime = TimeUtil.currentMillis();
            Toast.makeText(fragment.getHostActivity(), fragment.getString(R.string.checkinternetconnection), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
