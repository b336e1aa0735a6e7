/*
 * Lists the saved cities as cards built in code, makes a tapped city the active one, and removes a
 * city when the red button on its card is pressed. City settings live in the "SEHIRLER"
 * preferences under keys "sehir" + slot + field, and prayer times in one "VAKITLER" store per
 * slot; PrayerTimes is rebuilt from preferences after every change. Removal runs on a worker
 * thread that shifts each later slot down by one and then posts message 0 to handler, which
 * redraws the list, passes the new PrayerTimes to the application, re-arms alarms and updates the
 * widget.
 */
package com.draverio.ezanvakti;

import app.landebex.AlarmConfig;
import app.landebex.PrayerBaseFragment;
import app.landebex.PrayerTimes;
import app.text.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.draverio.ezanvakti.wizard.WizardActivity;

import broadcast.LocalBroadcast;

import java.util.Map;

import fonts.FontLoader;

public class CityListFragment extends PrayerBaseFragment {

    /**
     * Snapshot read from preferences; refreshList and selectCity replace it, and card positions
     * and the removal loop index into its cities list. During a removal it still holds the count
     * and active index from before the shift.
     */
    public PrayerTimes cityData;
    public View rootView;
    /**
     * Taken from the base class's host in onActivityCreated, so it is null before that; the
     * handler and selectCity call attachActivity on it.
     */
    public FragmentHost helper;

    /**
     * Only message 0 acts, and only while the host activity is neither finishing nor destroyed.
     * migrateCities sends it from its worker thread, so this work runs on the looper of the thread
     * that created the fragment rather than on the worker.
     */
    public final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if (!getHostActivity().isFinishing() &&
                    !getHostActivity().isDestroyed() &&
                    msg.what == 0){
                refreshPlus();
                refreshList();
                // The home screen and the alarms follow the cities' new slots; as a city tap does,
                // the armed time is cleared, so that all of the active city's alarms are set again
                ((EzanVaktiApplication) getHostActivity().getApplication()).setPrayerTimes(cityData);
                prefs.edit().putLong("kurulansonsaat", 0).apply();
                helper.attachActivity(getHostActivity());

                // The widget update sits in its own catch so that a failure there cannot escape
                // the handler once the list and alarms are already done.
                try {
                    ((EzanVaktiApplication) getHostActivity().getApplication()).widgetUpdater.update();
                }
                catch (Exception e){}
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // Set here, before any card exists to be tapped, since selectCity and the handler both
        // call attachActivity on it.
        helper = host;
        refreshList();
    }

    /**
     * The saved cities as cards; the add button opens the setup wizard for one more city.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city_list, container, false);
        rootView.findViewById(R.id.sehirekle).setOnClickListener(new OwnerClickListener(this));
        rootView.findViewById(R.id.geri).setOnClickListener(new com.draverio.ezanvakti.ActionClickListener(this));
        // A first snapshot, so cityData is not null before onActivityCreated's refreshList
        // replaces it.
        cityData = new PrayerTimes(getHostActivity());
        return rootView;
    }

    /**
     * Cities added in the wizard show when the list comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        // rootView is null until onCreateView has run, and refreshList looks its views up inside
        // it.
        if (rootView != null) {
            refreshList();
        }
    }

    /**
     * Card taps. Inside this class the simple name ActionClickListener means this inner class,
     * which is why the back button's listener in onCreateView is written with its full package.
     */
    private final class ActionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            selectCity(v);
        }
    }

    /**
     * Taps on a card's red button; val is that card's position, fixed when the card is built, and
     * is passed on to onMigrateRequested.
     */
    private final class IndexedClickListener implements View.OnClickListener {
        private final int val;

        private IndexedClickListener(int val) {
            this.val = val;
        }

        @Override
        public void onClick(View v) {
            onMigrateRequested(val, v);
        }
    }

    /**
     * Throws away every card and builds one per entry of a freshly read PrayerTimes, so each call
     * shows the stored state after a selection or removal. Each card is a horizontal row: a tick
     * shown only for the active index, the city name, and, on every card but the first, a red
     * button that removes that city.
     */
    private void refreshList(){
        cityData = new PrayerTimes(getHostActivity());

        LinearLayout citiesLinearLayout = ((LinearLayout) rootView.findViewById(R.id.sehirliste));
        citiesLinearLayout.removeAllViews();

        for (int i = 0; i < cityData.cities.size(); i++){
            CardView cardView = new CardView(getHostActivity());
            // Sizes are given in dp and multiplied by metrics.density to get pixels, e.g. a 16 dp
            // radius at density 2.0 is 32 px.
            cardView.setCardElevation(3*metrics.density);
            cardView.setCardBackgroundColor(getResources().getColor(R.color.white));
            cardView.setRadius(16*metrics.density);
            cardView.setUseCompatPadding(true);

            LinearLayout layout = new LinearLayout(getHostActivity());
            // The cast applies after the multiply, so a density of 1.5 gives 120 px, and a density
            // of 2.0 gives 160 px.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (metrics.density * 80)));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);

            final ImageView activeImageView = new ImageView(getHostActivity());
            int iv_width = (int) (metrics.density * 25);
            int iv_height = iv_width;
            activeImageView.setLayoutParams(new LinearLayout.LayoutParams(iv_width, iv_height));
            activeImageView.setPadding((int) (metrics.density * 5),0,0,0);
            activeImageView.setImageResource(R.drawable.ic_action_accept_blue);

            layout.addView(activeImageView);

            // INVISIBLE rather than GONE keeps the tick's space, so names on active and inactive
            // cards start at the same x.
            if (i == cityData.cityIndex){
                activeImageView.setVisibility(View.VISIBLE);
            } else {
                activeImageView.setVisibility(View.INVISIBLE);
            }

            TextView cityNameTextView = new TextView(getHostActivity());
            // The weight set next makes the name the only weighted child, so it takes all spare
            // width of the row and pushes the red button to the right edge.
            cityNameTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (metrics.density * 80)));
            cityNameTextView.setGravity(Gravity.CENTER_VERTICAL);
            ((LinearLayout.LayoutParams)cityNameTextView.getLayoutParams()).weight = 0.2f;
            int padding = (int) (metrics.density * 16);
            cityNameTextView.setPadding(padding, 0, padding,0);
            cityNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // If the font fails to load, the name keeps the default typeface.
            try {
                final Typeface typeface = FontLoader.load(R.raw.roboto_fontu, getHostActivity());
                cityNameTextView.setTypeface(typeface);
            }
            catch (Exception e){}

            cityNameTextView.setMaxLines(2);
            cityNameTextView.setEllipsize(TextUtils.TruncateAt.END);

            // The label joins description, then code and launcher when each is non-empty and not
            // the text "null", then the name; e.g. description "A", code "B", launcher "null" and
            // name "C" give "A, B, C".
            final StringBuilder sbCityName = new StringBuilder();
            AlarmConfig additionalData = cityData.cities.get(i);
            sbCityName.append(additionalData.description);
            if ((!TextUtils.isEmpty(additionalData.code) && !additionalData.code.equalsIgnoreCase("null"))){
                sbCityName.append(", ").append(additionalData.code);
            }
            if ((!TextUtils.isEmpty(additionalData.launcher) && !additionalData.launcher.equalsIgnoreCase("null"))){
                sbCityName.append(", ").append(additionalData.launcher);
            }
            // The comma before the name is always added, so a city with an empty name ends in ",
            // ".
            sbCityName.append(", ");
            sbCityName.append(additionalData.name);

            cityNameTextView.setText(sbCityName);

            layout.addView(cityNameTextView);

            // Slot 0 is dimmed and gets no red button, so it cannot be removed from this list. Its
            // label is exactly ", " only when description and name are both empty and neither code
            // nor launcher was added, and "GPS" is shown then.
            if (i == 0){
                if (sbCityName.toString().equals(", ")){
                    cityNameTextView.setText("GPS");
                }
                cityNameTextView.setAlpha(0.6f);
            } else {
                final ImageButton migrate = new ImageButton(getHostActivity());
                int migrateWidth = (int) (metrics.density * 70);
                migrate.setLayoutParams(new LinearLayout.LayoutParams(migrateWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                migrate.setImageResource(R.drawable.ic_setup);
                migrate.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                int paddingMigrate = (int) (metrics.density * 26);
                int paddingMigrateVert = (int) (metrics.density * 10);
                migrate.setPadding(paddingMigrate, paddingMigrateVert, paddingMigrate, paddingMigrateVert);
                migrate.setColorFilter(Color.RED);
                migrate.setBackgroundColor(getResources().getColor(R.color.btn_highlight));
                migrate.setOnClickListener(new IndexedClickListener(i));
                layout.addView(migrate);
            }
            cardView.addView(layout);
            citiesLinearLayout.addView(cardView);

            // selectCity reads this position back from the tag to find the tapped city.
            cardView.setTag(i);
            cardView.setOnClickListener(new ActionClickListener());
        }
    }

    /**
     * Acts only on a CardView whose tag differs from the active index, so a tap on the active card
     * does nothing. The new index and a zero "kurulansonsaat" go in one apply, which updates the
     * in-memory preferences at once, so the PrayerTimes built next already sees the new city.
     */
    private void selectCity(View v) {
        if (v instanceof CardView){
            int intTag = ((int) v.getTag());

            if (cityData.cityIndex != intTag){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("aktifsehir", intTag);
                editor.putLong("kurulansonsaat", 0);
                editor.apply();

                cityData = new PrayerTimes(getHostActivity());
                ((EzanVaktiApplication) getHostActivity().getApplicationContext()).setPrayerTimes(cityData);

                // Sends the "com.draverio.ezanvakti.vhguncelle" action through LocalBroadcast
                // after the application already holds the new PrayerTimes.
                LocalBroadcast.getInstance(getHostActivity()).sendBroadcast(new Intent("com.draverio.ezanvakti.vhguncelle"));

                (((EzanVaktiApplication) getHostActivity().getApplication()).widgetUpdater).update();
                // The new city's alarms replace the old one's, as a swipe of the city pager does
                helper.attachActivity(getHostActivity());

                // Redraws the cards so the tick moves to the tapped city.
                refreshList();
            }
        }
    }

    /**
     * Removes every field of slot index from "SEHIRLER"; removing an absent key changes nothing,
     * so it can run on an empty slot. The fields match those copyCityPrefs copies, so a delete
     * followed by a copy leaves no field of the previous city behind.
     */
    public final void deleteCityPrefs(int index){
        final SharedPreferences.Editor sehirler = getHostActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE).edit();
        sehirler.remove("sehir"+index+"ulkeadi");
        sehirler.remove("sehir"+index+"sehiradi");
        sehirler.remove("sehir"+index+"lat");
        sehirler.remove("sehir"+index+"lon");
        sehirler.remove("sehir"+index+"countrycode");
        sehirler.remove("sehir"+index+"lon");
        sehirler.remove("sehir"+index+"isauto");
        sehirler.remove("sehir"+index+"methoddisplayid");
        sehirler.remove("sehir"+index+"methodid");
        sehirler.remove("sehir"+index+"juristic");
        sehirler.remove("sehir"+index+"hilatmethod");
        sehirler.remove("sehir"+index+"cfajr");
        sehirler.remove("sehir"+index+"csunrise");
        sehirler.remove("sehir"+index+"cdhuhr");
        sehirler.remove("sehir"+index+"casr");
        sehirler.remove("sehir"+index+"cmagrib");
        sehirler.remove("sehir"+index+"cisha");
        sehirler.remove("sehir"+index+"fajrangle");
        sehirler.remove("sehir"+index+"magribmethod");
        sehirler.remove("sehir"+index+"magribparameter");
        sehirler.remove("sehir"+index+"ishamethod");
        sehirler.remove("sehir"+index+"ishaparameter");
        sehirler.remove("sehir"+index+"admin");
        sehirler.remove("sehir"+index+"subadmin");
        sehirler.remove("sehir"+index+"did");
        sehirler.remove("sehir"+index+"atype");
        sehirler.remove("sehir"+index+"cid");
        sehirler.apply();
    }

    /**
     * Called by a card's red button with that card's position.
     */
    public final void onMigrateRequested(final int position, View v) {
        startMigration(position);
    }

    /**
     * Slots run from 0 to size - 1, so size is the next free slot: with three cities the wizard is
     * given slot 3.
     */
    public final void openWizard(View v) {
        final Intent wizardActivity = new Intent(getHostActivity(), WizardActivity.class);
        wizardActivity.putExtra("aktifsehir", cityData.cities.size());
        startActivity(wizardActivity);
    }

    // Removes the city at the given index by moving every later city one slot down.
    public final void migrateCities(int cityIndexToRemove){
        // Runs on the worker thread from startMigration. The removed city's prayer-time store is
        // emptied first, but only when getValueFor of its display id is above zero. E.g. with four
        // cities and index 1, the loop moves slot 2 to 1 and slot 3 to 2, and slot 3 is deleted
        // after it.
        if (cityData.cities.get(cityIndexToRemove).getValueFor(cityData.cities.get(cityIndexToRemove).adConfig.displayId) > 0){
            clearPrayerPrefs(cityIndexToRemove);
        }

        for (int i = cityIndexToRemove + 1; i < cityData.cities.size(); i++){
            // The target slot is emptied before the copy because copyCityPrefs writes only keys
            // present in the source, so a field the moving city lacks would otherwise keep the
            // removed city's value.
            deleteCityPrefs(i-1);
            if (cityData.cities.get(i).getValueFor(cityData.cities.get(i).adConfig.displayId) > 0){
                copyPrayerPrefs(i);
                // Clearing slot i right after its copy leaves that store empty for the next city
                // to move into.
                clearPrayerPrefs(i);
            }
            copyCityPrefs(i);
        }

        // cityData still has the old count, so size - 1 is the old last slot, whose city now sits
        // one slot lower.
        deleteCityPrefs(cityData.cities.size() - 1);
        // A city removed before the active one moves it down a slot; the active index follows it.
        // When the active city was the last one, the active index moves to the new last city.
        if (cityIndexToRemove < cityData.cityIndex || cityData.cityIndex == cityData.cities.size() - 1) {
            // E.g. with four cities: active 3 and removal 1 gives 2; active 3 and removal 3 gives
            // 2; active 1 and removal 1 keeps 1, which now holds the former city 2.
            prefs.edit().putInt("aktifsehir", cityData.cityIndex - 1).apply();
        }

        // Hands the redraw and the alarm and widget updates back to handler, since this method
        // runs on a worker thread.
        handler.sendEmptyMessage(0);
    }

    // Copies the stored settings of the city at index to index - 1.
    public final void copyCityPrefs(int index){
        // Each field is copied only when StringHelper.containsKey reports it present in slot
        // index, so the getters' defaults are not written for absent fields. The target key comes
        // from StringUtil.formatAt with an offset of -1.
        final SharedPreferences cities = getHostActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = cities.edit();

        if (StringHelper.containsKey("sehir", index, "ulkeadi", cities)){
            editor.putString(StringUtil.formatAt(index, -1, "sehir", "ulkeadi"), cities.getString("sehir" + index + "ulkeadi", ""));
        }

        if (StringHelper.containsKey("sehir", index, "sehiradi", cities)){
            editor.putString(StringUtil.formatAt(index, -1, "sehir", "sehiradi"), cities.getString("sehir" + index + "sehiradi", ""));
        }

        if (StringHelper.containsKey("sehir", index, "admin", cities)){
            editor.putString(StringUtil.formatAt(index, -1, "sehir", "admin"), cities.getString("sehir" + index + "admin", ""));
        }

        if (StringHelper.containsKey("sehir", index, "subadmin", cities)){
            editor.putString(StringUtil.formatAt(index, -1, "sehir", "subadmin"), cities.getString("sehir" + index + "subadmin", ""));
        }

        if (StringHelper.containsKey("sehir", index, "lat", cities)){
            // Each getter must match the type the field was stored with, or SharedPreferences
            // throws ClassCastException: the name, admin and country fields are strings, lat, lon,
            // fajrangle and the magrib and isha fields floats, isauto a boolean, and the other
            // number fields ints.
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "lat"), cities.getFloat("sehir" + index + "lat", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "lon", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "lon"), cities.getFloat("sehir" + index + "lon", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "countrycode", cities)){
            editor.putString(StringUtil.formatAt(index, -1, "sehir", "countrycode"), cities.getString("sehir" + index + "countrycode", "tr"));
        }

        if (StringHelper.containsKey("sehir", index, "cid", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "cid"), cities.getInt("sehir" + index + "cid", 0));
        }

        if (StringHelper.containsKey("sehir", index, "atype", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "atype"), cities.getInt("sehir" + index + "atype", 0));
        }

        if (StringHelper.containsKey("sehir", index, "did", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "did"), cities.getInt("sehir" + index + "did", 0));
        }

        if (StringHelper.containsKey("sehir", index, "isauto", cities)){
            editor.putBoolean(StringUtil.formatAt(index, -1, "sehir", "isauto"), cities.getBoolean("sehir" + index + "isauto", false));
        }

        if (StringHelper.containsKey("sehir", index, "methoddisplayid", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "methoddisplayid"), cities.getInt("sehir" + index + "methoddisplayid", 0));
        }

        if (StringHelper.containsKey("sehir", index, "methodid", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "methodid"), cities.getInt("sehir" + index + "methodid", 0));
        }

        if (StringHelper.containsKey("sehir", index, "juristic", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "juristic"), cities.getInt("sehir" + index + "juristic", 0));
        }

        if (StringHelper.containsKey("sehir", index, "hilatmethod", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "hilatmethod"), cities.getInt("sehir" + index + "hilatmethod", 0));
        }

        if (StringHelper.containsKey("sehir", index, "cfajr", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "cfajr"), cities.getInt("sehir" + index + "cfajr", 0));
        }

        if (StringHelper.containsKey("sehir", index, "csunrise", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "csunrise"), cities.getInt("sehir" + index + "csunrise", 0));
        }

        if (StringHelper.containsKey("sehir", index, "cdhuhr", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "cdhuhr"), cities.getInt("sehir" + index + "cdhuhr", 0));
        }

        if (StringHelper.containsKey("sehir", index, "casr", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "casr"), cities.getInt("sehir" + index + "casr", 0));
        }

        if (StringHelper.containsKey("sehir", index, "cmagrib", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "cmagrib"), cities.getInt("sehir" + index + "cmagrib", 0));
        }

        if (StringHelper.containsKey("sehir", index, "cisha", cities)){
            editor.putInt(StringUtil.formatAt(index, -1, "sehir", "cisha"), cities.getInt("sehir" + index + "cisha", 0));
        }

        if (StringHelper.containsKey("sehir", index, "fajrangle", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "fajrangle"), cities.getFloat("sehir" + index + "fajrangle", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "magribmethod", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "magribmethod"), cities.getFloat("sehir" + index + "magribmethod", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "magribparameter", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "magribparameter"), cities.getFloat("sehir" + index + "magribparameter", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "ishamethod", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "ishamethod"), cities.getFloat("sehir" + index + "ishamethod", 0.00f));
        }

        if (StringHelper.containsKey("sehir", index, "ishaparameter", cities)){
            editor.putFloat(StringUtil.formatAt(index, -1, "sehir", "ishaparameter"), cities.getFloat("sehir" + index + "ishaparameter", 0.00f));
        }

        // One apply writes all copied fields of the slot together.
        editor.apply();
    }

    // Prayer times of city 1 are kept in "VAKITLER", those of any other city in "VAKITLER" + index.
    public final void copyPrayerPrefs(int index){
        // E.g. index 2 copies "VAKITLER2" into "VAKITLER", and index 3 copies "VAKITLER3" into
        // "VAKITLER2". Entries are added to the target without clearing it first.
        final SharedPreferences src = getHostActivity().getSharedPreferences("VAKITLER" + ((index == 1) ? "" : index), Context.MODE_PRIVATE);
        final SharedPreferences.Editor targetEditor = getHostActivity().getSharedPreferences("VAKITLER" + ((index - 1 == 1) ? "" : index - 1), Context.MODE_PRIVATE).edit();

        for (Map.Entry<String, ?> entry: src.getAll().entrySet()){
            // Each value is written back with the put method of its runtime class; a value of any
            // other class, such as a string set, matches no branch and is not copied.
            if (entry.getValue().getClass().equals(Boolean.class)){
                targetEditor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
            }
            else if (entry.getValue().getClass().equals(Float.class)){
                targetEditor.putFloat(entry.getKey(), (Float) entry.getValue());
            }
            else if (entry.getValue().getClass().equals(Integer.class)){
                targetEditor.putInt(entry.getKey(), (Integer) entry.getValue());
            }
            else if (entry.getValue().getClass().equals(Long.class)){
                targetEditor.putLong(entry.getKey(), (Long) entry.getValue());
            }
            else if (entry.getValue().getClass().equals(String.class)){
                targetEditor.putString(entry.getKey(), (String) entry.getValue());
            }
        }

        targetEditor.apply();
    }

    /**
     * The progress display is shown on the calling thread before the preference work moves to a
     * new thread; the result comes back through handler's message 0.
     */
    public final void startMigration(int index){
        showProgress();

        Thread migrationThread = new Thread(() -> {
            migrateCities(index);
        });
        migrationThread.start();
    }

    /**
     * Uses the same store naming as copyPrayerPrefs: index 1 empties "VAKITLER", index 2 empties
     * "VAKITLER2".
     */
    public final void clearPrayerPrefs(int index){
        final SharedPreferences src = getHostActivity().getSharedPreferences("VAKITLER" + ((index == 1) ? "" : index), Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = src.edit();
        edit.clear();
        edit.apply();
    }
}
