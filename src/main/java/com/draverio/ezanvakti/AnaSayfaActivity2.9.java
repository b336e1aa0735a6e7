package com.draverio.ezanvakti;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HavaDurumu;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.WeatherHelper2;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnaSayfaActivity2 extends Fragment {

	private boolean isUpdating = false;
	private boolean isDialog = false;
	private boolean isGrayTheme = false;

	private LinearLayout havaContainer;

	private int aktifSehir = 1;
	ViewPager ortaPager;
	ViewPager sehirPager;

	private static int[] SABITLER = { 0, 1, 2, 3 };
	SehirPagerAdapter sehirAdapter;
	private ParseUtil pu = new ParseUtil();
	boolean isPaused = false;
	boolean isCelcius = true;

	private Gun bugun;
	private Vakit sonrakiVakit;
	private VakitHelper vh;

	HolderComm hhcom;
	private LocationManager manager;

	private void aktifVaktiAyarla() {
		// vakitSirasi maps to rows as 2 Imsak, 3 Gunes, 4 Ogle, 5 Ikindi, 6 Aksam, 1 Yatsi. The
		// matching row, in both its T and A views, gets the highlight color. All other rows get
		// black in the gray theme and white otherwise.
		int sira = sonrakiVakit.vakitSirasi;
		View v = null;
		// Only pager pages 0 to 2 are looked up, through the SABITLER ids. On any other page v
		// stays null and no colors change.
		if (ortaPager.getCurrentItem() == 0) {
			v = ortaPager.findViewById(SABITLER[0]);
		} else if (ortaPager.getCurrentItem() == 1)
			v = ortaPager.findViewById(SABITLER[1]);
		else if (ortaPager.getCurrentItem() == 2)
			v = ortaPager.findViewById(SABITLER[2]);

		if (v != null) {
			try {
				TextView t = (TextView) v.findViewById(R.id.ImsakT);
				if (sira == 2)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.GunesT);
				if (sira == 3)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.OgleT);
				if (sira == 4)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.IkindiT);
				if (sira == 5)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.AksamT);
				if (sira == 6)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.YatsiT);
				if (sira == 1)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);

				t = (TextView) v.findViewById(R.id.ImsakA);
				if (sira == 2)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.GunesA);
				if (sira == 3)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.OgleA);
				if (sira == 4)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.IkindiA);
				if (sira == 5)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.AksamA);
				if (sira == 6)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
				t = (TextView) v.findViewById(R.id.YatsiA);
				if (sira == 1)
					t.setTextColor(Color.parseColor("#3afff8"));
				else if (isGrayTheme)
					t.setTextColor(Color.BLACK);
				else
					t.setTextColor(Color.WHITE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		// Pending handler messages 0, 1, 4 and 5 and loadHandler messages 0 and 1 are dropped, so
		// no queued UI work runs while the fragment is paused.
		handler.removeMessages(0);
		handler.removeMessages(5);
		handler.removeMessages(1);
		handler.removeMessages(4);
		loadHandler.removeMessages(0);
		loadHandler.removeMessages(1);

		if (ActivityCompat.checkSelfPermission(
				getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ActivityCompat.checkSelfPermission(
						getActivity(),
						android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			try {
				manager.removeUpdates(locationListener);
			} catch (Exception e) {
			}
		// unregisterReceiver throws if the receiver is not registered, so the failure is
		// swallowed.
		try {
			getActivity().unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
		try {
			manager.removeUpdates(locationListener);
		} catch (SecurityException e) {
		} catch (Exception e3) {
		}

	}

	private class PermissionReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Code 2 answers the location permission request and code 1 the namazdayim approval.
			// When location is denied, the view moves to page 1 if there is a city beyond the GPS
			// one.
			if (intent.getAction().equals(
					"com.draverio.ezanvakti.permission_granted")) {
				if (intent.getIntExtra("code", -1) == 2)
					requestLocation();

				if (intent.getIntExtra("code", -1) == 1)
					namazdayimOnayAl();
			}

			else if (intent
					.getAction()
					.equals("com.draverio.ezanvakti.permission_not_granted")) {
				if (intent.getIntExtra("code", -1) == 2) {
					if (sehirAdapter.getCount() > 1)
						sehirPager.setCurrentItem(1);
				}
			}
		}

	}

	public DisplayMetrics dm;
	int altBoy = 0;

	/**
	 * Handles a new location. Coordinates are stored, and prayer times, city name and weather are
	 * recomputed, only if the fix lies more than 500 m from the coordinates VakitHelper currently
	 * holds. The update time is stored either way.
	 */
	private void koordinatGeldi(Location location) {
		Location loc1 = new Location("");
		loc1.setLatitude(vh.getLat());
		loc1.setLongitude(vh.getLon());

		boolean isUzak = (loc1.distanceTo(location) > 500) ? true : false;
		// Two storage layouts. In localized mode the GPS city lives under the "sehir0" keys in
		// SEHIRLER, as floats. Otherwise lat and lon are strings in ULKE.
		if (vh.isLocalizedInit()) {
			SharedPreferences shr = getActivity().getSharedPreferences(
					"SEHIRLER", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = shr.edit();
			if (isUzak) {
				// Names are blanked because they belong to the old position; sehirAdiGetir refills
				// them from the new coordinates.
				edit.putString("sehir0ulkeadi", "");
				edit.putString("sehir0sehiradi", "");
				edit.putFloat("sehir0lat", (float) location.getLatitude());
				edit.putFloat("sehir0lon", (float) location.getLongitude());
			}
			edit.putString("navguncelleme", pu.parseGunToString(new Date()));
			edit.apply();

		} else {
			SharedPreferences ayar = getActivity().getSharedPreferences(
					"ULKE", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = ayar.edit();
			if (isUzak) {
				edit.putString("lat", location.getLatitude() + "");
				edit.putString("lon", location.getLongitude() + "");
				edit.putString("navsehir", "");
			}
			edit.putString("navguncelleme", pu.parseGunToString(new Date()));
			edit.apply();
		}

		// Index 0 is the GPS-driven city page, so only then does its header show raw coordinates
		// and the update age.
		if (this.aktifSehir == 0) {
			try {
				if (isUzak) {

					// isUpdating is raised while VakitHelper is rebuilt from the newly stored
					// coordinates, and is cleared only after the new times are placed.
					isUpdating = true;
					vh = new VakitHelper(getActivity());
					AutoResizeTextView t = (AutoResizeTextView) this.sehirPager
							.findViewById(0).findViewById(R.id.textView1);
					t.setText("Lat:" + String.format("%.2f", vh.getLat())
							+ " Lon:" + String.format("%.2f", vh.getLon())
							+ "(GPS)");
				}
				TextView tt = (TextView) this.sehirPager.findViewById(
						this.SABITLER[this.aktifSehir]).findViewById(
						R.id.aeksi);
				tt.setText(getString(R.string.guncelleme)
						+ gecenSure(new Date()));

			} catch (Exception e2) {
			}
		}
		if (isUzak) {
			bugun = vh.getBugun();
			sonrakiVakit = vh.getSonrakiVakit();
			vakitleriYerlestir(bugun);
			isUpdating = false;
			sehirAdiGetir();
			havaContainer.removeAllViews();
			havaDurumuGetir();
			SharedPreferences settings = getActivity().getSharedPreferences(
					"AYARLAR", Context.MODE_PRIVATE);
			SharedPreferences.Editor et = settings.edit();
			// kurmagunu is reset to 0 before hhcom.kur is called.
			et.putLong("kurmagunu", 0);
			et.apply();
			hhcom.kur(getActivity());
		}
	}

	private void checkPermissionAndRequestLocation() {

		if (ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// Request code 2 is the same code PermissionReceiver maps to requestLocation.
			ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 2);
		} else {
			requestLocation();
		}
	}

	private void requestLocation() {
		try {
			manager = (LocationManager) getActivity().getSystemService(
					Context.LOCATION_SERVICE);

			Location bestResult = null;
			float bestAccuracy = Float.MAX_VALUE;
			long bestTime = Long.MIN_VALUE;
			long l = new Date().getTime() - (1 * 60 * 60 * 1000);

			List<String> matchingProviders = manager.getAllProviders();
			for (String provider : matchingProviders) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					float accuracy = (float) location.getAccuracy();
					long time = location.getTime();

					// Keep a cached fix if it is newer or more accurate than the best so far. A
					// fix taken later replaces the current best even when it is less accurate, and
					// a more accurate one replaces it even when older.
					if (time <= bestTime && !(accuracy < bestAccuracy))
						continue;
					bestResult = location;
					bestAccuracy = accuracy;
					bestTime = time;
				}
			}
			// The cached fix is used only if the chosen one is at most 600000 ms (10 minutes) old.
			// Otherwise network and GPS updates are requested with a 5000 ms minimum interval and
			// 100 m minimum distance, and koordinatGeldi waits for the listener.
			if (bestResult != null && new Date().getTime() - bestTime <= 600000) {
				koordinatGeldi(bestResult);
			} else {
				try {
					manager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 5000, 100,
							locationListener);
					manager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
							5000, 100, locationListener);
				} catch (Exception e) {
				}
				return;
			}
		} catch (SecurityException hata) {
			Toast.makeText(
					getActivity(),
					"Security Exception Please Permit App to Access Location Services",
					Toast.LENGTH_LONG).show();
		}
	}

	private void oylamaKontrol() {

		SharedPreferences settings = getActivity()
				.getSharedPreferences("ULKE", Context.MODE_PRIVATE);
		Boolean oylandimi = settings.getBoolean("oylandimi", false);
		Boolean gosterme = settings.getBoolean("dahadagosterme", false);
		SharedPreferences.Editor editor = settings.edit();
		int kackere = settings.getInt("kackez", 0);
		if (!oylandimi && !gosterme) {
			// The subtraction equals kackere % 10, so the rating screen opens at 20, 30, 40 and so
			// on. At 10 it does not open, because the test is strictly greater than 10. The
			// counter keeps growing only while the app is neither rated nor dismissed.
			if (kackere > 10 && ((kackere - ((kackere / 10) * 10)) == 0))
				getActivity().startActivity(
						new Intent(getActivity(), OylamaActivity.class));
			if (editor != null) {
				editor.putInt("kackez", kackere + 1);
				editor.apply();
			}
		}
	}

	SharedPreferences settings;
	private HavaDurumu hdurumu;

	private void rulesPopup() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.izahat_popup);
		// The dialog is not cancelable, so the button is the only way out. It records
		// okuduveanladimi as true.
		dialog.setCancelable(false);
		TextView icerik1 = (TextView) dialog.findViewById(R.id.textView1);
		TextView icerik2 = (TextView) dialog.findViewById(R.id.textView2);
		Button btn = (Button) dialog.findViewById(R.id.button1);
		InputStream fis;
		String prefix;
		// Only tr, en and de have explanation assets. For other languages the method returns
		// before showing anything, and isDialog stays false.
		if (Locale.getDefault().getLanguage().equals("tr"))
			prefix = "tr";
		else if (Locale.getDefault().getLanguage().equals("en"))
			prefix = "en";
		else if (Locale.getDefault().getLanguage().equals("de"))
			prefix = "de";
		else
			return;
		try {

			fis = null;
			try {
				fis = getActivity().getAssets()
						.open("aciklama1-" + prefix + ".txt");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			byte[] buffer = new byte[2048];

			StringBuilder fileContent = new StringBuilder("");
			try {
				int okunan;
				while ((okunan = fis.read(buffer)) != -1) {
					fileContent.append(new String(buffer, 0, okunan, "UTF-8"));
				}
				fis.close();
				icerik1.setText(Html.fromHtml(fileContent.toString()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}

		try {

			fis = null;
			try {
				fis = getActivity().getAssets()
						.open("aciklama2-" + prefix + ".txt");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			byte[] buffer = new byte[2048];

			StringBuffer fileContent = new StringBuffer("");
			try {
				int okunan;
				while ((okunan = fis.read(buffer)) != -1) {
					fileContent.append(new String(buffer, 0, okunan, "UTF-8"));
				}
				fis.close();
				icerik2.setText(Html.fromHtml(fileContent.toString()));
			} catch (Exception e1) {
				e1.printStackTrace();

			}
		} catch (Exception e) {
		}

		btn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDialog = false;
				settings.edit().putBoolean("okuduveanladimi", true).apply();
				dialog.dismiss();
			}
		});
		isDialog = true;
		dialog.show();
	}

	private void checkPermissionAndOnay() {
			namazdayimOnayAl();
	}

	private void sehirAdiGetir() {
		new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();
					Address s = wh.getCityFromLatLon(getActivity(), vh.getLat(),
							vh.getLon());
					String sehirAdi = WeatherHelper2.getCityName(s);
					// In localized mode a country change clears the stored calculation method,
					// juristic setting, hilal method and per-prayer adjustments tied to the
					// previous country, together with sehir0isauto.
					if (vh.isLocalizedInit() && s != null) {

						SharedPreferences shr = getActivity()
								.getSharedPreferences("SEHIRLER",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = shr.edit();

						if (!vh.getCalculationSettings().getCountryCode()
								.equalsIgnoreCase(s.getCountryCode())) {
							edit.putString("sehir0countrycode",
									s.getCountryCode());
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
					} else {
						SharedPreferences ayar = getActivity()
								.getSharedPreferences("ULKE",
										Context.MODE_PRIVATE);
						SharedPreferences.Editor edit = ayar.edit();
						edit.putString("navsehir", sehirAdi);
						edit.apply();
					}
					// VakitHelper is rebuilt so it reads the names just written. Message 5 then
					// hands the UI update to the handler thread.
					isUpdating = true;
					vh = new VakitHelper(getActivity());
					isUpdating = false;

					handler.sendEmptyMessage(5);
				} catch (Exception e) {
				}
			};
		}.start();
	}

	private void havaDurumuGetir() {
		new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();

					// Weather is looked up by coordinates for localized mode or the GPS page.
					// Otherwise it uses country and city names and always passes true for the unit
					// flag, ignoring isCelcius.
					if (vh.isLocalizedInit() || aktifSehir == 0)
						hdurumu = wh.getWeatherCity(vh.getLat(), vh.getLon(),
								isCelcius, getActivity());

					else
						hdurumu = wh.getWeatherCity(vh.getUlke(),
								vh.getSehir(), true);
					// Message 1 is sent only for a non-null result. Lookup failures leave the
					// weather area empty.
					if (hdurumu != null) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
				}

			};

		}.start();
	}

	PermissionReceiver mReceiver;

	private void openNativeAd() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.apps_of_day);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_reklam_animation;
		final LinearLayout l = (LinearLayout) dialog
				.findViewById(R.id.reklamLayout);
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) l
				.getLayoutParams();
		// Ad height in pixels is altBoy (or 320 dp when altBoy is under 50), plus 60 dp, with a
		// floor of 320 dp. At density 2: altBoy 400 gives 520; altBoy 100 gives 220, raised to
		// 640; altBoy 30 gives 760.
		int reklamBoy = altBoy < 50 ? (int) (320 * dm.density) : altBoy;
		reklamBoy += (int) (60 * dm.density);
		if (reklamBoy < (int) (320 * dm.density))
			reklamBoy = (int) (320 * dm.density);
		params.height = reklamBoy;
		Button b = (Button) dialog.findViewById(R.id.button1);
		// Screens wider than 480 dp get a 60 dp tall close button.
		if ((float) dm.widthPixels / dm.density > 480)
			b.getLayoutParams().height = (int) (60 * dm.density);
		final AdView av = new AdView(getActivity());
		// AdSize takes dp, so both pixel values are divided by density.
		av.setAdSize(new AdSize((int) (dm.widthPixels / dm.density),
				(int) (reklamBoy / dm.density)));
		av.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		av.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The layout's existing content is replaced only after an ad loads. If loading
				// fails, it stays as inflated.
				l.removeAllViews();
				l.addView(av);
			}
		});
		av.loadAd(new AdRequest.Builder().build());
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

}
