/*
 * Confirms a location picked earlier in the setup wizard and stores prayer-time settings for it.
 * onCreate reads the location and slot from the Intent and fills missing names by reverse
 * geocoding. For locale 1 or a listed country code it looks up the nearest Diyanet city on a
 * worker thread, which reports back through the Handler. setScreen redraws everything from the
 * shared fields and cs, which the picker dialogs and the correction stepper edit in place. The
 * next button writes the result into the SEHIRLER preferences under keys that start with "sehir"
 * plus the slot number, then starts the next screen. The change button sends the same location
 * back to a selection screen.
 */
package com.draverio.ezanvakti.wizard2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ContextHelper;
import com.draverio.ezanvakti.util.DiyanetHelper;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.NetworkHelper;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.WeatherHelper2;
import com.draverio.ezanvakti.util.Yer;
import com.draverio.ezanvakti.util.calculation.AutomaticCalculationHelper;
import com.draverio.ezanvakti.util.calculation.CalculationSetting;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class SehirOnayActivity extends Activity {

	/**
	 * isTurkiye picks the branch of setScreen that shows the Diyanet comparison rows instead of
	 * calculation settings. isDiyanet tracks which of the two comparison toggles is on. isCanAuto
	 * records whether localized settings exist for the country code, and isAutomatic whether they
	 * are in use.
	 */
	boolean isTurkiye = false;
	boolean isDiyanet = false;
	boolean isAutomatic = false;
	boolean isCanAuto = false;
	String ulkeAdi;
	String sehirAdi;
	/**
	 * The diyanet* names come from the nearest-city lookup, or copy the plain names when a
	 * positive sehirid arrived; setScreen prints both sets side by side.
	 */
	String diyanetSehirAdi;
	String diyanetUlkeAdi;

	String diyanetEyaletAdi;

	String eyaletAdi;

	String countryCode;
	/**
	 * A positive value means a Diyanet city is already known; it stays 0 when the extra is
	 * missing.
	 */
	int diyanetId;
	/**
	 * Method labels, indexed by cs.getDisplayId() in setScreen and in the method picker.
	 */
	String[] yontemler;
	/**
	 * Row index marked in the open picker dialog: set to the current value when a picker opens,
	 * moved by mlistener on each tap, and written into cs only when OK is pressed.
	 */
	int tempDefValue;
	Dialog dialog;
	AyarAdapter dialogAdapter;
	double lat;
	double lon;
	AutomaticCalculationHelper ach;
	/**
	 * Read from the Intent with default 0; the next button routes values below 4 to
	 * VakitlerWizardActivity when not editing.
	 */
	int sender;
	/**
	 * The setting being shown and edited; it is replaced when the automatic toggle is switched on.
	 */
	CalculationSetting cs;
	/**
	 * Slot number used in every preference key as "sehir" + aktifSehir; slot 1 also writes
	 * "sehir0" keys when the country code is not tr.
	 */
	int aktifSehir = 1;
	boolean isEdit = false;
	boolean ishata = false;
	/**
	 * Value returned by ContextHelper.setLocale; 1 forces the Diyanet path whatever the country
	 * code.
	 */
	int locale = 0;
	/**
	 * Created as a field, so it runs on the main thread and lets the worker thread touch views
	 * safely. Message 1 means the lookup found a city; message 2 means it found none or an empty
	 * name.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					// onPause sets pd to null, so dismiss can throw here; the catch lets setScreen
					// still run.
					pd.dismiss();
				} catch (Exception e) {
				}
				setScreen();

			} else if (msg.what == 2) {
				// On failure both next buttons are hidden and the user is sent to
				// DiyanetSecActivity with the same slot and edit flag to pick a city by hand;
				// finish removes this screen from the back stack.
				Button b = (Button) findViewById(R.id.button11);
				b.setVisibility(View.GONE);

				Button b2 = (Button) findViewById(R.id.button12);
				b2.setVisibility(View.GONE);

				try {
					pd.dismiss();
				} catch (Exception e) {
				}
				Toast.makeText(SehirOnayActivity.this,
						R.string.webservisihatasi, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(SehirOnayActivity.this,
						DiyanetSecActivity.class);
				intent.putExtra("aktifsehir", aktifSehir);
				intent.putExtra("isedit", isEdit);
				startActivity(intent);
				finish();
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Created before any branch can show it; the lookup branch below shows it right away.
		pd = new ProgressDialog(this, ProgressDialog.THEME_TRADITIONAL);
		locale = ContextHelper.setLocale(this);

		Intent intent = getIntent();

		countryCode = intent.getStringExtra("countryCode");

		// Missing coordinates default to 0.0, and the reverse geocoding and setVakits then use
		// that point.
		lat = intent.getDoubleExtra("lat", 0.0);
		lon = intent.getDoubleExtra("lon", 0.0);
		sender = intent.getIntExtra("sender", 0);

		isEdit = intent.getBooleanExtra("isedit", false);

		try {
			sehirAdi = intent.getStringExtra("sehir");
			ulkeAdi = intent.getStringExtra("ulke");
			diyanetId = intent.getIntExtra("sehirid", 0);

			eyaletAdi = intent.getStringExtra("eyalet");
		} catch (Exception e) {
		}

		try {
			aktifSehir = intent.getIntExtra("aktifsehir", 1);
		} catch (Exception e) {
		}

		// A missing connection only shows a toast; the flow continues, and the lookup or geocoding
		// below may then fail.
		if (NetworkHelper.HaveConnection(this) == false) {

			Toast.makeText(this, R.string.internetyok, Toast.LENGTH_SHORT)
					.show();

		}

		// No city name was passed, so names and country code come from reverse geocoding lat/lon
		// cast to float. Any failure, such as a null address, is caught and leaves the names as
		// they were.
		if (TextUtils.isEmpty(sehirAdi)) {
			try {
				WeatherHelper2 wh = new WeatherHelper2();

				Address adres = wh.getCityFromLatLon(this, (float) lat,
						(float) lon);
				ulkeAdi = adres.getCountryName();
				countryCode = adres.getCountryCode();

				eyaletAdi = adres.getAdminArea();

				sehirAdi = WeatherHelper2.getCityName(adres);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Normalized to an empty string so the equalsIgnoreCase calls below cannot throw; an empty
		// code matches none of the listed codes.
		if (countryCode == null) {
			countryCode = "";
		}

		// A positive id means the Intent already named a Diyanet city, so the plain names double
		// as Diyanet names and no lookup runs.
		if (diyanetId > 0) {
			diyanetUlkeAdi = ulkeAdi;
			diyanetSehirAdi = sehirAdi;
			diyanetEyaletAdi = eyaletAdi;

		} else {
			// The same country test is repeated at the layout choice below, so both lists must be
			// changed together.
			if ((locale == 1) || countryCode.equalsIgnoreCase("nl")
					|| countryCode.equalsIgnoreCase("be")
					|| countryCode.equalsIgnoreCase("de")
					|| countryCode.equalsIgnoreCase("dk")
					|| countryCode.equalsIgnoreCase("pl")
					|| countryCode.equalsIgnoreCase("no")
					|| countryCode.equalsIgnoreCase("se")) {

				// The non-cancelable progress dialog keeps the user off the next button until
				// diyanetId is filled or the screen is left.
				pd.setCancelable(false);
				pd.show();
				// Look up the nearest Diyanet city in the background
				new Thread() {
					public void run() {

						// Runs off the main thread. The fields it writes are read by setScreen
						// only after message 1 arrives on the main thread about 20 ms later.
						Yer yer = DiyanetHelper.yakinSehriBul(lat, lon);
						if (yer == null) {
							ishata = true;
							handler.sendEmptyMessageDelayed(2, 20);
						} else if (TextUtils.isEmpty(yer.getAdi())) {
							handler.sendEmptyMessageDelayed(2, 20);
						} else {
							diyanetId = yer.getId();
							diyanetSehirAdi = yer.getAdi();
							diyanetUlkeAdi = yer.getUlkeAdi();

							// A lookup result without a province keeps diyanetEyaletAdi as it was.
							if (!TextUtils.isEmpty(yer.getEyaletAdi()))
								diyanetEyaletAdi = yer.getEyaletAdi();

							handler.sendEmptyMessageDelayed(1, 20);
						}

					}
				}.start();

			}
		}

		// The comparison layout is used while the lookup may still be running. setScreen then
		// shows " - " for the Diyanet row until message 1 triggers a redraw.
		if (((locale == 1) || countryCode.equalsIgnoreCase("nl")
				|| countryCode.equalsIgnoreCase("be")
				|| countryCode.equalsIgnoreCase("de")
				|| countryCode.equalsIgnoreCase("dk")
				|| countryCode.equalsIgnoreCase("pl")
				|| countryCode.equalsIgnoreCase("no")
				|| countryCode.equalsIgnoreCase("se")) || diyanetId > 0) {
			isTurkiye = true;
			isDiyanet = true;
			setContentView(R.layout.wizard_sehir_onay);
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.toggleButton1);

			ToggleButton tb2 = (ToggleButton) findViewById(R.id.toggleButton2);

			// The two toggles act as a pair: toggleButton1 on means Diyanet, toggleButton2 on
			// means the plain location.
			tb1.setChecked(true);
			tb2.setChecked(false);

			// Each listener flips the other toggle. CompoundButton notifies only on a real state
			// change, so the pair settles after one bounce instead of looping.
			tb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					if (isChecked) {
						isDiyanet = true;

						ToggleButton tb2 = (ToggleButton) findViewById(R.id.toggleButton2);
						tb2.setChecked(false);

					} else {
						isDiyanet = false;

						ToggleButton tb2 = (ToggleButton) findViewById(R.id.toggleButton2);
						tb2.setChecked(true);

					}

				}
			});
			tb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						isDiyanet = false;

						ToggleButton tb1 = (ToggleButton) findViewById(R.id.toggleButton1);
						tb1.setChecked(false);

					} else {
						isDiyanet = true;

						ToggleButton tb1 = (ToggleButton) findViewById(R.id.toggleButton1);
						tb1.setChecked(true);

					}

				}
			});

			LinearLayout lll = (LinearLayout) findViewById(R.id.linearLayout2);

			// For tr and de the manual calculation switch row is hidden; elsewhere toggleButton3
			// swaps the Diyanet rows for the calculation settings rows.
			if (countryCode.equalsIgnoreCase("tr")
					|| countryCode.equalsIgnoreCase("de")) {
				lll.setVisibility(View.GONE);
			} else {
				ToggleButton mrtb = (ToggleButton) findViewById(R.id.toggleButton3);
				mrtb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						LinearLayout l = (LinearLayout) findViewById(R.id.linearLayout11);
						LinearLayout ld = (LinearLayout) findViewById(R.id.linearLayout10);

						// Checked means manual calculation: isTurkiye false makes setScreen take
						// the settings branch, and cs is already assigned because this only runs
						// after onCreate finished.
						if (isChecked) {
							l.setVisibility(View.VISIBLE);
							ld.setVisibility(View.GONE);

							isCanAuto = false;
							isAutomatic = false;
							isTurkiye = false;

							cs.isAutomatic = false;

							setScreen();

						} else {
							ld.setVisibility(View.VISIBLE);
							l.setVisibility(View.GONE);

							isTurkiye = true;
							setScreen();

						}

					}
				});
			}

		} else {

			// The GPS layout has no Diyanet rows, and isTurkiye stays false.
			setContentView(R.layout.wizard_sehir_onay_gps);

		}

		yontemler = getResources().getStringArray(R.array.yontemler);

		ach = new AutomaticCalculationHelper();
		// Localized settings for the country code; null means there is no preset, so automatic
		// mode is off and an empty setting is edited instead.
		cs = ach.getLocalizedSettings(countryCode);
		if (cs == null) {
			isCanAuto = false;
			isAutomatic = false;

			cs = ach.getEmptySettings();

		} else {
			isCanAuto = true;
			isAutomatic = true;

		}

		// Runs only after cs is set, because the settings branch of setScreen reads it.
		setScreen();

		// Both next buttons share one listener, which decides by the flags what to save and where
		// to go.
		Button b = (Button) findViewById(R.id.button11);
		b.setOnClickListener(ileriListener);

		Button b2 = (Button) findViewById(R.id.button12);
		b2.setOnClickListener(ileriListener);

		Button b3 = (Button) findViewById(R.id.button1);
		b3.setOnClickListener(degistirListener);
	}

	@Override
	public void onPause() {
		super.onPause();

		// pd is set to null after dismissing, so a later lookup result hits the catch in the
		// handler instead of showing a dialog on a paused screen.
		if (pd != null) {
			pd.dismiss();
		}
		pd = null;

	}

	/**
	 * Redraws every label from the fields and cs and is called after each edit. In the settings
	 * branch it also reattaches all click listeners and recomputes the prayer times.
	 */
	private void setScreen() {

		TextView tv = (TextView) findViewById(R.id.textView2);
		tv.setText(ulkeAdi);

		TextView tv1 = (TextView) findViewById(R.id.textView3);

		// With a province the label reads province-city, for example "A" and "B" give "A-B".
		if (TextUtils.isEmpty(eyaletAdi))
			tv1.setText(sehirAdi);
		else
			tv1.setText(eyaletAdi + "-" + sehirAdi);

		if (isTurkiye) {
			tv1 = (TextView) findViewById(R.id.textView5);

			// An empty Diyanet country, as while the lookup is still running, shows " - ".
			if (TextUtils.isEmpty(diyanetUlkeAdi)) {
				tv1.setText(" - ");
			} else {
				if (TextUtils.isEmpty(diyanetEyaletAdi)) {
					tv1.setText(diyanetUlkeAdi + "-" + diyanetSehirAdi);
				} else
					tv1.setText(diyanetUlkeAdi + "-" + diyanetEyaletAdi + "-"
							+ diyanetSehirAdi);
			}

			tv1 = (TextView) findViewById(R.id.textView6);

			if (TextUtils.isEmpty(eyaletAdi)) {
				tv1.setText(ulkeAdi + "-" + sehirAdi);
			} else
				tv1.setText(ulkeAdi + "-" + eyaletAdi + "-" + sehirAdi);

		} else {
			// In this branch toggleButton1 drives automatic mode, and the listener set below
			// replaces whatever listener the button had.
			ToggleButton tb = (ToggleButton) findViewById(R.id.toggleButton1);

			if (isCanAuto) {
				tb.setChecked(isAutomatic);

				if (isAutomatic) {
					RelativeLayout rll = (RelativeLayout) findViewById(R.id.relativeLayout1);
					rll.setVisibility(View.GONE);
				}
			} else {
				// Without localized settings the automatic row is hidden. The catch covers a
				// layout that has no linearLayout1, where findViewById returns null.
				try {
					LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout1);
					ll.setVisibility(View.GONE);
				} catch (NullPointerException npe) {
				}
			}
			TextView tv2 = (TextView) findViewById(R.id.textView30);
			if (isAutomatic) {
				tv2.setVisibility(View.VISIBLE);
			} else {
				tv2.setVisibility(View.GONE);
			}

			if (isAutomatic) {
				tv2 = (TextView) findViewById(R.id.textView31);
				// getDisplayId must stay within the bounds of yontemler or this line throws.
				tv2.setText(yontemler[cs.getDisplayId()]);
			}

			tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Switching on reloads the localized settings, dropping manual edits, and
					// redraws. Switching off reveals relativeLayout1 so the settings can be edited
					// by hand.
					isAutomatic = isChecked;

					TextView tv2 = (TextView) findViewById(R.id.textView30);
					if (isAutomatic) {

						cs = null;
						ach = new AutomaticCalculationHelper();
						cs = ach.getLocalizedSettings(countryCode);
						tv2.setVisibility(View.VISIBLE);
						setScreen();
					} else {

						RelativeLayout rll = (RelativeLayout) findViewById(R.id.relativeLayout1);
						rll.setVisibility(View.VISIBLE);
						tv2.setVisibility(View.GONE);
					}
					cs.isAutomatic = isChecked;
				}
			});

			try {

				// The try keeps a bad index or a missing view from stopping the listener wiring
				// and setVakits below.
				tv2 = (TextView) findViewById(R.id.textView11);
				tv2.setText(yontemler[cs.getDisplayId()]);

				tv2 = (TextView) findViewById(R.id.textView13);
				// The six corrections are joined in fajr, sunrise, dhuhr, asr, maghrib, isha
				// order, for example "-2,-7,7,4,9,2".
				tv2.setText(String.format("%d", cs.getCorrectionFajr()) + ","
						+ String.format("%d", cs.getCorrectionSunrise()) + ","
						+ String.format("%d", cs.getCorrectionDhuhr()) + ","
						+ String.format("%d", cs.getCorrectionAsr()) + ","
						+ String.format("%d", cs.getCorrectionMaghrib()) + ","
						+ String.format("%d", cs.getCorrectionIsha()));

				tv2 = (TextView) findViewById(R.id.textView15);
				// Only juristic values 0 and 1 have labels; any other value leaves the previous
				// text.
				if (cs.getJuristic() == 0) {
					tv2.setText(getString(R.string.mezhep0));
				} else if (cs.getJuristic() == 1) {
					tv2.setText(getString(R.string.mezhep1));
				}

				tv2 = (TextView) findViewById(R.id.textView17);

				String[] yuksekler = getResources().getStringArray(
						R.array.hilatyontemleri);

				tv2.setText(yuksekler[cs.getHighLatMethod()]);
			} catch (Exception e) {
				e.printStackTrace();
			}

			tv2 = (TextView) findViewById(R.id.textView30);
			if (isAutomatic) {
				tv2.setVisibility(View.VISIBLE);
			} else {
				tv2.setVisibility(View.GONE);
			}

			tv2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			// Recomputing the times here makes every setting change visible as soon as a dialog
			// closes.
			setVakits();

			LinearLayout methodLayout = (LinearLayout) findViewById(R.id.linearLayout13);
			LinearLayout temkinLayout = (LinearLayout) findViewById(R.id.linearLayout14);
			LinearLayout mezhepLayout = (LinearLayout) findViewById(R.id.linearLayout15);
			LinearLayout hilatLayout = (LinearLayout) findViewById(R.id.linearLayout16);

			methodLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					methodPopupAc();

				}
			});

			temkinLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					temkinDialogAc();
				}
			});

			mezhepLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mezhepPopupAc();
				}
			});

			hilatLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					hilatPopupAc();
				}
			});

		}
	}

	/**
	 * The last label of yontemler is removed, so with n labels the picker offers indices 0 to n-2
	 * only.
	 */
	private void methodPopupAc() {

		ArrayList liste = new ArrayList();

		Collections.addAll(liste, yontemler);
		liste.remove(liste.size() - 1);

		tempDefValue = cs.getDisplayId();
		// The method is the current value, so the checkmark starts on it.
		dialogAc(getString(R.string.yontem), "methoddisplayid", liste, 1);
	}

	private void mezhepPopupAc() {

		ArrayList liste = new ArrayList();

		liste.add(getString(R.string.mezhep0));
		liste.add(getString(R.string.mezhep1));

		tempDefValue = cs.getJuristic();
		dialogAc(getString(R.string.ikindihesabi), "juristic", liste, 1);
	}

	private void hilatPopupAc() {

		ArrayList liste = new ArrayList();

		String[] yuksekler = getResources().getStringArray(
				R.array.hilatyontemleri);

		Collections.addAll(liste, yuksekler);

		tempDefValue = cs.getHighLatMethod();

		dialogAc(getString(R.string.yuksekacihesabi), "hilatmethod", liste, 1);
	}

	/**
	 * Builds a single-choice list dialog; keyadi selects which cs field the OK button writes.
	 * Cancel redraws without touching cs.
	 */
	private void dialogAc(String baslik, final String keyadi, ArrayList array,
			int sehirIndex) {

		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.setContentView(R.layout.sessec);

		EzanTextView bildiri = (EzanTextView) dialog.findViewById(R.id.textView1);
		ListView lv = (ListView) dialog.findViewById(R.id.listView1);
		bildiri.setText(baslik);

		EzanTextView aeksi = (EzanTextView) dialog.findViewById(R.id.aeksi);
		aeksi.setVisibility(View.GONE);

		// Kept in a field so mlistener can refresh the checkmarks after a tap.
		dialogAdapter = new AyarAdapter(this, R.layout.ses_sec_cell, array);
		lv.setAdapter(dialogAdapter);
		lv.setOnItemClickListener(mlistener);

		Button vazgec = (Button) dialog.findViewById(R.id.btndialogCancel);
		vazgec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				setScreen();

				dialog.dismiss();
			}
		});

		Button tmm = (Button) dialog.findViewById(R.id.btnDialogTamam);
		tmm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				try {

					// A method choice sets both the display id and the method id mapped by ach,
					// then loads preset corrections. METHOD_FAZILET gives -10,-8,10,10,10,10 and
					// display id 0 gives -2,-7,7,4,9,2; any other method keeps the current
					// corrections. The Fazilet check runs first, so its values win if both match.
					if (keyadi.equals("methoddisplayid")) {
						cs.setDisplayId(tempDefValue);
						cs.setMethodId(ach.getMethodFromdisplayId(tempDefValue));

						if (cs.getMethodId() == CalculationSetting.METHOD_FAZILET) {
							cs.setCorrectionFajr(-10);
							cs.setCorrectionSunrise(-8);
							cs.setCorrectionDhuhr(10);
							cs.setCorrectionAsr(10);
							cs.setCorrectionMaghrib(10);
							cs.setCorrectionIsha(10);
						} else if (cs.getDisplayId() == 0) {
							cs.setCorrectionFajr(-2);
							cs.setCorrectionSunrise(-7);
							cs.setCorrectionDhuhr(7);
							cs.setCorrectionAsr(4);
							cs.setCorrectionMaghrib(9);
							cs.setCorrectionIsha(2);
						}

					} else if (keyadi.equals("juristic")) {
						cs.setJuristic(tempDefValue);

					} else if (keyadi.equals("hilatmethod")) {
						cs.setHighLatMethod(tempDefValue);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				setScreen();

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * A tap only moves the checkmark; nothing reaches cs until OK in dialogAc.
	 */
	private OnItemClickListener mlistener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> av, View arg1, int index,
				long arg3) {

			try {
				tempDefValue = index;

				dialogAdapter.notifyDataSetChanged();
			} catch (Exception e) {
			}

		}
	};
	/**
	 * Shared progress dialog, shown during the lookup and null after onPause.
	 */
	ProgressDialog pd;

	/**
	 * Goes back to a selection screen chosen by isTurkiye, passing sender 1, the coordinates, the
	 * names and the slot, and finishes this screen.
	 */
	private OnClickListener degistirListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent toStart;
			if (isTurkiye) {
				toStart = new Intent(SehirOnayActivity.this,
						DiyanetSecActivity.class);

			} else
				toStart = new Intent(SehirOnayActivity.this,
						GPSSehirBulActivity.class);

			toStart.putExtra("sender", 1);
			toStart.putExtra("lat", lat);
			toStart.putExtra("lon", lon);
			toStart.putExtra("sehir", sehirAdi);
			toStart.putExtra("ulke", ulkeAdi);
			toStart.putExtra("countryCode", countryCode);
			toStart.putExtra("isedit", isEdit);

			toStart.putExtra("aktifsehir", aktifSehir);
			if (!TextUtils.isEmpty(eyaletAdi))
				toStart.putExtra("eyalet", eyaletAdi);

			startActivity(toStart);
			finish();
		}
	};

	/**
	 * Marks localized setup as done, writes the defaults for slot 0 when needed, then either hands
	 * a Diyanet city on for loading or saves the slot directly.
	 */
	private OnClickListener ileriListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;

			SharedPreferences sf = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
			sf.edit().putBoolean("localizedinit", true).apply();

			// For slot 1 outside tr the "sehir0" keys get a copy of the setting. Diyanet gets
			// fixed MWL values with display id 0 and corrections -2,-7,7,4,9,2, and manual mode
			// gets the values of cs. Automatic mode writes only the country code and isauto false.
			if ((aktifSehir == 1)
					&& (!countryCode.equalsIgnoreCase("tr"))) {
			
				SharedPreferences sp2 = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);

				Editor edit2 = sp2.edit();

				edit2.putString("sehir0countrycode", countryCode);

				edit2.putBoolean("sehir0isauto", false);

				if (isTurkiye && isDiyanet) {
					edit2.putInt("sehir0methoddisplayid", 0);
					edit2.putInt("sehir0methodid", CalculationSetting.METHOD_MWL);
					edit2.putInt("sehir0juristic", 0);
					edit2.putInt("sehir0hilatmethod", 0);

					edit2.putInt("sehir0cfajr", -2);
					edit2.putInt("sehir0csunrise", -7);
					edit2.putInt("sehir0cdhuhr", 7);
					edit2.putInt("sehir0casr", 4);
					edit2.putInt("sehir0cmagrib", 9);
					edit2.putInt("sehir0cisha", 2);

				} else if (!isAutomatic) {

					edit2.putInt("sehir0methoddisplayid", cs.getDisplayId());

					edit2.putInt("sehir0methodid", cs.getMethodId());
					edit2.putInt("sehir0juristic", cs.getJuristic());
					edit2.putInt("sehir0hilatmethod", cs.getHighLatMethod());

					edit2.putInt("sehir0cfajr", cs.getCorrectionFajr());
					edit2.putInt("sehir0csunrise", cs.getCorrectionSunrise());
					edit2.putInt("sehir0cdhuhr", cs.getCorrectionDhuhr());
					edit2.putInt("sehir0casr", cs.getCorrectionAsr());
					edit2.putInt("sehir0cmagrib", cs.getCorrectionMaghrib());
					edit2.putInt("sehir0cisha", cs.getCorrectionIsha());

				}

				edit2.apply();
			}

			// Diyanet chosen: the Diyanet names and id go to VakitleriYukleActivity. NO_HISTORY
			// keeps that screen off the back stack.
			if (isTurkiye && isDiyanet) {
				intent = new Intent(SehirOnayActivity.this,
						VakitleriYukleActivity.class);
				intent.putExtra("aktifsehir", aktifSehir);
				intent.putExtra("lat", lat);
				intent.putExtra("lon", lon);
				intent.putExtra("sehir", diyanetSehirAdi);
				intent.putExtra("ulke", diyanetUlkeAdi);
				intent.putExtra("sehirid", diyanetId);
				intent.putExtra("countryCode", countryCode);
				intent.putExtra("isedit", isEdit);

				if (!TextUtils.isEmpty(eyaletAdi))
					intent.putExtra("eyalet", eyaletAdi);

				intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				try {
					finish();
					onDestroy();
				} catch (Exception e) {
				}
			} else {

				// Comparison screen with Diyanet off: the slot is saved with fixed values, method
				// FAZILET with display id 10, corrections -10,-8,10,10,10,10, and sehirid 0.
				if (isTurkiye) {

					SharedPreferences sp2 = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);

					Editor edit = sp2.edit();

					edit.putString("sehir" + aktifSehir + "ulkeadi", ulkeAdi);
					edit.putString("sehir" + aktifSehir + "sehiradi", sehirAdi);

					edit.putFloat("sehir" + aktifSehir + "lat", (float) lat);
					edit.putFloat("sehir" + aktifSehir + "lon", (float) lon);

					edit.putString("sehir" + aktifSehir + "countrycode",
							countryCode);

					edit.putBoolean("sehir" + aktifSehir + "isauto", false);

					edit.putInt("sehir" + aktifSehir + "methoddisplayid", 10);
					edit.putInt("sehir" + aktifSehir + "methodid",
							CalculationSetting.METHOD_FAZILET);
					edit.putInt("sehir" + aktifSehir + "juristic", 0);
					edit.putInt("sehir" + aktifSehir + "hilatmethod", 0);

					edit.putInt("sehir" + aktifSehir + "cfajr", -10);
					edit.putInt("sehir" + aktifSehir + "csunrise", -8);
					edit.putInt("sehir" + aktifSehir + "cdhuhr", 10);
					edit.putInt("sehir" + aktifSehir + "casr", 10);
					edit.putInt("sehir" + aktifSehir + "cmagrib", 10);
					edit.putInt("sehir" + aktifSehir + "cisha", 10);

					edit.putInt("sehir" + aktifSehir + "sehirid", 0);

					edit.apply();

				} else {
					// Settings screen: the slot gets the edited cs, including its automatic flag,
					// and sehirid 0 because no Diyanet city is tied to it.
					SharedPreferences sp2 = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);

					Editor edit = sp2.edit();

					edit.putString("sehir" + aktifSehir + "ulkeadi", ulkeAdi);
					edit.putString("sehir" + aktifSehir + "sehiradi", sehirAdi);

					edit.putFloat("sehir" + aktifSehir + "lat", (float) lat);
					edit.putFloat("sehir" + aktifSehir + "lon", (float) lon);

					edit.putString("sehir" + aktifSehir + "countrycode",
							countryCode);

					edit.putBoolean("sehir" + aktifSehir + "isauto",
							cs.isAutomatic);

					edit.putInt("sehir" + aktifSehir + "methoddisplayid",
							cs.getDisplayId());

					edit.putInt("sehir" + aktifSehir + "methodid",
							cs.getMethodId());
					edit.putInt("sehir" + aktifSehir + "juristic",
							cs.getJuristic());
					edit.putInt("sehir" + aktifSehir + "hilatmethod",
							cs.getHighLatMethod());

					edit.putInt("sehir" + aktifSehir + "cfajr",
							cs.getCorrectionFajr());
					edit.putInt("sehir" + aktifSehir + "csunrise",
							cs.getCorrectionSunrise());
					edit.putInt("sehir" + aktifSehir + "cdhuhr",
							cs.getCorrectionDhuhr());
					edit.putInt("sehir" + aktifSehir + "casr",
							cs.getCorrectionAsr());
					edit.putInt("sehir" + aktifSehir + "cmagrib",
							cs.getCorrectionMaghrib());
					edit.putInt("sehir" + aktifSehir + "cisha",
							cs.getCorrectionIsha());

					edit.putInt("sehir" + aktifSehir + "sehirid", 0);

					edit.apply();

				}

				// In this branch isTurkiye and isDiyanet are never both true, so the test reduces
				// to sender below 4 and not editing. Editing returns to HolderActivity; any other
				// case just finishes.
				if ((sender < 4 && (isDiyanet == false || isTurkiye == false)) && isEdit == false) {
					intent = new Intent(getApplicationContext(),
							VakitlerWizardActivity.class);
					startActivity(intent);
				} else if (isEdit) {
					intent = new Intent(getApplicationContext(),
							HolderActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
					startActivity(intent);
				}
				try {
					finish();
					onDestroy();
				} catch (Exception e) {
				}
			}

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// During setup, back returns to WizardGPSActivity instead of the previous screen; in edit
		// mode the default back handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (isEdit == false) {
				Intent intent = new Intent(this, WizardGPSActivity.class);
				startActivity(intent);
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * List adapter for the picker dialogs. It reuses convertView and shows the checkmark only on
	 * the row equal to tempDefValue.
	 */
	private class AyarAdapter extends ArrayAdapter<String> {

		private ArrayList<String> items;

		public AyarAdapter(Context context, int textViewResourceId,
						   ArrayList<String> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.ses_sec_cell, null);
			}
			String o = items.get(position);
			if (o != null) {
				TextView isim = (TextView) v.findViewById(R.id.textView1);
				isim.setTextColor(Color.BLACK);
				ImageView iv = (ImageView) v.findViewById(R.id.htmimageview);

				if (position == tempDefValue) {
					iv.setImageResource(R.drawable.okey);
					iv.setVisibility(View.VISIBLE);

				} else {

					iv.setVisibility(View.GONE);
				}

				isim.setText(o);

			}
			return v;
		}

	}

	/**
	 * Shows the six corrections as buttons tagged 0 to 5, the tags sadeStepperDialogAc reads to
	 * know which field it edits. The dialog cannot be cancelled; button2 closes it and redraws,
	 * and the stepper has already written its changes into cs.
	 */
	public void temkinDialogAc() {

		dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.correction_settings);

		Button b = (Button) dialog.findViewById(R.id.sabahb);
		b.setText(String.format("%d", cs.getCorrectionFajr()));
		b.setTag(0);
		b.setOnClickListener(dialogButtonClickListener);

		Button b1 = (Button) dialog.findViewById(R.id.gunesb);
		b1.setText(String.format("%d", cs.getCorrectionSunrise()));
		b1.setTag(1);
		b1.setOnClickListener(dialogButtonClickListener);

		Button b2 = (Button) dialog.findViewById(R.id.ogleb);
		b2.setText(String.format("%d", cs.getCorrectionDhuhr()));
		b2.setTag(2);
		b2.setOnClickListener(dialogButtonClickListener);

		Button b3 = (Button) dialog.findViewById(R.id.ikindib);
		b3.setText(String.format("%d", cs.getCorrectionAsr()));
		b3.setTag(3);
		b3.setOnClickListener(dialogButtonClickListener);

		Button b4 = (Button) dialog.findViewById(R.id.aksamb);
		b4.setText(String.format("%d", cs.getCorrectionMaghrib()));
		b4.setTag(4);
		b4.setOnClickListener(dialogButtonClickListener);

		Button b5 = (Button) dialog.findViewById(R.id.yatsib);
		b5.setText(String.format("%d", cs.getCorrectionIsha()));
		b5.setTag(5);
		b5.setOnClickListener(dialogButtonClickListener);

		Button tmm = (Button) dialog.findViewById(R.id.button2);
		tmm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				setScreen();

				dialog.dismiss();

			}
		});

		dialog.show();

	}

	private OnClickListener dialogButtonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Corrections are clamped at -90 on the way down; there is no upper limit.
			sadeStepperDialogAc(v, -90, (Button) v);

		}
	};

	/**
	 * The local dialog shadows the field, so the corrections dialog stays open beneath the
	 * stepper. Plus adds one; minus subtracts one but stops at minD, so at -90 it stays -90. Only
	 * OK writes the value to cs and to the button.
	 */
	private void sadeStepperDialogAc(final View button, final int minD,
									 final Button deger) {

		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.stepper_dialog);

		final TextView tv = (TextView) dialog.findViewById(R.id.stbT);
		// The button text was produced with %d, so parsing it back yields the current correction.
		tv.setText(String.format("%d", Integer.parseInt(deger.getText()
				.toString())));

		Button arti = (Button) dialog.findViewById(R.id.button1);
		arti.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int d = Integer.parseInt(tv.getText().toString());
				d++;

				tv.setText(String.format("%d", d));
				tv.invalidate();

			}
		});

		Button eksi = (Button) dialog.findViewById(R.id.button2);
		eksi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int d = Integer.parseInt(tv.getText().toString());
				d--;

				if (d < minD) {
					d = minD;
				}

				tv.setText(String.format("%d", d));
				tv.invalidate();

			}
		});

		Button tmm = (Button) dialog.findViewById(R.id.button3);
		tmm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int d = Integer.parseInt(tv.getText().toString());

				// The button tag selects which prayer time correction is edited
				if (Integer.parseInt(button.getTag().toString()) == 0) {
					cs.setCorrectionFajr(d);
				}
				if (Integer.parseInt(button.getTag().toString()) == 1) {
					cs.setCorrectionSunrise(d);
				}
				if (Integer.parseInt(button.getTag().toString()) == 2) {
					cs.setCorrectionDhuhr(d);
				}
				if (Integer.parseInt(button.getTag().toString()) == 3) {
					cs.setCorrectionAsr(d);
				}
				if (Integer.parseInt(button.getTag().toString()) == 4) {
					cs.setCorrectionMaghrib(d);
				}
				if (Integer.parseInt(button.getTag().toString()) == 5) {
					cs.setCorrectionIsha(d);
				}

				deger.setText(String.format("%d", d));
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Computes today's times from cs and the coordinates and formats each one as 24-hour unless
	 * the is24 preference, default true, is false.
	 */
	private void setVakits() {

		Gun birgun = VakitHelper.getGPSVakits(new Date(), cs, lat, lon, getApplicationContext());

		ParseUtil pu = new ParseUtil();

		SharedPreferences sf = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		boolean is24 = sf.getBoolean("is24", true);

		TextView tv = (TextView) findViewById(R.id.ImsakT);

		tv.setText(pu.parseVakitToString(birgun.getImsak(), is24));

		TextView tv1 = (TextView) findViewById(R.id.GunesT);

		tv1.setText(pu.parseVakitToString(birgun.getGunes(), is24));

		TextView tv2 = (TextView) findViewById(R.id.OgleT);

		tv2.setText(pu.parseVakitToString(birgun.getOgle(), is24));

		TextView tv3 = (TextView) findViewById(R.id.IkindiT);

		tv3.setText(pu.parseVakitToString(birgun.getIkindi(), is24));

		TextView tv4 = (TextView) findViewById(R.id.AksamT);

		tv4.setText(pu.parseVakitToString(birgun.getAksam(), is24));

		TextView tv5 = (TextView) findViewById(R.id.YatsiT);

		tv5.setText(pu.parseVakitToString(birgun.getYatsi(), is24));

	}

}
