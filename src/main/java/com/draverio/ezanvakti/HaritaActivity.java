/*
 * Shows a map around the user, searches for nearby places and lists them in a slide-out side
 * panel, and offers a qibla mode that draws a geodesic line to the Kaaba and turns the camera with
 * the device. Fixes arrive from LocationHelper, LocationManager and the map's own My Location
 * callback, and every path stores currentLocation and calls centerOnLocation. centerOnLocation
 * moves the camera, starts a place search on a background thread and places the compass arrow, and
 * in qibla mode it also draws the qibla line. The search thread posts message 1 to compassHandler,
 * which fills the list and markers on the main thread. timerHandler runs two self-rescheduling
 * loops, one for the arrow (2) and one for the qibla line colour (3), plus a route drawer (1). The
 * map arrives asynchronously, so most map work checks map for null first.
 */
package com.draverio.ezanvakti;

import errors.IllegalShapeException;

import compass.Azimuth;
import compass.DisplayRotation;

import time.TimeUtil;

import app.landebex.GeoPoint;
import app.landebex.PrayerService;
import app.landebex.PrayerTimes;

import app.sdkutil.PermissionChecker;

import app.util5.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import anim.EaseInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.draverio.ezanvakti.util.models.Cami;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import location.LocationHelper;

import java.util.ArrayList;
import java.util.Date;

import compat.PermissionRequester;

/**
 * Implements SensorEventListener so the activity registers itself for rotation-vector events in
 * onResume and toggleQiblaMode, and unregisters itself in onPause.
 */
public class HaritaActivity extends BasePlusActivity implements SensorEventListener
{
	// ---------------- State fields ----------------

	public boolean useAltMarkerIcon = false;

	public boolean autoCenter = true;
	public boolean satelliteMode = false;    // toggled by mapTypeButton

	// Compass / mode
	public boolean qiblaMode = false;        // qibla (kabe) mode
	/**
	 * Edge trigger for timerHandler message 3. True means the line is in its blue state and may
	 * switch to green; false means it is green or was just reset. Because of this, setColor and
	 * setIcon run only on a change of state, not on every 500 ms tick.
	 */
	public boolean qiblaAligned = true;      // line color toggling state
	/**
	 * Last azimuth handed to the camera by animateCameraBearing, in degrees.
	 */
	public float compassBearing = 0f;

	// Side panel / side button
	public boolean sidePanelOpen = false;

	// Map / line reference
	public Polyline qiblaLine;

	/**
	 * Marker at the user's position in qibla mode. Message 3 swaps its icon, and onResume removes
	 * it and adds it again.
	 */
	public Marker directionMarker;

	// User interactions
	public boolean userMovedMap = false;
	/**
	 * Lets only one search thread run at a time. searchPlaces sets it on the main thread, and
	 * compassHandler message 1 or the catch in loadNearbyMosques clears it.
	 */
	public boolean searchInProgress = false;

	// Views
	public Button mapTypeButton;
	/**
	 * mapTypeButton and qiblaToggleButton are looked up only for plus users in onCreate and stay
	 * null otherwise, which is why their later uses are null-checked or wrapped in try.
	 */
	public Button qiblaToggleButton;
	public Button trackButton;
	public Button searchHereButton;
	public LinearLayout sidePanel;
	public Button sidePanelToggle;
	public ImageView compassArrow;
	public ListView placesList;
	public LinearLayout infoLayout;
	public RelativeLayout mapContainer;
	/**
	 * Blue polyline built from routePoints by timerHandler message 1. Any earlier line is removed
	 * before the new one is added.
	 */
	public Polyline routeLine;

	// Location
	public LocationManager locationManager;
	/**
	 * Fed by requestNetworkAndGpsUpdates and showLocationSettingsDialog, and unregistered in
	 * onPause and onDestroy.
	 */
	public final LocationListener locationListener = new LocationListener()
	{
		@Override public void onLocationChanged(Location location)
		{
			// Each fix recentres the map and, outside qibla mode, starts a search.
			currentLocation = location;
			centerOnLocation();
			// Updates stop after the first fix under 200 m accuracy. A 150 m fix stops them, while
			// a 350 m fix keeps them running.
			if (currentLocation.hasAccuracy() && currentLocation.getAccuracy() < 200)
				locationManager.removeUpdates(locationListener);
		}
		@Override public void onStatusChanged(String provider, int status, Bundle extras) {}
		@Override public void onProviderEnabled(String provider)
		{
			// When a provider is switched back on, for example after the settings dialog, tracking
			// restarts and the dialog is closed.
			if (AppUtils.isLocationEnabled(HaritaActivity.this))
			{
				enableMyLocation();
				if (permissionDialog != null) { try { permissionDialog.dismiss(); } catch (Exception ignored) {} }
			}
		}
		@Override public void onProviderDisabled(String provider) {}
	};
	/**
	 * Shared by every location path. Read by centerOnLocation, refreshCompassArrow, the qibla line
	 * and the search helpers.
	 */
	public Location currentLocation;
	/**
	 * Supplies the city coordinates that setupMap uses for the first camera position.
	 */
	public PrayerTimes appConfig;

	// Data
	public ArrayList<Cami> places = new ArrayList<Cami>();
	/**
	 * Index i holds the marker for places.get(i). onPlaceItemClick relies on this to map a list
	 * position to its marker.
	 */
	public ArrayList<Marker> placeMarkers;
	/**
	 * Raw list whose elements message 1 casts to LatLng. It must be filled before that message is
	 * sent.
	 */
	public ArrayList routePoints;
	/**
	 * Holds no screen values until setupMap fills it. The side-panel widths and the
	 * location-button size come from it.
	 */
	public DisplayMetrics displayMetrics;
	public DisplayMetrics screenMetrics;

	// Map
	public GoogleMap map;
	/**
	 * Set on the main thread by searchPlaces before its thread starts; loadNearbyMosques reads it
	 * and maxZoom to size the search radius.
	 */
	public int currentZoom;
	public int maxZoom;

	/**
	 * Read from the "ismetric" preference. It is passed to PrayerService and picks the unit label
	 * in PlaceAdapter.
	 */
	public boolean metricUnits = true;
	/**
	 * Settings dialog kept so that onProviderEnabled can dismiss it.
	 */
	public AlertDialog permissionDialog;
	/**
	 * Colour restored when qibla mode is switched off.
	 */
	public int originalStatusBarColor;

	/** Kabe location */
	public final GeoPoint kabaLocation;

	{
		// The instance initializer runs before the constructor body, so the final kabaLocation is
		// assigned exactly once. The coordinates are decimal degrees.
		GeoPoint kaaba = new GeoPoint();
		kaaba.latitude = 21.422508d;
		kaaba.longitude = 39.826138d;
		kaaba.provider = null;
		kabaLocation = kaaba;
	}

	/**
	 * Set in onResume. onCameraIdle ignores idle events that come less than 1000 ms after it.
	 */
	public Date lastActivityTime;
	/**
	 * Bearing from currentLocation to the Kaaba as given by Location.bearingTo, in degrees from
	 * -180 to 180. Message 3 compares it with the camera bearing.
	 */
	public float qiblaBearing;
	public SensorManager sensorManager;
	/**
	 * Device heading in degrees as wrapped by Azimuth. animateCameraBearing applies it to the
	 * camera.
	 */
	public double azimuth = 0.0;

	/**
	 * Declination computed from GeomagneticField at the current position and time in
	 * refreshCompassArrow.
	 */
	public float magneticDeclination;
	/**
	 * Centre of the last search. It defaults lazily to currentLocation, and the search-here button
	 * appears once the camera centre is more than 1000 m from it.
	 */
	public Location searchOriginLocation;
	public Cami selectedPlace = null;

	public boolean locationRequested = false;
	public boolean markersDrawn = false;

	// ---------------- Handlers / timers ----------------
	public final Handler compassHandler = new Handler()
	{
		// Never reset, so across the activity's life at most ten retries of centerOnLocation
		// happen through message 66.
		public int tickCount = 0;

		@Override
		public void handleMessage(Message msg)
		{
			// Message 66 comes from centerOnLocation while map is still null, every 100 ms. Each
			// retry that still finds map null posts the next one, so the chain ends after ten
			// ticks or once the map is ready.
			if (msg.what == 66)
			{
				if (tickCount < 10)
				{
					// Retry centering while the map is not ready yet
					centerOnLocation();
				}
				tickCount++;
			}

			// Message 1 is posted by the search thread. This Handler was created on the main
			// thread, so the views below are touched on the UI thread.
			if (msg.what == 1)
			{
				searchInProgress = false;

				// On an empty result the panel and the existing markers are left as they are.
				if (places.size() > 0)
				{
					sidePanelToggle.setBackgroundResource(R.drawable.done);

					// Expand side panel
					Animation heightAnimation = new HeightAnimation(sidePanel, (int) (displayMetrics.widthPixels * 0.8));
					heightAnimation.setDuration(600);
					heightAnimation.setInterpolator(new EaseInterpolator());
					sidePanel.startAnimation(heightAnimation);
					sidePanelOpen = true;

					// Fill list
					placesList.setAdapter(new PlaceAdapter(HaritaActivity.this, 0, places));
					placesList.setOnItemClickListener(placeClickListener);

					// drawMarkers clears every overlay on the map before adding one marker per
					// place.
					drawMarkers();
				}
			}
		}
	};
	public long lastRotationTime = 0;

	public final Handler timerHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Delayed messages can arrive after finish(). This stops them from touching the map or
			// views.
			if (isFinishing()) return;

			switch (msg.what)
			{
				case 1: // draw route
					if (map != null)
					{
						if (routeLine != null) routeLine.remove();

						// Route line width is 10 px, in blue.
						PolylineOptions rectOptions = new PolylineOptions().width(10).color(Color.BLUE);
						for (int i = 0; i < routePoints.size(); i++) rectOptions.add((LatLng) routePoints.get(i));
						routeLine = map.addPolyline(rectOptions);
					}
					break;

				// Self-rescheduling one-second loop. drawMarkers starts it, and onPause and
				// openMarkerInMaps stop it with removeMessages(2).
				case 2: // refresh compass arrow every second
					refreshCompassArrow();
					timerHandler.sendEmptyMessageDelayed(2, 1000);
					break;

				case 3: // qibla line color update
					if (map != null)
					{
						// This return skips the rescheduling below, so the loop ends when qibla
						// mode is off or there is no line. onResume, toggleQiblaMode and
						// centerOnLocation start it again.
						if (!qiblaMode || qiblaLine == null) return;

						// Angular distance between the qibla bearing and the camera bearing. With
						// a qibla bearing of -30 and a camera bearing of 329, abs(-359) % 360 =
						// 359 and min(359, 1) = 1, which is within 3 degrees, so the direction
						// counts as aligned.
						float bearingDiff = Math.abs(qiblaBearing - map.getCameraPosition().bearing) % 360;
						boolean directionOK = Math.min(bearingDiff, 360 - bearingDiff) <= 3;

						if (currentLocation != null && directionOK && qiblaAligned)
						{
							// Line and marker go green once the camera faces the qibla within 3
							// degrees.
							qiblaLine.setColor(Color.parseColor("#46a845"));
							qiblaAligned = false;
							if (directionMarker != null)
								directionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.qibleready));
						}
						else if ((!directionOK && !qiblaAligned) || qiblaLine == null)
						{
							// Line and marker return to blue when the direction drifts off the
							// qibla.
							qiblaLine.setColor(Color.parseColor("#498bf6"));
							qiblaAligned = true;
							if (directionMarker != null)
								directionMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.qiblapointer));
						}
					}

					// Removing pending ticks first keeps exactly one tick queued even when several
					// callers start the loop.
					timerHandler.removeMessages(3);
					timerHandler.sendEmptyMessageDelayed(3, 500);

					break;
			}
		}
	};

	/**
	 * Forwards list taps to onPlaceItemClick, which needs the tag that PlaceAdapter puts on each
	 * row.
	 */
	public AdapterView.OnItemClickListener placeClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
		{
			onPlaceItemClick(adapterView, view, position, id);
		}
	};

	// ---------------- Lifecycle ----------------
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fetched before anything that registers the sensor listener.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		setContentView(R.layout.harita);

		screenMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);

		// The "kabe" intent extra opens the screen directly in qibla mode.
		qiblaMode = getIntent().getBooleanExtra("kabe", false);

		SharedPreferences prefs;
		// Uses the application's shared preferences. If the cast or the field access fails it
		// falls back to the "AYARLAR" file.
		try { prefs = ((EzanVaktiApplication) getApplication()).preferences; }
		catch (Exception e) { e.printStackTrace(); prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE); }
		metricUnits = prefs.getBoolean("ismetric", true);

		appConfig = new PrayerTimes(this);

		MapFragment fragment = (MapFragment) getFragmentManager().findFragmentById(R.id.haritafragment);
		// The map arrives asynchronously, and setupMap runs only once it is set. Code that runs
		// before this point finds map null, hence the null checks and the message 66 retry.
		fragment.getMapAsync(new OnMapReadyCallback()
		{
			@Override public void onMapReady(GoogleMap googleMap)
			{
				HaritaActivity.this.map = googleMap;
				setupMap();
			}
		});

		// Allocated empty here and filled in setupMap.
		displayMetrics = new DisplayMetrics();
		mapContainer = findViewById(R.id.mapcontainer);
		placesList = findViewById(R.id.placesListView);
		sidePanel = findViewById(R.id.sidepanel);

		// Toggle side panel
		sidePanelToggle = findViewById(R.id.sidePanelToggleBtn);
		if (sidePanelToggle != null)
		{
			sidePanelToggle.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					toggleSidePanel(v);
				}
			});
		}

		// isPlusUser is inherited from BasePlusActivity. Only then are the map-type and qibla
		// buttons wired up.
		if (isPlusUser)
		{
			mapTypeButton = findViewById(R.id.mapTypeBtn);
			qiblaToggleButton = findViewById(R.id.qiblaModeBtn);

			mapTypeButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					toggleMapType(v);
				}
			});

			qiblaToggleButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					toggleQiblaMode(v);
				}
			});
		}

		// Captured once so that toggleQiblaMode can restore it.
		originalStatusBarColor = getWindow().getStatusBarColor();

		// Info layout (optional)
		infoLayout = findViewById(R.id.infoLayout);
		if (infoLayout != null) infoLayout.setVisibility(View.GONE);
	}

	// ---------------- UI Callbacks ----------------

	@Override public void onDestroy()
	{
		// locationManager is null until updates have been requested, hence the check.
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}

	@Override public void onPause()
	{
		super.onPause();

		try
		{
			// All three timer loops stop on pause. onResume restarts only the qibla loop (3), and
			// drawMarkers restarts the arrow loop (2).
			timerHandler.removeMessages(1); // routing
			timerHandler.removeMessages(2); // compass arrow
			timerHandler.removeMessages(3); // qibla line ticker
		}
		catch (Exception ignored) {}

		// locationManager is assigned only once updates are requested and can still be null
		// here. The try absorbs that.
		try { locationManager.removeUpdates(locationListener); } catch (Exception ignored) {}
		// onResume registers the sensor again when in qibla mode.
		try { sensorManager.unregisterListener(this); } catch (Exception ignored) {}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode)
		{
			// Only one permission is requested with code 2, so exactly one result is expected.
			case 2:
				// Code 2 is the request sent from enableMyLocation or showLocationSettingsDialog.
				if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// The My Location layer is switched on only after the grant.
					if (map != null) map.setMyLocationEnabled(true);
					enableMyLocation();
				}
				else
				{
					try { Toast.makeText(this, "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show(); } catch (Exception e) { e.printStackTrace(); }
				}
				break;
		}
	}

	@Override public void onResume()
	{
		super.onResume();

		// The first camera rotation waits until 3300 ms after resume. handleRotationSensor needs
		// now - lastRotationTime > 300, and lastRotationTime sits 3000 ms in the future.
		lastActivityTime = new Date();
		long now = new Date().getTime();
		lastRotationTime = now + 3000; // postpone the first compass camera rotation

		// Removes the marker from the previous session before a new one may be added. The
		// reference itself is replaced only when a location and a map exist.
		if (directionMarker != null) directionMarker.remove();

		if (qiblaMode)
		{
			Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
			sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);

			// With false, the first tick that finds the camera off the qibla repaints the line
			// blue and re-arms the switch to green.
			qiblaAligned = false;
			// Starts the colour loop for this session.
			timerHandler.sendEmptyMessageDelayed(3, 500);

			try { qiblaToggleButton.setBackgroundResource(R.drawable.compassfaded); }
			catch (Exception e) { e.printStackTrace(); }

			// The separate compass arrow is hidden because qibla mode uses the camera bearing and
			// the line instead.
			if (compassArrow != null) compassArrow.setVisibility(View.INVISIBLE);

			if (currentLocation != null)
			{
				try {
					if (map != null)
					{
						directionMarker = map.addMarker(new MarkerOptions()
								.position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.qiblapointer)));
					}
					if (trackButton != null) trackButton.setVisibility(View.GONE);
				}
				catch (Exception e) {
				}
			}
		}
		else
		{
			if (qiblaToggleButton != null)
				qiblaToggleButton.setBackgroundResource(R.drawable.compass);
		}
	}

	// ---------------- Permissions / location init ----------------


	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// The listener is registered only for the rotation-vector sensor, and only that type is
		// handled.
		switch (event.sensor.getType())
		{
			case Sensor.TYPE_ROTATION_VECTOR:
				handleRotationSensor(event);
				break;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	// ---------------- Compass / sensors ----------------

	public final void handleRotationSensor(SensorEvent event)
	{
		float[] rotationMatrix = new float[9];
		// Only the first three rotation-vector components are passed on to build the 3x3 rotation
		// matrix.
		SensorManager.getRotationMatrixFromVector(rotationMatrix, new float[]{event.values[0], event.values[1], event.values[2]});

		DisplayRotation rotation = getDisplayRotation();
		float[] remappedRotationMatrix = new float[9];

		// Remaps the axes so that the azimuth is measured from the top edge of the screen in each
		// of the four display rotations.
		switch (rotation)
		{
			case ROTATION_0:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, remappedRotationMatrix);
				break;
			case ROTATION_90:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, remappedRotationMatrix);
				break;
			case ROTATION_180:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, remappedRotationMatrix);
				break;
			case ROTATION_270:
				SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, remappedRotationMatrix);
				break;
			default:
				// getDisplayRotation returns only the four cases above, so it never leads here.
				throw new IllegalShapeException(0, 0);
		}

		float[] orientation = new float[3];
		// orientation[0] is the azimuth in radians, from -π to π.
		orientation = SensorManager.getOrientation(remappedRotationMatrix, orientation);

		// Device's absolute azimuth in degrees
		float phoneAzimuth = (float) java.lang.Math.toDegrees(orientation[0]);

		// Stored here and read later by animateCameraBearing.
		azimuth = new Azimuth(phoneAzimuth).value;

		// Avoid hammering the camera
		if (TimeUtil.now() - lastRotationTime > 300)
		{
			animateCameraBearing();
			lastRotationTime = new java.util.Date().getTime();
		}
	}

	// ---------------- Display ----------------

	public final DisplayRotation getDisplayRotation()
	{
		try
		{
			// Maps Surface constants to DisplayRotation. Any error falls back to ROTATION_0.
			switch (getCurrentDisplay().getRotation())
			{
				case Surface.ROTATION_90: return DisplayRotation.ROTATION_90;
				case Surface.ROTATION_180: return DisplayRotation.ROTATION_180;
				case Surface.ROTATION_270: return DisplayRotation.ROTATION_270;
				case Surface.ROTATION_0:
				default: return DisplayRotation.ROTATION_0;
			}
		}
		catch (Exception e)
		{
			return DisplayRotation.ROTATION_0;
		}
	}


	public final Display getCurrentDisplay()
	{
		// Activity.getDisplay is used on API 30 and later; older versions use the WindowManager's
		// default display.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
			return getDisplay();
		return getWindowManager().getDefaultDisplay();
	}

	/** Hooks the My Location callbacks (or asks for permission) and starts tracking */
	public final void enableMyLocation()
	{
		// Without fine location this asks with request code 2, whose result re-enters
		// enableMyLocation.
		if (PermissionChecker.checkPermission(HaritaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			PermissionRequester.explainPermission(Manifest.permission.ACCESS_FINE_LOCATION, HaritaActivity.this);
			PermissionRequester.requestPermissions(HaritaActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
		}
		else
		{
			// The map callbacks are attached only when the map is ready. setupMap calls this after
			// assigning map, and onProviderEnabled and the permission result call it again later.
			if (map != null)
			{
				try
				{
					map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener()
					{
						@Override
						public void onMyLocationChange(Location location)
						{
							HaritaActivity.this.onMyLocationChanged(location);
						}
					});
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				try
				{
					map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener()
					{
						@Override
						public boolean onMyLocationButtonClick()
						{
							return HaritaActivity.this.onMyLocationButtonClick();
						}
					});
				}
				catch (Exception ignored) {}
			}
		}

		// Runs even right after a permission request. A SecurityException from tracking is caught
		// and shown as a toast.
		startLocationTracking(); // request location updates
	}

	public final void startLocationTracking()
	{
		try
		{
			LocationHelper locHelper = new LocationHelper(this);
			// Each non-null fix from LocationHelper goes through updateLocation to
			// centerOnLocation.
			locHelper.requestLocation(new LocationHelper.LocCallback()
			{
				@Override public void bringLocation(Location location)
				{
					updateLocation(location);
				}
			});

			// If location already known, center immediately
			if (currentLocation != null) centerOnLocation();

			requestNetworkAndGpsUpdates();

		}
		catch (SecurityException se)
		{
			try { Toast.makeText(this, "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show(); } catch (Exception ex) { ex.printStackTrace(); }
		}
	}

	public final void centerOnLocation()
	{
		// While the map is not ready, a retry is queued through compassHandler message 66.
		if (map == null)
		{
			compassHandler.sendEmptyMessageDelayed(66, 100);
			return;
		}

		// && binds tighter than ||, so this returns for a null location or for one whose
		// coordinates are both 0.0, which is treated as no fix.
		if (currentLocation == null || currentLocation.getLatitude() == 0.0 && currentLocation.getLongitude() == 0.0) return;

		if (map != null)
		{
			// Animates to zoom 15 over 1000 ms.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 15), 1000, null);
		}

		// Outside qibla mode every recentre starts a search, and searchInProgress stops searches
		// from overlapping. useAltMarkerIcon is passed as the isQibla flag, which picks the
		// PrayerService query.
		if (!qiblaMode) searchPlaces(useAltMarkerIcon, currentLocation);

		refreshCompassArrow(); // initial arrow placement

		// The qibla line is drawn only while qiblaLine is null, and the colour loop then starts
		// after 3000 ms.
		if (qiblaMode && currentLocation != null && qiblaLine == null)
		{
			if (qiblaToggleButton != null) qiblaToggleButton.setBackgroundResource(R.drawable.compassfaded);
			if (map != null)
			{
				// Geodesic, so the line follows the great circle between the two points rather
				// than a straight line on the map projection.
				qiblaLine = map.addPolyline(new PolylineOptions()
						.add(new LatLng(kabaLocation.toLocation().getLatitude(), kabaLocation.toLocation().getLongitude()),
								new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
						.width(6)
						.geodesic(true)
						.color(Color.parseColor("#498bf6")));
			}
			timerHandler.sendEmptyMessageDelayed(3, 3000);
		}
	}

	public final void requestNetworkAndGpsUpdates()
	{
		try
		{
			// Either fine or coarse permission is enough to request updates.
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
			{
				if (locationManager == null) locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// Both providers report at most every 5000 ms and only after 100 m of movement.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 100, locationListener);
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, locationListener);
			}
		}
		catch (Exception ignored) {}
	}

	public final void onMyLocationChanged(Location location)
	{
		this.currentLocation = location;
		centerOnLocation();
		// Once a fix under 500 m accuracy arrives, the map's My Location callback is detached.
		// LocationManager updates carry on until their own 200 m cutoff.
		if (this.currentLocation.hasAccuracy() && this.currentLocation.getAccuracy() < 500) map.setOnMyLocationChangeListener(null);
	}

	public final boolean onMyLocationButtonClick()
	{
		// Returning false lets the map also run its default My Location button behaviour.
		if (currentLocation != null) map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 15), 1000, null);
		return false;
	}

	public final void drawMarkers()
	{
		try
		{
			// Restarts the arrow loop so that its first tick comes 100 ms after the markers are
			// drawn.
			timerHandler.removeMessages(2);
			timerHandler.sendEmptyMessageDelayed(2, 100);

			if (places != null && map != null)
			{
				// clear() removes every marker and polyline, including the qibla line, the
				// direction marker and the route.
				map.clear();
				placeMarkers = new ArrayList<>();

				for (int i = 0; i < places.size(); i++)
				{
					MarkerOptions marker;
					if (useAltMarkerIcon)
					{
						marker = new MarkerOptions()
								.position(new LatLng(places.get(i).getLat(), places.get(i).getLon()))
								.title(places.get(i).getIsim())
								.snippet(places.get(i).getAdres())
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.tmarker1));
					}
					else
					{
						marker = new MarkerOptions()
								.position(new LatLng(places.get(i).getLat(), places.get(i).getLon()))
								.title(places.get(i).getIsim())
								.snippet(places.get(i).getAdres())
								.anchor(0.5f, 1f / 24) // the dot's centre: marker.png is 8x96 dp with its 8 dp dot at the top, for MoonTimeView
								.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
					}
					Marker mk = map.addMarker(marker);
					// Added at index i so that positions in the list and in placeMarkers match.
					placeMarkers.add(i, mk);
				}
			}
		}
		catch (Exception e)
		{
			// swallow
		}
	}

	// ---------------- Helpers / UI logic ----------------

	public final boolean openMarkerInMaps(Marker marker)
	{
		// Open the marker position in an external maps app
		timerHandler.removeMessages(1);
		// Stops the route and arrow messages before another app takes the foreground.
		timerHandler.removeMessages(2);

		selectedPlace = new Cami();
		selectedPlace.setLat(marker.getPosition().latitude);
		selectedPlace.setLon(marker.getPosition().longitude);
		selectedPlace.setIsim(marker.getTitle());
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("geo:0,0?q=" + selectedPlace.getLat() + "," + selectedPlace.getLon() + " (" + selectedPlace.getIsim() + ")"));
		startActivity(intent);

		// Returning false keeps the map's default marker-click behaviour.
		return false;
	}

	public final void onCameraMoveStarted(int reason)
	{
		// reason is not checked, so the code's own camera animations also set this flag.
		userMovedMap = true;
	}

	public final void onCameraIdle()
	{
		// Idle events within one second of resume are ignored.
		if ((TimeUtil.now() - lastActivityTime.getTime()) < 1000) return;

		if (searchOriginLocation == null) searchOriginLocation = currentLocation;

		// The search-here prompt is offered only after a camera move outside qibla mode.
		if (!userMovedMap || qiblaMode) return;

		LatLng center = map.getCameraPosition().target;
		Location movedRegion = new Location("Passive");
		movedRegion.setLatitude(center.latitude);
		movedRegion.setLongitude(center.longitude);
		// The prompt appears once the camera centre is more than 1000 m from the last search
		// centre, so a shift of 1.2 km shows it and one of 800 m does not.
		if (searchOriginLocation != null && searchOriginLocation.distanceTo(movedRegion) > 1000)
			if (searchHereButton != null) searchHereButton.setVisibility(View.VISIBLE);
	}

	public final void onPlaceItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		// The tag is the Cami set in PlaceAdapter.getView. position is also the marker index.
		selectedPlace = (Cami) view.getTag();

		if (map != null)
		{
			try
			{
				// Only the tapped place's info window stays open. A failure here, for example with
				// no markers yet, is ignored.
				for (int i = 0; i < placeMarkers.size(); i++) placeMarkers.get(i).hideInfoWindow();
				placeMarkers.get(position).showInfoWindow();
			}
			catch (Exception ignored) {}

			// Coordinates are taken from the marker at the same index. This assumes that
			// placeMarkers has an entry for this position.
			selectedPlace.setLat(placeMarkers.get(position).getPosition().latitude);
			selectedPlace.setLon(placeMarkers.get(position).getPosition().longitude);
		}

		Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
				Uri.parse("geo:0,0?q=" + selectedPlace.getLat() + "," + selectedPlace.getLon() + " (" + selectedPlace.getIsim() + ")"));
		startActivity(intent);
	}

	public final void onCenterButtonClick(View v)
	{
		if (searchOriginLocation == null) searchOriginLocation = currentLocation;
		// Searches around the current camera centre and makes it the new search origin, then hides
		// the button until the map moves again.
		if (userMovedMap && !qiblaMode)
		{
			LatLng center = map.getCameraPosition().target;
			Location movedRegion = new Location("Passive");
			movedRegion.setLatitude(center.latitude);
			movedRegion.setLongitude(center.longitude);
			searchPlaces(useAltMarkerIcon, movedRegion);
			searchOriginLocation = movedRegion;
			userMovedMap = false;
			searchHereButton.setVisibility(View.GONE);
		}
	}

	public final void searchPlaces(boolean isQibla, Location p)
	{
		try
		{
			// The zoom is clamped to at least 10 and truncated. At zoom 14.6 with a max of 21,
			// loadNearbyMosques gets (21 - 14) * 500 = 3500 as the radius.
			currentZoom = 10;

			if (map != null)
			{
				if (map.getCameraPosition().zoom < 10) currentZoom = 10;
				else currentZoom = (int) map.getCameraPosition().zoom;

				maxZoom = (int) map.getMaxZoomLevel();
			}

			// Starts a search only when connected and no search is running.
			if (AppUtils.isConnectedOrTv(HaritaActivity.this) && !searchInProgress)
			{
				searchInProgress = true;
				// Runs the network query off the main thread. The result comes back through
				// compassHandler message 1.
				new Thread(new Runnable()
				{
					public void run()
					{
						loadNearbyMosques(isQibla, p);
					}
				}).start();
			}
		}
		catch (Exception e)
		{
			// swallow
		}
	}

	public final void loadNearbyMosques(boolean isQibla, Location p)
	{
		try
		{
			int unitfactor = 500; // search radius per zoom step
			int radius = (maxZoom - currentZoom) * unitfactor;

			// Replaces the whole places list. Message 1 builds a new adapter on this new list.
			if (isQibla) places = PrayerService.getRestaurants(getBaseContext(), radius, p.getLatitude(), p.getLongitude(), metricUnits, currentLocation);
			else places = PrayerService.getMosques(getBaseContext(), radius, p.getLatitude(), p.getLongitude(), metricUnits, currentLocation, false);

			// searchInProgress is cleared when the handler processes this message.
			compassHandler.sendEmptyMessage(1);
		}
		catch (Exception e)
		{
			// On failure the flag is cleared here, because no message 1 is sent.
			searchInProgress = false;
			// swallow
		}
	}

	// ---------------- UI actions ----------------

	public final void setupMap()
	{
		// Starts tracking when location is on; otherwise shows the settings dialog, which also
		// asks for permission.
		if (AppUtils.isLocationEnabled(this)) enableMyLocation();
		else showLocationSettingsDialog();

		// Fills displayMetrics. The side panel and the location-button sizing depend on it.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		searchHereButton = findViewById(R.id.searchHereBtn);
		if (searchHereButton != null)
		{
			// Hidden until onCameraIdle finds that the camera has moved far enough.
			searchHereButton.setVisibility(View.GONE);
			searchHereButton.setOnClickListener(new View.OnClickListener()
			{
				@Override public void onClick(View v)
				{
					onCenterButtonClick(v);
				}
			});
		}

		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setIndoorEnabled(true);
		// Style JSON is loaded from a raw resource.
		map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.silvery));

		try
		{
			// Moves the built-in My Location button. If the lookup or cast fails, the exception is
			// printed and the button keeps its default layout.
			View locationButton = ((View) getFragmentManager().findFragmentById(R.id.haritafragment).getView()
					.findViewById(0x1).getParent()).findViewById(0x2);

			// 35 dp converted to pixels, for example 96 px at density 2.75.
			final int size = (int) (35f * displayMetrics.density);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(size, size);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

			// Right margin of 8 dp and bottom margin of 12 dp.
			rlp.setMargins(0, 0, (int) (8f * displayMetrics.density), (int) (12f * displayMetrics.density));
			locationButton.setLayoutParams(rlp);
			((ImageView) locationButton).setImageResource(R.drawable.center);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Initial camera (centered city)
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(appConfig.city.latitude, appConfig.city.longitude), 15), 1000, null);

		// Wire map callbacks
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener()
		{
			@Override public boolean onMarkerClick(Marker marker)
			{
				return openMarkerInMaps(marker);
			}
		});

		map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener()
		{
			@Override public void onCameraMoveStarted(int reason)
			{
				HaritaActivity.this.onCameraMoveStarted(reason);
			}
		});

		map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener()
		{
			@Override public void onCameraIdle()
			{
				HaritaActivity.this.onCameraIdle();
			}
		});

		// Enable the My Location layer
		if (PermissionChecker.checkPermission(HaritaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || PermissionChecker.checkPermission(HaritaActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			// getMyLocation may return null before the layer has a fix, in which case
			// currentLocation stays null.
			map.setMyLocationEnabled(true);
			if (currentLocation == null && map != null)
			{
				currentLocation = map.getMyLocation();
			}
		}
	}

	public final void toggleMapType(View view)
	{
		if (map == null) return;

		// The button shows the icon of the mode it will switch to next.
		satelliteMode = !satelliteMode;
		if (satelliteMode)
		{
			mapTypeButton.setBackgroundResource(R.drawable.mapnormal);
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}
		else
		{
			mapTypeButton.setBackgroundResource(R.drawable.mapsatelite);
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		}
	}

	public final void toggleQiblaMode(View view)
	{
		// The old line is removed even when the map is not ready.
		if (qiblaLine != null) qiblaLine.remove();

		if (map == null) return;

		qiblaMode = !qiblaMode;
		// The sensor is attached only while qibla mode is on.
		if (qiblaMode) sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
		else sensorManager.unregisterListener(this);

		// Without a location no line is drawn here.
		if (qiblaMode && currentLocation != null)
		{
			view.setBackgroundResource(R.drawable.compassfaded);

			if (map != null)
			{
				qiblaLine = map.addPolyline(new PolylineOptions()
						.add(new LatLng(kabaLocation.toLocation().getLatitude(), kabaLocation.toLocation().getLongitude()),
								new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
						.width(6)
						.geodesic(true)
						.color(Color.parseColor("#498bf6")));
			}

			// Starts the colour loop 500 ms after qibla mode is switched on.
			timerHandler.sendEmptyMessageDelayed(3, 500);

			try
			{
				compassArrow.setVisibility(View.INVISIBLE); // qibla uses map bearing + line
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			view.setBackgroundResource(R.drawable.compass);
			// Puts back the colour captured in onCreate.
			getWindow().setStatusBarColor(originalStatusBarColor);

			try
			{
				// Stops the colour loop and shows the arrow again.
				timerHandler.removeMessages(3);
				compassArrow.setVisibility(View.VISIBLE);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Redraws the arrow and, through qiblaMode, sets its visibility for the new mode.
		refreshCompassArrow();
	}

	private void toggleSidePanel(View view)
	{
		// Closed, the panel shrinks to 30 dp; open, it grows to 80% of the screen width, both over
		// 400 ms.
		if (sidePanelOpen)
		{
			sidePanelToggle.setBackgroundResource(R.drawable.doned);

			Animation a = new HeightAnimation(sidePanel, (int) (30 * displayMetrics.density));
			a.setDuration(400);
			a.setInterpolator(new DecelerateInterpolator());
			sidePanel.startAnimation(a);

			sidePanelOpen = false;
		}
		else
		{
			sidePanelToggle.setBackgroundResource(R.drawable.done);

			Animation a = new HeightAnimation(sidePanel, (int) (displayMetrics.widthPixels * 0.8));
			a.setDuration(400);
			a.setInterpolator(new DecelerateInterpolator());
			sidePanel.startAnimation(a);

			sidePanelOpen = true;
		}
	}

	public final void updateLocation(Location location)
	{
		// Null fixes from LocationHelper are ignored.
		if (location != null)
		{
			this.currentLocation = location;
			centerOnLocation();
		}
	}

	// ---------------- Compass & camera helpers ----------------

	public final void animateCameraBearing()
	{
		try
		{
			float az = (float) azimuth;
			if (map != null)
			{
				// Keeps the camera target and zoom and changes only the bearing to the device
				// azimuth.
				CameraPosition cp = CameraPosition.builder(map.getCameraPosition()).bearing(az).zoom(map.getCameraPosition().zoom).build();
				map.animateCamera(CameraUpdateFactory.newCameraPosition(cp), 300, null);
			}

			// Outside qibla mode the colour state is reset and any qibla line is removed.
			if (!qiblaMode)
			{
				qiblaAligned = false;
				try { if (qiblaLine != null) qiblaLine.remove(); } catch (Exception ignored) {}
			}

			compassBearing = az;
		}
		catch (Exception ignored) {}
	}

	public void showLocationSettingsDialog()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(getString(R.string.dialog_location_title));
		dialogBuilder.setMessage(getString(R.string.dialog_location_message));

		DialogInterface.OnClickListener openSettingsButton = new DialogInterface.OnClickListener()
		{ @Override public void onClick(DialogInterface dialog, int which) { openLocationSettings(dialog, which); } };

		// The negative button opens the system location settings.
		dialogBuilder.setNegativeButton(getString(R.string.def_guncellemebaslik), openSettingsButton);
		dialogBuilder.setCancelable(true);

		try
		{
			// locationManager is assigned here or in requestNetworkAndGpsUpdates.
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			// With neither permission granted this asks for fine location; the result arrives in
			// onRequestPermissionsResult with code 2.
			if (PermissionChecker.checkPermission(HaritaActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
					&& PermissionChecker.checkPermission(HaritaActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			{
				// Without either permission this asks for it, and the dialog is still shown.
				PermissionRequester.requestPermissions(HaritaActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
			}
			else
			{
				// GPS updates at most every 15 minutes and after 1000 m of movement.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15 * 60 * 1000, 1000, locationListener);
			}
		}
		catch (Exception e) { e.printStackTrace(); }

		// If show() throws, permissionDialog keeps its previous value.
		try { permissionDialog = dialogBuilder.show(); } catch (Exception e) { }
	}

	public final void openLocationSettings(DialogInterface dialog, int which)
	{
		startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
		dialog.dismiss();
	}

	/** Updates the qibla bearing and rotates the arrow toward the Kaaba as seen from the map center */
	public final void refreshCompassArrow()
	{
		if (currentLocation == null) return;

		// GeomagneticField takes the time in milliseconds.
		GeomagneticField geomagneticField = new GeomagneticField((float) currentLocation.getLatitude(), (float) currentLocation.getLongitude(), (float) currentLocation.getAltitude(), TimeUtil.now());
		magneticDeclination = geomagneticField.getDeclination();
		// Updated on every arrow refresh, so message 3 compares against the latest position.
		qiblaBearing = currentLocation.bearingTo(kabaLocation.toLocation());

		// Looked up again on each call.
		compassArrow = findViewById(R.id.compassArrowIV);
		compassArrow.setVisibility(qiblaMode ? View.GONE : View.VISIBLE);

		try
		{
			// If map is null, northLoc keeps its initial coordinates.
			Location northLoc = new Location(LocationManager.PASSIVE_PROVIDER);
			if (map != null)
			{
				LatLng latLng = map.getCameraPosition().target;
				northLoc.setLatitude(latLng.latitude);
				northLoc.setLongitude(latLng.longitude);
			}
			// Bearing from the map centre to the Kaaba, in degrees.
			float b = northLoc.bearingTo(kabaLocation.toLocation());

			// The bitmap is decoded again and rotated by b degrees about the origin on every tick.
			// Turns other than multiples of 90 degrees enlarge the bounds, and filtering smooths
			// the edges.
			Bitmap bitmapOrg = BitmapFactory.decodeResource(getResources(), R.drawable.arrow8);
			int width = bitmapOrg.getWidth();
			int height = bitmapOrg.getHeight();

			Matrix matrix = new Matrix();
			matrix.postRotate(b);
			Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);

			BitmapDrawable bmd = new BitmapDrawable(rotatedBitmap);
			compassArrow.setImageDrawable(bmd);
			compassArrow.invalidate();
		}
		catch (Exception ignored) {}
	}

	// ---------------- Animation ----------------

	public class HeightAnimation extends Animation
	{
		/**
		 * Animates the layout width from the width at construction to the second constructor
		 * argument.
		 */
		public View view;
		/**
		 * Target width in pixels.
		 */
		public final int marginBottomFromY;
		/**
		 * Starting width in pixels.
		 */
		public final int originalHeight;

		public HeightAnimation(View v, int bottomMarginFrom)
		{
			this.view = v;
			this.marginBottomFromY = bottomMarginFrom;
			// Captured at construction, so an animation started mid-way continues from the current
			// width.
			this.originalHeight = v.getWidth();
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t)
		{
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			// Linear blend from the start width to the target width. From 80 px to 864 px at time
			// 0.5, the width is 80 + 784 * 0.5 = 472 px.
			lp.width = (int) (originalHeight + (marginBottomFromY - originalHeight) * interpolatedTime);
			view.requestLayout();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight)
		{
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public boolean willChangeBounds()
		{
			// Tells the animation system that the view's layout size changes during the animation.
			return true;
		}
	}

	// ---------------- Inner adapter ----------------

	public class PlaceAdapter extends ArrayAdapter<Cami>
	{
		public final ArrayList<Cami> camis;

		public PlaceAdapter(Context context, int resource, ArrayList<Cami> objects)
		{
			super(context, resource, objects);
			// Keeps the same list that message 1 passed in, so rows read the current search
			// result.
			camis = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled row when there is one and inflates a new one otherwise.
			if (convertView == null)
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.placelistitem, null);
			}

			Cami p = camis.get(position);
			// Looks up the row's sidepanel view and sets its background colour.
			LinearLayout panel = convertView.findViewById(R.id.sidepanel);
			panel.setBackgroundColor(getResources().getColor(R.color.pnl_BackColor));

			if (p != null)
			{
				TextView placeTitle = convertView.findViewById(R.id.placeTitleTV);
				TextView placeDistance = convertView.findViewById(R.id.placeDistanceTV);

				placeTitle.setText(p.getIsim());
				// Distance is divided by 1000 and shown with two decimals, so 1234 becomes "1.23 "
				// plus the unit label for the chosen unit system.
				placeDistance.setText(metricUnits
						? String.format("%.2f ", p.getMesafe() / 1000.0) + getString(R.string.unit_km)
						: String.format("%.2f ", p.getMesafe() / 1000.0) + getString(R.string.unit_mile));
				// The tag is what onPlaceItemClick reads back as the selected place.
				convertView.setTag(p);
			}
			return convertView;
		}
	}
}
