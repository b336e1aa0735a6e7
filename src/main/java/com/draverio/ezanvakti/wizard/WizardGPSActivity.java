/*
 * Finds the device's position during a setup wizard step, turns it into an address with the
 * platform Geocoder, and passes it on to a city confirmation screen or to a manual city picker.
 * Each resume checks that location is enabled, asks for fine-location permission if needed, and
 * starts a search that either reuses a recent cached fix or listens to network and GPS updates.
 * Fixes and timeouts reach messageHandler as messages, where what 0 means a fix is ready and what
 * 1 means the wait ran out. The shared finished flag makes later messages of the same search do
 * nothing once one path has reached an outcome.
 */
package com.draverio.ezanvakti.wizard;

import android.Manifest;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.Date;
import java.util.List;

import unnamed.AddressHelper;
import unnamed.NetworkChecker;
import unnamed.RegionHelper;

/**
 * Screen state is kept in fields because the animation listeners, the location listener and the
 * handler all read and change it across separate callbacks.
 */
public class WizardGPSActivity extends AppCompatActivity {


    private ImageView animatedImage;


    private ImageView statusImage;

    private LocationManager locationManager;
    /**
     * How long, in milliseconds, to wait for a live fix before the timeout message (what 1) fires;
     * being static, it is shared by every instance of this activity.
     */
    private static int locationTimeoutMs = 10000;

    /**
     * Set when a search starts; the handler measures elapsed time from it so that a result is held
     * until about three seconds have passed.
     */
    private Date searchStartTime;

    /**
     * Region code read once in onCreate; openManualSelection uses it to choose which selection
     * screen to open.
     */
    private int regionType;
    private TranslateAnimation leftToRightAnimation;
    private TranslateAnimation rightToLeftAnimation;
    private EzanTextView statusText;

    private LinearLayout progressLayout;

    /**
     * True while a search runs; each animation end checks it to either start the opposite slide or
     * hide the image.
     */
    private boolean searching = false;
    /**
     * Fix to be geocoded, taken from the cache in startLocating or from the listener; while it is
     * null, resolveLocationAddress only does its cleanup.
     */
    private Location lastLocation;
    /**
     * Set once an outcome is reached or the screen pauses; while true the handler ignores messages
     * and resolveLocationAddress returns at once. onResume and the retry button clear it.
     */
    private boolean finished = false;
    /**
     * Counts completed round trips of the slide; each round trip lengthens both animations by 200
     * ms.
     */
    private int animationCycle = 1;
    /**
     * Read from the intent extras and passed through unchanged to whichever screen is opened next;
     * the active city defaults to 1.
     */
    boolean isEdit = false;
    int activeCity = 1;


    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        regionType = RegionHelper.getRegionType(this);
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        // TV devices are flagged so that startLocating also reads the static location provider.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            isTelevision = true;
        }
        setContentView(R.layout.wgpsbul);
        // Keeps the screen on during the search; resolveLocationAddress and onPause clear the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        animatedImage = (ImageView) findViewById(R.id.imageView1);
        animatedImage.setVisibility(View.GONE);
        statusImage = (ImageView) findViewById(R.id.imageView);
        statusText = (EzanTextView) findViewById(R.id.textView1);
        isEdit = getIntent().getBooleanExtra("isedit", false);
        activeCity = getIntent().getIntExtra("aktifsehir", 1);

        // Moves from 10% of the parent width left of the start to 110%, so the image enters and
        // leaves fully off-screen; the vertical offset stays zero.
        leftToRightAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.1f,
                Animation.RELATIVE_TO_PARENT, 1.1f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        leftToRightAnimation.setDuration(1500L);
        rightToLeftAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.1f,
                Animation.RELATIVE_TO_PARENT, -0.1f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        rightToLeftAnimation.setDuration(1500L);

        // The two animations chain into each other through their end listeners, swapping the
        // drawable to match the direction, which makes a loop that stops only once searching turns
        // false.
        leftToRightAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (searching) {
                    animatedImage.setImageResource(R.drawable.wizard_sag_anim);
                    animatedImage.startAnimation(rightToLeftAnimation);
                }
                else
                    animatedImage.setVisibility(View.GONE);


            }

            @Override
            public void onAnimationRepeat(Animation arg0) {


            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }


        });
        rightToLeftAnimation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (searching) {
                    // Slows the loop on every round trip: after the first it is 1700 ms, then 1900
                    // ms, then 2100 ms, and so on.
                    leftToRightAnimation.setDuration(1500 + (animationCycle*200));
                    rightToLeftAnimation.setDuration(1500 + (animationCycle*200));
                    animationCycle++;
                    animatedImage.setImageResource(R.drawable.wizard_sol_anim);
                    animatedImage.startAnimation(leftToRightAnimation);
                }
                else
                    animatedImage.setVisibility(View.GONE);


            }

            @Override
            public void onAnimationRepeat(Animation arg0) {


            }

            @Override
            public void onAnimationStart(Animation arg0) {

            }


        });
        // Retry button
        Button button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finished must be cleared first, otherwise the handler would drop the new
                // search's messages.
                finished = false;
                checkPermissionAndLocate();
            }
        });

        Button button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openManualSelection();
            }
        });


        progressLayout = (LinearLayout)findViewById(R.id.linearLayout1);
        progressLayout.setVisibility(View.GONE);

    }


    /**
     * Packs the coordinates, country code, country, admin area and the city name from
     * AddressHelper into an intent for the confirmation screen, along with the pass-through
     * extras. If no city name can be taken from the address, DiyanetSecActivity opens instead with
     * only the active city and edit flag. Either way this activity finishes afterwards.
     */
    private void proceedWithAddress(Address adres) {
        Intent i = new Intent(getApplicationContext(), SehirOnayActivity.class);
        i.putExtra("sender", 0);
        i.putExtra("lat", adres.getLatitude());
        i.putExtra("lon", adres.getLongitude());
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.putExtra("countryCode", adres.getCountryCode());
        i.putExtra("aktifsehir", activeCity);
        i.putExtra("isedit",isEdit);
        i.putExtra("sehir", AddressHelper.getCityName(adres));
        i.putExtra("ulke", adres.getCountryName());
        i.putExtra("eyalet", adres.getAdminArea());
        if (!TextUtils.isEmpty(AddressHelper.getCityName(adres))) {
            startActivity(i);
        }
        else {
            i.putExtra("sender", 0);
            i = new Intent(WizardGPSActivity.this, DiyanetSecActivity.class);
            i.putExtra("aktifsehir", activeCity);
            i.putExtra("isedit",isEdit);
            startActivity(i);

        }
        finish();
    }


    /**
     * Gates the animate() call in resolveLocationAddress by SDK level.
     */
    public static boolean isIceCreamSandwichOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
    }

    /**
     * Resets the animation counter and shows the searching look (teal text, world image, locating
     * string), then starts the left-to-right slide that begins the loop.
     */
    private void startSearching() {
        animationCycle = 1;
        searching = true;
        statusText.setTextColor(Color.parseColor("#107a87"));
        statusImage.setImageResource(R.drawable.wizard_dunya);
        statusText.setText(R.string.konumunuzbulunuyor);
        animatedImage.setVisibility(View.VISIBLE);
        // Start the animation
        animatedImage.startAnimation(leftToRightAnimation);
    }

    /**
     * Stops the search visuals and geocodes lastLocation at most once per search; finished is set
     * before geocoding so that later handler messages are ignored.
     */
    private void resolveLocationAddress() {
        if (!finished) {
            try {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }catch(Exception e){}
            searching = false;
            animatedImage.clearAnimation();
            if (isIceCreamSandwichOrLater()) {
                animatedImage.animate().cancel();
            }
            animatedImage.setVisibility(View.GONE);
            finished = true;
            // With no fix, as after a timeout with nothing received, the screen stays in the red
            // not-found state with the retry and manual buttons shown.
            if (lastLocation != null) {
                // Without internet only a toast is shown and finished stays true, so the user must
                // press retry or choose manual selection.
                if (!NetworkChecker.isInternetAvailable(this)) {
                    Toast.makeText(this, R.string.internetyok, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        Geocoder geocoder = new Geocoder(this
                                .getApplicationContext());
                        // Asks for at most one address; this call runs on the main thread and
                        // blocks it while the lookup runs.
                        List<Address> results = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);

                        Address adres = null;
                        // An empty list makes get(0) throw, and the catch below routes that to
                        // manual selection like any other geocoder failure.
                        if (results != null) {
                            adres = results.get(0);
                        }
                        if (adres != null) {
                            proceedWithAddress(adres);
                        } else // no address could be resolved automatically
                        {
                            openManualSelection();
                        }
                    } catch (Exception e) {
                        openManualSelection();
                    }
                }

            }
        }
    }
    /**
     * Request code 2 is matched in onRequestPermissionsResult, which calls startLocating when the
     * grant comes back.
     */
    private void checkPermissionAndLocate() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        } else {
            startLocating();
        }
    }

    private void startLocating() {
        // Returns silently when location services are off; onResume shows the settings dialog in
        // that case.
        if (!NetworkChecker.isLocationEnabled(this)) return;
        try {
            this.startSearching();
            progressLayout.setVisibility(View.GONE);
            searchStartTime = new Date();
            // While the GPS dialog is showing, a longer 20 second timeout is queued as well.
            if (locationDialog != null && locationDialog.isShowing())
                messageHandler.sendEmptyMessageDelayed(1, 20000L);

            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            Location bestLocation = null;
            // Starting from the widest values lets the first non-null cached fix win the
            // comparison.
            float bestAccuracy = Float.MAX_VALUE;
            long bestTime = Long.MIN_VALUE;

            // On TV the static provider's last location is taken first, but a fix found in the
            // loop below replaces it.
            if(isTelevision){
                bestLocation = locationManager.getLastKnownLocation("static");
            }

            List<String> matchingProviders = locationManager.getAllProviders();
            for (String provider : matchingProviders) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    float accuracy = location.getAccuracy();
                    long time = location.getTime();

                    // a newer fix, or a more accurate one still within the age limit, replaces the
                    // current best one
                    if (time > bestTime || (accuracy < bestAccuracy && new Date().getTime() - time <= 600000L)) {
                        bestLocation = location;
                        bestAccuracy = accuracy;
                        bestTime = time;
                    }
                }
            }

            // A cached fix is used only if it is at most 600000 ms (ten minutes) old: one taken
            // eight minutes ago is posted as ready after 10 ms, while an eleven-minute-old one
            // falls through to live updates.
            if (bestLocation != null && new Date().getTime() - bestTime <= 600000L)
            {
                lastLocation = bestLocation;
                messageHandler.sendEmptyMessageDelayed(0, 10L);
            }
            else{
                try{
                    // Updates arrive at most every 500 ms and after 100 metres of movement; both
                    // providers feed the same listener, which unregisters after its first fix.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500L, 100.0F,
                            locationListener);
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 100.0F,
                            locationListener);
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // The handler removes this timeout as soon as it handles a fix.
                messageHandler.sendEmptyMessageDelayed(1, WizardGPSActivity.locationTimeoutMs);
            }

        } catch (SecurityException e) {
            // Reached when the location permission is missing at call time; the user is only told
            // by a toast.
            Toast.makeText(getApplicationContext(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Stores the first fix, signals the handler, and stops all updates so that no second fix
     * overwrites lastLocation.
     */
    private LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location argLocation) {
            lastLocation = argLocation;
            messageHandler.sendEmptyMessageDelayed(0, 10L);
            try {
                locationManager.removeUpdates(locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        public void onProviderDisabled(String argProvider) {
        }

        // When a provider comes back on, the search restarts, the timeout is reset to the full
        // window and the GPS dialog is closed.
        public void onProviderEnabled(String argProvider) {
            if (NetworkChecker.isLocationEnabled(getApplicationContext())) {
                checkPermissionAndLocate();
                messageHandler.removeMessages(1);
                messageHandler.sendEmptyMessageDelayed(1,
                        locationTimeoutMs);
                if (locationDialog != null)
                    locationDialog.dismiss();
            }
        }

        public void onStatusChanged(String argProvider, int argStatus,
                                    Bundle arg2) {
        }

    };

    /**
     * For what 0, a fix that arrives early is held: if it comes 1200 ms after searchStartTime, the
     * message is posted again 1800 ms later, when about three seconds have passed and the address
     * is resolved. Removing message 1 in both branches keeps the timeout from turning a found fix
     * into the red state.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!finished) {
                if (msg.what == 0) {
                    if ((lastLocation != null)
                            && (new Date().getTime()
                            - WizardGPSActivity.this.searchStartTime.getTime() < 3000)) {
                        messageHandler.sendEmptyMessageDelayed(0,
                                3000 - (new Date().getTime() - WizardGPSActivity.this.searchStartTime.getTime()));
                        messageHandler.removeMessages(1);
                    } else if ((lastLocation != null)
                            && (new Date().getTime()
                            - WizardGPSActivity.this.searchStartTime.getTime() > 3000)) {
                        WizardGPSActivity.this.resolveLocationAddress();
                        messageHandler.removeMessages(1);
                    }
                } else if (msg.what == 1) {
                    // On timeout the red state and the buttons appear first, and
                    // resolveLocationAddress still uses any fix that did arrive.
                    progressLayout.setVisibility(View.VISIBLE);
                    statusText.setTextColor(Color.RED);
                    statusImage.setImageResource(R.drawable.wizard_dunya_red);
                    statusText.setText(R.string.konumunuzbulunamadi);
                    resolveLocationAddress();
                }
            }
        }
    };
    /**
     * Regions 1, 3 and 5 go to DiyanetSecActivity and all others go to GPSSehirBulActivity;
     * finished is set first so that pending handler messages do nothing.
     */
    private void openManualSelection() {
        finished = true;
        Intent i = null;
        if (regionType != 1 && regionType != 3 && regionType != 5) {
            i = new Intent(this, GPSSehirBulActivity.class);
        } else {
            i = new Intent(this, DiyanetSecActivity.class);
        }
        i.putExtra("sender", 0);
        i.putExtra("aktifsehir", activeCity);
        i.putExtra("isedit",isEdit);
        startActivity(i);
        finish();
    }
    /**
     * Kept so that onResume, startLocating and onProviderEnabled can check or dismiss the
     * location-off dialog.
     */
    AlertDialog locationDialog;

    /**
     * Offers location settings or manual entry, and meanwhile registers the listener on GPS so
     * that turning it on fires onProviderEnabled and restarts the search.
     */
    public void showGpsDisabledDialog() {
        // Tells a button choice apart from a plain cancel; only a cancel without either button
        // goes back to DilSecActivity.
        settingsRequested = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.gpsbaslik));
        builder.setMessage(this.getString(R.string.gpsaciklama));

        builder.setNegativeButton(this.getString(R.string.ayarlar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        settingsRequested = true;
                        Intent myIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        WizardGPSActivity.this.startActivity(myIntent);
                        dialog.dismiss();
                    }

                });
        builder.setPositiveButton(this.getString(R.string.manualekle),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        settingsRequested = true;
                        openManualSelection();
                        dialog.dismiss();

                    }
                });
        builder.setCancelable(true);
        try{
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            try {
                // Registered even while GPS is off so that onProviderEnabled fires; the minimum
                // distance here is 1000 metres.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 1000.0F,
                        locationListener);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        locationDialog = builder.show();
        locationDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (!settingsRequested) {
                    settingsRequested = false;
                    startActivity(new Intent(WizardGPSActivity.this,DilSecActivity.class));
                    WizardGPSActivity.this.finish();

                }
            }
        });
    }

    boolean settingsRequested = false;
    boolean isTelevision = false;

    @Override
    public void onPause() {
        super.onPause();
        // Marks the search finished so that queued handler messages are dropped while paused, and
        // stops listener updates if either location permission is held.
        finished = true;
        try{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }catch(Exception e){}
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Any failure here is ignored, including a location manager that was never fetched
                // because no search or dialog ran.
                locationManager.removeUpdates(locationListener);
            } catch (Exception e) {}
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2) {
            // Only a single granted result counts; a denial leaves the screen idle with a toast.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating();
            } else {
                Toast.makeText(this, "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts over: finished is cleared, and then either the settings dialog
        // replaces any old one or the permission check starts a new search.
        finished = false;
        if (!NetworkChecker.isLocationEnabled(this)) {
            if (locationDialog != null)
                locationDialog.dismiss();
            showGpsDisabledDialog();
        }
        else
            this.checkPermissionAndLocate();
    }
}
