/*
 * Lets a user register a new masjid: a name typed in, a position pinned on a map, a time zone and
 * a prayer-time place chosen from spinners, then a JSON POST to the masjid/create service. Once
 * the fine-location permission is granted, a location fix centres the map and starts a background
 * CityLookup, whose AlarmConfig arrives on the main handler as message 7, becomes times and fills
 * the place spinner. Submitting builds a Masjid from these fields. A user whose phone is not
 * verified first goes through a dialog, where an OTP is requested and confirmed off the main
 * thread and dialogHandler messages 1 to 5 drive the dialog's buttons and countdown. Worker
 * threads and futures hand their results back as messages to handler, dialogHandler or the
 * adapter's layoutHandler, whose code runs on the thread that created them.
 */
package com.draverio.ezanvakti.masjid;

import app.user.UserData;
import app.user.UserSession;

import app.sdkutil.PermissionChecker;

import app.masjid.MasjidApi;
import app.masjid.MasjidAddComparator;
import app.masjid.MasjidAddListener;
import app.masjid.MasjidAddTitleComparator;
import app.masjid.Masjid;
import app.masjid.LabeledItem;
import app.masjid.TitledItem;

import app.landebex.IntPair;
import app.landebex.DateUtils;
import app.landebex.AlarmConfig;
import app.landebex.CityLookup;
import app.landebex.PrayerTimes;
import app.landebex.PrayerTimesDownloader;
import app.landebex.UpdateTimes;
import app.landebex.AppHelper;
import app.landebex.PrayerService;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import compat.PermissionRequester;

import org.json.JSONObject;

import v4.CityEntry;

import phone.CountryCodes;
import location.LocationHelper;
import priority.LocationPriority;
import time.TimeZones;
import time.TimeUtil;
import app.util5.AppUtils;

/**
 * Pins, spinners and network results all meet in these public fields. latitude and longitude are
 * what gets submitted, and in the shown code only updateMarker writes them.
 */
public class MasjidAddActivity extends BasePlusActivity implements OnMapReadyCallback {
    public UserData user;
    public String clientGuid; public String mescitId;
    public MasjidApi masjidApi;
    public GoogleMap map; public LocationHelper locationHelper; public Location location;
    public LatLng latLng; public Marker marker;
    public EditText nameInput; public TextView latText; public TextView lngText;
    public AppCompatSpinner timeZoneSpinner; public AppCompatSpinner placeSpinner;
    public String timeZoneId;
    /**
     * times is the config from the latest lookup and feeds the place list and the request.
     * cachedTimes is set by message 7 only when the config holds a positive value for its display
     * id, and by loadPrayerTimes on a lookup with a name. The adapter's first row and the
     * downloader call read it.
     */
    public AlarmConfig times; public AlarmConfig cachedTimes;
    public ArrayList<CityEntry> places;
    /**
     * Shared by the adapter's getView, loadTimesAsync and updateTimes; holds the times last shown
     * under the selected place.
     */
    public UpdateTimes todayTimes;
    public double latitude; public double longitude;
    public Dialog dialog;
    public UserSession service; public Masjid masjidRequest;
    public LinearLayout container;
    /**
     * While true, startVerification ignores taps on the send-code button.
     */
    public boolean busy = false;
    /**
     * onResume calls checkLocationPermission on every resume, so this flag keeps the permission
     * prompt to at most once per activity instance.
     */
    private boolean permissionRequested = false;
    public final Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies come from pool threads and can arrive after the activity has gone, so they
            // are dropped then.
            if (destroyed) { return; }
            // The dialog is cancelable, so it may be closed while a request is in flight; its late
            // replies are then ignored.
            if (dialog == null || !dialog.isShowing()) { return; }
            // Message 1, the code was sent: a 600-second countdown starts, showing 10:00, and the
            // confirm button replaces the send button.
            if (msg.what == 1) {
                hideProgress();
                startCountdown(dialog.findViewById(R.id.textViewTime), 600);
                dialog.findViewById(R.id.cardViewSubmit).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.buttonOtpConfirm).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.buttonSendOtp).setEnabled(false);
                dialog.findViewById(R.id.buttonOtpConfirm).setEnabled(true);
                return; }
            // Message 2, sending failed or was refused: the error text is shown and the user may
            // try again.
            if (msg.what == 2) {
                hideProgress();
                ((TextView)dialog.findViewById(R.id.textViewPhoneErrors)).setText(getString(R.string.please_enter_number));
                dialog.findViewById(R.id.buttonSendOtp).setEnabled(true);
                return; }
            // Message 3, the code was not accepted; confirm is enabled again for another try.
            if (msg.what == 3) {
                ((TextView)dialog.findViewById(R.id.textViewOtpError)).setText("Code not verified");
                dialog.findViewById(R.id.buttonOtpConfirm).setEnabled(true);
                return; }
            // Message 4: the phone is marked verified in memory, so later submits on this user
            // skip the dialog, and the request already built by onSubmitClicked is sent.
            if (msg.what == 4) {
                user.phoneVerified = true;
                dialog.dismiss();
                submitMasjid();
                return; }
            // Message 5 comes from the countdown's end: a new code can be requested and the old
            // one can no longer be confirmed from here.
            if (msg.what == 5) {
                dialog.findViewById(R.id.buttonSendOtp).setEnabled(true);
                dialog.findViewById(R.id.buttonOtpConfirm).setEnabled(false);
            }
        }
    };
    /**
     * Main-thread receiver for the worker results: 1 rebuilds the place spinner, 7 delivers a
     * lookup result, 10 and 11 report the submit outcome.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) { return; }
            if (msg.what == 1) { setupSpinner(); return; }
            if (msg.what == 7) { hideProgress();
                // A null lookup result hides the progress but leaves times and the spinner as they
                // were.
                AlarmConfig result = (AlarmConfig) msg.obj; if (result == null) { return; } times = result;
                // Every pair with a key above 15 replaces adConfig, so the last such pair wins;
                // with pair keys 3, 17 and 20 the config from id 20 is kept.
                if (result.pairs != null) { for (IntPair p : (ArrayList<IntPair>) result.pairs) { if (p.key > 15) { times.adConfig = CalculationMethods.byId(p.key); } } }
                // Here result and times are the same object, so adConfig is the one just chosen.
                if (result.getValueFor(result.adConfig.displayId) > 0) { cachedTimes = result; }setupSpinner();
                return; }
                // Message 10, success: a toast and the activity closes.
                if (msg.what == 10) { hideProgress(); Toast.makeText(MasjidAddActivity.this, getString(R.string.masjid_added), Toast.LENGTH_SHORT).show(); finish(); return; }
            // Message 11, failure: a toast and the progress is hidden, leaving the form open for
            // another try.
            if (msg.what == 11) { Toast.makeText(MasjidAddActivity.this, getString(R.string.please_enter_number), Toast.LENGTH_SHORT).show(); hideProgress(); }
        }
    };

    /**
     * Rebuilds the place list from times, which must be non-null, and selects the entry for times'
     * display id. The listener is removed before setSelection and attached 100 ms later, so this
     * programmatic selection does not reach PlaceSelectedListener; attaching it at once could fire
     * the listener for it.
     */
    private void setupSpinner() {
        places = CalculationMethods.forCity(this, times);
        placeSpinner.setAdapter(new PlaceAdapter(this, 0, 0, places));
        placeSpinner.setOnItemSelectedListener(null);
        placeSpinner.setSelection(CalculationMethods.indexOf(times.adConfig.displayId, places), true);
        placeSpinner.postDelayed(() -> attachSpinnerListener(), 100);
    }

    // Static entry points used by the listener and comparator classes.
    public static int accessCompareDialCodeLabels(LabeledItem a, LabeledItem b) {
        return compareDialCodeLabels(a, b);
    }

    public static void accessOnMapClicked(MasjidAddActivity activity, LatLng position) {
        activity.onMapClicked(position);
    }

    public static void accessOnLocationUpdate(MasjidAddActivity activity, Location l) {
        activity.onLocationUpdate(l);
    }

    public static void accessOnMapLongClicked(MasjidAddActivity activity, LatLng position) {
        activity.onMapLongClicked(position);
    }

    public static int accessCompareTimeZoneNames(TitledItem a, TitledItem b) {
        return compareTimeZoneNames(a, b);
    }

    public static Handler accessHandler(MasjidAddActivity activity) {
        return activity.handler;
    }

    public static void accessSubmitMasjid(MasjidAddActivity activity) {
        activity.submitMasjid();
    }

    public static void accessLoadPrayerTimes(MasjidAddActivity activity, int selection) {
        activity.loadPrayerTimes(selection);
    }

    public static String accessFormatCountdown(MasjidAddActivity activity, long millis) {
        return activity.formatCountdown(millis);
    }

    public static void accessSetupSpinner(MasjidAddActivity activity) {
        activity.setupSpinner();
    }

    public static void accessStartCountdown(MasjidAddActivity activity, TextView textView, int seconds) {
        activity.startCountdown(textView, seconds);
    }

    /**
     * Builds the phone verification dialog. It fills a calling-code spinner, preselects the code
     * of the network's country and wires the send and confirm buttons to the async flows.
     */
    private void showCreateDialog() {
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.fragment_group_verify);

        dialog.setCancelable(true);
        AppCompatSpinner spinner = (AppCompatSpinner) dialog.findViewById(R.id.spinnerTimeZone);
        TextView error = (TextView) dialog.findViewById(R.id.textViewCity);
        TextView time = (TextView) dialog.findViewById(R.id.textViewTime);
        CardView buttomCard = (CardView) dialog.findViewById(R.id.cardViewSubmit);
        View verifyBtn = dialog.findViewById(R.id.buttonSendOtp);

        // The submit card and confirm button stay hidden until message 1 reports that a code was
        // sent.
        buttomCard.setVisibility(View.GONE);
        View confirmBtn = dialog.findViewById(R.id.buttonOtpConfirm);
        confirmBtn.setVisibility(View.GONE);
        verifyBtn.setOnClickListener((e) -> startVerification(spinner, e));
        confirmBtn.setOnClickListener((e) -> startConfirmation(e));
        ArrayList<LabeledItem> numberList = new ArrayList<>();

        CountryCodes countryCodes = CountryCodes.getInstance();
        Set<Integer> codes = Collections.unmodifiableSet(countryCodes.callingCodes.keySet());
        // Each calling code becomes one entry, e.g. 44 gives label "+44" with id 44.
        for (Integer digit : codes) {
            String checker = "+" + digit;
            LabeledItem l = new LabeledItem(checker, digit);
            numberList.add(l);
        }
        Collections.sort(numberList, new MasjidAddComparator());
        ArrayAdapter<LabeledItem> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, numberList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); spinner.setAdapter(adapter);

        // getNetworkCountryIso gives a lowercase ISO code such as "tr", upper-cased here for the
        // lookup. The first entry whose id matches is selected; with no match the spinner keeps
        // its first entry.
        TelephonyManager tm = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
        String countryCodeValue = tm.getNetworkCountryIso();
        for (int i = 0; i < numberList.size(); i++) {
            if (numberList.get(i).id == countryCodes.countryCodeFor(countryCodeValue.toUpperCase())) {
                spinner.setSelection(i); break;
            }
        }
        dialog.show();
    }

    /**
     * Compares labels as strings, not as numbers, so "+212" sorts before "+30" and "+1" before
     * "+12".
     */
    public static int compareDialCodeLabels(LabeledItem a, LabeledItem b) {
        return a.label.compareTo(b.label);
    }

    /**
     * Orders time zones by display name; equal names compare as 0.
     */
    public static int compareTimeZoneNames(TitledItem a, TitledItem b) {
        return a.title.compareTo(b.title);
    }

    /**
     * Reads the optional extras, builds the form and the map fragment, fills the time zone spinner
     * and, for an unverified user, fetches the phone status in the background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every extra is optional; a missing user is taken from the session further down.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("user")) {
                user = (UserData) getIntent().getExtras().getSerializable("user");
            }
            if (getIntent().getExtras().containsKey("guid")) {
                clientGuid = getIntent().getExtras().getString("guid");
            }
            if (getIntent().getExtras().containsKey("mescitId")) {
                mescitId = getIntent().getExtras().getString("mescitId");
            }}
        setContentView(R.layout.activity_mescit_create);
        nameInput = (EditText) findViewById(R.id.editText1);
        latText = (TextView) findViewById(R.id.textViewLatitude);
        lngText = (TextView) findViewById(R.id.textViewLongitude);
        timeZoneSpinner = (AppCompatSpinner) findViewById(R.id.spinnerTimeZone);
        // The place spinner is the view with id spinnerTimeZone2.
        placeSpinner = (AppCompatSpinner) findViewById(R.id.spinnerTimeZone2);
        locationHelper = new LocationHelper(this);
        // The map fragment is added here and onMapReady runs once the map is available.
        SupportMapFragment fragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout2, fragment).commit();
        fragment.getMapAsync(this);
        masjidApi = new MasjidApi();
        // Each available ID becomes one entry with its display name as title and the ID as
        // subtitle. Many IDs share a display name, so titles can repeat and the subtitle is what
        // identifies the zone.
        String[] timeZoneIds = TimeZone.getAvailableIDs();
        ArrayList<TitledItem> zones = new ArrayList<>();
        for (String timeZoneId : timeZoneIds) {
            TimeZone timeZone = TimeZones.timeZoneOf(timeZoneId);
            String displayName = timeZone.getDisplayName();
            TitledItem l = new TitledItem(displayName, timeZoneId);
            zones.add(l);
        }
        Collections.sort(zones, new MasjidAddTitleComparator());
        ArrayAdapter<TitledItem> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, zones);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeZoneSpinner.setAdapter(adapter);
        // Preselects the device's default zone. If no entry matches, timeZoneId stays null until a
        // selection event sets it.
        for (int i = 0; i < zones.size(); i++) {
            if (zones.get(i).subtitle.equals(TimeZone.getDefault().getID())) {
                timeZoneId = zones.get(i).subtitle; timeZoneSpinner.setSelection(i);
                break;
            }
        }
        timeZoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                timeZoneId = zones.get(position).subtitle;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // In this layout buttonSendOtp is the form's submit button.
        findViewById(R.id.buttonSendOtp).setOnClickListener(this::onSubmitClicked);
        service = new UserSession(this);
        if (user == null) {
            user = service.user;
        }
        // The phone status is only fetched, off the main thread, for unverified users and when
        // AppUtils.isConnectedOrTv is true.
        if (!user.phoneVerified && AppUtils.isConnectedOrTv(MasjidAddActivity.this)) { new Thread(() -> loadUser()).start(); }
    }

    /**
     * Location updates stop while paused; onResume starts them again through
     * checkLocationPermission.
     */
    @Override
    public void onPause() {
        super.onPause();
        locationHelper.stopUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // With scrolling off and minimum zoom 15, the map moves only through the camera animations
        // in the location handlers, and a pin is chosen by tapping inside the visible area.
        map.getUiSettings().setScrollGesturesEnabled(false);
        map.setMinZoomPreference(15.0f);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        try {
            if (map == null) {
                Toast.makeText(this, "Google SDK error", Toast.LENGTH_SHORT).show();
                return;
            }}
        catch (Exception e) { e.printStackTrace(); }
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Short and long taps both place the pin; each gets its own MasjidAddListener.
        map.setOnMapClickListener(new MasjidAddListener(this));
        map.setOnMapLongClickListener(new MasjidAddListener(this));
        // A position chosen before the map was ready is drawn now, and only then copied into
        // latitude and longitude.
        if (latLng != null) { updateMarker(); }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so updates restart after onPause stopped them.
        checkLocationPermission();
    }

    /**
     * The name is required. Coordinates are those of the last pin, 0.0/0.0 until one is placed.
     * Nothing is sent until times has arrived through message 7.
     */
    private void onSubmitClicked(View btn) {
        if (TextUtils.isEmpty(nameInput.getText().toString())) {
            nameInput.setError("Please fill"); return; }
        if (times == null) { return; }
        Masjid request = new Masjid();
        request.name = nameInput.getText().toString();
        request.latitude = latitude; request.longitude = longitude;
        request.timeZone = timeZoneId;
        // authorityId is the value times holds for its display id; the same id is also stored as
        // displayId.
        request.authorityId = times.getValueFor(request.displayId = times.adConfig.displayId);

        // The juristic method and prayer offsets are copied from the chosen config.
        // highLatitudeMethod and description are not set here and keep the Masjid defaults.
        request.juristicMethod = times.adConfig.juristic; request.offsetFajr = times.adConfig.fajrOffset;
        request.offsetSunrise = times.adConfig.sunriseOffset; request.offsetDhuhr = times.adConfig.dhuhrOffset;
        request.offsetAsr = times.adConfig.asrOffset; request.offsetMaghrib = times.adConfig.maghribOffset;
        request.offsetIsha = times.adConfig.ishaOffset;
        // Kept in a field so the dialog path can send it later, after message 4.
        masjidRequest = request;
        if (!user.phoneVerified) { showCreateDialog(); } else {
            submitMasjid(); }
    }

    /**
     * Runs on the worker thread started in onCreate.
     */
    private void loadUser() {
        UserSession.fetchPhoneStatus(user);
    }

    /**
     * Runs on a pool thread. Any exception yields null, which onVerificationConfirmed reports as
     * a code not verified.
     */
    public final String confirmVerificationCode() {
        try {
            // The code is read from the dialog's editText1; dialog.findViewById searches only the
            // dialog's views, not the activity's name field.
            return UserSession.verifyPhoneOtp(user, ((EditText)dialog.findViewById(R.id.editText1)).getText().toString());
        } catch (Exception e) { return null; }
    }

    /**
     * Only a response that Boolean.parseBoolean reads as true, "true" in any letter case, counts
     * as verified; anything else, null included, sends message 3. Runs on the thread that
     * completes the future, so it only posts messages.
     */
    public final void onVerificationConfirmed(String verifyResponse) {
        try {
            if(Boolean.parseBoolean(verifyResponse)) {
                dialogHandler.sendEmptyMessage(4); return; }

            dialogHandler.sendEmptyMessage(3);
        } catch (Exception e) { dialogHandler.sendEmptyMessage(3); }
    }

    /**
     * supplyAsync without an executor runs the check on the common ForkJoinPool; the result comes
     * back through onVerificationConfirmed.
     */
    public final void startConfirmation(View confirmBtn) {
        CompletableFuture.supplyAsync(this::confirmVerificationCode)
                .thenAccept(this::onVerificationConfirmed);
    }


    /**
     * Builds the phone number from the selected entry's string form followed by the typed digits.
     * It is stored in user.phone before the call, so it stays set even when setPhone throws and
     * null is returned.
     */
    public final String requestVerificationCode(final AppCompatSpinner spinner) {
        try {
            user.phone = spinner.getSelectedItem().toString() +  ((EditText)dialog.findViewById(R.id.editText2)).getText().toString();
            return UserSession.setPhone(user);
        } catch (Exception e) { return null; }
    }

    public final void onVerificationRequested(String response) {
        // A null response, meaning the request threw, parses as false and is handled like a
        // refusal.
        boolean parsed = Boolean.parseBoolean(response);
        if(parsed) { dialogHandler.sendEmptyMessage(1); return; }
        dialogHandler.sendEmptyMessage(2);
    }

    /**
     * Clears the last error and shows progress before the request; message 1 or 2 later hides the
     * progress.
     */
    public final void startVerification(final AppCompatSpinner spinner, View btn) {
        if (!busy) {
            ((TextView)dialog.findViewById(R.id.textViewPhoneErrors)).setText("");
            showProgress();
            CompletableFuture.supplyAsync(() -> requestVerificationCode(spinner))
                    .thenAccept(this::onVerificationRequested);
        }
    }

    /**
     * Returns early until both the map and a position exist. It moves the pin, writes the
     * coordinate labels and copies the position into the fields that the submit reads.
     */
    public final void updateMarker() {
        if (map == null) {
            return;
        }
        if (latLng == null) { return; }
        // The marker is made once, so its title is the name typed at that moment; later edits to
        // the name do not change it.
        if (marker == null) {
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .title(nameInput.getText().toString())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_current));
            // Anchoring at 0.5/0.5 centres the pin image on the point instead of placing its
            // bottom edge there.
            markerOptions.anchor(0.5f, 0.5f); marker = map.addMarker(markerOptions);
        }
        marker.setPosition(latLng);
        // A pin at 41.0082, 28.9784 shows "Lat:41.0082" and "Lon:28.9784".
        latText.setText("Lat:" + latLng.latitude); lngText
                .setText("Lon:" + latLng.longitude); latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    /**
     * Shows the place list. The closed spinner also shows today's times for the selected place,
     * which it computes or fetches on demand.
     */
    public class PlaceAdapter extends ArrayAdapter<CityEntry> {
        public boolean animate = true;
        /**
         * Brings loadTimesAsync's result back to the main thread: message 7 carries the time-table
         * layout to fill.
         */
        public final Handler layoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 7) {
                    hideProgress();
                    LinearLayout timeTables = (LinearLayout) msg.obj;
                    updateTimes(timeTables); }
            }
        };
        public LayoutInflater inflater;
        public DateUtils dateUtil;

        public PlaceAdapter(Activity context, int resId, int textViewResId, List<CityEntry> array) {
            super(context, resId, textViewResId, array);
            inflater = context.getLayoutInflater(); dateUtil = new DateUtils();
        }

        /**
         * Does nothing until todayTimes exists. Otherwise it writes six of its values into the six
         * text views of the given layout, with the adapter's animate flag.
         */
        public final void updateTimes(LinearLayout timeTables) {if (todayTimes == null) { return; }
            TextView today = timeTables.findViewById(R.id.textViewDate);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastLocation, animate, today);
            TextView startTime = timeTables.findViewById(R.id.textViewC);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastCity, animate, startTime);
            TextView endTime = timeTables.findViewById(R.id.textViewM);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastMethod, animate, endTime);
            TextView totalTime = timeTables.findViewById(R.id.textViewD);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastDistance, animate, totalTime);

            TextView tomorrow = timeTables.findViewById(R.id.textViewP);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastPrefs, animate, tomorrow);

            TextView sunAlgorithm = timeTables.findViewById(R.id.textViewSlv);
            TimeUtil.setTimeText(dateUtil, todayTimes.lastAlarm, animate, sunAlgorithm);
        }

        /**
         * Runs on a worker thread. It first asks PrayerTimesDownloader using cachedTimes' value
         * for its display id, so cachedTimes must be set. When that yields null, it computes the
         * day locally from times.adConfig, the pinned coordinates and the selected zone.
         */
        public final void loadTimesAsync(LinearLayout timeTables) {
            todayTimes = PrayerTimesDownloader.getTodayTimes(cachedTimes.getValueFor(cachedTimes.adConfig.displayId));
            if (todayTimes == null) {
                Date nowDate = new Date(); todayTimes = PrayerTimes.computePrayerDay(nowDate,
                        times.adConfig, latitude, longitude, 0, TimeZones.timeZoneOf(timeZoneId)); }

            // The views are filled on the main thread through layoutHandler, not from this worker
            // thread.
            Message m = layoutHandler.obtainMessage(7, timeTables);
            layoutHandler.sendMessage(m);
        }

        /**
         * Reuses convertView when given. Otherwise it inflates a row and sets its minimum height.
         */
        public final View buildDropDownView(View convertView, int position) {
            View view = convertView; String item = getItem(position).name;
            if (convertView == null) {
                inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE); view = inflater.inflate(R.layout.fragment_city, null, false);
                // Converts 40 dp to pixels: density 2.0 gives 80 px, and density 2.75 gives (int)
                // 110.0 = 110 px.
                float scale = getContext().getResources().getDisplayMetrics().density;
                int dp = (int) (40 * scale); view.setMinimumHeight(dp);
            }
            ImageView icon =  view.findViewById(R.id.imageView1); TextView main = view.findViewById(android.R.id.text1);
            main.setTextColor(getContext().getResources().getColor(R.color.black));
            TextView sub = view.findViewById(android.R.id.text2);
            sub.setTextColor(getContext().getResources().getColor(R.color.silver));
            // The entry whose id equals the current display id is bold and shows the icon; every
            // other row is reset to normal, which a reused row needs.
            if (times.adConfig.displayId == getItem(position).id) { main.setTypeface(main.getTypeface(), Typeface.BOLD); icon.setVisibility(View.VISIBLE); }
            else { main.setTypeface(main.getTypeface(), Typeface.NORMAL); icon.setVisibility(View.GONE); }
            main.setText(item);
            // Only the first row, and only once cachedTimes exists, gets a subtitle. With
            // description "A", code null, launcher "B" and name "C" it reads "A, B, C".
            if (position == 0 && cachedTimes != null) {
                StringBuilder subtitle = new StringBuilder(); subtitle.append(cachedTimes.description);
                // A code or launcher that is null or the text "Null" in any letter case is left
                // out along with its comma.
                if (cachedTimes.code != null) { if (!cachedTimes.code.equalsIgnoreCase("Null")) {
                        subtitle.append(", ");
                        subtitle.append(cachedTimes.code); }
                }
                if (cachedTimes.launcher != null) { if (!cachedTimes.launcher.equalsIgnoreCase("Null")) {
                        subtitle.append(", ");
                        subtitle.append(cachedTimes.launcher); }
                }
                subtitle.append(", ").append(cachedTimes.name); sub.setText(subtitle);
                sub.setAllCaps(false);
                sub.setVisibility(View.VISIBLE);
                main.setMinimumHeight(0);
            } else { sub.setVisibility(View.GONE); main.setGravity(Gravity.CENTER_VERTICAL); }
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return buildDropDownView(convertView, position);
        }

        /**
         * Inflates a new layout on every call and ignores convertView, so every call also
         * recomputes or refetches today's times.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.fragment_time_table_min, null, false);
            TextView area = view.findViewById(R.id.textViewCity);
            area.setText(getItem(position).name);
            TextView source = view.findViewById(R.id.textViewTime);
            // Same subtitle rule as in the drop-down rows: first position only, and only once
            // cachedTimes is set.
            if (position == 0 && cachedTimes != null) {
                StringBuilder subtitle = new StringBuilder();
                subtitle.append(cachedTimes.description);
                if (cachedTimes.code != null) { if (!cachedTimes.code.equalsIgnoreCase("Null")) {
                        subtitle.append(", ");
                        subtitle.append(cachedTimes.code); }
                }
                if (cachedTimes.launcher != null) { if (!cachedTimes.launcher.equalsIgnoreCase("Null")) {
                        subtitle.append(", ");
                        subtitle.append(cachedTimes.launcher); }
                }
                subtitle.append(", ").append(cachedTimes.name);
                source.setText(subtitle); source.setAllCaps(false);
                source.setVisibility(View.VISIBLE);
            } else { source.setVisibility(View.GONE); }

            LinearLayout l = view.findViewById(R.id.linearLayoutActive);
            // Display id 0 fetches on a worker thread. Any other id computes the day here, and an
            // exception there leaves the previous todayTimes in place.
            if (times.adConfig.displayId == 0) {
                new Thread(() ->loadTimesAsync(l)).start();}
            else {
                try { Date now = new Date();
                    todayTimes = PrayerTimes.computePrayerDay(now, times.adConfig,
                            latitude, longitude, 0, TimeZones.timeZoneOf(timeZoneId)); } catch (Exception e) { }
                }
            // Fills the table at once with whatever todayTimes holds; on the thread path
            // layoutHandler repaints it once the result arrives.
            updateTimes(l); return view;
        }
}



    /**
     * Looks up the place for the pinned coordinates with the given selection on a new thread. A
     * null result or an empty name posts message 2 after 20 ms; otherwise the result is stored in
     * cachedTimes and message 1 rebuilds the spinner.
     */
    public final void loadPrayerTimes(final int selection) {
        new Thread() {
            @Override
            public void run() { CityLookup lookup = new CityLookup(MasjidAddActivity.this, language); AlarmConfig result = lookup.findCity(latitude, longitude, selection);
                if (result == null) { handler.sendEmptyMessageDelayed(2, 20L); return; }
                if (TextUtils.isEmpty(result.name)) { handler.sendEmptyMessageDelayed(2, 20L); return; }
                cachedTimes = result; handler.sendEmptyMessageDelayed(1, 20L); }
        }.start();
    }

    /**
     * Minutes and seconds, each taken modulo 60: 600000 ms gives "10:00" and 65000 ms gives
     * "01:05"; whole hours are dropped.
     */
    public final String formatCountdown(final long millis) {
        return String.format("%02d:%02d", millis / 60000L % 60L, millis / 1000L % 60L);
    }

    /**
     * seconds * 1000 is int arithmetic, so seconds must stay at or below 2147483.
     */
    public final void startCountdown(final TextView textView, final int seconds) {
        // 600 seconds becomes 600000 ms with a tick each second. The last tick shows "00:00" and
        // then message 5 is sent.
        new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                textView.setText(formatCountdown(0L));
                dialogHandler.sendEmptyMessage(5);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                textView.setText(formatCountdown(millisUntilFinished));
            }
        }.start();
    }

    /**
     * Stops updates after the first non-null fix, so one lookup runs per fix. startFetchingAt
     * stores the fix in location first, and the lines after it read that field.
     */
    public final void onLocationChanged(final Location l) { if (l != null) { locationHelper.stopUpdates(); startFetchingAt(l);
            if (map != null) { latLng = new LatLng(location.getLatitude(), location.getLongitude());
                updateMarker(); map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0f), 500, null); }
        }
    }

    public final void onMapLongClicked(final LatLng position) {
        // Long taps and short taps place the pin the same way.
        latLng = position; updateMarker();
    }

    public final void onMapClicked(final LatLng position) {
        latLng = position; updateMarker();
    }

    /**
     * Called 100 ms after setupSpinner so its programmatic selection is already handled.
     */
    public final void attachSpinnerListener() { placeSpinner.setOnItemSelectedListener(new PlaceSelectedListener(this)); }

    /**
     * Without permission it asks once per instance; with it, updates start. A grant therefore
     * takes effect on a later resume.
     */
    public final void checkLocationPermission() { if (!hasLocationPermission()) { if (!permissionRequested) { permissionRequested = true; requestLocationPermission(); } } else { requestLocationUpdates(); } }

    public final void requestLocationPermission() {
        // Request code 34 tags the result of this request.
        PermissionRequester.requestPermissions( this, new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 34);
    }
    /**
     * Two sources feed the same flow: the last known location through MasjidAddListener and live
     * updates with balanced-power priority at 2000L. Each handler stops updates after its first
     * accepted fix.
     */
    public final void requestLocationUpdates() { locationHelper.getLastLocation(new MasjidAddListener(this)); locationHelper.requestUpdates(l -> onLocationChanged(l), LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY,2000L); }
    /**
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    public final boolean hasLocationPermission() { int permissionState = PermissionChecker.checkPermission(this, "android.permission.ACCESS_FINE_LOCATION"); return permissionState == 0; }

    // Only locations younger than 15 minutes are used.
    public final void onLocationUpdate(final Location l) {
        if (l == null) { return; }
        // A fix taken 600000 ms (10 minutes) ago passes, and one taken 1200000 ms ago is ignored.
        if (TimeUtil.now() - l.getTime() >= 900000L) { return; }
        // Same steps as onLocationChanged: one lookup, then the pin and camera move to the fix at
        // zoom 15 over 500 ms.
        locationHelper.stopUpdates(); startFetchingAt(l);
        if (map != null) { latLng = new LatLng(location.getLatitude(), location.getLongitude());
            updateMarker(); map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0f), 500, null); }
    }

    public final void startFetchingAt(final Location location) {
        // The field is written before the thread starts, since fetchNearbyMasjid reads location
        // and not a parameter.
        this.location = location; new Thread(() -> fetchNearbyMasjid())
                .start();
    }

    /**
     * Runs on a worker thread and looks up the place for the current fix with no selection. The
     * result, possibly null, goes to message 7.
     */
    public final void fetchNearbyMasjid() {
        CityLookup lookup = new CityLookup(this, language);
        AlarmConfig times = lookup.findCity(location.getLatitude(), location.getLongitude(), null);
        // A message 7 still waiting in the queue is discarded, so only the newest lookup result
        // gets applied.
        handler.removeMessages(7); Message message = handler.obtainMessage(7, times);
        handler.sendMessage(message);
    }

    /**
     * Runs on a worker thread. It reads the user, request, language and client id, sends the
     * request as JSON and reports the outcome as message 10 or 11.
     */
    public final void sendMasjidToServer() {
        UserData currentUser = user;
        Masjid request = masjidRequest;
        String languageCode = AppHelper.toLanguageCode(language);
        String guid = clientGuid;
        String resp = "";
        try {
            HashMap<String, String> headers = new HashMap<>();
            // The clientId header is sent only when a guid came in the extras.
            if (!TextUtils.isEmpty(guid)) { headers.put("clientId", guid); }
            String body;
            try {
                JSONObject json = new JSONObject();
                json.accumulate("name", request.name);
                json.accumulate("description", request.description);
                json.accumulate("userId", currentUser.userId);
                json.accumulate("lat", request.latitude);
                json.accumulate("lon", request.longitude);
                json.accumulate("language", languageCode);
                json.accumulate("timeZone", request.timeZone);
                json.accumulate("authorityId", request.authorityId);
                json.accumulate("displayId", request.displayId);
                json.accumulate("juristicMethod", request.juristicMethod);
                json.accumulate("highLatitudeMethod", request.highLatitudeMethod);
                json.accumulate("offsetFajr", request.offsetFajr);
                json.accumulate("offsetSunrise", request.offsetSunrise);
                json.accumulate("offsetDhuhr", request.offsetDhuhr);
                json.accumulate("offsetAsr", request.offsetAsr);
                json.accumulate("offsetMaghrib", request.offsetMaghrib);
                json.accumulate("offsetIsha", request.offsetIsha);
                body = json.toString();
            } catch (Exception e) { body = ""; }
            String response = PrayerService.request("masjid", "1.0", "masjid/create", "POST", body, null, headers, 0L, false, false, true);
            // Any response that does not start with "-99" counts as success. A thrown exception or
            // an empty response leaves resp empty, which is reported as a failure.
            if (!response.startsWith("-99")) { resp = response; } } catch (Exception e) { }
        if (!TextUtils.isEmpty(resp)) { handler.sendEmptyMessage(10); } else { handler.sendEmptyMessage(11); }
    }

    public final void submitMasjid() {
        // Progress is shown before the thread starts; message 10 or 11 hides it.
        showProgress();
        new Thread(() -> sendMasjidToServer()).start();
    }
}
