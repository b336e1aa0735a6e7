/*
 * Hosts the wizard's city search screen, a search box above a results list. It holds the state
 * shared by the listeners, the handler and the background task: the current query, the latest
 * results and a request counter. The counter rises on each text change, so late replies can be
 * told apart from current ones. Views and the query listener are wired on each resume.
 */
package app.citysearch;

import app.landebex.PrayerBaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class CitySearchFragment extends PrayerBaseFragment {

    public ListView listView;
    public String query;
    public ArrayList results;
    public int requestId = 0;
    public final CityResultHandler resultHandler = new CityResultHandler(this);

    public final CityClickListener itemClickListener = new CityClickListener(this);
    public SearchView searchView;
    public View rootView;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return rootView = layoutinflater.inflate(R.layout.ezan_wiz_search, viewgroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Views are looked up here rather than in onCreateView, so rootView must already be
        // inflated. Each resume installs a fresh QueryTextListener, which also resets its toast
        // throttle.
        listView = (ListView) rootView.findViewById(R.id.ezan_cities_list);
        searchView = (SearchView) rootView.findViewById(R.id.ezan_search_query);
        searchView.setFocusable(true);
        // Opens the search field so it is expanded and ready for typing when the screen appears.
        searchView.onActionViewExpanded();
        searchView.setOnQueryTextListener(new QueryTextListener(this));
    }
}
