/*
 * Settings screen in a setup wizard for six prayer-time alerts: whether each alert is on, how many
 * minutes before its time it fires, and which sound it plays, all kept in the "AYARLAR"
 * SharedPreferences. onCreate builds the sound list, then ekraniSetEt fills every row from the
 * stored values. Tapping a row opens the sound picker in dialogAc, whose minutes row can open the
 * stepper in stepperDialogAc on top of it; both write preferences and call ekraniSetEt to redraw.
 * The dialogs and listeners share sesler, seciliSes, adapter, dialog and the preview player mp.
 * The back key and devamClick move to the previous and next wizard screens.
 */
package com.draverio.ezanvakti.wizard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public class UyarilarWizardActivity extends Activity {
	SharedPreferences ayarlar;
	SesAdapter adapter;
	Dialog dialog;
	/**
	 * Raw sounds indexed by a Ses's degeri (0 to 19); sesCal plays seslere[degeri], so this order
	 * must match the name order built in dahiliSesleriYukle.
	 */
	int[] seslere=new int[]{R.raw.uyaritonu,R.raw.uyari2,R.raw.uyari3,R.raw.wakeup,R.raw.alarm,R.raw.yuksekfrekans,R.raw.ezan1,R.raw.ezan2,R.raw.ezan3,R.raw.sabah,R.raw.bulbul,R.raw.dingdong,R.raw.sabahsaba,R.raw.ogle,R.raw.ikindi,R.raw.aksam,R.raw.yatsi,R.raw.davul,R.raw.saat,R.raw.sela};
	/**
	 * Picker entries: index 0 is the no-sound entry with degeri -99, and index i+1 holds degeri i.
	 * It is rebuilt by sesleriYukle and wrapped directly by each SesAdapter.
	 */
	ArrayList<Ses> sesler=new ArrayList<Ses>();
	ArrayList<String> sureler=new ArrayList<String>();
	/**
	 * One entry in the sound picker. degeri is -99 for no sound or an index into seslere, isSecili
	 * controls the row's checkmark, and isSistem switches the row text to red.
	 */
	public class Ses{
		
		int degeri;
		String path;
		String ismi;
		boolean isSistem=false;
		
		boolean isSecili;
	
		public boolean isSistem() {
			return isSistem;
		}
		public void setSistem(boolean isSistem) {
			this.isSistem = isSistem;
		}
		public int getDegeri() {
			return degeri;
		}
		public void setDegeri(int degeri) {
			this.degeri = degeri;
		}
		public String getPath() {
			return path;
		}
		public void setPath(String path) {
			this.path = path;
		}
		public String getIsmi() {
			return ismi;
		}
		public void setIsmi(String ismi) {
			this.ismi = ismi;
		}
		public boolean isSecili() {
			return isSecili;
		}
		public void setSecili(boolean isSecili) {
			this.isSecili = isSecili;
		}
	}
	/**
	 * Preview player shared by sesCal, which releases it and replaces it on each preview, by both
	 * picker buttons, which stop it, and by onDestroy, which releases it.
	 */
	MediaPlayer mp=new MediaPlayer();
	/**
	 * The selection in the open picker. dialogAc replaces it with the saved value, mlistener
	 * replaces it with the tapped entry, and the picker's OK button saves its degeri.
	 */
	Ses seciliSes = new Ses();
	
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.wuyariayarlari);
	        // sesleriYukle must run before ekraniSetEt because getSesIsmi reads entries from
	        // sesler.
	        ayarlar=getSharedPreferences("AYARLAR",Context.MODE_PRIVATE);
	        sesleriYukle();
	        ekraniSetEt();
	        
	 }
	    
	    private void ekraniSetEt(){
	    	
			
	//IMSAK UYARISI SECILI SES 
			TextView tv=(TextView)findViewById(R.id.textView1);
			// These defaults match the ones sesClick passes to dialogAc, so the label shows the
			// same sound the picker marks when nothing is saved yet.
			tv.setText(getSesIsmi(ayarlar.getInt("imsakuyarisesi", 0)));
	//ONE GECER UYARISI	    	
			TextView tv1=(TextView)findViewById(R.id.textView2);
			// Example: with no saved value, 18 gives sesler.get(19), which is the name from
			// R.string.saata, and previews would play seslere[18], R.raw.saat.
			tv1.setText(getSesIsmi(ayarlar.getInt("gunesuyarisesi", 18)));
	//OGLE UYARISI		
			TextView tv2=(TextView)findViewById(R.id.textView3);
			tv2.setText(getSesIsmi(ayarlar.getInt("ogleuyarisesi", 0)));
	//IKINDI UYARISI		
			TextView tv3=(TextView)findViewById(R.id.textView4);
			tv3.setText(getSesIsmi(ayarlar.getInt("ikindiuyarisesi", 0)));
	//AKŞAM UYARISI		
			TextView tv4=(TextView)findViewById(R.id.textView5);
			tv4.setText(getSesIsmi(ayarlar.getInt("aksamuyarisesi", 0)));
	//YATSI UYARISI		
			TextView tv5=(TextView)findViewById(R.id.textView6);
			tv5.setText(getSesIsmi(ayarlar.getInt("yatsiuyarisesi", 0)));
		
	//ONOFFLAR
			ToggleButton tb=(ToggleButton)findViewById(R.id.toggleButton1);
			// setChecked runs before the listener is attached, so loading the saved state on the
			// first pass does not trigger a write back. Later calls to ekraniSetEt set the same
			// stored state, so the listener sees no change.
			tb.setChecked(ayarlar.getBoolean("imsakuyarionoff", false));
			tb.setOnCheckedChangeListener(toggleListener);
			
			ToggleButton tb1=(ToggleButton)findViewById(R.id.toggleButton2);
			tb1.setChecked(ayarlar.getBoolean("gunesuyarionoff", true));
			tb1.setOnCheckedChangeListener(toggleListener);
			
			ToggleButton tb2=(ToggleButton)findViewById(R.id.toggleButton3);
			tb2.setChecked(ayarlar.getBoolean("ogleuyarionoff", true));
			tb2.setOnCheckedChangeListener(toggleListener);
			
			ToggleButton tb3=(ToggleButton)findViewById(R.id.toggleButton4);
			tb3.setChecked(ayarlar.getBoolean("ikindiuyarionoff", true));
			tb3.setOnCheckedChangeListener(toggleListener);
			
			ToggleButton tb4=(ToggleButton)findViewById(R.id.toggleButton5);
			tb4.setChecked(ayarlar.getBoolean("aksamuyarionoff", true));
			tb4.setOnCheckedChangeListener(toggleListener);
			
			ToggleButton tb5=(ToggleButton)findViewById(R.id.toggleButton6);
			tb5.setChecked(ayarlar.getBoolean("yatsiuyarionoff", true));
			tb5.setOnCheckedChangeListener(toggleListener);
	//DAKIKALAR
			//IMSAK
			TextView tv6=(TextView)findViewById(R.id.textView11);
			// Minutes are stored as strings. The default is "45" for every alert except the
			// sunrise one, which uses "30". The label reads "<minutes> <dk> <once>".
			tv6.setText(ayarlar.getString("imsakuyarisuresi", "45")+" "+getString(R.string.dk)+" "+getString(R.string.once));
			//ONE GECE KALA
			TextView tv7=(TextView)findViewById(R.id.textView12);
			tv7.setText(ayarlar.getString("gunesuyarisuresi", "30")+" "+getString(R.string.dk)+" "+getString(R.string.once));
			//OGLE
			TextView tv8=(TextView)findViewById(R.id.textView13);
			tv8.setText(ayarlar.getString("ogleuyarisuresi", "45")+" "+getString(R.string.dk)+" "+getString(R.string.once));
			//IKINDI
			TextView tv9=(TextView)findViewById(R.id.textView14);
			tv9.setText(ayarlar.getString("ikindiuyarisuresi", "45")+" "+getString(R.string.dk)+" "+getString(R.string.once));
			//AKSAM
			TextView tv10=(TextView)findViewById(R.id.textView15);
			tv10.setText(ayarlar.getString("aksamuyarisuresi", "45")+" "+getString(R.string.dk)+" "+getString(R.string.once));
			//YATSI
			TextView tv11=(TextView)findViewById(R.id.textView16);
			tv11.setText(ayarlar.getString("yatsiuyarisuresi", "45")+" "+getString(R.string.dk)+" "+getString(R.string.once));
	//LAYOUTLARI GIZLE
			
			if (!ayarlar.getBoolean("imsakuyarionoff", false)){
				LinearLayout l=(LinearLayout) findViewById(R.id.linearLayout1);
				l.setVisibility(View.GONE);
				TextView tv12=(TextView) findViewById(R.id.textView21);
				tv12.setVisibility(View.GONE);
			}
			// satirGizle treats a missing key as on, so the imsak row, whose toggle defaults to
			// off, is handled inline above with a default of false.
			satirGizle("gunesuyarionoff", R.id.linearLayout2, R.id.textView22);
			satirGizle("ogleuyarionoff", R.id.linearLayout3, R.id.textView23);
			satirGizle("ikindiuyarionoff", R.id.linearLayout4, R.id.textView24);
			satirGizle("aksamuyarionoff", R.id.linearLayout5, R.id.textView25);
			satirGizle("yatsiuyarionoff", R.id.linearLayout6, R.id.textView26);
			
	    }
	    /**
	     * Hides a row and its caption when the flag is false. It never makes a view visible;
	     * toggleListener does that when a toggle is switched back on.
	     */
	    private void satirGizle(String key, int layoutId, int textId){
	    	if (!ayarlar.getBoolean(key, true)){
	    		findViewById(layoutId).setVisibility(View.GONE);
	    		findViewById(textId).setVisibility(View.GONE);
	    	}
	    }
	    // -99 is the "no sound" entry at list index 0; other sounds are shifted by one
	    private String getSesIsmi(int ses){
	    	if (ses==-99)
	    		return sesler.get(0).getIsmi();
	    	else
	    		return sesler.get(ses+1).getIsmi();
	    }
	/**
	 * Maps each alert row's id to vakitId 1 to 6, that alert's sound key and the same default used
	 * in ekraniSetEt. Any other id does nothing.
	 */
	public void sesClick (View v){
		if (v.getId()==R.id.linearLayout1){
			dialogAc(1,"imsakuyarisesi",0);
		}else if(v.getId()==R.id.linearLayout2){
			dialogAc(2,"gunesuyarisesi",18);
		}else if (v.getId()==R.id.linearLayout3){
			dialogAc(3,"ogleuyarisesi",0);
		}else if (v.getId()==R.id.linearLayout4){
			dialogAc(4,"ikindiuyarisesi",0);
		}else if(v.getId()==R.id.linearLayout5){
			dialogAc(5,"aksamuyarisesi",0);
		}else if (v.getId()==R.id.linearLayout6){
			dialogAc(6,"yatsiuyarisesi",0);
		}
	}
	private void sesleriYukle(){
		// A new list is made first so repeated calls do not append duplicate entries.
		sesler=new ArrayList<Ses>();
	
		dahiliSesleriYukle();
		
	}
	private void dahiliSesleriYukle(){
		
	
	
		// Position i here must name the sound at seslere[i], because degeri i selects both the
		// label and the audio.
		String[] sesisimleri={getString(R.string.uyaritonu1),getString(R.string.uyaritonu2),getString(R.string.uyaritonu3),getString(R.string.uyandirma1),getString(R.string.uyandirma2),getString(R.string.uyandirma3),getString(R.string.ezan1),getString(R.string.ezan2),getString(R.string.ezan3),getString(R.string.ezan4),getString(R.string.bulbul),getString(R.string.dingdong),getString(R.string.sabahses),getString(R.string.ogleses),getString(R.string.ikindises),getString(R.string.aksamses),getString(R.string.yatsises),getString(R.string.davul),getString(R.string.saata),getString(R.string.sela)};
		Ses s=new Ses();
		// The no-sound entry. getSesIsmi maps -99 to index 0. When it is tapped, sesCal's lookup
		// of seslere[-99] throws inside its try block, so nothing plays.
		s.setIsmi("Ses yok(Pop Uyarı)/No Voice");
		s.setSistem(false);
		s.setDegeri(-99);
		sesler.add(s);
		// The bound 20 equals the length of both sesisimleri and seslere.
		for (int i = 0; i < 20; i++) {
			Ses ses=new Ses();
			ses.setIsmi(sesisimleri[i]);
			ses.setSistem(false);
			ses.setDegeri(i);
			sesler.add(ses);
		}
	}
	/**
	 * Builds the sound picker for one alert. vakitId chooses the header text and the minutes key,
	 * keyadi is the sound key, and defaultSes applies when nothing is saved. The dialog is kept in
	 * the field because stepperDialogAc later updates its minutes label.
	 */
	private void dialogAc(final int vakitId,final String keyadi,int defaultSes){
		dialog=new Dialog(UyarilarWizardActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
 	   	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
 	    dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
 	    dialog.setContentView(R.layout.wuyaridetay);
 	    final ListView lv=(ListView)dialog.findViewById(R.id.listView1);
 	    // Every entry's degeri is -99 or 0 to 19, so each passes the < 20 test and only the entry
 	    // equal to the saved sound (defaultSes if none is saved) stays marked.
 	    seciliSes=new Ses();
 	    seciliSes.setDegeri(ayarlar.getInt(keyadi, defaultSes));
 	    for (int i = 0; i < sesler.size(); i++) {
			if (sesler.get(i).getDegeri()<20){
				if (sesler.get(i).getDegeri()==seciliSes.getDegeri())
					sesler.get(i).setSecili(true);
				else
					sesler.get(i).setSecili(false);
			}
		}
 	    // A new adapter wraps the shared sesler list, so the isSecili flags just set appear as
 	    // checkmarks. The adapter field lets mlistener ask it to redraw.
 	    lv.setAdapter(new SesAdapter(this,R.layout.ses_sec_cell,sesler));
	    adapter=(SesAdapter) lv.getAdapter();
	    // The minutes shown in the header come from the stored string. The stepper only ever
	    // stores integer text, so parseInt gets digits.
	    int say=0;
	    TextView tv=(TextView)dialog.findViewById(R.id.textView1);
	    if (vakitId==1){
	    	tv.setText(R.string.lblayarlarimsaktan);
	    	say=Integer.parseInt(ayarlar.getString("imsakuyarisuresi", "45"));
	    }
	    if (vakitId==2){
	    	tv.setText(R.string.lblayarlargunesten);
	    	say=Integer.parseInt(ayarlar.getString("gunesuyarisuresi", "30"));
	    }
	    if (vakitId==3){
	    	tv.setText(R.string.lblayarlarogleden);
	    	say=Integer.parseInt(ayarlar.getString("ogleuyarisuresi", "45"));
	    }
	    if (vakitId==4){
	    	tv.setText(R.string.lblayarlarikindiden);
	    	say=Integer.parseInt(ayarlar.getString("ikindiuyarisuresi", "45"));
	    }
	    if (vakitId==5){
	    	tv.setText(R.string.lblayarlaraksamdan);
	    	say=Integer.parseInt(ayarlar.getString("aksamuyarisuresi", "45"));
	    }
	    if (vakitId==6){
	    	tv.setText(R.string.lblayarlaryatsidan);
	    	say=Integer.parseInt(ayarlar.getString("yatsiuyarisuresi", "45"));
	    }
	   lv.setOnItemClickListener(mlistener);
	   TextView tv1=(TextView)dialog.findViewById(R.id.textView11);
	   tv1.setText(say+" "+getString(R.string.dk)+" "+getString(R.string.once));
	   LinearLayout l=(LinearLayout)dialog.findViewById(R.id.linearLayout1);
	   // The minutes row reads the stored value again rather than the label, and passes the key
	   // that matches vakitId so the stepper saves under the right preference.
	   l.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int say=0;
			String key="";
			TextView tv1=(TextView)dialog.findViewById(R.id.textView1);
			
			if (vakitId==1){
		    	
		    	say=Integer.parseInt(ayarlar.getString("imsakuyarisuresi", "45"));
		    	 key="imsakuyarisuresi";
		    }
		    if (vakitId==2){
		    	
		    	say=Integer.parseInt(ayarlar.getString("gunesuyarisuresi", "30"));
		    	 key="gunesuyarisuresi";
		    }
		    if (vakitId==3){
		    	
		    	say=Integer.parseInt(ayarlar.getString("ogleuyarisuresi", "45"));
		    	 key="ogleuyarisuresi";
		    }
		    if (vakitId==4){
		    	
		    	say=Integer.parseInt(ayarlar.getString("ikindiuyarisuresi", "45"));
		    	 key="ikindiuyarisuresi";
		    }
		    if (vakitId==5){
		    	
		    	say=Integer.parseInt(ayarlar.getString("aksamuyarisuresi", "45"));
		   
		    	 key="aksamuyarisuresi";
		    }
		    if (vakitId==6){
		    	 
		    	say=Integer.parseInt(ayarlar.getString("yatsiuyarisuresi", "45"));
		    	 key="yatsiuyarisuresi";
		    }
			
			
			stepperDialogAc(say, key);

			
		}
	});
	   // Cancel stops any preview and closes without saving. The isSecili flags left in sesler are
	   // recomputed the next time dialogAc runs.
	   Button vazgec=(Button)dialog.findViewById(R.id.btndialogCancel);
	   vazgec.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				if (mp!=null)
				mp.stop();
			}catch(Exception ex){
				
			}
			dialog.dismiss();
		}
	});
	   
	   // OK stops the preview, saves the chosen sound, closes the picker and redraws the main
	   // screen so the row label shows the new sound's name.
	   Button tmm=(Button)dialog.findViewById(R.id.btnDialogTamam);
	   tmm.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try{
				if (mp!=null)
				mp.stop();
			}catch(Exception ex){
				
			}
			try{
				// Saves seciliSes as it stands: the last item tapped in this dialog, or the
				// saved sound if none was tapped.
				ayarlar.edit().putInt(keyadi, seciliSes.getDegeri()).commit();
			}catch(Exception ex){
				
			}
			dialog.dismiss();
			
			ekraniSetEt();
		}
	});
	    
		dialog.show();
 	   
	}
	/**
	 * Minute stepper. The current count lives only in the text of tv. Plus adds one with no upper
	 * limit, and minus never goes below zero.
	 */
	private void stepperDialogAc(int deger,final String key){
		
		final Dialog d=new Dialog(UyarilarWizardActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.stepper_dialog);
		final TextView tv=(TextView)d.findViewById(R.id.stbT);
		tv.setText(""+deger);
		final Button arti=(Button)d.findViewById(R.id.button1);
		arti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int de=Integer.parseInt(tv.getText().toString());
				de++;
				tv.setText(""+de);
				tv.invalidate();
				
			}
		});
		final Button eksi=(Button)d.findViewById(R.id.button2);
		eksi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int de=Integer.parseInt(tv.getText().toString());
				de--;
				// Example: at 0, minus gives -1, which is clamped back to 0.
				if(de<0) de=0;
				tv.setText(""+de);
				tv.invalidate();
				
			}
		});
		final Button tmm=(Button) d.findViewById(R.id.button3);
		tmm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Saves the text under the given key, updates the minutes label in the still-open
				// sound picker through the dialog field, closes only the stepper and redraws the
				// main screen.
				int de=Integer.parseInt(tv.getText().toString());
				ayarlar.edit().putString(key, tv.getText().toString()).commit();
				TextView tv1=(TextView)dialog.findViewById(R.id.textView11);
			       tv1.setText(de+" "+getString(R.string.dk)+" "+getString(R.string.once));
			       d.dismiss();
			       ekraniSetEt();
			}
		});
		d.show();
		
	}
	
	/**
	 * Each toggle maps to its row, its caption and its on/off key. The new state is saved at once,
	 * and the row and caption are shown or hidden to match.
	 */
	private android.widget.CompoundButton.OnCheckedChangeListener toggleListener=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			LinearLayout l=null;
			TextView tv=null;
			String key="";
			if (buttonView.getId()==R.id.toggleButton1) {
				l=(LinearLayout)findViewById(R.id.linearLayout1);
				tv=(TextView)findViewById(R.id.textView21);
				key="imsakuyarionoff";
			}else if (buttonView.getId()==R.id.toggleButton2){
				l=(LinearLayout)findViewById(R.id.linearLayout2);
				tv=(TextView)findViewById(R.id.textView22);
				key="gunesuyarionoff";
			}else if (buttonView.getId()==R.id.toggleButton3){
				l=(LinearLayout)findViewById(R.id.linearLayout3);
				tv=(TextView)findViewById(R.id.textView23);
				key="ogleuyarionoff";
			}else if (buttonView.getId()==R.id.toggleButton4){
				l=(LinearLayout)findViewById(R.id.linearLayout4);
				tv=(TextView)findViewById(R.id.textView24);
				key="ikindiuyarionoff";
			}else if (buttonView.getId()==R.id.toggleButton5){
				l=(LinearLayout)findViewById(R.id.linearLayout5);
				tv=(TextView)findViewById(R.id.textView25);
				key="aksamuyarionoff";
			}else if (buttonView.getId()==R.id.toggleButton6){
				l=(LinearLayout)findViewById(R.id.linearLayout6);
				tv=(TextView)findViewById(R.id.textView26);
				key="yatsiuyarionoff";
			}
			ayarlar.edit().putBoolean(key, isChecked).commit();
			if (l!=null)
				if (isChecked)
					l.setVisibility(View.VISIBLE);
				else
					l.setVisibility(View.GONE);
			if (tv!=null)
				if (isChecked)
					tv.setVisibility(View.VISIBLE);
				else
					tv.setVisibility(View.GONE);
			
		}
	};
	
	@Override
	protected void onDestroy() {
		// The player is set to null after release so later null checks skip it.
		if (mp!=null){
			mp.release();
			mp=null;
		}
		super.onDestroy();
	}
	
	/**
	 * Moves forward to the next wizard step. finish removes this screen from the back stack.
	 */
	public void devamClick (View v){
		Intent intent=new Intent(this, TemaWizardActivity.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Clears every flag and then marks only the tapped entry, so exactly one checkmark shows.
	 * position indexes sesler directly because the adapter wraps that same list. The new selection
	 * is kept for OK, the list is redrawn and a preview plays.
	 */
	private android.widget.AdapterView.OnItemClickListener mlistener=new AdapterView.OnItemClickListener() {
		

		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				for (int i = 0; i < sesler.size(); i++) {
					sesler.get(i)
							.setSecili(false);
				}
				sesler.get(position).setSecili(true);
				seciliSes=sesler.get(position);
				adapter.notifyDataSetChanged();
				sesCal(seciliSes);
				
				
			} catch (Exception e) {

			}
		}
	};
	
	/**
	 * The back key opens the previous wizard step directly and finishes this screen instead of
	 * popping the stack. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		Intent intent=new Intent(this, VakitlerWizardActivity.class);
	    		startActivity(intent);
	    		finish();
	    		ret=true;
	    	}
	    	else{
	    		ret = super.onKeyDown(keyCode, event);
	    	}
	    
	  
	    return ret;
	}
	
	/**
	 * Adapter over the same list object as sesler, so changes to the flags show after
	 * notifyDataSetChanged.
	 */
	private class SesAdapter extends ArrayAdapter<Ses> {

		private ArrayList<Ses> items;

		public SesAdapter(Context context, int textViewResourceId,
				ArrayList<Ses> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A fresh row is inflated on every call, and convertView is overwritten rather than
			// reused.
			v = vi.inflate(R.layout.ses_sec_cell, null);

			Ses o = items.get(position);
			if (o != null) {
				TextView isim = (TextView) v
						.findViewById(R.id.textView1);
				ImageView iv=(ImageView)v.findViewById(R.id.htmimageview);
				// Red text marks entries flagged isSistem. Every entry built in dahiliSesleriYukle
				// sets it to false, so those rows are black.
				if (o.isSistem())
					isim.setTextColor(0xFFFF0000);
				else
					isim.setTextColor(0xFF000000);
				
				// The checkmark appears only on entries with isSecili set; all other rows hide the
				// icon.
				if (o.isSecili()) {
					iv.setImageResource(R.drawable.okey);
					iv.setVisibility(View.VISIBLE);
					
				} else {
					iv.setVisibility(View.GONE);
				}
				isim.setText(o.getIsmi());
				
				
			}
			return v;
		}

	}
	/**
	 * Plays a preview of one sound. Any previous player is stopped and released first, so only one
	 * preview plays at a time. Errors from creating or starting the player are swallowed.
	 */
	private void sesCal(Ses ses){
        try{
                if (mp!=null){
                        try{
                                if (mp.isPlaying())
                                        mp.stop();
                                mp.release();
                                mp=null;
                        }catch(Exception ex){
                                
                        }
                }
                // The degeri of the entry selects the raw resource. A new player is created from
                // it for each preview.
                mp=MediaPlayer.create(UyarilarWizardActivity.this, seslere[ses.getDegeri()]);
                mp.setLooping(false);
                mp.start();
               
                // When playback ends the player is stopped. It is released later by the next
                // sesCal call or by onDestroy.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                               mp.stop();
                                
                        }
                });
                
        }catch(Exception ex){
                
        }
}
}
