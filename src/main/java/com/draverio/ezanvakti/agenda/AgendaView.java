/*
 * Shows a day agenda: a 2000-page pager of hour-by-hour lists whose page 1000 is today, a header
 * with the Gregorian and Hijri date, a five-day weather strip, and a second pager that picks the
 * active city, where position 0 is the location-based one. onActivityCreated wires the views once.
 * onResume rebuilds the city pager, applies the active city and posts TICK to fill today's list.
 * Background threads fetch weather, prayer times and a city name, then post to `handler` so views
 * change only on the main thread. dayOffset is shared state: page selection and the arrow buttons
 * set it, and the adapter, header and row drawing all read it. A location fix more than 500 m from
 * the stored point rewrites the stored coordinates and reloads the location-based city.
 */
package com.draverio.ezanvakti.agenda;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.HolderComm;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;
import com.draverio.ezanvakti.util.DetayliGun;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HavaDurumu;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.VakitleriYukleyici;
import com.draverio.ezanvakti.util.WeatherHelper2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AgendaView extends Fragment {
	/**
	 * Request code passed to requestPermissions and matched against the "code" extra of the
	 * permission broadcasts.
	 */
	private static final int REQUEST_LOCATION = 2;

	/**
	 * Registered in onResume and unregistered in onPause. On a grant for REQUEST_LOCATION it reads
	 * the location at once. On a refusal it moves the city pager to page 1 when there are at least
	 * two pages, leaving the location-based page 0.
	 */
	private class PermissionReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.draverio.ezanvakti.permission_granted")){
				int code=intent.getIntExtra("code", -1);
				if(code==REQUEST_LOCATION){
					requestLocation();
				}
			}
			else if(intent.getAction().equals("com.draverio.ezanvakti.permission_not_granted")){
				int code=intent.getIntExtra("code", -1);
				if(code==REQUEST_LOCATION){
					if(sehirPager.getAdapter().getCount()>1)
						sehirPager.setCurrentItem(1);
				}
			}
		}
	}
	
	/**
	 * Only inflates the layout; all view lookups happen later through getActivity() in
	 * onActivityCreated.
	 */
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState){
      return inflater.inflate(R.layout.agenda_main, container, false);
    }
	
	/**
	 * TICK and HAVA_DURUMU_GELDI are posted to hnd, and HAVA_DURUMU_GELDI plus the other three go
	 * to handler, so value 1 means "scroll the list" on one handler and "draw the weather" on the
	 * other.
	 */
	private static final int TICK = 0;
	private static final int HAVA_DURUMU_GELDI = 1;
	private static final int VAKITLER_YUKLENDI = 3;
	private static final int VAKITLER_YUKLENEMEDI = 4;
	private static final int SEHIR_ADI_GELDI = 5;

	/**
	 * Page count of the city pager: the location city and the first city, plus a second city when
	 * VakitHelper has one; set in onResume before the adapter is created.
	 */
	int sehirSayisi = 2;
	DisplayMetrics dm;
	/**
	 * Days from today shown by the agenda: page 1000 gives 0, page 999 gives -1 (yesterday), page
	 * 1003 gives 3.
	 */
	int dayOffset = 0;
	/**
	 * Polls until the day pager has created today's ListView. If id 1000 is not found yet, TICK is
	 * retried every 100 ms; once it is found, the list gets an adapter, the header is filled, and
	 * 200 ms later the list scrolls to the current hour.
	 */
	Handler hnd = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == TICK) {
				if (dayOffset == 0) {
					// Today's list has id 1000 because MyPagerAdapter gives each page's ListView
					// its position as id.
					lv = (ListView) pager.findViewById(1000);
					if (lv != null) {
						lv.setAdapter(new AgendAdapter());
						gunBilgileriniAyarla();
						if(dayOffset==0)
							hnd.sendEmptyMessageDelayed(HAVA_DURUMU_GELDI, 200);
					} else
						hnd.sendEmptyMessageDelayed(TICK, 100);
				}
			}
			else if(message.what==HAVA_DURUMU_GELDI){
				// Row 0 is a spacer, so hour h sits at row h+1; at 14:xx setSelection(14) puts the
				// 13:00 row on top, with the current hour just below it.
				if(dayOffset==0)
					lv.setSelection(new Date().getHours());
			}
		}
	};
	SharedPreferences ayarlar;
	LinearLayout baslikLayout;
	Gun bugun;
	HolderComm hhcom;

	private HavaDurumu hdurumu;

	LocationManager manager;
	ViewPager pager;
	ParseUtil pu;
	PermissionReceiver mReceiver;
	ListView lv;
	/**
	 * Each selected page sets dayOffset, makes that page's list the current lv and gives it a
	 * fresh adapter for the new day. If the page's list is not found by id, dayOffset still
	 * changes but the rows and header are left as they were.
	 */
	private OnPageChangeListener pageListener = new OnPageChangeListener() {
		public void onPageScrollStateChanged(int position) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int position) {
			dayOffset = position - 1000;
			lv = (ListView) pager.findViewById(position);
			if (lv != null) {
				lv.setAdapter(null);
				lv.setAdapter(new AgendAdapter());
				if(dayOffset==0)
					hnd.sendEmptyMessageDelayed(HAVA_DURUMU_GELDI, 200);
				gunBilgileriniAyarla();
			}
		}
	};


    /**
     * Main-thread receiver for the background threads, which post here instead of touching views
     * themselves.
     */
    private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// Fills five day cells, each with an icon at child 0 and a label at child 1. The label
			// is the short weekday plus high/low, and c moves one day per cell. The icon name is
			// "havav2beyaz" plus the weather code; when no drawable has that name, getIdentifier
			// returns 0 and the old icon stays. Any exception is swallowed and the strip keeps
			// what it already had.
			case HAVA_DURUMU_GELDI:
				try{
					Calendar c= Calendar.getInstance();
					LinearLayout v = (LinearLayout)getActivity().findViewById(R.id.havadurumuLayout);
					ImageView iv = (ImageView)((LinearLayout)v.findViewById(R.id.birinciGun)).getChildAt(0);
					TextView tv = (TextView)((LinearLayout)v.findViewById(R.id.birinciGun)).getChildAt(1);
					tv.setText(new SimpleDateFormat("E").format(c.getTime())+" "+String.format("%d",hdurumu.getBirinciH())+"/"+String.format("%d",hdurumu.getBirinciL()));
					int resId=getResources().getIdentifier("havav2beyaz"+hdurumu.returnCode(hdurumu.getBirv()), "drawable", getActivity().getPackageName());
					if (resId != 0)
						iv.setImageResource(resId);
					c.add(Calendar.DAY_OF_YEAR, 1);
					iv = (ImageView)((LinearLayout)v.findViewById(R.id.ikinciGun)).getChildAt(0);
					tv = (TextView)((LinearLayout)v.findViewById(R.id.ikinciGun)).getChildAt(1);
					tv.setText(new SimpleDateFormat("E").format(c.getTime())+" "+String.format("%d",hdurumu.getIkinciH())+"/"+String.format("%d",hdurumu.getIkinciL()));
					resId = getResources().getIdentifier("havav2beyaz"+hdurumu.returnCode(hdurumu.getIkiv()), "drawable", getActivity().getPackageName());
					if (resId != 0)
						iv.setImageResource(resId);
					c.add(Calendar.DAY_OF_YEAR, 1);
					iv = (ImageView)((LinearLayout)v.findViewById(R.id.ucuncuGun)).getChildAt(0);
					tv = (TextView)((LinearLayout)v.findViewById(R.id.ucuncuGun)).getChildAt(1);
					tv.setText(new SimpleDateFormat("E").format(c.getTime())+" "+String.format("%d",hdurumu.getUcuncuH())+"/"+String.format("%d",hdurumu.getUcuncuL()));
					resId = getResources().getIdentifier("havav2beyaz"+hdurumu.returnCode(hdurumu.getUcv()), "drawable", getActivity().getPackageName());
					if (resId != 0)
						iv.setImageResource(resId);
					c.add(Calendar.DAY_OF_YEAR, 1);
					iv = (ImageView)((LinearLayout)v.findViewById(R.id.dorduncuGun)).getChildAt(0);
					tv = (TextView)((LinearLayout)v.findViewById(R.id.dorduncuGun)).getChildAt(1);
					tv.setText(new SimpleDateFormat("E").format(c.getTime())+" "+String.format("%d",hdurumu.getDorduncuH())+"/"+String.format("%d",hdurumu.getDorduncuL()));
					resId = getResources().getIdentifier("havav2beyaz"+hdurumu.returnCode(hdurumu.getDortv()), "drawable", getActivity().getPackageName());
					if (resId != 0)
						iv.setImageResource(resId);
					c.add(Calendar.DAY_OF_YEAR, 1);
					iv = (ImageView)((LinearLayout)v.findViewById(R.id.besinciGun)).getChildAt(0);
					tv = (TextView)((LinearLayout)v.findViewById(R.id.besinciGun)).getChildAt(1);
					tv.setText(new SimpleDateFormat("E").format(c.getTime())+" "+String.format("%d",hdurumu.getBesinciH())+"/"+String.format("%d",hdurumu.getBesinciL()));
					resId = getResources().getIdentifier("havav2beyaz"+hdurumu.returnCode(hdurumu.getBesv()), "drawable", getActivity().getPackageName());
					if (resId != 0)
						iv.setImageResource(resId);

				}
				catch(Exception ex)
				{   }
				break;
			// Rebuilds the current list's rows from the newly stored times.
			case VAKITLER_YUKLENDI:
				vakitleriSetEt();
				break;
			case VAKITLER_YUKLENEMEDI:
				Toast.makeText(getActivity(), "Ayarlardan Vakitleri Güncelleyiniz\nPlease update times from settings!.", Toast.LENGTH_LONG).show();
				break;
			// Updates page 0's label only while the location city is active; the label is found by
			// id 0, the id SehirPagerAdapter gives position 0.
			case SEHIR_ADI_GELDI:
				if (vh.aktifSehir == 0) {
					AutoResizeTextView tx = (AutoResizeTextView) sehirPager
							.findViewById(0);
					if (tx != null) {
						tx.setText(vh.getNavSehir());
					}
				}
				break;
			}
		}
    };
    
    ViewPager sehirPager;

	HicriHesaplayici hc;
	/**
	 * Width bucket set in onActivityCreated from the screen width in dp.
	 */
	int mDpi;
	VakitHelper vh;
	/**
	 * Hijri day correction, read as a string in onResume; a non-numeric value makes parseInt throw
	 * there.
	 */
	int hicriduzeltme = 0;

	/**
	 * Chooses "HH" labels or "hh" with an AM/PM marker for hour rows and prayer times.
	 */
	boolean is24 = true;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		dm=new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		
		// Width in dp, e.g. 1080 px at density 3.0 gives 360 dp, which lands in the 350..589 range
		// and sets mDpi to 360.
		int oran=(int) (dm.widthPixels/dm.density);
		if(oran<350)
			mDpi=320;
		else if(oran<590)
			mDpi=360;
		else
			mDpi=600;
		
		pager = (ViewPager)getActivity().findViewById(R.id.pager);
		pager.setAdapter(new MyPagerAdapter());
		pager.setOnPageChangeListener(pageListener);
		// Starting in the middle of 2000 pages leaves 1000 days to swipe in each direction; this
		// page is today (dayOffset 0).
		pager.setCurrentItem(1000);
		hhcom=(HolderComm)getActivity();
		pu = new ParseUtil();
		sehirPager = (ViewPager)getActivity().findViewById(R.id.sehirPager);
		ayarlar = getActivity().getSharedPreferences("AYARLAR",
				Context.MODE_PRIVATE);
		is24 = ayarlar.getBoolean("is24", true);
		baslikLayout = (LinearLayout)getActivity().findViewById(R.id.baslikLayout);
		ImageButton b = (ImageButton)getActivity().findViewById(R.id.button1);
		b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The arrows change only dayOffset and leave the pager on its page;
				// gunBilgileriniAyarla then rebuilds the current list's rows for the new day
				// through notifyDataSetChanged.
				dayOffset--;
				gunBilgileriniAyarla();
			}
		});
		
		ImageButton b1 = (ImageButton)getActivity().findViewById(R.id.button2);
		b1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dayOffset++;
				gunBilgileriniAyarla();
			}
		});
	
	}

	/**
	 * AgendAdapter.notifyDataSetChanged recomputes mItems; an exception from a null lv or a
	 * missing adapter is ignored.
	 */
	private void vakitleriSetEt() {
		try
		{
			((AgendAdapter)lv.getAdapter()).notifyDataSetChanged();
		}
		catch(Exception ex)
		{
        	
		}
	}

	/**
	 * Builds the header from dayOffset: a Gregorian "dd MMMM EEEE" date, then the Hijri day, month
	 * name and year with hicriduzeltme applied. Hijri month 1..12 indexes R.array.hicriaylar at
	 * 0..11. todayLayout is visible only at offset 0. Last, the current list's rows are rebuilt
	 * for the same day.
	 */
	private void gunBilgileriniAyarla() {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, dayOffset);
		TextView tv = (TextView) baslikLayout.findViewById(R.id.textView2);
		tv.setText(new SimpleDateFormat("dd MMMM EEEE").format(c.getTime()));
		hc = new HicriHesaplayici(c, hicriduzeltme, getActivity());
		TextView tv1 = (TextView) baslikLayout.findViewById(R.id.textView3);
		tv1.setText(String.format("%d", hc.getHijriDay())+" "+getResources().getStringArray(R.array.hicriaylar)[hc.getHijriMonth()-1]
				+ " "+ String.format("%d", hc.getHijriYear()));
		LinearLayout bugun = (LinearLayout) baslikLayout.findViewById(R.id.todayLayout);
		tv = (TextView) baslikLayout.findViewById(R.id.textView4);
		if (dayOffset == 0) {
			bugun.setVisibility(View.VISIBLE);
			tv.setText("");
		} else {
			bugun.setVisibility(View.INVISIBLE);
			tv.setText("");
		}

		try {
			if(lv!=null)
				((AgendAdapter) lv.getAdapter()).notifyDataSetChanged();
		} catch (Exception ignored) {
		}
	}
	

	/**
	 * Order matters: vh must exist before anything reads it, and sehirSayisi must be set before
	 * the new SehirPagerAdapter reads it. The adapter is cleared first so the pages are recreated
	 * with current city names.
	 */
	public void onResume() {
		super.onResume();
		if(vh==null)
			vh = new VakitHelper(getActivity());
		mReceiver=new PermissionReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_granted");
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_not_granted");
        getActivity().registerReceiver(mReceiver, screenStateFilter);
		
		if (vh.isHasSecandCity()) {
			sehirSayisi = 3;
		} else {
			sehirSayisi = 2;
		}
		hicriduzeltme = Integer.parseInt(ayarlar.getString("hicriduzeltme", "0"));
		sehirPager.setAdapter(null);
		sehirPager.setAdapter(new SehirPagerAdapter());
		// The listener is attached after this jump, so the jump does not fire aktifSehriAyarla;
		// that call is made next by hand.
		sehirPager.setCurrentItem(vh.getActiveCity());
		sehirPager.setOnPageChangeListener(new SehirPageListener());
		aktifSehriAyarla(vh.getActiveCity());
		navAyarla(vh.getActiveCity());
		// Today's page may not be created yet, so TICK keeps polling until it is.
		hnd.sendEmptyMessageDelayed(TICK, 50);
		havaDurumuGetir();
		gunBilgileriniAyarla();
	}

	/**
	 * Stores the new active city, and zeroes "kurmagunu", only when it differs from the current
	 * one. It then rebuilds vh from the stored settings and calls hhcom.kur. Times are reloaded
	 * when vh reports them stale. For the location city (position 0) it also looks up the location
	 * and fetches a city name when none is stored.
	 */
	private void aktifSehriAyarla(int position) {
		if (vh.getActiveCity() != position) {
			SharedPreferences settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = settings.edit();
			edit.putInt("aktifsehir", position);
			edit.putLong("kurmagunu", 0);
			edit.apply();
		}
		// Created after apply(), whose in-memory update is immediate, so the new helper reads the
		// just-written "aktifsehir".
		vh = new VakitHelper(getActivity().getApplicationContext());
		bugun = vh.getBugun();
		hhcom.kur(getActivity());
		if (position == 0) {
			AutoResizeTextView tx = (AutoResizeTextView) sehirPager
					.findViewById(0);
			if (tx != null) {
				tx.setText(vh.getNavSehir());
			}
		}
		if (vh.isRemainingOut() || vh.isOutOfDate()) {
			vakitleriYukle();
		}
		vakitleriSetEt();
		if (position == 0) {
			checkPermissionAndRequestLocation();

			if (vh.getSehir().equals(""))
				sehirAdiGetir();
		}
		havaDurumuGetir();
	}

	/**
	 * Resets all three indicators to inactive and then marks the one at position; a position
	 * outside 0..2 leaves all inactive. The second-city indicator is shown only when there are
	 * three cities.
	 */
	private void navAyarla(int position) {
		try {
			ImageView navGps = (ImageView) getActivity().findViewById(R.id.navGps);
			ImageView navSehirBir = (ImageView) getActivity().findViewById(R.id.navSehirBir);
			ImageView navSehirIki = (ImageView) getActivity().findViewById(
					R.id.navSehirIki);
			if (sehirSayisi > 2)
				navSehirIki.setVisibility(View.VISIBLE);
			else
				navSehirIki.setVisibility(View.GONE);
			navGps.setImageResource(R.drawable.navn);
			navSehirBir.setImageResource(R.drawable.sliden);
			navSehirIki.setImageResource(R.drawable.sliden);
			if (position == 0) {
				navGps.setImageResource(R.drawable.nava);
			} else if (position == 1) {
				navSehirBir.setImageResource(R.drawable.slidea);
			} else if (position == 2) {
				navSehirIki.setImageResource(R.drawable.slidea);
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Runs on its own thread with vh's current coordinates and the "iscelcius" unit. It stores the
	 * result in the shared hdurumu field before posting, and a null result or an exception posts
	 * nothing.
	 */
	private void havaDurumuGetir() {
		Thread t = new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();
					hdurumu = wh.getWeatherCity(vh.getLat(), vh.getLon(), ayarlar.getBoolean("iscelcius", true), getActivity());
					if (hdurumu != null)
						handler.sendEmptyMessage(HAVA_DURUMU_GELDI);
				} catch (Exception ignored) {
				}
			}
		};
		t.start();
	}
	
	/**
	 * Only with a network connection. Each stored city with an id above 0 is fetched, and a city
	 * with id 0 or less counts as a success. For example, sehirId1=5 and sehirId2=0 fetch only
	 * city 1, and that result alone decides which message is posted.
	 */
	private void vakitleriYukle() {
		if (vh.HaveNetworkConnection()) {
			Thread t = new Thread() {
				public void run() {
					VakitleriYukleyici vy = new VakitleriYukleyici(getActivity());
					SharedPreferences ayar = getActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
					String ulke = ayar.getString("sehir1ulkeadi", "");
					String sehir = ayar.getString("sehir1sehiradi", "");
					String ulke2 = ayar.getString("sehir2ulkeadi", "");
					String sehir2 = ayar.getString("sehir2sehiradi", "");
					boolean s1 = true, s2 = true;
					if (vh.sehirId1 > 0)
						s1 = vy.VakitleriGetir(ulke, sehir, vh.sehirId1, 1);
					if (vh.sehirId2 > 0)
						s2 = vy.VakitleriGetir(ulke2, sehir2, vh.sehirId2, 2);
					if (s1 && s2) {
						handler.sendEmptyMessageDelayed(VAKITLER_YUKLENDI, 1);
					} else {
						handler.sendEmptyMessageDelayed(VAKITLER_YUKLENEMEDI, 50);
					}
				}
			};
			t.start();
		} else
			Toast.makeText(getActivity(), "Ayarlardan Vakitleri Güncelleyiniz\nPlease update times from settings!.", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * With the permission already granted, the location is read now. Otherwise the request is
	 * made, and PermissionReceiver acts on the matching broadcast.
	 */
	private void checkPermissionAndRequestLocation() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request Location permission.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);

        }else {
            requestLocation();
        }
    }

	 
	/**
	 * From every provider's last known fix, keeps the most accurate one newer than one hour. A
	 * 30-minute-old network fix at 40 m beats a 2-hour-old GPS fix at 5 m, because the GPS fix is
	 * too old. When no fix qualifies, it registers for live updates on the best enabled coarse,
	 * medium-power provider. If no provider is enabled, nothing happens.
	 */
	private void requestLocation() {
		try {

			manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			
			 
		    Location bestResult = null;
		    float bestAccuracy = Float.MAX_VALUE;
		    // Fixes whose time is at or before now minus 3,600,000 ms are skipped.
		    long minTime = new Date().getTime() - (60 * 60 * 1000); //1 hour
		 
		    List<String> matchingProviders = manager.getAllProviders();
		    for (String provider: matchingProviders) {
		        Location location = manager.getLastKnownLocation(provider);
		        if (location != null) {
		            float accuracy = location.getAccuracy();
		            long time = location.getTime();
		 
		            if(time>minTime && accuracy<bestAccuracy)
		            {
		                bestResult = location;
		                bestAccuracy = accuracy;
		            }
		        }
		    }
		 
		    if(bestResult==null)
		    {
		    	Criteria criteria = new Criteria();
		    	criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				criteria.setAltitudeRequired(false);
				criteria.setBearingRequired(false);
				criteria.setCostAllowed(true);
				criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
				
				String bestLocationProvider = manager.getBestProvider(criteria, true);

				// Arguments are minimum time 500 ms and minimum distance 5000 m between updates.
				if (null != bestLocationProvider)
					manager.
							requestLocationUpdates(bestLocationProvider,
										500, 5000, locationListener);
		    }
		    else
		    {
		    	koordinatGeldi(bestResult);
		    }
			
		} catch (SecurityException e) {
			// Shown when location access is refused at call time.
			Toast.makeText(getActivity(), "Security Exception Please Permit App to Access Location Services", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Drops pending handler messages so no view updates arrive after pause, then unregisters the
	 * receiver and stops location updates. Each step ignores its own exceptions, such as a
	 * receiver that was never registered.
	 */
	@Override
	public void onPause() {
		super.onPause();
		handler.removeMessages(TICK);
		handler.removeMessages(SEHIR_ADI_GELDI);
		handler.removeMessages(HAVA_DURUMU_GELDI);
		handler.removeMessages(VAKITLER_YUKLENEMEDI);
		if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
	            == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
	            != PackageManager.PERMISSION_GRANTED) {
			try {
				manager.removeUpdates(
					locationListener);
			} catch (Exception ignored) {

			}
		}
		try{
			getActivity().unregisterReceiver(mReceiver);	
		}
		catch(Exception ex)
		{   }
		// Runs regardless of the check above; a null manager (requestLocation never ran) or a
		// refused call is absorbed by the catches.
		try {
			manager.removeUpdates(
					locationListener);
		} catch (SecurityException e) {
		}catch(Exception ignored)
		{}
	}

	private LocationListener locationListener = new LocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
			// A newly enabled provider restarts the lookup, which may now find a fix or register
			// for updates.
			checkPermissionAndRequestLocation();
		}

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onLocationChanged(Location location) {
			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
		            == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
		            != PackageManager.PERMISSION_GRANTED) {
				try {
					
					manager.removeUpdates(
							locationListener);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
			// Every live fix is passed on, whether or not the updates were removed above.
			koordinatGeldi(location);
		}

	};

	/**
	 * Compares the fix with vh's stored coordinates, and only a move over 500 m is saved. For
	 * example, a fix 300 m away stores and reloads nothing. The coordinates go to the "SEHIRLER"
	 * city-0 keys or to the "ULKE" keys, depending on vh.isLocalizedInit(). If the location city
	 * is active, the helper, label, city name, weather and "kurmagunu" are refreshed.
	 */
	private void koordinatGeldi(Location location)
	{
		// Only carries the stored coordinates so distanceTo can give the distance in metres.
		Location loc1=new Location("");
		loc1.setLatitude(vh.getLat());
		loc1.setLongitude(vh.getLon());
		
		float distance=loc1.distanceTo(location);
		boolean isUzak=distance>500f;  //eski konumdan 500 metreden uzakta ise yeni konumda memnun deliz
		
		if(vh.isLocalizedInit())
		{
			if(isUzak)
			{
				SharedPreferences shr = getActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = shr.edit();
				// Names are blanked so the next sehirAdiGetir fills them in for the new point.
				edit.putString("sehir0ulkeadi", "");
				edit.putString("sehir0sehiradi", "");
				edit.putFloat("sehir0lat", (float) location.getLatitude());
				edit.putFloat("sehir0lon", (float) location.getLongitude());
				edit.putString("navguncelleme", pu.parseGunToString(new Date()));
				edit.apply();
			}
		}
		else
		{
			if(isUzak)  //eski konumdan 500 metreden uzakta ise yeni konumda memnun deliz
			{
				SharedPreferences ayar = getActivity().getSharedPreferences("ULKE",
					Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = ayar.edit();
				edit.putString("lat", location.getLatitude() + "");
				edit.putString("lon", location.getLongitude() + "");
				edit.putString("navsehir", "");
				edit.putString("navguncelleme",
					pu.parseGunToString(new Date()));
				edit.apply();
			}
		}
		if (vh.getActiveCity() == 0 && isUzak) {
			try {
				// Must be recreated after apply() so that sehirAdiGetir and havaDurumuGetir read
				// the new coordinates through vh.
				vh = new VakitHelper(getActivity());
				bugun = vh.getBugun();

				AutoResizeTextView tx = (AutoResizeTextView) sehirPager
						.findViewById(0);
				if (tx != null) {
					tx.setText(vh.getNavSehir());
				}
				sehirAdiGetir();
				havaDurumuGetir();
				SharedPreferences settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				SharedPreferences.Editor et = settings.edit();
				et.putLong("kurmagunu", 0);
				et.apply();
				hhcom.kur(getActivity());

			} catch (Exception ignored) {
				ignored.printStackTrace();
			}
		}
	}
	
	/**
	 * Reverse-geocodes vh's coordinates on a background thread. In localized mode, a country code
	 * that differs from the calculation settings' code removes every stored city-0 calculation
	 * override before the country and city names are saved. Otherwise only "navsehir" is saved. A
	 * null address or any failure is swallowed, so no name is stored and no message is posted.
	 */
	private void sehirAdiGetir() {
		Thread t = new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();
					Address s = wh.getCityFromLatLon(
							getActivity(), vh.getLat(), vh.getLon());
					String sehirAdi=WeatherHelper2.getCityName(s);
					if(vh.isLocalizedInit())
					{
						SharedPreferences shr = getActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = shr.edit();
						if(!vh.getCalculationSettings().getCountryCode().equalsIgnoreCase(s.getCountryCode()))
						{
							edit.putString("sehir0countrycode", s.getCountryCode());
							
							edit.remove("sehir0isauto");
							edit.remove("sehir0methoddisplayid");
							edit.remove("sehir0methodid");
							edit.remove("sehir0juristic");
							edit.remove("sehir0hilatmethod");
							edit.remove("sehir0cfajr");
							edit.remove("sehir0csunrise");
							edit.remove("sehir0cdhuhr");
							edit.remove("sehir0casr");
							edit.remove("sehir0cmagrib");
							edit.remove("sehir0cisha");
						}

						edit.putString("sehir0ulkeadi", s.getCountryName());
						edit.putString("sehir0sehiradi", sehirAdi);
						
						edit.apply();
					}
					else
					{
						SharedPreferences ayar = getActivity().getSharedPreferences("ULKE",
							Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = ayar.edit();
						edit.putString("navsehir", sehirAdi);
						edit.apply();
					}
					vh = new VakitHelper(getActivity());
					handler.sendEmptyMessage(SEHIR_ADI_GELDI);

				} catch (Exception ignored) {
				}
			}
		};
		t.start();
	}

	/**
	 * A swipe to another city page updates the indicators and switches the active city.
	 */
	private class SehirPageListener extends ViewPager.SimpleOnPageChangeListener {
		int ref = 0;

		public void onPageSelected(int position) {
			navAyarla(position);
			aktifSehriAyarla(position);
		}

	}

	/**
	 * Rows are a 100 px spacer at position 0 and then 24 hour rows, so positions 1..24 map to
	 * mItems 0..23 and hours 0..23.
	 */
	private class AgendAdapter extends BaseAdapter {
		ArrayList<AgendaClock> mItems;
		LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		public AgendAdapter() {
			setValues();
		}

		/**
		 * Takes the day at dayOffset with the next day's imsak time and puts each Vakit into the
		 * bucket of its hour. For example, a time at 05:12 goes into mItems[5] and is drawn in row
		 * 6.
		 */
		private void setValues() {
			mItems = new ArrayList<AgendaClock>();
			Calendar c = Calendar.getInstance();
			c.add(Calendar.DAY_OF_YEAR, dayOffset);
			Calendar n = Calendar.getInstance();
			n.add(Calendar.DAY_OF_YEAR, dayOffset+1);
			DetayliGun dg=new DetayliGun(vh.getTarihtekiVakit(c.getTime()), vh.getTarihtekiVakit(n.getTime()).getImsak(), vh, getActivity().getApplicationContext());
			ArrayList<Vakit> vk= dg.getAllVakitList();
			for(int i=0;i<24;i++)
			{
				AgendaClock cl=new AgendaClock();
			   cl.setmClock(i);

				for (int j = 0; j < vk.size(); j++) {
					if (i == vk.get(j).getVakitSaati().getHours()) {
						cl.getmVakits().add(vk.get(j));
					}
				}
			   mItems.add(cl);
			}
		
		}

		public int getCount() {
			return 25;
		}
		
	
		/**
		 * Overridden so each refresh rebuilds mItems for the current dayOffset before the list
		 * redraws.
		 */
		public void notifyDataSetChanged() {
			setValues();
			super.notifyDataSetChanged();
		}

		public Object getItem(int position) {
			return mItems.get(position - 1);
		}

		public long getItemId(int position) {
			return position - 1;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v;
			if (position == 0) {
				v = new TextView(parent.getContext());
				AbsListView.LayoutParams prm = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 100);
				v.setLayoutParams(prm);
				((TextView) v).setBackgroundColor(Color.parseColor("#40000000"));
			} else {
				Date now = new Date();
				// For another day, now becomes midnight of the epoch date, so every row takes the
				// "dayOffset != 0" branch: no shadow and minutes "00".
				if (dayOffset != 0) {
					now.setTime(0);
					now.setHours(0);
					now.setMinutes(0);
				}
				v = vi.inflate(R.layout.agenda_cell, parent, false);
				// vakit alanı
					TextView shadow = (TextView) v.findViewById(R.id.text1);
					TextView saat = (TextView) v.findViewById(R.id.textView1);
					TextView ampm = (TextView) v.findViewById(R.id.textView3);
					if (is24) {
						ampm.setText("");
						saat.setText(String.format("%02d", position - 1));
					} else {
						// A Date with its hour set is formatted, e.g. position 14 (hour 13) gives
						// "01" and "PM".
						Date d = new Date();
						d.setHours(position - 1);
						saat.setText(new SimpleDateFormat("hh").format(d));
						ampm.setText(new SimpleDateFormat("a").format(d));
					}

					TextView dk = (TextView) v.findViewById(R.id.textView2);
					// Today only: past hours show the shadow and future hours hide it. The current
					// hour turns blue, shows its minutes and sizes the shadow at 80 dp per 60
					// minutes. At 14:30 with density 2 that is 2*80/60*30 = 80 px, half the 160 px
					// row.
					if (position - 1 < now.getHours()) {

						shadow.setVisibility(View.VISIBLE);
						dk.setText(String.format("%02d", 0));
					} else if (position - 1 > now.getHours() || dayOffset != 0) {
						shadow.setVisibility(View.GONE);
						dk.setText(String.format("%02d", 0));
					} else if (position - 1 == now.getHours()) {
						saat.setTextColor(getResources().getColor(
								R.color.gercekmavi));
						dk.setTextColor(getResources()
								.getColor(R.color.gercekmavi));
						ampm.setTextColor(getResources().getColor(
								R.color.gercekmavi));
						dk.setText(String.format("%02d", now.getMinutes()));
						RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) shadow
								.getLayoutParams();
						p.height = (int) (dm.density * 80f / 60 * now
								.getMinutes());
						shadow.setLayoutParams(p);
						shadow.invalidate();

					}
				
				// Each time in this hour gets a dot, a name and a time label in relativeLayout2,
				// placed by minute on the same 80 dp per hour scale. The dot is 5 dp, centred by
				// subtracting 2.5 dp and clamped to 0..75 dp. At density 2 and minute 45: 45*2.667
				// = 120, minus 5 gives 115, inside 0..150.
				if (mItems.get(position - 1).getmVakits().size() > 0) {
					RelativeLayout vl = (RelativeLayout) v.findViewById(R.id.relativeLayout2);

					for (int i = 0; i < mItems.get(position - 1).getmVakits()
							.size(); i++) {
						ImageView iv = new ImageView(v.getContext());
						// Dots take ids i and names take ids i+5, so each time label can be placed
						// BELOW its own name.
						iv.setId(i);
						iv.setImageResource(R.drawable.turuncunokta);
						RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(
								(int)dm.density*5, (int)dm.density*5);
						float f = dm.density * 80f / 60;
						int margin = (int) (mItems.get(position - 1)
								.getmVakits().get(i).getVakitSaati().getMinutes() * f);
						margin = margin - (int) (dm.density * 2.5);
						if (margin < 0)
							margin = 0;
						if(margin> (int)(dm.density*75f) )
						{
							margin=(int)(dm.density*75f);
						}
						pr.setMargins(0, margin, 0, 0);
						iv.setLayoutParams(pr);
						vl.addView(iv);
						TextView tv = new TextView(v.getContext());
						tv.setTextColor(getResources().getColor(R.color.mavi));
						tv.setBackgroundColor(Color.TRANSPARENT);
						tv.setText(mItems.get(position - 1).getmVakits().get(i)
								.getVakitAdi());
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
						tv.setId(i + 5);
						
						// The cast truncates before multiplying: scaledDensity 2.625 gives 2*14 =
						// 28. The name is raised by half of this line height and clamped so two
						// lines fit within 80 dp. The first of several names, or a time with
						// sirasi 5, is clamped to leave four lines. With density 2 and margin 115:
						// 115-14 = 101 is under 160-56 = 104, but as the first of two it drops to
						// 160-112 = 48.
						int minboy = (int) dm.scaledDensity * 14;
						RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						margin = margin-minboy/2;
						if (margin < 0)
							margin = 0;
						if (i > 0) {
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vl.findViewById(i - 1).getLayoutParams();
						}
						 
						 if(margin> 80f*dm.density-minboy*2)
						 {
							 margin= (int)(80f*dm.density)-minboy*2;
						 }
						 if((mItems.get(position - 1).getmVakits().size()>1 && i==0)
								|| mItems.get(position - 1).getmVakits().get(i).getVakitSirasi()==5)
						 {
							 if(margin> 80f*dm.density-minboy*4)						 
								 margin= (int)(80f*dm.density)-minboy*4;
						 }
						p.setMargins((int) (dm.density * 7),
								margin, 0, 0);
						tv.setLayoutParams(p);
						vl.addView(tv);
						TextView ss = new TextView(v.getContext());
						ss.setTextColor(getResources().getColor(R.color.mavi));
						ss.setBackgroundColor(Color.TRANSPARENT);
						SimpleDateFormat sdf;
						if (is24)
							sdf = new SimpleDateFormat("HH:mm");
						else
							sdf = new SimpleDateFormat("hh:mm");
						ss.setText(sdf.format(mItems.get(position - 1)
								.getmVakits().get(i).getVakitSaati()));
						ss.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
						RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								RelativeLayout.LayoutParams.WRAP_CONTENT);
						p1.addRule(RelativeLayout.BELOW, (i + 5));

						// The negative top margin pulls the time label 5 scaled px up toward its
						// name.
						p1.setMargins((int) (dm.density * 7),
								-(int) (dm.scaledDensity * 5), 0, 0);
						ss.setLayoutParams(p1);
						vl.addView(ss);
					}

				}

			}
			return v;

		}

	}

	/**
	 * One text view per city page, with id set to position so others can find page 0 by id 0. The
	 * text is read from vh when the page is created.
	 */
	private class SehirPagerAdapter extends PagerAdapter {
		public int getCount() {
			return sehirSayisi;
		}

		public Object instantiateItem(View container, int position) {
			AutoResizeTextView tv1 = new AutoResizeTextView(getActivity()
					.getApplicationContext());
			tv1.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			tv1.setTextColor(Color.WHITE);
			tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			tv1.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			tv1.init();
			tv1.setId(position);
			if (position == 0)
				tv1.setText("" + vh.getNavSehir());
			if (position == 1)
				tv1.setText("" + vh.sehir1);
			if (position == 2)
				tv1.setText("" + vh.sehir2);

			((ViewPager) container).addView(tv1);
			return tv1;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object);
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

	}

	/**
	 * 2000 empty ListViews whose id is their position; content is set later by pageListener or
	 * TICK. Since saveState returns null, no pager state is kept.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		public int getCount() {
			return 2000;
		}

		public Object instantiateItem(View container, int position) {
			ListView v = new ListView(container.getContext());
			v.setId(position);
			// A transparent cache hint lets the background show through while the list scrolls.
			v.setCacheColorHint(0);
			((ViewPager) container).addView(v);
			return v;

		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		public void finishUpdate(View arg0) {
			
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object); 
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View arg0) {
		}

	}
}
