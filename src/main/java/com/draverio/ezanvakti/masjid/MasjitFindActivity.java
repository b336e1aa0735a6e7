/*
 * Shows a map and a sliding list of masjids around the user and lets the user join one. The first
 * usable location fix sets a search box and starts a fetch. Later camera-idle events move that box
 * and fetch again, at most once per second. Each fetch runs `loadMasjids` on a worker thread,
 * which merges results by id into `masjids` and then sends message 1 to `handler`. That message
 * expands the panel, refreshes the list from a snapshot and redraws the markers. Tapping a list
 * item centres its marker. Joining goes through `joinClickListener` on a worker thread, which
 * reports back with messages 2 or 3.
 */
package com.draverio.ezanvakti.masjid;

import app.masjid.Masjid;
import app.masjid.MasjidApi;
import app.user.UserData;
import app.user.UserSession;

import app.landebex.DateUtils;
import app.landebex.PrayerService;

import time.TimeUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import anim.EaseInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.draverio.ezanvaktiproplus.BasePlusActivity;
import com.draverio.ezanvaktiproplus.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import location.LocationHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import priority.LocationPriority;

public class MasjitFindActivity extends BasePlusActivity implements OnMapReadyCallback {

	public LinearLayout panel, slidingPanel;
	public ListView masjidListView;
	public Button toggleButton;

	/**
	 * Marker at index i is built from `masjids.get(i)` in `addMarkers`, so `onListItemClick` can
	 * use the list position as a marker index.
	 */
	public ArrayList<Marker> markers;

	public GoogleMap googleMap;
	public LocationHelper locationProvider;
	/**
	 * Corners of the search box, used only as latitude/longitude holders; created on the first fix
	 * and then changed in place by `updateBounds`.
	 */
	public Location currentLocation, northeast, southwest;
	/**
	 * Also the lock shared by the worker thread in `loadMasjids` and the `handler`; entries are
	 * only ever appended, never removed.
	 */
	public ArrayList<Masjid> masjids = new ArrayList<Masjid>();
	public boolean panelExpanded=false;
	private boolean permissionRequested = false;
	public MasjidApi masjidApi = new MasjidApi();
	/**
	 * Starts at the epoch so the first `fetchMasjidsIfDue` call always passes the one-second
	 * check.
	 */
	public Date lastFetch = new Date(0);
	public Masjid selectedMasjid;
	public UserData userData;
	public UserSession session;
	/**
	 * Built when the activity is constructed, so messages from worker threads are handled on that
	 * thread's looper: 1 means new search results, 2 a successful join, 3 a failed join.
	 */
	public final Handler handler = new Handler() {
		@Override
		/*
		 * handleMessage() defines the operations to perform when the Handler
		 * receives a new Message to process.
		 */
		public void handleMessage(Message inputMessage) {

			if (inputMessage.what == 1) {
				toggleButton.setBackgroundResource(R.drawable.left);
				ExpandAnimation expandAni = new ExpandAnimation(slidingPanel,
						(int) (displayMetrics.widthPixels * 0.8));
				expandAni.setDuration(600);
				expandAni.setInterpolator(new EaseInterpolator());
				slidingPanel.startAnimation(expandAni);
				panelExpanded = true;
				synchronized (masjids) {
					masjidListView.setAdapter(new MasjitListAdapter(
							MasjitFindActivity.this, 0, (ArrayList<Masjid>) masjids.clone()));
					masjidListView.setOnItemClickListener(listItemClickListener);
					// Called inside the lock so the markers match the snapshot just given to the
					// adapter, index for index.
					addMarkers();
				}
			} else if (inputMessage.what == 2) {

				Toast.makeText(
						MasjitFindActivity.this,
						getString(R.string.joiningmasjidokmsg,
								selectedMasjid.name), Toast.LENGTH_SHORT)
						.show();
				hideInfoWindows();

			} else if (inputMessage.what == 3) {
				Toast.makeText(MasjitFindActivity.this,
						getString(R.string.joiningmasjiderrormsg),
						Toast.LENGTH_SHORT).show();

			}

		}
	};
	private boolean hasLocationPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	private void requestLocationUpdates() {
		LocationHelper locationProvider = this.locationProvider;
		// Both callbacks stop the provider after their first usable fix, so the camera is centred
		// once per resume rather than on every update.
		locationProvider.setListener(location -> MasjitFindActivity.this.onLastKnownLocation(location));
		locationProvider.start(location -> MasjitFindActivity.this.onLocationChanged(location), LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY, 2000L);
	}

	private void togglePanel(View view) {
		if (this.panelExpanded) {
			this.toggleButton.setBackgroundResource(R.drawable.right);
			// Collapsed width is 30 dp in pixels, e.g. a density of 2.0 gives 60 px.
			ExpandAnimation expandAni = new ExpandAnimation(this.slidingPanel, (int) (30.0f * this.displayMetrics.density));
			expandAni.setDuration(400L);
			expandAni.setInterpolator(new DecelerateInterpolator());
			this.slidingPanel.startAnimation(expandAni);
			this.panelExpanded = false;
			return;
		}
		this.toggleButton.setBackgroundResource(R.drawable.left);
		ExpandAnimation expandAni2 = new ExpandAnimation(this.slidingPanel, (int) (this.displayMetrics.widthPixels * 0.8));
		expandAni2.setDuration(400L);
		expandAni2.setInterpolator(new DecelerateInterpolator());
		this.slidingPanel.startAnimation(expandAni2);
		this.panelExpanded = true;
	}

	private void addMarkers() {
		if (this.googleMap != null) {
			try {
				// Old markers are removed first, so repeated results do not stack duplicate pins.
				if (this.markers != null) {
					for (Marker old : this.markers) {
						old.remove();
					}
				}
				this.markers = new ArrayList<>();
				for (int i = 0; i < this.masjids.size(); i++) {
					Marker addMarker = this.googleMap.addMarker(new MarkerOptions().position(new LatLng(this.masjids.get(i).latitude, this.masjids.get(i).longitude)).title(this.masjids.get(i).name).icon(BitmapDescriptorFactory.fromResource(R.drawable.navylarge06)));
					addMarker.setTag(this.masjids.get(i));
					// Adding at index i keeps marker order equal to `masjids` order.
					this.markers.add(i, addMarker);
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The permission is asked for at most once per activity instance; when it is already granted,
	 * each resume restarts location updates.
	 */
	private void checkLocationPermission() {
		if (!hasLocationPermission()) {
			if (!this.permissionRequested) {
				this.permissionRequested = true;
				requestPermission();
			}
		} else {
			requestLocationUpdates();
		}
	}

	public final void fetchMasjidsIfDue() {
		// `lastFetch` is updated before the thread starts, so a second call within 1000 ms is
		// skipped even while the first fetch is still running.
		if (TimeUtil.now() - this.lastFetch.getTime() >= 1000L) {
			this.lastFetch = new Date();
			new Thread(this::loadMasjids).start();
		}
	}

	public final void hideInfoWindows() {
		if (this.googleMap != null) {
			try {
				for (int i = 0; i < this.markers.size(); i++) {
					this.markers.get(i).hideInfoWindow();
				}
			} catch (Exception e) {
			}
		}
	}

	public final void onLastKnownLocation(Location lastLoc) {
		// A cached fix older than 3,600,000 ms (one hour) is ignored, and the code waits for a
		// live update instead.
		if (lastLoc == null || TimeUtil.now() - lastLoc.getTime() >= 3600000L) {
			return;
		}
		this.locationProvider.stop();
		onLocationUpdated(lastLoc);
	}

	public final void onLocationChanged(Location location) {
		if (location == null) {
			return;
		}
		this.locationProvider.stop();
		onLocationUpdated(location);
	}


	/**
	 * Runs on a worker thread and needs `southwest` and `northeast` to be set, which
	 * `onLocationUpdated` does before the first fetch.
	 */
	public final void loadMasjids() {
		if (this.masjids == null) {
			this.masjids = new ArrayList<>();
		}
		List<Masjid> list = new ArrayList<>();
		// Search the box between the southwest and northeast corners
		HashMap<String, String> params = new HashMap<>();
		// The box is sent as plain decimal strings, e.g. corners at 40.7 and 41.3 latitude give
		// latMin "40.7" and latMax "41.3".
		params.put("latMin", "" + this.southwest.getLatitude());
		params.put("latMax", "" + this.northeast.getLatitude());
		params.put("lonMin", "" + this.southwest.getLongitude());
		params.put("lonMax", "" + this.northeast.getLongitude());
		String response = PrayerService.sendRequest("masjid", "1.0", "masjid/search", "GET", null, params, null, 0L, false, false, true);
		// If parsing fails part way, the masjids already added to `list` are still merged and the
		// rest are dropped.
		try {
			JSONArray array = new JSONArray(response);
			for (int i = 0; i < array.length(); i++) {
				Masjid masjid = new Masjid();
				JSONObject jsonObject = array.getJSONObject(i);
				masjid.id = jsonObject.getString("id");
				masjid.name = jsonObject.getString("name");
				masjid.description = jsonObject.getString("description");
				masjid.latitude = jsonObject.getDouble("lat");
				masjid.longitude = jsonObject.getDouble("lon");
				masjid.status = jsonObject.getInt("status");
				DateUtils.parseDateTimeOrIso(jsonObject.getString("creationDate"));
				DateUtils.parseDateTimeOrIso(jsonObject.getString("updateDate"));
				list.add(masjid);
			}
		} catch (Exception e) {
		}
		synchronized (this.masjids) {
			// Each result is compared against the growing `masjids`, so ids already known and ids
			// repeated within one response are both added only once.
			for (Masjid next : list) {
				Iterator<Masjid> it = this.masjids.iterator();
				boolean exists = false;
				while (it.hasNext()) {
					if (it.next().id.equals(next.id)) {
						exists = true;
					}
				}
				if (!exists) {
					this.masjids.add(next);
				}
			}
		}
		// Sent even when nothing new was found or the request failed, so the panel opens and
		// markers are redrawn after every fetch.
		this.handler.sendEmptyMessage(1);
	}

	public final void onListItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The tag is the `Masjid` set by `MasjitListAdapter.getView`; the position indexes
		// `markers`, which were built with the same snapshot.
		this.selectedMasjid = (Masjid) view.getTag();
		if (this.googleMap != null) {
			this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.selectedMasjid.latitude, this.selectedMasjid.longitude), this.googleMap.getCameraPosition().zoom));
		}
		hideInfoWindows();
		if (this.googleMap != null) {
			try {
				this.markers.get(position).showInfoWindow();
			} catch (Exception e) {
			}
		}
	}

	public final void performMarkerClick(Marker marker) {
		// A throwaway view carries the marker's tag through `joinClickListener`, so tapping an
		// info window takes the same join path as the button.
		View view = new View(this);
		view.setTag(marker.getTag());
		view.setOnClickListener(this.joinClickListener);
		view.performClick();
	}

	public final void updateBounds() {
		// Camera-idle events before the first location fix are ignored, since no box exists yet.
		if (this.southwest == null) {
			return;
		}
		// Above zoom 11 the visible region is searched; further out, a fixed 1-degree box around
		// the centre is used instead, e.g. centre (41.0, 29.0) gives 40.5–41.5 and 28.5–29.5.
		if (this.googleMap.getCameraPosition().zoom > 11.0f) {
			LatLngBounds latLngBounds = this.googleMap.getProjection().getVisibleRegion().latLngBounds;
			LatLng latLng = latLngBounds.northeast;
			LatLng latLng2 = latLngBounds.southwest;
			this.southwest.setLatitude(latLng2.latitude);
			this.southwest.setLongitude(latLng2.longitude);
			this.northeast.setLatitude(latLng.latitude);
			this.northeast.setLongitude(latLng.longitude);
		} else {
			LatLng center = this.googleMap.getProjection().getVisibleRegion().latLngBounds.getCenter();
			this.southwest.setLatitude(center.latitude - 0.5);
			this.southwest.setLongitude(center.longitude - 0.5);
			this.northeast.setLatitude(center.latitude + 0.5);
			this.northeast.setLongitude(center.longitude + 0.5);
		}
		// The adapter and the info-window listener are set again on every camera idle.
		this.googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)));
		fetchMasjidsIfDue();
		this.googleMap.setOnInfoWindowClickListener(marker -> MasjitFindActivity.this.performMarkerClick(marker));
	}

	public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
		/**
		 * One inflated view is reused for every marker, and each call to `getInfoWindow` rewrites
		 * its title and button tag.
		 */
		public final View infoView;

		public MarkerInfoWindowAdapter(LayoutInflater layoutInflater) {
			this.infoView = layoutInflater.inflate(R.layout.masjitinfowindow, (ViewGroup) null);
		}

		@Override
		public View getInfoWindow(Marker marker) {
			((TextView) this.infoView.findViewById(R.id.masjidname)).setText(marker.getTitle());
			Button button = (Button) this.infoView.findViewById(R.id.joinmasjit);
			button.setTag(marker.getTag());
			button.setOnClickListener(joinClickListener);
			return this.infoView;
		}

		@Override
		public View getInfoContents(Marker marker) {
			// Returning null here has no effect, because `getInfoWindow` already returns a full
			// view.
			return null;
		}
	}

	/**
	 * Animates the view's width from its width at construction to targetSize.
	 */
	public class ExpandAnimation extends Animation {
		public View _view;
		public final int startSize;
		public final int targetSize;

		@Override
		public boolean willChangeBounds() {
			return true;
		}

		public ExpandAnimation(View view, int targetSize) {
			this._view = view;
			this.targetSize = targetSize;
			// Captured when the animation is created, so it starts from the panel's current width
			// even if an earlier animation is still running.
			this.startSize = view.getWidth();
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			ViewGroup.LayoutParams layoutParams = this._view.getLayoutParams();
			// Width moves linearly with the interpolated time, e.g. start 60, target 864 and time
			// 0.5 give 462.
			layoutParams.width = (int) ((float) this.startSize + ((float) (this.targetSize - this.startSize) * interpolatedTime));
			this._view.requestLayout();
		}

	}


	public AdapterView.OnItemClickListener listItemClickListener = (parent, view, position, id) ->
			onListItemClick(parent, view, position, id);



	private void requestPermission() {
		// Request code 34 identifies this request in the permission result callback.
		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
	}

	private void onLocationUpdated(Location location) {
		this.currentLocation = location;
		if (this.googleMap != null) {
			this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude()), 15.0f));
		}
		// The ±0.3-degree box is only created once; after that, `updateBounds` moves it. If the
		// map is not ready yet, the camera is not moved, but the fetch still runs.
		if (this.northeast == null || this.southwest == null) {
			this.southwest = new Location("");
			this.northeast = new Location("");
			this.southwest.setLatitude(this.currentLocation.getLatitude() - 0.3d);
			this.southwest.setLongitude(this.currentLocation.getLongitude() - 0.3d);
			this.northeast.setLatitude(this.currentLocation.getLatitude() + 0.3d);
			this.northeast.setLongitude(this.currentLocation.getLongitude() + 0.3d);
			fetchMasjidsIfDue();
		}
	}



	public class MasjitListAdapter extends ArrayAdapter<Masjid> {
		/**
		 * Holds the snapshot handed over by the `handler`, not the live `masjids` list.
		 */
		public ArrayList<Masjid> masjids;
		public LayoutInflater inflater;

		public MasjitListAdapter(Context context, int resource, ArrayList<Masjid> masjids) {
			super(context, resource, masjids);
			this.masjids = masjids;

		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			if (inflater == null) {
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.masjitlistitem, null);
			}
			TextView textView = convertView.findViewById(R.id.masjidNameText);
			ImageView verifiedIcon = convertView.findViewById(R.id.verifiedWhiteIcon);
			Masjid masjitList = masjids.get(position);
			textView.setText(masjitList.name);
			// Any status above zero shows the verified icon; zero or a negative value hides it and
			// frees its space.
			if (masjitList.status > 0) {
				verifiedIcon.setVisibility(View.VISIBLE);
			} else {
				verifiedIcon.setVisibility(View.GONE);
			}
			// `onListItemClick` reads this tag to find the tapped masjid.
			convertView.setTag(masjitList);
			return convertView;
		}
	}

	public View.OnClickListener joinClickListener = new View.OnClickListener() {
		// Runs on a worker thread. It posts the user id and masjid id as JSON; any exception,
		// including a null `userData`, ends up as message 3.
		private void joinMasjid(Masjid masjid) {
			UserData userData = MasjitFindActivity.this.userData;
			boolean success = false;
			try {
				JSONObject param = new JSONObject();
				param.accumulate("userId", userData.userId);
				param.accumulate("masjidId", masjid.id);
				param.accumulate("notificationEnabled", true);
				String response = PrayerService.sendRequest("masjid", "1.0", "masjid/join", "POST", param.toString(), null, null, 0L, false, false, true);

				// An empty response also counts as a successful join
				if (response.equals("") || Boolean.parseBoolean(response)) {
					success = true;
				}
			} catch (Exception e) {
			}
			if (success) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(3);
			}
		}

		@Override
		public void onClick(View view) {
			Masjid masjid = (Masjid) view.getTag();
			// `selectedMasjid` is overwritten even when the tag is null, before the null check
			// returns.
			MasjitFindActivity.this.selectedMasjid = masjid;
			if (masjid == null) {
				return;
			}
			new Thread(() -> this.joinMasjid(masjid)).start();
		}
	};


	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		(MasjitFindActivity.this).setContentView(R.layout.masjidfindmap);
		this.toggleButton = (Button) findViewById(R.id.toggle_button);
		this.slidingPanel = (LinearLayout) findViewById(R.id.slidingPanel);
		this.masjidListView = (ListView) findViewById(R.id.masjidListView);

		if(this.toggleButton != null){
			this.toggleButton.setOnClickListener( v -> togglePanel(v));
		}

		SupportMapFragment mapFragment = SupportMapFragment.newInstance();

		// The map fragment is placed into the R.id.map container here, and `onMapReady` is called
		// once the map is available.
		getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
		mapFragment.getMapAsync(this);
		// Created before `onResume`, which may start location updates through it.
		this.locationProvider = new LocationHelper(this);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Session data is read again on each resume, so `joinMasjid` uses the user current at that
		// time.
		this.session = new UserSession(this);
		this.userData = this.session.user;

		checkLocationPermission();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onMapReady(@NonNull GoogleMap googleMap) {
		this.googleMap = googleMap;
		this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
		// Camera-idle events drive all fetches after the first, through `updateBounds`.
		this.googleMap.setOnCameraIdleListener(() -> MasjitFindActivity.this.updateBounds());
	}
}
