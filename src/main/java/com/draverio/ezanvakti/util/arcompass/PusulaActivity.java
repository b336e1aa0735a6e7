/*
 * Shows a compass screen driven by sensors. Sensor listeners deliver rotation matrices, which
 * become orientation angles; these turn two compass views or a perspective overlay, and the tilt
 * decides which one is shown. The device location comes from GPS or network fixes, a last known
 * fix, or coordinates saved in preferences, and feeds refreshCompass. refreshCompass computes the
 * bearing to a fixed point, corrects it by magnetic declination and passes it to both compass
 * views and the overlay. onActivityCreated must run first to bind views and create the listeners;
 * onResume then starts location and sensor listening, and onPause stops it.
 */
package com.draverio.ezanvakti.util.arcompass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.draverio.ezanvakti.HaritaActivity;
import com.draverio.ezanvakti.HolderComm;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.LightTextView;
import com.draverio.ezanvakti.util.CompassView;
import com.draverio.ezanvakti.util.CompassView2;
import com.draverio.ezanvakti.util.NetworkHelper;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.Place;
import com.draverio.ezanvakti.util.VakitHelper;

import java.util.Date;

/**
 * Acts as the callback target for the sensor listeners built with this and for field-of-view
 * reports from the camera preview layer.
 */
public class PusulaActivity extends Fragment implements RotationUpdateDelegate, CameraPreviewLayer.FOVUpdateDelegate {

	private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 5000; // 5
																			// km

	// Set the time interval for location updates.
	private static final long MINIMUM_TIME_BETWEEN_UPDATES = 5000; // 5 seconds
	/**
	 * Blend weight used by smoothValues: each small change moves the shown heading 6% of the way
	 * toward the new reading.
	 */
	static final float SmoothFactorCompass=0.06f;
	/**
	 * Blend weight for smoothValues2, half as strong as the first, so cw2 follows more slowly.
	 */
	static final float SmoothFactorCompass2=0.03f;
	
	
	/**
	 * Field of view in degrees given to the overlay until onFOVUpdate supplies a measured one.
	 */
	private static final float DEFAULT_FOV = 40.0f;
	private static final String TAG = "RotationVectorCompass";
	/**
	 * When true, log writes every message at error level under TAG.
	 */
	private static final boolean FLAG_DEBUG = true;

	private OrientationCalculator mOrientationCalculator = new OrientationCalculatorImpl();
	private MagAccelListener mMagAccel;
	private RotationVectorListener mRotationVector;
	private SensorManager mSensorManager;
	private int mNumCameras;
	

	/**
	 * Output array filled by the orientation calculator; index 0 is used as the heading and index
	 * 1 as the tilt tested against 25.
	 */
	float[] mDerivedDeviceOrientation = {0.0f, 0.0f, 0.0f };
	/**
	 * Read once in onActivityCreated and used to remap every incoming matrix, so a later screen
	 * rotation is not picked up until the fragment is created again.
	 */
	private int mDisplayRotation;
	private LinearLayout mCameraViewHolder;
	private OverlayView mOverlayView;
	private CameraPreviewLayer mPreview;
	private RelativeLayout.LayoutParams mCameraViewLayoutParams;
	private Matrix4 mRotationMatrix = new Matrix4();
	/**
	 * Holds the negated heading last applied to the views, so the sum in onRotationUpdate equals
	 * the change since that update.
	 */
	private float OncekiDerece = 0.0f;

	HolderComm hcom;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View viewUserDetails = inflater.inflate(R.layout.arcompass_yeni,
				container, false);

		return viewUserDetails;
	}

	@SuppressLint("NewApi")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement HolderComm, otherwise this cast throws
		// ClassCastException.
		hcom = (HolderComm) getActivity();
		Display display = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();

		// getRotation exists from Froyo on; older versions fall back to getOrientation, whose
		// values are compared with the same Surface constants.
		mDisplayRotation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? display.getRotation()
				: display.getOrientation();

		// Hardware acceleration is requested for the whole window, and only on Ice Cream Sandwich
		// or later.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getActivity().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

		}
		cw = (CompassView) getActivity().findViewById(R.id.imageView2);
		cw2 = (CompassView2) getActivity().findViewById(R.id.imageView3);
		iv = (ImageView) getActivity().findViewById(R.id.imageView1);
		mMagAccel = new MagAccelListener(this);
		mRotationVector = new RotationVectorListener(this);
		mSensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);
		mOverlayView = (OverlayView) getActivity().findViewById(
				R.id.rotateView2);
		mOverlayView.setFOVView((LightTextView) getActivity().findViewById(
				R.id.fov_text));
		// Projection mode and default FOV must reach the overlay before any rotation update calls
		// rotateView.
		mOverlayView.setPerspectiveProjection(mPerspectiveProjection);
		mOverlayView.setFOV((double) DEFAULT_FOV);

		uyariTv = (TextView) getActivity().findViewById(R.id.textView2);
		
		LightTextView tvv=(LightTextView) getActivity().findViewById(R.id.textView6);
		tvv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogMessage(getString(R.string.ucd));
			
			}
		});
		
		
		SharedPreferences ayar=getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		// Sensor mode saved by the mode button on an earlier visit; false selects accelerometer
		// plus magnetometer.
		mUseRotationVector=ayar.getBoolean("rotationvektor", false);
		mCameraOn=ayar.getBoolean("iscamon", false);
		
		camToggleButton = (ToggleButton) getActivity().findViewById(
				R.id.camera_toggle);
		camToggleButton.setChecked(mCameraOn);
		// The toggle only shows a fixed message; it changes neither mCameraOn nor the preference.
		camToggleButton
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						dialogMessage("Kamera izninin gerekti\u011finden gelen taleplerden \u00f6t\u00fcr\u00fc kald\u0131r\u0131lm\u0131\u015ft\u0131r.");
						
					}
				});

		mCameraViewHolder = (LinearLayout) getActivity().findViewById(
				R.id.cameraViewHolder);
		
		Button haritaB = (Button) getActivity().findViewById(R.id.button2);
		haritaB.setOnClickListener(new OnClickListener() {

		
			@Override
			public void onClick(View v) {				
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {										
				getActivity().startActivity(new Intent(getActivity(), HaritaActivity.class));				
				   } else {
					Toast.makeText(getActivity(), "Not supported for this android version", 500).show();					
				}	

			}
		});
		
		// Shows today's stored time for the view when a city is active: the preference file is
		// picked by city number 1 or 2, the key is today's date string plus "-KIBLE", and the
		// default "0" means nothing is stored.
		LightTextView tk=(LightTextView) getActivity().findViewById(R.id.textView4);
		if (tk!=null){
			VakitHelper vh=new VakitHelper(getActivity());
			ayar=getActivity().getSharedPreferences("ULKE", Context.MODE_PRIVATE);
			if (vh.getActiveCity()==1)  ayar=getActivity().getSharedPreferences("VAKITLER", Context.MODE_PRIVATE);
			else if (vh.getActiveCity()==2)  ayar=getActivity().getSharedPreferences("VAKITLER2", Context.MODE_PRIVATE);		
		if (vh.getActiveCity()>0){
				ParseUtil pu=new ParseUtil();				
				String bugunTarihString=pu.parseTarihforVakitToString(new Date());
				String kibleSaatis=ayar.getString(bugunTarihString+"-KIBLE", "0");
				if (!kibleSaatis.equalsIgnoreCase("0")){									
					tk.setText(pu.parseVakitToString(pu.parseStringtoDateforFile(kibleSaatis)));		
					
				}
			}
		}
		
		
		// First press switches the sensor mode once; later presses open the map
		Button b=(Button) getActivity().findViewById(R.id.button1);
		b.setOnClickListener(new OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// isHatali is never reset in this fragment, so after one mode switch every later
				// press goes to the else branch and opens the map.
				if (!isHatali){
				if ((!mUseRotationVector) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)) {
					mUseRotationVector = true;
					isHatali=true;
					applySensors(mUseRotationVector);	
					return;
				}else if ((!mUseRotationVector) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {										
						getActivity().startActivity(new Intent(getActivity(), HaritaActivity.class));				
						   } else {
							Toast.makeText(getActivity(), "Not supported for this android version", 500).show();					
						}						
				} else if (mUseRotationVector){
					isHatali=true;
					mUseRotationVector = false;
				   applySensors(mUseRotationVector);
				}
				}else{
					getActivity().startActivity(new Intent(getActivity(), HaritaActivity.class));
				}
				
				// Saved on every press, including map presses, so the mode in use when the
				// fragment was last created or switched is restored next time.
				SharedPreferences ayar=getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				ayar.edit().putBoolean("rotationvektor",mUseRotationVector).commit();
				
				

			}
		});
	
	}

	/**
	 * Both listeners are unregistered first so that switching modes never leaves two sources
	 * feeding onRotationUpdate.
	 */
	private void applySensors(boolean useRV) {
		mSensorManager.unregisterListener(mMagAccel);
		mSensorManager.unregisterListener(mRotationVector);
		// Runs the rotation path once with an all-zero 4x4 matrix before any reading from the
		// newly registered sensors arrives.
		onRotationUpdate(new float[16]);

		// The rotation vector sensor is registered only on Gingerbread or later; otherwise the
		// accelerometer and magnetometer are both registered to the same listener.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && useRV) {
			mSensorManager.registerListener(mRotationVector,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			mSensorManager.registerListener(mMagAccel,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
			mSensorManager.registerListener(mMagAccel,
				mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_NORMAL);
		}
		
	}

	private void updateViews() {
		mOverlayView.rotateView(mRotationMatrix);
	}

	private void log(String string) {
		if (FLAG_DEBUG) {
			Log.e(TAG, string);
		}
	}

	@Override
	public void onRotationUpdate(float[] newMatrix) {
		// Landscape displays swap device axes so that headings match the screen; ROTATION_0 and
		// ROTATION_180 pass the matrix through unchanged.
		switch (mDisplayRotation) {
		case Surface.ROTATION_90:
			SensorManager.remapCoordinateSystem(newMatrix,
					SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X,
					newMatrix);
			break;
		case Surface.ROTATION_270:
			SensorManager.remapCoordinateSystem(newMatrix,
					SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X,
					newMatrix);
			break;
		default:
			break;
		}
	
		mRotationMatrix.set(newMatrix);
		mOrientationCalculator.getOrientation(mRotationMatrix,
				mDisplayRotation, mDerivedDeviceOrientation);
	   // Views change only when the heading moves more than 0.1: with a last heading of 90, a
	   // reading of 90.05 gives abs(-90 + 90.05) = 0.05 and is skipped, so the visibility and
	   // overlay updates below are skipped too.
	   if (Math.abs(OncekiDerece+mDerivedDeviceOrientation[0])>0.1f) {
		   
		   OncekiDerece=-mDerivedDeviceOrientation[0];
		   // Only rotation vector readings are smoothed; cw and cw2 use different filters, so they
		   // can briefly show different headings.
		   if(mUseRotationVector){cw2.setNorth(smoothValues2(-mDerivedDeviceOrientation[0]));cw.setNorth(smoothValues(-mDerivedDeviceOrientation[0]));} else {
			   cw2.setNorth(-mDerivedDeviceOrientation[0]);
			   cw.setNorth(-mDerivedDeviceOrientation[0]);}
		float egim=mDerivedDeviceOrientation[1];
		if (egim<0) egim=-1*egim;
		// A tilt under 25 either way shows the overlay and hides the compass views; 25 or more
		// does the opposite.
		if (egim<25){
			cw.setVisibility(View.INVISIBLE);
			cw2.setVisibility(View.INVISIBLE);
			iv.setVisibility(View.INVISIBLE);
			mOverlayView.setVisibility(View.VISIBLE);
		}else{
			cw.setVisibility(View.VISIBLE);
			cw2.setVisibility(View.VISIBLE);
			iv.setVisibility(View.VISIBLE);
			mOverlayView.setVisibility(View.INVISIBLE);
		}		
		updateViews();
		}
	}

	@Override
	public void onFOVUpdate(int width, int height, float fovH, float fovV,
			float adjustedFOVH, float adjustedFOVV) {
		log("adjusted FOV for " + width + " x " + height + " h: " + fovH
				+ " v: " + fovV + " adjH: " + adjustedFOVH + " adjV: "
				+ adjustedFOVV);
		// Landscape, for example 640 x 480, takes the adjusted horizontal angle; portrait or
		// square takes the vertical one.
		if (width > height) {
			mFOV = adjustedFOVH;
		} else {
			mFOV = adjustedFOVV;
		}
		mOverlayView.setFOV((double) mFOV);
	}

	@Override
	public void onPause() {
		super.onPause();
		manager.removeUpdates(locationListener);
		mSensorManager.unregisterListener(mMagAccel);
		// The rotation vector listener is removed only when that mode is active.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) && mUseRotationVector)
			mSensorManager.unregisterListener(mRotationVector);

	}

	private float mFOV = DEFAULT_FOV;
	private TextView uyariTv;
	private boolean isCamOpened = false;
	ToggleButton camToggleButton;
	private boolean mUseRotationVector = false;
	private boolean mCameraOn = true;
	private int mDefaultCameraID = -1;
	private boolean mPerspectiveProjection = true;
	private LocationManager manager;
	private Location currentLocation;
	private boolean isHatali=false;
	
	@Override
	public void onResume() {		
		super.onResume();
		
		manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, a toast asks the user to turn it on; network updates are requested only
		// when Wi-Fi is connected, and a last network fix is used only if no location is held yet.
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {	
			dialogMessage("L\u00fctfen Gps al\u0131c\u0131n\u0131z\u0131 a\u00e7\u0131n.\nPlease turn Gps receiver on. ");
	    	if (NetworkHelper.HaveWifiConnection(getActivity()))		
				manager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER,
						MINIMUM_TIME_BETWEEN_UPDATES,
						MINIMUM_DISTANCE_CHANGE_FOR_UPDATES,
						locationListener);
			
			if (currentLocation==null) currentLocation=manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);}
		else{
		manager.requestLocationUpdates(
				LocationManager.GPS_PROVIDER,
				MINIMUM_TIME_BETWEEN_UPDATES,
				MINIMUM_DISTANCE_CHANGE_FOR_UPDATES,
				locationListener);
    	if (NetworkHelper.HaveWifiConnection(getActivity()))		
			manager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER,
					MINIMUM_TIME_BETWEEN_UPDATES,
					MINIMUM_DISTANCE_CHANGE_FOR_UPDATES,
					locationListener);
 
		// Prefers the last network fix and falls back to the last GPS fix.
		currentLocation=manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (currentLocation==null )	currentLocation=manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (currentLocation==null) currentLocation=manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (currentLocation!=null){
			setCurrentLocation(currentLocation);			
			}else {
				// With no fix available, the coordinates saved by onLocationChanged are used; a
				// latitude of 0, which is also the default, counts as no saved location.
				SharedPreferences ayar =getActivity().getSharedPreferences( "ULKE", Context.MODE_PRIVATE);
		        float lat = Float.parseFloat(ayar.getString("lat", "0"));
		      float lon = Float.parseFloat(ayar.getString("lon", "0"));
		      if (lat!=0){
		    	  currentLocation=new Location(LocationManager.PASSIVE_PROVIDER);
		    	currentLocation.setLatitude(lat);
		    	currentLocation.setLongitude(lon);
		    	setCurrentLocation(currentLocation);
		      }
				
			}
	// Sensors are registered on every resume in the saved mode, and the accuracy warning is
	// cleared until the next accuracy report.
	applySensors(mUseRotationVector);
	uyariTv.setText("");

	}

	private LocationListener locationListener = new LocationListener() {

        @Override

        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override

        public void onProviderEnabled(String provider) {
            // Re-enabling any provider restarts GPS updates with the same time and distance
            // limits.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MINIMUM_TIME_BETWEEN_UPDATES, MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);

        }

        @Override

        public void onProviderDisabled(String provider) {

        }

      
		  
	    @Override
	    public void onLocationChanged(Location location) {
	    	setCurrentLocation(location);
	          ParseUtil pu=new ParseUtil();   
	    	SharedPreferences ayar 
	    	  = getActivity().getSharedPreferences( "ULKE", Activity.MODE_PRIVATE); 
		    		
	        	SharedPreferences.Editor edit = ayar.edit();  
	        	edit.putString("lat", location.getLatitude()+"");  
	        	edit.putString("lon", location.getLongitude()+"");  
	        	edit.putString("navsehir", "");  
	        	edit.putString("navguncelleme", pu.parseGunToString(new Date()));  	
	        	
	        	edit.commit();
	        	manager.removeUpdates(locationListener);
	    
	    }

    };
     /**
      * Does nothing until the compass views are bound in onActivityCreated; otherwise it hides
      * textView3, stops location updates and recomputes the bearing.
      */
     private void setCurrentLocation(Location location) {
		 if (cw!=null){
    	
    	  ((TextView) getActivity().findViewById(R.id.textView3)).setVisibility(View.GONE);
    	manager.removeUpdates(locationListener);   	
    	this.currentLocation=location;
    	refreshCompass();
    
		 }
	 }
     
     /**
      * Location.distanceBetween puts the initial bearing in degrees into results[1]; subtracting
      * the declination turns it into a bearing from magnetic north, so a bearing of 150 with
      * declination 5 gives 145 on the compass views.
      */
     private void refreshCompass(){
    	 if (cw!=null){
     	Place p = new Place("kabe", 21.422495,39.826165, null,false);
     	float aciKuzey;
     	float [] results={0,0,0};
     	// Declination depends on position, altitude and the current time, so it is recomputed on
     	// each refresh.
     	final GeomagneticField geoMagneticField = new GeomagneticField(
     			(float)currentLocation.getLatitude(),
     			(float)currentLocation.getLongitude(),
     			(float)currentLocation.getAltitude(),
     			new Date().getTime());
     	aciKuzey=geoMagneticField.getDeclination();
     	
     	Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(), p.getLocation().getLatitude(), p.getLocation().getLongitude(), results);
     	
     	// The overlay receives the bearing and the declination separately, unlike the compass
     	// views, which get the corrected difference.
     	mOverlayView.setKible_Acisi(results[1],aciKuzey);
     	
     	cw2.setAci(results[1]-aciKuzey);    	
     	cw.setAci(results[1]-aciKuzey);
     	 }
     }

	public void dialogMessage(String s) {

		Toast mesaj = Toast.makeText(getActivity(), s, Toast.LENGTH_LONG);

		mesaj.show();

	}

	private ImageView iv;
	private CompassView cw;
	private CompassView2 cw2;
	@Override
	public void onAccurateUpdate(int acc) {
		// An accuracy of 0 and an accuracy of 1 each show their own warning string; any other
		// value clears the text.
		if (acc==0) uyariTv.setText(getString(R.string.sensorcalismiyor));
		else if (acc==1) {
			uyariTv.setText(getString(R.string.elektronikesya));}
			else uyariTv.setText("");
		
	}
	private float oldCompass=0;
	static final float SmoothThresholdCompass=1.5f;
	// Low-pass filter for the heading, handling the wrap-around at 360 degrees
	private float smoothValues(float newCompass) {
	
	
		// A jump larger than the threshold is taken at once. A smaller change is blended: old 100
		// and new 101 give 100 + 1 * 0.06 = 100.06, while new 110 jumps straight to 110.
		if (Math.abs(newCompass-oldCompass)<180)	{
			if (Math.abs(newCompass-oldCompass)>SmoothThresholdCompass){
				
				oldCompass=newCompass;
			}else{
				
				oldCompass=oldCompass+(newCompass-oldCompass)*SmoothFactorCompass;
			}
		}else{		 
			  
			// A difference of 180 or more is measured across the 360 wrap. Old 359.5 and new 0.5
			// differ by 1 across the wrap, which is under 1.5, so the old value blends to (359.5 +
			// 1 * 0.06 + 360) % 360 = 359.56.
			if ((360.0-Math.abs(newCompass-oldCompass))>SmoothThresholdCompass) 
				oldCompass=newCompass;	  
			else {
				if (oldCompass>newCompass) oldCompass=(oldCompass+(((360+newCompass-oldCompass)%360))*SmoothFactorCompass+360)%360;
				else oldCompass=(oldCompass-(((360-newCompass+oldCompass)%360))*SmoothFactorCompass+360)%360;
			}
		}			
			return oldCompass;
		
	}
	
	
	/**
	 * Tighter jump threshold for smoothValues2: changes above 0.8 are taken directly.
	 */
	static final float SmoothThresholdCompass2=0.8f;
private float oldCompass2;
	/**
	 * Same wrap-aware filter as smoothValues, with its own state starting at 0, threshold 0.8 and
	 * weight 0.03. With old 10 and new 10.5, it returns 10 + 0.5 * 0.03 = 10.015.
	 */
	private float smoothValues2(float newCompass) {
	
	
		if (Math.abs(newCompass-oldCompass2)<180)	{
			if (Math.abs(newCompass-oldCompass2)>SmoothThresholdCompass2){
				
				oldCompass2=newCompass;
			}else{
				
				oldCompass2=oldCompass2+(newCompass-oldCompass2)*SmoothFactorCompass2;
			}
		}else{		 
			  
			if ((360.0-Math.abs(newCompass-oldCompass2))>SmoothThresholdCompass2) 
				oldCompass2=newCompass;	  
			else {
				if (oldCompass2>newCompass) oldCompass2=(oldCompass2+(((360+newCompass-oldCompass2)%360))*SmoothFactorCompass2+360)%360;
				else oldCompass2=(oldCompass2-(((360-newCompass+oldCompass2)%360))*SmoothFactorCompass2+360)%360;
			}
		}			
			return oldCompass2;
		
	}
	

}
