/*
 * A fragment that shows a list from R.layout.filmfal_fragment. onCreateView inflates and keeps the
 * root view. onActivityCreated then binds the ListView, the host activity and the preferences, and
 * derives localeName. Each onResume shows a loading adapter, starts a fresh items list and hands
 * the loading to a LoadThread given this fragment. Because onResume uses listView,
 * onActivityCreated must have run first. The listener fields are created once per fragment, and
 * each receives this fragment as its owner.
 */
package app.welmenix.ui;

import android.content.Context;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.landebex.AppHelper;
import app.landebex.LoadingAdapter;
import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.FragmentHost;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;

import java.util.ArrayList;

public
final class BeadsFragment extends PrayerBaseFragment {
    /**
     * Twenty drawable ids, tespih_01 through tespih_20 in order, so an index from 0 to 19 picks
     * one bead image.
     */
    public static final int[] beadIcons = {
            R.drawable.tespih_01, R.drawable.tespih_02, R.drawable.tespih_03,
            R.drawable.tespih_04, R.drawable.tespih_05, R.drawable.tespih_06,
            R.drawable.tespih_07, R.drawable.tespih_08, R.drawable.tespih_09,
            R.drawable.tespih_10, R.drawable.tespih_11, R.drawable.tespih_12,
            R.drawable.tespih_13, R.drawable.tespih_14, R.drawable.tespih_15,
            R.drawable.tespih_16, R.drawable.tespih_17, R.drawable.tespih_18,
            R.drawable.tespih_19, R.drawable.tespih_20
    };

    public final WelmenixRepository welmenixStore = new WelmenixRepository();

    public String localeName;

    /**
     * Set true in onPause and false again at the start of onResume.
     */
    public
    boolean paused = false;

    /**
     * List items
     */
    public
    ArrayList items;

    /**
     * Listing ListView
     */
    public
    ListView listView;

    /**
     * Holds the application's prefs when the application is an EzanVaktiApplication, otherwise the
     * private "AYARLAR" file.
     */
    public SharedPreferences prefs6;

    public
    FragmentHost activity;

    public View rootView;

    /**
     * Each listener holds this fragment as its owner and is built once, together with the
     * fragment.
     */
    public final
    AdapterHandler clickListener = new AdapterHandler(this);

    public final
    ItemClickListener itemClickListener = new ItemClickListener(this);

    public final
    TagClickListener menuListener = new TagClickListener(this);
/* Lifecycle */

    @Override
    public
    View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the container adds the returned view itself. rootView is
        // kept for the findViewById call in onActivityCreated.
        rootView = inflater.inflate(
                R.layout.filmfal_fragment,
                container,
                false
        );
        return rootView;
    }

    @Override
    public
    void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A host activity that is not a FragmentHost throws ClassCastException here.
        activity = (FragmentHost) getHostActivity();
        listView = rootView.findViewById(R.id.list_filmfal);
        listView.setItemsCanFocus(true);

        // If the cast to EzanVaktiApplication or the read of its prefs throws, the catch opens
        // "AYARLAR" in MODE_PRIVATE instead.
        try {
            prefs6 = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
        } catch (Exception e) {
            // Fall back to the app's own preferences file
            prefs6 = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        // The stored "local" int defaults to 1 when absent and is turned into a language code by
        // AppHelper.toLanguageCode.
        localeName = AppHelper.toLanguageCode(
                prefs6.getInt("local", 1)
        );
    }

/* Lifecycle */

    @Override
    public
    void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public
    void onResume() {
        super.onResume();
        paused = false;

        final ArrayList<String> wait = new ArrayList<>();
        wait.add(new String("wait"));
        // The list shows a LoadingAdapter first, and items is replaced by a new empty list before
        // LoadThread starts, so every resume begins from an empty list.
        listView.setAdapter(new LoadingAdapter(getHostActivity()));

        items = new ArrayList();

        new LoadThread(this).start();

    }

}
