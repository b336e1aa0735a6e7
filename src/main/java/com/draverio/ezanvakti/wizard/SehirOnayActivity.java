/*
 * Shows a confirmation screen for a location chosen earlier, lets the user pick how prayer times
 * are calculated for it, and saves the choice under "sehir"-prefixed keys in the "SEHIRLER"
 * preferences. onCreate reads the location from intent extras and fills missing names by reverse
 * geocoding. For region code 1 or a listed set of country codes it starts a background lookup,
 * whose result reaches the main thread through the handler as message 1 or 2. The flags
 * diyanetMode, presetMethod and customMethod, together with the shared settings object, decide
 * which layout is used, what updateUi draws and what confirmListener writes. The option dialogs
 * edit settings and then call updateUi to redraw, while the finished flag makes the handler drop
 * lookup results once the screen is leaving.
 */
package com.draverio.ezanvakti.wizard;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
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
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.HolderActivityTv;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.EzanTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import unnamed.AddressHelper;
import unnamed.CalcSettings;
import unnamed.CalcSettingsFactory;
import unnamed.DailyTimes;
import unnamed.EzanSettings;
import unnamed.NetworkChecker;
import unnamed.OnlineCityInfo;
import unnamed.OnlineCityLookup;
import unnamed.RegionHelper;
import unnamed.TimeFormatter;

public class SehirOnayActivity extends Activity {

	/**
	 * Read from the "lat" and "lon" extras, defaulting to 0. They are used for the online lookup,
	 * reverse geocoding and time calculation, and are saved as floats.
	 */
	double latitude, longitude;
	/**
	 * Taken from the extras, or filled by reverse geocoding when "sehir" is empty. countryCode is
	 * set to "" when still null, so the later equalsIgnoreCase calls on it do not throw.
	 */
	String cityName, countryName, countryCode, adminArea;
	/**
	 * Names returned by the online lookup, or copies of the intent names when sehirId is above
	 * zero. They are shown on textView5 and passed on in preset mode.
	 */
	String onlineCityName, onlineCountryName, onlineAdminArea;
	/**
	 * Settings being edited on this screen. The custom toggle replaces this object with the
	 * factory result, and confirmListener reads its values when writing.
	 */
	CalcSettings settings;
	/**
	 * Labels from R.array.yontemler, indexed by the method display id.
	 */
	String[] methodNames;
	/**
	 * selectedIndex is the checked row of the open option dialog and is shared by
	 * itemClickListener, the adapter and the OK handler. sender comes from the extras (default 0),
	 * and only values below 4 lead on to UyariAyarlariActivity.
	 */
	int selectedIndex, sender;
	CityChoiceAdapter adapter;
	/**
	 * Holds whichever option or correction dialog was opened last, because both dialogAc and
	 * showCorrectionDialog assign it.
	 */
	Dialog dialog;
	/**
	 * A value above zero means the online names are already known without a lookup, and it also
	 * switches the screen to diyanet mode.
	 */
	int sehirId;
	boolean diyanetMode = false, presetMethod=false, customMethod=false, hasSavedSettings=false;
	/**
	 * Slot number used in every "sehir"+activeCity preference key; it defaults to 1.
	 */
	int activeCity = 1;
	CalcSettingsFactory sf;
	ProgressDialog pd;
	boolean isEdit = false;
	/**
	 * finished is set on every path that leaves the screen, so the handler ignores late lookup
	 * results. isTv is set from UiModeManager in onCreate.
	 */
	boolean webFailed = false, finished=false, isTv=false;
	/**
	 * From RegionHelper. The value 1 selects diyanet mode in the same way as the listed country
	 * codes do.
	 */
	int regionCode=0;
	
	/**
	 * Returns to a picker, DiyanetSecActivity in diyanet mode and GPSSehirBulActivity otherwise,
	 * passing along the current location, slot and edit flag together with sender 1.
	 */
	private OnClickListener changeCityListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent i;
			if(diyanetMode){
				i = new Intent(SehirOnayActivity.this, DiyanetSecActivity.class);
			}else{
				i = new Intent(SehirOnayActivity.this, GPSSehirBulActivity.class);
			}
			i.putExtra("sender",1);
			i.putExtra("lat", latitude);	
			i.putExtra("lon", longitude);
			i.putExtra("sehir", cityName);
			i.putExtra("ulke", countryName);
			i.putExtra("countryCode", countryCode);
			i.putExtra("isedit", isEdit);
			i.putExtra("aktifsehir", activeCity);

			if(!TextUtils.isEmpty(adminArea))i.putExtra("eyalet", adminArea);
			startActivity(i);
			// Set before finishing so that a pending failed-lookup message cannot open a second
			// DiyanetSecActivity.
			finished=true;
			finish();							
		}
	};
	
	/**
	 * Saves the chosen calculation for the slot, then opens the next screen according to mode,
	 * sender and edit state.
	 */
	private OnClickListener confirmListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit().putBoolean("localizedinit", true).apply();
			getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit().putLong("kurmagunu", 0).apply();
			
			finished=true;
			
			// For slot 1 with any country code other than "tr" (including ""), method values are
			// also copied under "sehir0" keys. Preset mode writes the fixed set -2,-7,7,4,9,2.
			// Other modes write the values from settings, unless customMethod is set, in which
			// case only the country code and isauto false are written.
			if(activeCity==1 && !countryCode.equalsIgnoreCase("tr")){
				SharedPreferences prf = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
				Editor edt = prf.edit();
				edt.putString("sehir0countrycode", countryCode);
				edt.putBoolean("sehir0isauto", false);
				
				if(diyanetMode&&presetMethod){
					edt.putInt("sehir0methoddisplayid", 0);
					edt.putInt("sehir0methodid", CalcSettings.PRESET_METHOD_ID);
					edt.putInt("sehir0juristic", 0);
					edt.putInt("sehir0hilatmethod", 0);
					edt.putInt("sehir0cfajr", -2);
					edt.putInt("sehir0csunrise", -7);
					edt.putInt("sehir0cdhuhr", 7);
					edt.putInt("sehir0casr",4);
					edt.putInt("sehir0cmagrib", 9);
					edt.putInt("sehir0cisha", 2);
				}else{
					if(!customMethod){
						edt.putInt("sehir0methoddisplayid", settings.getMethodDisplayId());
						edt.putInt("sehir0methodid", settings.getMethodId());
						edt.putInt("sehir0juristic", settings.getJuristic());
						edt.putInt("sehir0hilatmethod", settings.getHilatMethod());
						edt.putInt("sehir0cfajr", settings.getFajrOffset());
						edt.putInt("sehir0csunrise", settings.getSunriseOffset());
						edt.putInt("sehir0cdhuhr", settings.getDhuhrOffset());
						edt.putInt("sehir0casr", settings.getAsrOffset());
						edt.putInt("sehir0cmagrib", settings.getMaghribOffset());
						edt.putInt("sehir0cisha", settings.getIshaOffset());
					}
				}				
				edt.apply();
			}
			
			
			// Preset diyanet path: hands the online names and sehirId to VakitleriYukleActivity
			// and returns before any "sehir"+activeCity keys are written below.
			if(diyanetMode&&presetMethod){
				Intent i = new Intent(SehirOnayActivity.this, VakitleriYukleActivity.class);
				i.putExtra("aktifsehir", activeCity);
				i.putExtra("lat", latitude);
				i.putExtra("lon", longitude);
				i.putExtra("sehir", onlineCityName);
				i.putExtra("ulke", onlineCountryName);
				i.putExtra("sehirid", sehirId);
				i.putExtra("countryCode", countryCode);
				i.putExtra("isedit", isEdit);
				if(!TextUtils.isEmpty(adminArea))i.putExtra("eyalet", adminArea);
				startActivity(i);
				try{finish();onDestroy();
				}catch(Exception e1){}
				return;
			}
			
			
			// Diyanet mode with the second checkbox chosen. It stores the location with
			// FIXED_OFFSET_METHOD_ID, display id 10 and offsets -10,-8,10,10,10,10, which are the
			// same values dialogAc applies when that method is picked.
			if(diyanetMode){
				SharedPreferences prf = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
				Editor edt = prf.edit();
				edt.putString("sehir"+activeCity+"ulkeadi", countryName);
				edt.putString("sehir"+activeCity+"sehiradi", cityName);
				edt.putFloat("sehir"+activeCity+"lat", (float) latitude);
				edt.putFloat("sehir"+activeCity+"lon", (float) longitude);
				edt.putString("sehir"+activeCity+"countrycode", countryCode);
				edt.putBoolean("sehir"+activeCity+"isauto", false);
				edt.putInt("sehir"+activeCity+"methoddisplayid", 10);
				edt.putInt("sehir"+activeCity+"methodid", CalcSettings.FIXED_OFFSET_METHOD_ID);
				edt.putInt("sehir"+activeCity+"juristic", 0);
				edt.putInt("sehir"+activeCity+"hilatmethod", 0);
				edt.putInt("sehir"+activeCity+"cfajr", -10);
				edt.putInt("sehir"+activeCity+"csunrise", -8);
				edt.putInt("sehir"+activeCity+"cdhuhr", 10);
				edt.putInt("sehir"+activeCity+"casr", 10);
				edt.putInt("sehir"+activeCity+"cmagrib", 10);
				edt.putInt("sehir"+activeCity+"cisha", 10);
				edt.putInt("sehir"+activeCity+"sehirid", 0);
				edt.apply();
				
			}else{
				SharedPreferences prf = getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
				Editor edt = prf.edit();
				
				edt.putString("sehir"+activeCity+"ulkeadi", countryName);
				edt.putString("sehir"+activeCity+"sehiradi", cityName);
				edt.putFloat("sehir"+activeCity+"lat", (float) latitude);
				edt.putFloat("sehir"+activeCity+"lon", (float) longitude);
				edt.putString("sehir"+activeCity+"countrycode", countryCode);
				edt.putBoolean("sehir"+activeCity+"isauto",settings.isAuto);
				edt.putInt("sehir"+activeCity+"methoddisplayid", settings.getMethodDisplayId());
				edt.putInt("sehir"+activeCity+"methodid", settings.getMethodId());
				edt.putInt("sehir"+activeCity+"juristic", settings.getJuristic());
				edt.putInt("sehir"+activeCity+"hilatmethod", settings.getHilatMethod());
				edt.putInt("sehir"+activeCity+"cfajr", settings.getFajrOffset());
				edt.putInt("sehir"+activeCity+"csunrise", settings.getSunriseOffset());
				edt.putInt("sehir"+activeCity+"cdhuhr", settings.getDhuhrOffset());
				edt.putInt("sehir"+activeCity+"casr", settings.getAsrOffset());
				edt.putInt("sehir"+activeCity+"cmagrib", settings.getMaghribOffset());
				edt.putInt("sehir"+activeCity+"cisha", settings.getIshaOffset());
				edt.putInt("sehir"+activeCity+"sehirid", 0);
				edt.apply();
			}
		
			// The presetMethod/diyanetMode part of this condition holds on every path that reaches
			// it, because the preset diyanet case returned above.
			if(sender<4&&(!presetMethod||!diyanetMode)&&!isEdit){
				Intent i = new Intent(getApplicationContext(),UyariAyarlariActivity.class);	
				startActivity(i);
			}
			else if(isEdit){//wizard den gelmemiştir
				Intent i;
				if(isTv){
					i = new Intent(getApplicationContext(),HolderActivityTv.class);
				}else i = new Intent(getApplicationContext(),HolderActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
				startActivity(i);
			}
			try{finish();onDestroy();
			}catch(Exception e1){}
		}
	};
	
	/**
	 * Only records and redraws the tapped row. The setting itself changes when the dialog's OK
	 * button is pressed.
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			try{
			selectedIndex = position;
			adapter.notifyDataSetChanged();
			
			
			} catch(Exception e)
			{}
		}
	};
	
	/**
	 * Shared by the six offset buttons of the correction dialog. The button is passed both as a
	 * View, for its tag, and as a Button, for its label.
	 */
	private View.OnClickListener adjustClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			showAdjustDialog(v, (Button)v);
		}
	};
	
	/**
	 * Created on the main thread, so messages sent from the lookup thread run here. Message 1
	 * means the lookup succeeded and message 2 means it failed.
	 */
	private Handler handler = new Handler(){
		   public void handleMessage(Message msg) {
				
				if(finished != true){
					if(msg.what==1){//web sonucu basarili
						try{
							pd.dismiss();
							}catch(Exception e){}
						
						updateUi();
							
					}else if (msg.what==2){//web sonucu basarisiz
						// On failure it hides both buttons, shows a toast and reopens
						// DiyanetSecActivity for the same slot and edit state.
						try 
					    {
							Button b1 = (Button)findViewById(R.id.button11);
							b1.setVisibility(View.GONE);
							Button b2 = (Button)findViewById(R.id.button12);
							b2.setVisibility(View.GONE);
						pd.dismiss();
					    }
					 catch (Exception e)
					    {}
						Toast.makeText(SehirOnayActivity.this, R.string.webservisihatasi,
								Toast.LENGTH_SHORT).show();	
						Intent i;
						i = new Intent(SehirOnayActivity.this, DiyanetSecActivity.class);
						i.putExtra("aktifsehir", activeCity);
						i.putExtra("isedit", isEdit);
						startActivity(i);
						finished=true;
						finish();
						
					}
				}
		}
	};
		
	/**
	 * Opens a stepper seeded with the button's number. Minus and plus change the shown integer by
	 * one. For example, a button showing 7 followed by two plus taps shows 9, and after
	 * cancelling, the offset and the button label become 9.
	 */
	private void showAdjustDialog(final View v, final Button btn) {
		
		final Dialog dialog2 = new Dialog(this);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.kaza_new_dialog);
		(( TextView)dialog2.findViewById(R.id.textView1)).
		setText(""+btn.getText().toString());
		dialog2.show();
		
		View decreaseBtn = dialog2.findViewById(R.id.button1);
        decreaseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TextView t = (TextView)dialog2.findViewById(R.id.textView1);
				// The text is always an integer, because it comes either from the button label or
				// from the two steppers.
				int currVal = Integer.parseInt(t.getText().toString());
				t.setText(""+(currVal-1));
			}
		});
        
        View increaseBtn = dialog2.findViewById(R.id.button2);
        increaseBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TextView t = (TextView)dialog2.findViewById(R.id.textView1);
				int currVal = Integer.parseInt(t.getText().toString());
				t.setText(""+(currVal+1));
			}
		});
		
		
		// the new offset is applied when the dialog is cancelled
		dialog2.setOnCancelListener(new OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				
			TextView t = (TextView)dialog2.findViewById(R.id.textView1);
			int newVal = Integer.parseInt(t.getText().toString());
			
			// Tags 0 to 5 were set in showCorrectionDialog and map in order to the fajr, sunrise,
			// dhuhr, asr, maghrib and isha offsets.
			if(Integer.parseInt(v.getTag().toString())==0){
				settings.setFajrOffset(newVal);
			} 
			if(Integer.parseInt(v.getTag().toString())==1){
				settings.setSunriseOffset(newVal);
			} 
			if(Integer.parseInt(v.getTag().toString())==2){
				settings.setDhuhrOffset(newVal);
			}
			if(Integer.parseInt(v.getTag().toString())==3){
				settings.setAsrOffset(newVal);
			}
			if(Integer.parseInt(v.getTag().toString())==4){
				settings.setMaghribOffset(newVal);
			}
			if(Integer.parseInt(v.getTag().toString())==5){
				settings.setIshaOffset(newVal);
			}
			btn.setText(String.format("%d", newVal));
			}
		});
		
		
	}

	/**
	 * Redraws the screen from the current fields and is called after every change. Diyanet mode
	 * shows only name lines. Other modes set up the custom toggle, the settings summary, the
	 * computed times and the row click handlers.
	 */
	private void updateUi() {
		((TextView)findViewById(R.id.textView2)).setText(countryName);
		TextView detectedtw = ((TextView)findViewById(R.id.textView3)); 
		// With an admin area the line reads "adminArea-cityName"; otherwise it shows the city
		// alone.
		if(TextUtils.isEmpty(adminArea)){
			detectedtw.setText(cityName);
		}else{
			detectedtw.setText(adminArea+"-"+cityName);
		}
		
		
		if(diyanetMode){
		TextView onlinetw = (TextView)findViewById(R.id.textView5);
		// Shows " - " while no online country name is known, for example before the lookup
		// answers.
		if(TextUtils.isEmpty(onlineCountryName)){
			onlinetw.setText(" - ");
		}else if(TextUtils.isEmpty(onlineAdminArea)){
			onlinetw.setText(onlineCountryName+"-"+onlineCityName);
		}else{
			onlinetw.setText(onlineCountryName+"-"+onlineAdminArea+"-"+onlineCityName);
		}
		TextView gpstw = (TextView)findViewById(R.id.textView6);
		if(TextUtils.isEmpty(adminArea)){
			gpstw.setText(countryName+"-"+cityName);
		}else{
			gpstw.setText(countryName+"-"+adminArea+"-"+cityName);
		}

		
		}else{
			// The cast to SwitchCompat is tried when toggleButton1 is not an AppCompatCheckBox in
			// the current layout.
			CompoundButton tb; 
			
			try{
				tb = (AppCompatCheckBox)findViewById(R.id.toggleButton1);
			}catch(ClassCastException e){
				tb = (SwitchCompat)findViewById(R.id.toggleButton1);
			}
			
			// With saved country settings, the toggle mirrors customMethod and hides
			// relativeLayout1 while it is on. Without them, linearLayout1 is hidden, and the catch
			// covers layouts that do not have it.
			if(hasSavedSettings){
				tb.setChecked(customMethod);
				if(customMethod)findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
			}else try{
				findViewById(R.id.linearLayout1).setVisibility(View.GONE);
			}catch(NullPointerException e){}
				if(customMethod){
				TextView tvm = (TextView)findViewById(R.id.textView31);
				tvm.setText(methodNames[settings.getMethodDisplayId()]);
				}
			// Registered again on every updateUi call, replacing the previous listener. Switching
			// on reloads the country settings from a new factory and redraws. Switching off only
			// shows relativeLayout1 again.
			tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						customMethod = isChecked;
						if(customMethod){
							settings=null;
							sf = new CalcSettingsFactory();
							settings = sf.forCountry(countryCode);
							updateUi();
						}else{
							findViewById(R.id.relativeLayout1).setVisibility(View.VISIBLE);
						}
						
						settings.isAuto = isChecked;
						
						
					}
								});
			
			// Summary lines show the method name, offsets joined by commas (such as
			// "-2,-7,7,4,9,2"), the juristic label for 0 or 1, and the hilat label at its index. A
			// failure here is printed, and the rest of the method still runs.
			try{((TextView)findViewById(R.id.textView11)).setText(methodNames[settings.getMethodDisplayId()]);
			((TextView)findViewById(R.id.textView13)).setText(
					String.format("%d", settings.getFajrOffset())+","+
							String.format("%d", settings.getSunriseOffset())+","+
							String.format("%d", settings.getDhuhrOffset())+","+
							String.format("%d", settings.getAsrOffset())+","+
							String.format("%d", settings.getMaghribOffset())+","+
							String.format("%d", settings.getIshaOffset()));
			TextView v = ((TextView)findViewById(R.id.textView15));
			if(settings.getJuristic()==0){
				v.setText(getString(R.string.mezhep0));
			}else if (settings.getJuristic()==1){
				v.setText(getString(R.string.mezhep1));
			}
			((TextView)findViewById(R.id.textView17)).setText(getResources().getStringArray(R.array.hilatyontemleri)[settings.getHilatMethod()]);
			}catch(Exception e){e.printStackTrace();}
			// Recomputed on each redraw so the shown times reflect the latest edits.
			updateTimes();
			
			LinearLayout ll13 = (LinearLayout) findViewById(R.id.linearLayout13);
			LinearLayout ll14 = (LinearLayout) findViewById(R.id.linearLayout14);
			LinearLayout ll15 = (LinearLayout) findViewById(R.id.linearLayout15);
			LinearLayout ll16 = (LinearLayout) findViewById(R.id.linearLayout16);
			
			// The four summary rows open the method, correction, juristic and hilat editors.
			ll13.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				showMethodDialog();
				}
			});
			ll14.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				showCorrectionDialog();
				}
			});
			ll15.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				showJuristicDialog();
				}
			});
			ll16.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				showHilatDialog();
				}
			});
		}
	}
	
	/**
	 * Offers every method name except the last one and preselects the current display id.
	 */
	private void showMethodDialog(){
		ArrayList<String> all = new ArrayList<String>();
		Collections.addAll(all, methodNames);
		all.remove(all.size()-1);//kullanıcı özel'i ekleme
		selectedIndex = settings.getMethodDisplayId();
		dialogAc(getString(R.string.yontem), "methoddisplayid", all);
	}
	
	/**
	 * Two choices whose positions equal the juristic values 0 and 1.
	 */
	private void showJuristicDialog(){
		ArrayList<String> all = new ArrayList<String>();
		all.add(getString(R.string.mezhep0));
		all.add(getString(R.string.mezhep1));	
		selectedIndex = settings.getJuristic();
		dialogAc(getString(R.string.ikindihesabi), "juristic", all);
	}
	
	/**
	 * Single-choice dialog shared by the three option editors. The callers set selectedIndex
	 * beforehand, and key tells the OK handler which setting to write. Cancel only redraws and
	 * closes without writing anything.
	 */
	private void dialogAc(String title, final String key, ArrayList<String> source){
		
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.sessec);
		Toolbar _toolbar = (Toolbar) dialog.findViewById(R.id.my_toolbar);
		ListView lv = (ListView)dialog.findViewById(R.id.listView1);
		_toolbar.setTitle(title);
		((EzanTextView) dialog.findViewById(R.id.aeksi)).setVisibility(View.GONE);
		adapter = new CityChoiceAdapter(this, R.layout.ses_sec_cell, source);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(itemClickListener);
		Button b1 = (Button)dialog.findViewById(R.id.btndialogCancel);
		
		b1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateUi();
				 dialog.dismiss();

			}
		});
		Button b2 = (Button)dialog.findViewById(R.id.btnDialogTamam);
		
		b2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
				switch(key){
				case "methoddisplayid":
					// Sets the display id and maps it to a method id. The fixed-offset method
					// loads -10,-8,10,10,10,10, display id 0 loads -2,-7,7,4,9,2, and any other
					// method keeps the current offsets.
					settings.setMethodDisplayId(selectedIndex);
					settings.setMethodId(sf.methodIdForDisplayId(selectedIndex));
					if(settings.getMethodId()==CalcSettings.FIXED_OFFSET_METHOD_ID){	
						settings.setFajrOffset(-10);settings.setSunriseOffset(-8);settings.setDhuhrOffset(10);settings.setAsrOffset(10);
						settings.setMaghribOffset(10);settings.setIshaOffset(10);
					}else if(settings.getMethodDisplayId()==0){
					settings.setFajrOffset(-2);settings.setSunriseOffset(-7);settings.setDhuhrOffset(7);settings.setAsrOffset(4);
					settings.setMaghribOffset(9);settings.setIshaOffset(2);
					}					
				break;
				case "juristic":
					settings.setJuristic(selectedIndex);
				break;
				case "hilatmethod":
					settings.setHilatMethod(selectedIndex);
				break;
				// An unknown key leaves settings unchanged.
				default:
					
				break;
				}
				}catch(Exception e){e.printStackTrace();}
				
				updateUi();
				 dialog.dismiss();

			}
		});

		
		dialog.show();
	}
	
	/**
	 * Options come from R.array.hilatyontemleri, with the current hilat method preselected.
	 */
	private void showHilatDialog(){
		ArrayList<String> all = new ArrayList<String>();
		Collections.addAll(all, getResources().getStringArray(R.array.hilatyontemleri));
		selectedIndex = settings.getHilatMethod();
		dialogAc(getString(R.string.yuksekacihesabi), "hilatmethod", all);		
	}
	
	/**
	 * Draws each row from ses_sec_cell with its image hidden, checking only the row whose position
	 * equals the activity's selectedIndex.
	 */
	class CityChoiceAdapter extends ArrayAdapter<String> {

		private ArrayList<String> items;

		CityChoiceAdapter(Context context, int textViewResourceId,
				ArrayList<String> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public @NonNull
		View getView(int position, View convertView, @NonNull ViewGroup parent) {

			// Reuses a recycled row when one is given, and inflates a new one otherwise.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.ses_sec_cell, null);
			}

			String o = items.get(position);
			if (o != null) {

				CheckedTextView reportInfo = (CheckedTextView) v
						.findViewById(R.id.checkedTextView);

				ImageView iv = (ImageView) v.findViewById(R.id.imageView1);
				iv.setVisibility(View.GONE);
				if (position == selectedIndex) {
					reportInfo.setChecked(true);
				} else {
					reportInfo.setChecked(false);
				}

				reportInfo.setText(o);

			}
			return v;
		}

	}

	/**
	 * Computes today's times from the current settings and coordinates. They are formatted in
	 * 24-hour form unless the "is24" preference in AYARLAR is false.
	 */
	private void updateTimes(){
		DailyTimes dt = EzanSettings.calculateTimes(new Date(), settings, latitude, longitude, getApplicationContext());
		TimeFormatter tf = new TimeFormatter();
		SharedPreferences sp = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		boolean is24 = sp.getBoolean("is24", true);
		
		((TextView)findViewById(R.id.ImsakT)).setText(tf.format(dt.getFajr(),is24));
		((TextView)findViewById(R.id.GunesT)).setText(tf.format(dt.getSunrise(),is24));
		((TextView)findViewById(R.id.OgleT)).setText(tf.format(dt.getDhuhr(),is24));
		((TextView)findViewById(R.id.IkindiT)).setText(tf.format(dt.getAsr(),is24));
		((TextView)findViewById(R.id.AksamT)).setText(tf.format(dt.getMaghrib(),is24));
		((TextView)findViewById(R.id.YatsiT)).setText(tf.format(dt.getIsha(),is24));
	}
	
	/**
	 * The dialog is not cancelable, so only its OK button closes it. The six buttons are tagged 0
	 * to 5 in prayer order, and each one opens showAdjustDialog, which writes straight into
	 * settings.
	 */
	public void showCorrectionDialog() {
		dialog = new Dialog(this);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.correction_settings);
		
		Button b1 = (Button) dialog.findViewById(R.id.sabahb);
		b1.setText(String.format("%d", settings.getFajrOffset()));
		b1.setTag(0);
		b1.setOnClickListener(adjustClickListener);
		
		Button b2 = (Button) dialog.findViewById(R.id.gunesb);
		b2.setText(String.format("%d", settings.getSunriseOffset()));
		b2.setTag(1);
		b2.setOnClickListener(adjustClickListener);
		
		Button b3 = (Button) dialog.findViewById(R.id.ogleb);
		b3.setText(String.format("%d", settings.getDhuhrOffset()));
		b3.setTag(2);
		b3.setOnClickListener(adjustClickListener);
		
		Button b4 = (Button) dialog.findViewById(R.id.ikindib);
		b4.setText(String.format("%d", settings.getAsrOffset()));
		b4.setTag(3);
		b4.setOnClickListener(adjustClickListener);
		
		Button b5 = (Button) dialog.findViewById(R.id.aksamb);
		b5.setText(String.format("%d", settings.getMaghribOffset()));
		b5.setTag(4);
		b5.setOnClickListener(adjustClickListener);
		
		Button b6 = (Button) dialog.findViewById(R.id.yatsib);
		b6.setText(String.format("%d", settings.getIshaOffset()));
		b6.setTag(5);
		b6.setOnClickListener(adjustClickListener);
		
		View okBtn = dialog.findViewById(R.id.button2);
		
		okBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				updateUi();
				
				dialog.dismiss();
			}
		});
				
		dialog.show();
	}

	/**
	 * Order matters here: the extras and names are resolved first, then the mode and layout are
	 * chosen, then settings are built, and only after that do updateUi and the button bindings
	 * run.
	 */
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		

	        // A television UI mode makes the edit and back paths open HolderActivityTv instead of
	        // HolderActivity.
	        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
	        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
	            isTv = true;
	        }
		
		pd = new ProgressDialog(this,1);
		
		regionCode = RegionHelper.getRegionCode(this);
		
		
		Intent i = getIntent();
		countryCode = i.getStringExtra("countryCode");
		latitude = i.getDoubleExtra("lat", 0);
		longitude = i.getDoubleExtra("lon", 0);
		sender = i.getIntExtra("sender", 0);	
		isEdit = i.getBooleanExtra("isedit", false);
		
		try{
		cityName = i.getStringExtra("sehir");
		countryName = i.getStringExtra("ulke");
		sehirId = i.getIntExtra("sehirid", 0);
		adminArea = i.getStringExtra("eyalet");
		}catch(Exception e){ }
		
		try{
			activeCity = i.getIntExtra("aktifsehir", 1);		
		}catch(Exception e){};
		
		// Missing network only produces a toast, and setup continues.
		if(!NetworkChecker.isConnected(this)){
			Toast.makeText(this, R.string.internetyok, Toast.LENGTH_SHORT).show();
		}
		
		// Reverse geocoding runs only when no name was passed in. If it fails, the exception is
		// printed and the names keep their extra values.
		if(TextUtils.isEmpty(cityName)){
		try{
			Address addr = new AddressHelper().getAddress(this, (float)latitude, (float)longitude);
			countryName = addr.getCountryName();
			countryCode = addr.getCountryCode();
			adminArea = addr.getAdminArea();
			cityName = AddressHelper.getCityName(addr);
		}catch(Exception e){e.printStackTrace();}
		}
		if(countryCode==null)countryCode="";
		
		// A positive sehirId means the passed names already belong to an online entry, so the
		// lookup is skipped.
		if(sehirId>0){
			onlineCountryName = countryName;
			onlineCityName = cityName;
			onlineAdminArea = adminArea;
		}else if(regionCode==1||countryCode.equalsIgnoreCase("nl")||countryCode.equalsIgnoreCase("be")
				||countryCode.equalsIgnoreCase("de")||countryCode.equalsIgnoreCase("dk")
				||countryCode.equalsIgnoreCase("pl")||countryCode.equalsIgnoreCase("no")||countryCode.equalsIgnoreCase("se")){
			// Shows a non-cancelable progress dialog while a background thread queries
			// OnlineCityLookup. The result is posted to the handler after 20 ms, as 2 for a null
			// result or empty name and as 1 for success.
			pd.setCancelable(false);
			pd.show();
			Thread t = new Thread(){
				public void run(){

					OnlineCityInfo sonuc = OnlineCityLookup.findCity(latitude, longitude);
					
					if(sonuc==null){
						webFailed=true;
						handler.sendEmptyMessageDelayed(2, 20);
					}else if(TextUtils.isEmpty(sonuc.getCityName())){
						handler.sendEmptyMessageDelayed(2, 20);
					}else{
						sehirId = sonuc.getCityId();
						onlineCityName = sonuc.getCityName();
						onlineCountryName = sonuc.getCountryName();
						if(!TextUtils.isEmpty(sonuc.getStateName()))onlineAdminArea = sonuc.getStateName();						
						handler.sendEmptyMessageDelayed(1, 20);
					}					
				}				
			};
			t.start();
		}
		
		// The same region and country test as above, extended by sehirId > 0, chooses the diyanet
		// layout with the preset checkbox selected.
		if(regionCode==1||countryCode.equalsIgnoreCase("nl")||countryCode.equalsIgnoreCase("be")
				||countryCode.equalsIgnoreCase("de")||countryCode.equalsIgnoreCase("dk")
				||countryCode.equalsIgnoreCase("pl")||countryCode.equalsIgnoreCase("no")||countryCode.equalsIgnoreCase("se")||sehirId>0){
			diyanetMode = true;
			presetMethod = true;
			setContentView(R.layout.wizard_sehir_onay);
			
			AppCompatCheckBox tb1 = (AppCompatCheckBox)findViewById(R.id.toggleButton1);
			AppCompatCheckBox tb2 = (AppCompatCheckBox)findViewById(R.id.toggleButton2);
			tb1.setChecked(true);
			tb2.setChecked(false);
			// The two checkboxes form an exclusive pair that keeps presetMethod equal to tb1's
			// state. For example, checking tb2 unchecks tb1, whose listener sets presetMethod
			// false and calls setChecked(true) on tb2, which was already checked, so no further
			// callback fires.
			tb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if(isChecked){
						presetMethod = true;
						AppCompatCheckBox oth = ((AppCompatCheckBox)findViewById(R.id.toggleButton2));
						oth.setChecked(false);
					}
					else{
						presetMethod = false;
						AppCompatCheckBox oth = ((AppCompatCheckBox)findViewById(R.id.toggleButton2));
						oth.setChecked(true);
					}				
				}
			});
			tb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					
					if(isChecked){
						presetMethod = false;
						AppCompatCheckBox oth = ((AppCompatCheckBox)findViewById(R.id.toggleButton1));
						oth.setChecked(false);
					}
					else{
						presetMethod = true;
						AppCompatCheckBox oth = ((AppCompatCheckBox)findViewById(R.id.toggleButton1));
						oth.setChecked(true);
					}					
				}
			});
			
			LinearLayout lladv = (LinearLayout)findViewById(R.id.linearLayout2);
			// For codes other than "tr" and "de", toggleButton3 switches between the diyanet view
			// and GPS calculation. Turning it on clears diyanetMode, customMethod and
			// hasSavedSettings before redrawing. For "tr" and "de", linearLayout2 is hidden
			// instead.
			if(!countryCode.equalsIgnoreCase("tr")&&!countryCode.equalsIgnoreCase("de")){
				SwitchCompat tb = (SwitchCompat)findViewById(R.id.toggleButton3);
				tb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						LinearLayout llhide = (LinearLayout)findViewById(R.id.linearLayout11);
						LinearLayout llshow = (LinearLayout)findViewById(R.id.linearLayout10);
						if(isChecked){							
							llhide.setVisibility(View.VISIBLE);
							llshow.setVisibility(View.GONE);
							hasSavedSettings=false;
							customMethod=false;
							diyanetMode=false;
							settings.isAuto = false;
							updateUi();
						}else{
							llshow.setVisibility(View.VISIBLE);
							llhide.setVisibility(View.GONE);
							diyanetMode=true;
							updateUi();
						}
					}
				});
			}else lladv.setVisibility(View.GONE);
			
		}else{
			setContentView(R.layout.wizard_sehir_onay_gps);
		}
		
		
		// A non-null factory result counts as saved country settings and starts in custom mode. A
		// null result falls back to the default settings.
		methodNames = getResources().getStringArray(R.array.yontemler);
		sf = new CalcSettingsFactory();
		settings = sf.forCountry(countryCode);		
		if(settings==null){
			hasSavedSettings=false;
			customMethod=false;
			settings = sf.createDefault();
		}else{
			hasSavedSettings=true;
			customMethod=true;
		}			
		// First render, done before the confirm and change-city buttons are bound.
		updateUi();
		
		Button b = (Button)findViewById(R.id.button12);
		b.setOnClickListener(confirmListener);
		
		ImageButton ibtn =(ImageButton) findViewById(R.id.button1);
		ibtn.setOnClickListener(changeCityListener);



	}
    /**
     * Back goes to WizardGPSActivity in the wizard, or to the holder activity (the TV variant on
     * TV) when editing. finished is set first so pending lookup messages are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isEdit) {
        	finished = true;
        	startActivity(new Intent(this,WizardGPSActivity.class));
        	finish();
            return true;
        }else if((keyCode == KeyEvent.KEYCODE_BACK) && isEdit){
        	finished = true;
        	startActivity(isTv?new Intent(this,HolderActivityTv.class):new Intent(this,HolderActivity.class));
        	finish();
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    } 

	/**
	 * Marks the screen as finished and drops the progress dialog. Nothing resets finished on
	 * resume, so a lookup that completes afterwards never updates this screen.
	 */
	@Override
	public void onPause(){
		super.onPause();
		finished=true;
		if(pd!=null)pd.dismiss();
		pd=null;
	}
}
