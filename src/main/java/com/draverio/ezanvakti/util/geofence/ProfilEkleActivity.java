/*
 * Lets the user create a location profile by picking a map point, a radius and a name. onMapReady
 * calls ensureLocation, which either asks for location permission or requests the current
 * location. A grant in onRequestPermissionsResult leads to the same request. A received fix or a
 * map tap sets selectedLatLng, and updateMapMarker draws or moves the marker and circle.
 * saveProfile writes the profile under the next id, notifies EzanProfileService and opens
 * ProfilDetayAyarActivity for it.
 */
package com.draverio.ezanvakti.util.geofence;

import app.sdkutil.PermissionChecker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.servisler.EzanProfileService;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import location.LocationHelper;

import compat.PermissionRequester;

import time.TimeUtil;

public class ProfilEkleActivity extends BasePlusActivity implements OnMapReadyCallback {

    /**
     * Radius in metres, kept between 100 and 1000 by the seek bar; the default 200 is progress
     * 100.
     */
    public int radius = 200;
    public LocationHelper locationProvider;
    public EditText profileNameInput;
    public Location lastLocation;
    public GoogleMap map;
    /**
     * Null until a tap or a location arrives; saveProfile refuses to save while it is null.
     */
    public LatLng selectedLatLng;
    /**
     * Created together with radiusCircle in updateMapMarker, so radiusCircle is non-null whenever
     * this is.
     */
    public Marker selectedMarker;
    public Circle radiusCircle;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 34;

    /**
     * From API 29 only the background permission counts, so fine location alone is not enough
     * there.
     */
    private boolean hasLocationPermission() {
        String perm = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION;
        int permissionState = PermissionChecker.check(this, perm);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {
        String[] perms;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // From API 30, background location must be requested on its own, after fine location.
            boolean fineGranted = PermissionChecker.check(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            // The first request asks for fine location; background is asked for only on a later
            // call, once fine is granted.
            perms = new String[]{fineGranted ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION};
        } else {
            // API 29 asks for both in one dialog; earlier versions need only fine location.
            perms = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }

        PermissionRequester.requestPermissions(this, perms, LOCATION_PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // An empty result means the request was interrupted, and nothing is done.
            if (grantResults.length <= 0) {

            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showSnackbar(R.string.permission_denied_explanation,
                        R.string.antislistentry_disableservice,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openAppSettings(view);
                            }
                        });
            } else {
                // A grant goes straight to the location request, so on API 30+ background is still
                // missing and is asked for the next time ensureLocation runs.
                requestCurrentLocation();
            }
        }
    }

    public final void openAppSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",
                "com.draverio.ezanvakti", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Checks the same permission as hasLocationPermission; with no rationale due it requests at
     * once.
     */
    public final void showPermissionRationaleOrRequest() {
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        var perm = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION;
        boolean shouldProvideRationale =
                PermissionRequester.shouldShowRationale(perm, this);

        if (shouldProvideRationale) {
            showSnackbar(R.string.permission_denied_explanation, android.R.string.ok,
                    new View.OnClickListener() {

                        public void onClick(View view) {
                            // Request permission
                            retryPermission(view);
                        }
                    });
        } else {
            requestLocationPermission();
        }
    }

    public final void showSnackbar(final int mainTextStringId, final int actionStringId,
                              View.OnClickListener listener) {
        // The snackbar stays until its action is tapped or it is dismissed.
        Snackbar.make(findViewById(android.R.id.content),
                getString(mainTextStringId),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(actionStringId), listener).show();
    }

    public final void retryPermission(View view) {
        requestLocationPermission();
    }

    private void ensureLocation() {
        if (!hasLocationPermission()) {
            showPermissionRationaleOrRequest();
        } else {
            requestCurrentLocation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_add);
        // The map loads asynchronously, and the permission and location flow starts only in
        // onMapReady.
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        locationProvider = new LocationHelper(this);
        SeekBar radiusSeek = (SeekBar) findViewById(R.id.seekbar_radius);
        // Progress 0 to 900 plus 100 gives 100 to 1000 metres, e.g. progress 100 gives 200.
        radiusSeek.setMax(900);
        // Set before the listener is attached, so updateCircleRadius is not called here.
        radiusSeek.setProgress(radius - 100);
        radiusSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                radius = progress + 100;
                updateCircleRadius(radius);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        profileNameInput = (EditText) findViewById(R.id.ad_edit);
        profileNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the marker title in step with the typed name once a marker exists.
                if(selectedMarker != null) {
                    selectedMarker.setTitle(s.toString());
                }
            }
        });
        Button save = (Button) findViewById(R.id.kaydet_button);
        save.setOnClickListener(this::saveProfile);
    }

    /**
     * Needs a non-null selectedLatLng: the first call creates marker and circle at the current
     * radius, later calls only move them, and the camera then pans there keeping its zoom.
     */
    private void updateMapMarker() {
        if (map != null) {
            if (selectedMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(selectedLatLng)
                        .title(profileNameInput.getText().toString())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.circle));
                markerOptions.anchor(0.5f, 0.5f);
                selectedMarker = map.addMarker(markerOptions);
                CircleOptions circleOptions = new CircleOptions()
                        .center(selectedLatLng)
                        .radius(radius)
                        .fillColor(0x44FF0000)
                        .strokeColor(0x88FF0000)
                        .strokeWidth(2);
                radiusCircle = map.addCircle(circleOptions);
            } else {
                selectedMarker.setPosition(selectedLatLng);
                radiusCircle.setCenter(selectedLatLng);
            }
            CameraPosition googlePlex = CameraPosition.builder(map.getCameraPosition())
                    .zoom(map.getCameraPosition().zoom)
                    .target(selectedLatLng)
                    .build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(googlePlex), 300, null);
        }
    }

    private void requestCurrentLocation() {
        locationProvider.requestLocation(location -> {
            onLocationReceived(location);
        });
    }

    public void onMapReady(GoogleMap map) {
        this.map = map;

        // With a null map a toast is shown and setup stops here.
        if (map == null){
            try {
                Toast.makeText(this, "Google SDK error", Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // Without permission the my-location layer stays off; enabling it can still throw, which
        // is ignored.
        if (hasLocationPermission()) {
            try {
                this.map.setMyLocationEnabled(true);
            } catch (Exception ex) {

            }
        }

        this.map.setOnMapClickListener(latlong -> onMapClick(latlong));
        ensureLocation();
        // Draws the marker when a point was already selected before the map became ready.
        if(selectedLatLng != null){
            updateMapMarker();
        }
    }

    public final void onMapClick(LatLng latLng) {
        selectedLatLng = latLng;
        updateMapMarker();
    }

    public final void onLocationReceived(Location location) {

        // Null fixes and fixes arriving before the map is ready are ignored; a fix replaces any
        // tapped point and zooms to level 15.
        if (location != null) {
            lastLocation = location;
            if (map != null) {
                selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                updateMapMarker();
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 15f), 500, null);
            }
        }
    }

    private void saveProfile(View view) {

        // A point and a non-empty name are both required before anything is written.
        if (selectedLatLng == null) {
            Toast.makeText(getApplicationContext(), "Please select one location", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(profileNameInput.getText().toString())) {
            Toast.makeText(getApplicationContext(), "Please insert profile name", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs;
        try {
            prefs = ((EzanVaktiApplication) getApplication()).prefs;
        } catch (Exception ex) {
            prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        // One more than sonprofilid, e.g. 0 before the first save gives profile 1; sonprofilid is
        // updated in the same edit, so ids keep rising and are not reused.
        int profId = prefs.getInt("sonprofilid", 0) + 1;
        editor.putString(TimeUtil.join("profile", profId, "name"), profileNameInput.getText().toString());

        if (selectedLatLng != null) {
            // Coordinates are stored as floats, keeping about seven significant digits.
            editor.putFloat(TimeUtil.join("profile", profId, "lat"), (float) selectedLatLng.latitude);
            editor.putFloat("profile" + profId + "lon", (float) selectedLatLng.longitude);
        }
        editor.putInt(TimeUtil.join("profile", profId, "radius"), radius);
        editor.putBoolean("profile" + profId + "isactive", true);
        editor.putInt("sonprofilid", profId);
        // apply updates the in-memory preferences at once, so EzanProfileService, enqueued next,
        // sees the new profile when it reads the same preferences.
        editor.apply();
        Intent profIntent = new Intent(this, EzanProfileService.class);
        profIntent.setAction("com.draverio.ezanvakti.profil_listesi_degisti");
        EzanProfileService.enqueue(this, profIntent);

        Intent i = new Intent(getApplicationContext(), ProfilDetayAyarActivity.class);
        i.putExtra("profileid", profId);
        i.putExtra("profilename", profileNameInput.getText().toString());
        startActivity(i);
        // Finishing here means Back from the detail screen does not return to this one.
        finish();
    }

    /**
     * Takes the radius in metres, not the seek bar position; does nothing before the circle
     * exists.
     */
    public final void updateCircleRadius(int progress) {
        if (radiusCircle != null) {
            radiusCircle.setRadius(progress);
        }
    }

}
