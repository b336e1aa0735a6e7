/*
 * Runs a place picker in three levels: countries, then states when the chosen country has them,
 * then cities, all fetched through OnlineCityLookup. Each fetch runs on a worker thread, stores
 * its result in a shared list field and posts a code to handler. The handler binds the list on the
 * main thread: 0 for countries, 7 for states, 1 for cities and 2 for a failed fetch. viewMode (0,
 * 1 or 2) records the level shown. The search filter, the city-result check and the Back key all
 * depend on it. Choosing a city opens SehirOnayActivity with the place's details; Back from the
 * country level returns to the screen named by sender.
 */
package com.draverio.ezanvakti.wizard;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.NetworkChecker;
import unnamed.OnlineCityInfo;
import unnamed.OnlineCityLookup;
import unnamed.PlaceholderAdapter;

public class DiyanetSecActivity extends AppCompatActivity {
    /**
     * The full lists hold fetched data; the shown lists hold the subset matching the search text,
     * and click positions index the shown lists.
     */
    ArrayList<OnlineCityInfo> countries,states,cities,shownCountries, shownCities,shownStates;
    /**
     * Set from the "sender" extra: 0 means return to WizardGPSActivity on Back and 1 means
     * SehirOnayActivity; other values only finish.
     */
    int sender;
    Intent intent;
    /**
     * The language number read from "local"; 1 switches the search to English upper-casing.
     */
    private int language = 0;
    private OnlineCityInfo selectedCountry,selectedState;
    private int viewMode = 0;
    private ListView listView;
    /**
     * A single empty entry, so the list shows one blank row while a fetch is running.
     */
    private ArrayList<String> placeholders = new ArrayList<>();
    boolean hasStates= false;
    /**
     * Passed through to SehirOnayActivity unchanged when a city is chosen.
     */
    int activeCityId = 1;
    /**
     * When true, Back at the country level only finishes instead of opening another screen.
     */
    boolean isEdit = false;
    boolean isTvDevice = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            isTvDevice = true;
        }
        placeholders.add("");
        intent = getIntent();
        // getExtras() returns null when the intent carries no extras, and the resulting exception
        // falls back to sender 0.
        try {
             sender = getIntent().getExtras().getInt("sender");
        }
        catch (Exception ex)
        {
            sender = 0;
        }
        activeCityId = getIntent().getIntExtra("aktifsehir",1);
        isEdit = getIntent().getBooleanExtra("isedit",false);
        // The country fetch starts immediately; states and cities load only after a tap.
        showCountries();
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from worker
     * threads are handled on that thread, where touching the views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                try
                {
                    // The full list is copied into a fresh shown list, so search filtering never
                    // alters the fetched data. Exceptions while binding are swallowed and leave
                    // the placeholder in place.
                    if (countries.size() > 0)
                    {
                        shownCountries = new ArrayList<>();
                    }
                    for (int i = 0; i < countries.size(); i++) {
                            shownCountries.add(countries.get(i));
                    }
                    listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownCountries));
                    listView.setOnItemClickListener(countryClickListener);
                }
                catch (Exception ex)
                {

                }
                break;
                case 7:
                    try
                    {
                        if (states.size() > 0)
                        {
                            shownStates = new ArrayList<>();
                        }
                        for (int i = 0; i < states.size(); i++) {
                            shownStates.add(states.get(i));
                        }
                        listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownStates));
                        listView.setOnItemClickListener(stateClickListener);
                    }
                    catch (Exception ex)
                    {

                    }
                    break;
                case 1:
                    // Drops a city result unless the city level is still showing. For example,
                    // after Back returns to countries (viewMode 0), a late city result does not
                    // replace the country list.
                    if (viewMode != 2)
                    {
                        break;
                    }
                    try
                    {
                        if (cities.size() > 0)
                        {
                            shownCities = new ArrayList<>();
                        }
                        for (int i = 0; i < cities.size(); i++) {
                            shownCities.add(cities.get(i));
                        }
                        listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownCities));
                        listView.setOnItemClickListener(cityClickListener);
                    }
                    catch (Exception ex)
                    {

                    }
                    break;
                case 2:
                    // A failed fetch shows the internetyok string when there is no connection and
                    // the webservisihatasi string otherwise.
                    if (!NetworkChecker.isConnected(DiyanetSecActivity.this)) {
                        Toast.makeText(DiyanetSecActivity.this,
                                getString(R.string.internetyok),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DiyanetSecActivity.this,
                                getString(R.string.webservisihatasi),
                                Toast.LENGTH_SHORT).show();
                    }

                    break;
                // Codes 3, 4 and 8 only rebind the already filtered shown lists, posted by the
                // search listener.
                case 3:
                    listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownCountries));
                    listView.setOnItemClickListener(countryClickListener);
                    break;
                case 4:
                    listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownCities));
                    listView.setOnItemClickListener(cityClickListener);
                    break;
                case 8:
                    listView.setAdapter(new PlaceAdapter(getApplicationContext(), R.layout.simple_list_item1, shownStates));
                    listView.setOnItemClickListener(stateClickListener);
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener countryClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            viewMode = 1;
            // Clears any earlier state choice so a stale state is never passed to the city lookup
            // or to the next screen.
            selectedCountry = null;
            selectedState = null;
            states = new ArrayList<>();
            shownStates = new ArrayList<>();
            hasStates = false;
            // position indexes the filtered shownCountries, so after a search it refers to the row
            // actually displayed.
            selectedCountry = shownCountries.get(position);
            hasStates = selectedCountry.hasStates();
            // Countries with states go to level 1; countries without states skip straight to
            // cities with selectedState left null.
            if (hasStates) {
                viewMode = 1;
              showStates();
            }
            else
            {
                viewMode = 2;
                showCities();
            }
        }
    };
    private AdapterView.OnItemClickListener stateClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            viewMode = 2;
            // The chosen state is later handed to OnlineCityLookup.getCities along with hasStates.
            selectedState = shownStates.get(position);
            showCities();
        }
    };
    private AdapterView.OnItemClickListener cityClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Builds the extras SehirOnayActivity reads; sender 2 marks this picker as the source.
            OnlineCityInfo city = shownCities.get(position);
            Intent i = new Intent(DiyanetSecActivity.this,SehirOnayActivity.class);

            i.putExtra("countryCode",city.getCountryCode());
            i.putExtra("lat",city.getLatitude());
            i.putExtra("lon",city.getLongitude());
            i.putExtra("sender", 2);
            i.putExtra("sehirid",city.getId());
            i.putExtra("sehir",city.getName());
            i.putExtra("ulke",selectedCountry.getName());
            // "eyalet" is added only when a state was chosen, so countries without states send no
            // such extra.
            if (selectedState != null)
            {
                i.putExtra("eyalet",selectedState.getName());
            }
            i.putExtra("aktifsehir",activeCityId);
            i.putExtra("isedit",isEdit);
            startActivity(i);
            // Finishing here means Back from the confirmation screen does not return to this list.
            finish();
        }
    };

    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextSubmit(String newText) {
            // Returning false leaves submit handling to SearchView; filtering happens on every
            // text change instead.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Filters the list for the current level by prefix. The match is case-sensitive
            // against the upper-cased query. Empty text matches every name, which restores the
            // full list.
            if (viewMode == 0) {
                // If countries have not arrived yet, shownCountries stays empty and the list is
                // rebound empty.
                if (countries!= null)
                {
                    shownCountries = new ArrayList<>();
                    for (int i = 0; i < countries.size(); i++) {
                        // With language 1 the query is upper-cased in English rules, because
                        // upper-casing under a Turkish default locale turns "i" into dotted "İ".
                        // For example, "ist" becomes "IST" rather than "İST".
                        if (language == 1) {
                            if (countries.get(i).getName().startsWith(newText.toUpperCase(Locale.ENGLISH)))
                            {
                                shownCountries.add(countries.get(i));
                            }
                        } else {

                            if (countries.get(i).getName().startsWith(newText.toUpperCase())) {
                                shownCountries.add(countries.get(i));
                            }

                        }

                    }
                }

                handler.sendEmptyMessage(3);
            } else if (viewMode == 2) {
                shownCities = new ArrayList<>();
                for (int i = 0; i < cities.size(); i++) {
                    if (language == 1) {
                        if (cities.get(i).getName().startsWith(newText.toUpperCase(Locale.ENGLISH)))
                        {
                            shownCities.add(cities.get(i));
                        }

                    } else {

                        if (cities.get(i).getName().startsWith(newText.toUpperCase())) {
                            shownCities.add(cities.get(i));
                        }

                    }
                }
                handler.sendEmptyMessage(4);
            } else if (viewMode == 1) {
                shownStates = new ArrayList<>();
                for (int i = 0; i < states.size(); i++) {
                    if (language == 1) {
                        if (states.get(i).getName().startsWith(newText.toUpperCase(Locale.ENGLISH)))
                        {
                            shownStates.add(states.get(i));
                        }
                    } else {

                        if (states.get(i).getName().startsWith(newText.toUpperCase())) {
                            shownStates.add(states.get(i));
                        }

                    }
                }
                handler.sendEmptyMessage(8);
            }
            return false;
        }
    };

    /**
     * Does nothing without a selected country; otherwise it fetches off the main thread and
     * reports through handler code 1 or 2.
     */
    private void loadCities()
    {
        if (selectedCountry != null)
        {
            new Thread() {
                public void run() {
                    cities = new ArrayList<>();
                    cities = OnlineCityLookup.getCities(selectedCountry.getId(),selectedState,hasStates);

                    // A null result is replaced by an empty list so later filtering finds a list
                    // to iterate.
                    if (cities == null)
                    {
                        cities = new ArrayList<>();
                        handler.sendEmptyMessage(2);
                    } else
                    {
                        handler.sendEmptyMessage(1);
                    }

                }

            }.start();
        }
    }

    /**
     * Mirrors loadCities for states; code 7 binds them and code 2 reports failure with an empty
     * list stored.
     */
    private void loadStates()
    {
        if (selectedCountry != null)
        {
            new Thread() {
                public void run() {
                    states = OnlineCityLookup.getStates(selectedCountry.getId());

                    if (states == null)
                    {
                        states = new ArrayList<>();
                        handler.sendEmptyMessage(2);
                    } else
                    {
                        handler.sendEmptyMessage(7);
                    }
                }

            }.start();
        }
    }

    /**
     * Rebuilds the whole layout, so returning to this level from Back gets fresh views and
     * listeners and fetches the countries again.
     */
    private void showCountries() {
        setContentView(R.layout.wdiyanet);
        final SharedPreferences settings = getSharedPreferences("AYARLAR",
                MODE_PRIVATE);
        // Re-read each time so the search upper-casing follows the stored language choice.
        language = settings.getInt("local", 1);
        viewMode = 0;
        // The toast only warns; the fetch below still runs, and a failure then produces the code 2
        // toast.
        if (!NetworkChecker.isConnected(this)) {
            Toast.makeText(this, getString(R.string.internetyok),
                    Toast.LENGTH_SHORT).show();
        }
        listView = (ListView) findViewById(R.id.listView1);
        final SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setQueryHint(getString(R.string.ulkesec));
        // After 600 ms the toolbar is hidden and the search field is shown and expanded, so typing
        // filters at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                View headerView = findViewById(R.id.my_toolbar);
                headerView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setFocusable(true);
                searchView.onActionViewExpanded();
            }
        }, 600);
        // The placeholder row appears while loading, and the null listener makes taps on it do
        // nothing.
        listView.setAdapter(new PlaceholderAdapter(getApplicationContext(),
                0, placeholders));
        listView.setOnItemClickListener(null);
        new Thread() {
            public void run() {
                shownCountries = new ArrayList<>();
                countries = OnlineCityLookup.getCountries();

                if (countries == null)
                {
                    countries = new ArrayList<>();
                    handler.sendEmptyMessage(2);
                } else
                {
                    handler.sendEmptyMessage(0);
                }

            }

        }.start();
    }

    /**
     * Like showCountries but for cities: layout reset, placeholder, search hint, then the fetch.
     */
    private void showCities() {
        setContentView(R.layout.wdiyanet);
        shownCities = new ArrayList<>();
        viewMode = 2;
        if (!NetworkChecker.isConnected(this)) {
            Toast.makeText(this, getString(R.string.internetyok),
                    Toast.LENGTH_SHORT).show();
        }
        listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new PlaceholderAdapter(getApplicationContext(),
                0, placeholders));
        listView.setOnItemClickListener(null);
        final SearchView searchView = (SearchView) findViewById(R.id.searchView);

        searchView.setOnQueryTextListener(queryListener);
        searchView.setQueryHint(getString(R.string.sehirsec));
        // Unlike the country level, the search field is shown here but not expanded.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                View headerView = findViewById(R.id.my_toolbar);
                headerView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setFocusable(true);
            }
        }, 600);
        loadCities();
    }

    private void showStates() {
        setContentView(R.layout.wdiyanet);
        shownStates = new ArrayList<>();
        viewMode = 1;
        if (!NetworkChecker.isConnected(this)) {
            Toast.makeText(this, getString(R.string.internetyok),
                    Toast.LENGTH_SHORT).show();
        }
        listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(new PlaceholderAdapter(getApplicationContext(),
                0, placeholders));
        listView.setOnItemClickListener(null);
        final SearchView searchView = (SearchView) findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setQueryHint(getString(R.string.sehirsec));
        // This thread only clears shownStates and calls loadStates, which starts its own thread
        // for the fetch.
        new Thread() {
            public void run() {
                    shownStates = new ArrayList<>();
                    loadStates();
            }

        }.start();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                View headerView = findViewById(R.id.my_toolbar);
                headerView.setVisibility(View.GONE);
                searchView.setVisibility(View.VISIBLE);
                searchView.setFocusable(true);
            }
        }, 600);
    }

    /**
     * Binds each place's name into text1 of simple_list_item1; rows are recycled through
     * convertView.
     */
    class PlaceAdapter extends ArrayAdapter<OnlineCityInfo> {

        private ArrayList<OnlineCityInfo> items;

        PlaceAdapter(Context context, int textViewResourceId, ArrayList<OnlineCityInfo> items) {
            super(context, textViewResourceId, items);
            // Keeps the same list given to the superclass, so getView reads the rows the adapter
            // counts.
            this.items = items;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            View view = convertView;
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.simple_list_item1, null);
            }
            OnlineCityInfo place = items.get(position);
            // A null entry leaves a recycled row showing its previous text.
            if (place != null) {

                TextView prayerStart = (TextView) view.findViewById(android.R.id.text1);
                prayerStart.setText(place.getName());
                // Sets black text explicitly instead of relying on the row layout's default color.
                prayerStart.setTextColor(Color.BLACK);

            }
            return view;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed in every case; from the state or city level it resets the selection and
        // returns to a freshly fetched country list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (viewMode == 1)
            {
                selectedCountry = null;
                selectedState = null;
                hasStates = false;
                showCountries();
            }
            else if (viewMode == 2)
            {
                selectedCountry = null;
                selectedState = null;
                hasStates = false;
                showCountries();
            }
            else {
                // At the country level, edit mode just closes. Otherwise it opens the screen given
                // by sender, and with sender 1 it passes back the place extras this activity was
                // started with.
                if (isEdit)
                {
                    finish();
                } else
                {
                    Intent i = null;
                    if (sender == 0) {
                        i = new Intent(this, WizardGPSActivity.class);
                    } else if (sender == 1) {
                        i = new Intent(this, SehirOnayActivity.class);
                    }

                    if (i != null) {
                        // Marks this picker as the source for the screen being opened.
                        i.putExtra("sender", 2);

                        if (sender == 1) {
                            i.putExtra("lat",intent.getDoubleExtra("lat",0.0));
                            i.putExtra("lon",intent.getDoubleExtra("lon",0.0));
                            i.putExtra("countryCode",intent.getStringExtra("countryCode"));
                            i.putExtra("sehir",intent.getStringExtra("sehir"));
                            i.putExtra("ulke",intent.getStringExtra("ulke"));
                            i.putExtra("eyalet",intent.getStringExtra("eyalet"));
                            i.putExtra("isedit",isEdit);

                        }
                        startActivity(i);
                    }

                    finish();

                }

            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
