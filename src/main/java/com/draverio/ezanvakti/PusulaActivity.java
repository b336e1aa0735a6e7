/*
 * Shows a compass screen: a needle view gets the device heading from smoothed accelerometer and
 * magnetometer readings, and the device position from GPS or the network. onCreate picks a layout
 * by screen width, binds the views and starts an entry animation. onResume requests location
 * updates and registers both sensors, and onPause undoes both. The first location, whether cached
 * or delivered by the listener, goes to the needle view along with a fixed target Place and stops
 * further location updates. The buttons, the back key and the menu open other activities and
 * finish this one.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draverio.ezanvakti.util.CompassView;
import com.draverio.ezanvakti.util.Place;

import java.util.List;

public class PusulaActivity extends Activity{
	
	/**
	 * Passed to requestLocationUpdates, which reads them as milliseconds and meters: at most one
	 * update per 5 s, and only after 1000 m of movement.
	 */
	private static final long MINIMUM_TIME_BETWEEN_UPDATES = 5000;
	private static final long MINIMUM_DISTANCE_CHANGE_FOR_UPDATES = 1000;
	private Sensor gsensor;
	private Sensor msensor;
	/**
	 * Low-pass filtered sensor vectors; both start at zero and are updated in place by the sensor
	 * listener.
	 */
	private float[] mGravity = new float[3];
	private float[] mGeomagnetic = new float[3];
	private float azimuth = 0f;
	private SensorManager sensorManager;
	
	private LocationManager manager;
	private Location currentLocation;

	Animation inFromTop;
	RelativeLayout rl;
	ImageView pusula;
	CompassView pusulaIgnesi;
	ImageView pusulaSapi;
	Button camiB,haritaB;
	TextView haritaTv,camiTv;
	List<Sensor> mySensors;
	float tops;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int en = dm.widthPixels;	
		
		// Width buckets: up to 479 px uses pusulak, and 480 to 700 uses pusula. Above 700 both
		// later branches run and the last call wins, so a 720 px screen ends on pusulab.
		if(en<=479){
			setContentView(R.layout.pusulak);
		}
		if(en>479){
			setContentView(R.layout.pusula);
		}
		if(en>700){
			setContentView(R.layout.pusulab);
		}
	
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mySensors = sensorManager.getSensorList(Sensor.TYPE_ROTATION_VECTOR);

		// Slides the root layout from one parent height above into place; it must exist before
		// ekraniAyarla, which attaches its listener and starts it.
		inFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromTop.setDuration(1100);
		inFromTop.setInterpolator(new DecelerateInterpolator());

		rl=(RelativeLayout)findViewById(R.id.relativeLayout1);
		pusula=(ImageView)findViewById(R.id.imageView1);
		pusulaIgnesi=(CompassView)findViewById(R.id.imageView2);
		pusulaSapi=(ImageView)findViewById(R.id.imageView3);
	    haritaTv=(TextView)findViewById(R.id.textView1);
	    camiTv=(TextView)findViewById(R.id.aeksi);		
	    camiB=(Button)findViewById(R.id.button1);
	    haritaB=(Button)findViewById(R.id.button2);
	    
	    ekraniAyarla();
	    
	    camiB.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// A geo: search URI leaves the choice of map app to the system.
				Intent intent = new  Intent(android.content.Intent.ACTION_VIEW,Uri.parse("geo:0,0?z=15&q=mosque"));
				startActivity(intent);
			}
		});
	    
	    haritaB.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent intent = new  Intent(PusulaActivity.this,HaritaActivity.class);
				startActivity(intent);	
				// Finishing keeps this screen out of the back stack, so leaving the map does not
				// return here.
				finish();
			}
		});
	    
		String admobid=getString(R.string.admobid);
		if(!admobid.equals("")){
			AdView av = new AdView(this, AdSize.BANNER, admobid);
			LinearLayout reklam=(LinearLayout)findViewById(R.id.reklamLayout);
			reklam.addView(av);
			av.loadAd(new AdRequest());
		}

	}
	
	private void dialogMessage(String message){
	
      // Built in code with no title; setCancelable(false) means only the OK button closes it.
      final Dialog dialog = new Dialog(this,android.R.style.Theme_Dialog);
      
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      LinearLayout ll = new LinearLayout(getApplicationContext());
      ll.setOrientation(LinearLayout.VERTICAL);
      ll.setGravity(Gravity.CENTER);
     
     ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
     ll.setBackgroundResource(R.drawable.wshape);
      
     TextView tv = new TextView(this);
     tv.setTextColor(Color.WHITE);
     tv.setGravity(Gravity.CENTER_HORIZONTAL); 
     tv.setText(message); 
     tv.setWidth(300);
     tv.setPadding(4, 0, 4, 10);
     ll.addView(tv);
     
     Button b1 = new Button(this);
     b1.setText(android.R.string.ok);
     b1.setOnClickListener(new OnClickListener() {
		
		public void onClick(View v) {
			dialog.dismiss();
			
		}
	});
     
     ll.addView(b1);     
         
     dialog.setContentView(ll);
     dialog.setCancelable(false);
     dialog.show();
		
	}

	protected void onResume() {
		super.onResume();
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // GPS off: warn the user, fall back to network updates, and reuse a kept location or the
        // last GPS fix. GPS on: request GPS updates, but seed from the last network fix first and
        // then the last GPS fix.
        if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
        	dialogMessage("Lütfen Gps alıcınızı açın.\nPlease turn Gps receiver on. ");
        	manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,MINIMUM_TIME_BETWEEN_UPDATES,MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
            if (currentLocation == null)
    			currentLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }else{
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,MINIMUM_TIME_BETWEEN_UPDATES,MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
            currentLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (currentLocation == null)
    			currentLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }        
		
		// A cached fix also removes the updates just requested, so the listener is only waited on
		// when no last-known location exists.
		if (currentLocation != null)
			setCurrentLocation(currentLocation);
		
		gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Registered again on each resume because onPause unregisters the same listener instance.
		sensorManager.registerListener(listener, gsensor, sensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(listener, msensor, sensorManager.SENSOR_DELAY_GAME);
		
		if (currentLocation == null) {
			Toast.makeText(this, getString(R.string.konumbekliyor),Toast.LENGTH_LONG).show();
		}
	}
	

	public void onPause() {
		sensorManager.unregisterListener(listener);
		// manager is set in onResume, which always runs before onPause.
		manager.removeUpdates(locationListener);
		super.onPause();
	}
	
	private void setCurrentLocation(Location location) {
		// The view check guards refreshCompass. Updates are removed once any location is accepted,
		// so location is taken once per resume.
		if (pusulaIgnesi != null) {
			manager.removeUpdates(locationListener);
			currentLocation = location;
			refreshCompass();
		}
	}
	
	private void refreshCompass() {	    
		if (pusulaIgnesi != null) {
			pusulaIgnesi.setCurrentLocation(currentLocation);
			// The target is rebuilt on every refresh from fixed literals, named kabe.
			pusulaIgnesi.setCurrentPlace(new Place("kabe", 21.423333, 39.823333,null, false));
		}
	}
	
	private LocationListener locationListener = new LocationListener() {
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
			// Re-registers for GPS whichever provider was enabled.
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,MINIMUM_TIME_BETWEEN_UPDATES,MINIMUM_DISTANCE_CHANGE_FOR_UPDATES, locationListener);
		}

		public void onProviderDisabled(String provider) {
			dialogMessage("Lütfen Gps alıcınızı açın.\nPlease turn Gps receiver on. ");
		}

		public void onLocationChanged(Location location) {
			 setCurrentLocation(location);
			// Removes updates again because setCurrentLocation skips removal when the needle view
			// is null.
			manager.removeUpdates(locationListener);				
		}
	};
	
	/**
	 * Smoothing weight: each reading moves the stored value 3% of the way. For example, from 0
	 * with a reading of 9.81 the value becomes 0.2943.
	 */
	static final float alpha = 0.97f;
	protected float[] accelVals;
	private SensorEventListener listener = new SensorEventListener() {

		@SuppressWarnings("deprecation")
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				mGravity[0] = mGravity[0] * alpha + event.values[0] * (1f - alpha);
	            mGravity[1] = mGravity[1] * alpha + event.values[1] * (1f - alpha);
	            mGravity[2] = mGravity[2] * alpha + event.values[2] * (1f - alpha);
			}

			if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				mGeomagnetic[0] = mGeomagnetic[0] * alpha + event.values[0] * (1f - alpha);
	            mGeomagnetic[1] = mGeomagnetic[1] * alpha + event.values[1] * (1f - alpha);
	            mGeomagnetic[2] = mGeomagnetic[2] * alpha + event.values[2] * (1f - alpha);
			}

			// Recomputed on every event of either type, pairing the newest reading with the last
			// filtered value of the other sensor.
			float[] R = new float[9];
			float[] I = new float[9];

			// Returns false while the vectors cannot give a rotation, for example at start when
			// both are still zero; the needle is then left unchanged.
			boolean success = SensorManager.getRotationMatrix(R, I, mGravity,
					mGeomagnetic);

			if (success) {
				float[] orientation = new float[3];
				SensorManager.getOrientation(R, orientation);
				// orientation[0] is in radians in [-π, π], so degrees fall in [-180, 180]. Adding
				// 360 and taking the remainder maps this to [0, 360): -90 becomes 270.
				azimuth = (float) Math.toDegrees(orientation[0]);
				azimuth = (azimuth + 360) % 360;
				// The needle view receives the heading negated.
				pusulaIgnesi.setNorth(-azimuth);
			}
		}
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the home activity rather than popping the stack, and returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent intent = new Intent(this,AnaSayfaActivity.class);
			startActivity(intent);
			finish();
			
			return true;
		}
			

		return super.onKeyDown(keyCode, event);
	}

	private void ekraniAyarla(){
		
		inFromTop.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Runs after the slide ends: a 1000 ms fade-in of the buttons and labels.
				// Fill-after keeps them at full opacity once it finishes.
				Animation fadein=new AlphaAnimation(0.0f , 1.0f);
				fadein.setInterpolator(new AccelerateInterpolator());
				fadein.setDuration(1000);
				
				fadein.setFillAfter(true);
				
				camiB.startAnimation(fadein);
				haritaB.setAnimation(fadein);
				
				camiTv.startAnimation(fadein);
				haritaTv.startAnimation(fadein);
				
			}
		});
		rl.startAnimation(inFromTop);
		
		
	}
	
	public void menuClick(View v) {
		
		if(v!=null){		
			
			// The clicked menu item is highlighted before the new activity starts.
			v.setBackgroundResource(R.drawable.activemenubg);			
			// Defaults to this same activity, so a view id not listed below restarts the compass.
			Intent intent =new Intent(this,PusulaActivity.class);
			
			switch (v.getId()) {
			case R.id.mnHomeLayout:
				intent =new Intent(this,AnaSayfaActivity.class);
				break;
			case R.id.mnKutuphaneLayout:
				intent =new Intent(this,KutuphaneActivity.class);
				break;
			case R.id.mnHatimlerLayout:
				intent =new Intent(this,HatimActivity.class);
				break;
			case R.id.mnDahasiLayout:
				intent =new Intent(this,DahasiActivity.class);
				break;		
			default:
				break;
			}
			
			startActivity(intent);	
			finish();
		}
			
	}

}
