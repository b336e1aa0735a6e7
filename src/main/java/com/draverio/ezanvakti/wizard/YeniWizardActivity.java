/*
 * Runs a four-step setup wizard for prayer-time sound alerts, keeping the values in the "AYARLAR"
 * preferences. Each step shows its layout, binds the shared view fields to that layout's widgets,
 * reads its values from preferences, shows them through its DegerleriSetEt method, and saves them
 * before moving forward. The step field routes the shared play handler, the sound-picker OK button
 * and the duration-stepper OK button to the current step's fields. Sounds are picked from sesler,
 * whose positions and degeri values index the raw resources in seslere, and previews play through
 * the single mp player. Going back from step 1 opens VakitleriYukleActivity, and finishing step 4
 * opens HatirlaticilarActivity.
 */
package com.draverio.ezanvakti.wizard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draverio.ezanvakti.HatirlaticilarActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.BaseActivity;

import java.util.ArrayList;

public class YeniWizardActivity extends BaseActivity {

	/**
	 * Every view field is bound again each time a step loads, so the handlers always act on the
	 * widgets of the layout now on screen; sureTv and vakitDegisB are bound only on steps 2 and 4.
	 */
	TextView sureTv;
	ToggleButton imsaktb,gunestb;
	Button vakitDegisB;
	
	/**
	 * The sound fields hold indices from 0 to 19 into sesler and seslere; the Suresi fields hold
	 * minutes.
	 */
	int imsakUyariSesi;
	int gunesAlarmSesi;
	int gunesUyariSuresi;
	int tumVakitlerSesi;
	int tumVaktUyariSesi;
	int tumVakitUyariSuresi;
	TextView tvAcikKapali;
	ToggleButton tbAcikKapali;
	Button sesDegisB, playB,geriB,ileriB;
	TextView uyariAdiTv;
	/**
	 * Position i here must be the same sound as name i in dahiliSesleriYukle, because a single
	 * index selects both the name and the resource.
	 */
	int[] seslere={R.raw.uyaritonu,R.raw.uyari2,R.raw.uyari3,R.raw.wakeup,R.raw.alarm,R.raw.yuksekfrekans,R.raw.ezan1,R.raw.ezan2,R.raw.ezan3,R.raw.sabah,R.raw.bulbul,R.raw.dingdong,R.raw.sabahsaba
			,R.raw.ogle,R.raw.ikindi,R.raw.aksam,R.raw.yatsi,R.raw.davul
			,R.raw.saat,R.raw.sela};

	
	//tum vakitlera durumlari
	boolean isImsakEzanOn=true;
	/**
	 * This is true when imsaktb rather than gunestb is selected, and it is saved under
	 * "isimsakvaktinde".
	 */
	boolean isImsakVaktinde=true;
	/**
	 * This decides whether the play button stops the preview or starts the current step's sound.
	 */
	boolean isPlaying=false;
	boolean isSabahUyari=true;
	boolean isTumVakitlerAcik=true;
	boolean isTumVakitUyarilariAcik=true;

	/**
	 * Entries are added in order with degeri equal to their position, so sesler.get(soundIndex)
	 * returns the entry for that sound.
	 */
	ArrayList<Ses> sesler=new ArrayList<Ses>();
	/**
	 * This is the working choice while the sound dialog is open; it is copied to the step's field
	 * only when OK is pressed.
	 */
	int seciliSes;
	/**
	 * The current wizard page, from 1 to 4.
	 */
	int step=1;
	
    public void onCreate(Bundle icicle)
    {
    	super.onCreate(icicle);
    	setContentView(R.layout.wizardimsak);
    	// The list must be filled before step1Yukle, because step1DegerleriSetEt looks up the
    	// sound name with sesler.get.
    	sesleriYukle();
    	step1Yukle();
    	
    }

    @Override
    protected void onDestroy()
    {
    	if(mp!=null)
    		mp.release();
    	super.onDestroy();
    }

    /**
     * Starting with an empty player gives the first sesCal release and the first stop call an
     * object to work on.
     */
    MediaPlayer mp=new MediaPlayer();
    
    /**
     * One listener serves every step. While a sound plays it stops it and shows the play icon;
     * otherwise it plays the sound chosen for the current step, so on step 3 it plays
     * tumVakitlerSesi.
     */
    OnClickListener playClick=new OnClickListener()
    { 
    	@Override
    		public void onClick(View v)
    		{
    			if(isPlaying)
    			{
    				mp.stop(); 
    				isPlaying = false;  
    				playB.setBackgroundResource(R.drawable.wplay); 
    			}
    			else 
    			{  
    				if(step==1)
    					 sesCal(imsakUyariSesi); 
    				if(step==2)
    					 sesCal(gunesAlarmSesi);
    				if(step==3)
    					sesCal(tumVakitlerSesi);
    				if(step==4)
    					sesCal(tumVaktUyariSesi); 
    			} 
    		}
    };
    
	/**
	 * Bu ekranda imsaktin ne zaman vakti oldugu belirtiliyor
	 */
	private void step1Yukle() 
	{
		// The step is set first so the shared handlers route to step 1's fields.
		this.step=1;
		tvAcikKapali=(TextView)findViewById(R.id.textView4);
		 uyariAdiTv=(TextView)findViewById(R.id.textView3);
		 tbAcikKapali=(ToggleButton)findViewById(R.id.toggleButton3);
		 imsaktb=((ToggleButton)findViewById(R.id.toggleButton1));
		 gunestb=((ToggleButton)findViewById(R.id.toggleButton2));
		 ileriB=(Button)findViewById(R.id.button2);
		 geriB=(Button)findViewById(R.id.button1);
		 sesDegisB=(Button)findViewById(R.id.button4);
		 playB=(Button)findViewById(R.id.button3); 
		 playB.setOnClickListener(playClick);
		 
		 	// The two toggles exclude each other: checking one unchecks the other, and unchecking
		 	// one checks the other. Only this listener writes isImsakVaktinde, but checking
		 	// gunestb unchecks imsaktb and fires this listener, so the field follows either
		 	// button. The chain stops because setChecked with an unchanged state does not notify.
		 	imsaktb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked)
						gunestb.setChecked(false);
					else
						gunestb.setChecked(true);
					isImsakVaktinde=isChecked; 
				}
			});
			gunestb.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked)
						imsaktb.setChecked(false);
					else
						imsaktb.setChecked(true);
				}
			});
		 
		 

			// Turning the alert off disables preview and both timing toggles. The re-render then
			// updates the open or closed label.
			tbAcikKapali.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					
					isImsakEzanOn=isChecked;
					
					if(isChecked)
					{
						playB.setEnabled(true);
						imsaktb.setEnabled(true);
						gunestb.setEnabled(true);
					}
					else
					{
						playB.setEnabled(false); 
						imsaktb.setEnabled(false);
						gunestb.setEnabled(false);
					}
					step1DegerleriSetEt();
				}
			});

		 
			 // On first run the defaults are alert on, sound 9 and the first toggle selected.
			 SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);

				isImsakEzanOn=ayar.getBoolean("sabahezanonoff", true);
				imsakUyariSesi=ayar.getInt("sabahezansesi", 9);
				isImsakVaktinde=ayar.getBoolean("isimsakvaktinde", true);
				 
				// The listeners are already attached, so the setChecked calls here fire them when
				// a stored state differs from the layout's. For example, a stored off value runs
				// the listener above and disables the controls.
				step1DegerleriSetEt();


			 sesDegisB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogAc("sabahezansesi",imsakUyariSesi); 
				}
			});
			 

			// commit writes all three values synchronously before step 2 loads, so they stay saved
			// even if the user later goes back.
			ileriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = ayar.edit();  
					edit.putBoolean("sabahezanonoff", isImsakEzanOn);
					edit.putInt("sabahezansesi", imsakUyariSesi);  
					edit.putBoolean("isimsakvaktinde", isImsakVaktinde);  
					edit.commit();
					
					step2Yukle();
				}
			});
			
			// Going back from the first step leaves the wizard entirely and closes this activity.
			geriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(YeniWizardActivity.this,VakitleriYukleActivity.class));
					finish();
					
				}
			});
		
	}

	/**
	 * Copies the step 1 fields into the widgets: the toggle, a green open or red closed label, the
	 * two timing toggles and the sound name.
	 */
	private void step1DegerleriSetEt()
	{
		tbAcikKapali.setChecked(isImsakEzanOn);
		if(isImsakEzanOn)
		{
			tvAcikKapali.setText(getString(R.string.acik));
			tvAcikKapali.setTextColor(Color.GREEN);
		}
		else
		{
			tvAcikKapali.setText(getString(R.string.kapali));
			tvAcikKapali.setTextColor(Color.RED);
		}
		
		if(isImsakVaktinde)
		{ 
			imsaktb.setChecked(true);
			gunestb.setChecked(false);
		}
		else
		{ 
			imsaktb.setChecked(false);
			gunestb.setChecked(true);
		}
		

		// imsakUyariSesi must be between 0 and 19, or get throws.
		uyariAdiTv.setText(sesler.get(imsakUyariSesi).getIsmi()); 
	}
	
	/**
	 * The whole content view is replaced, so each widget field is bound again from the new tree;
	 * the old references belong to the discarded step 1 layout.
	 */
	private void step2Yukle() 
	{
		 LayoutInflater layoutInflater 
         = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
		 View v = layoutInflater.inflate(R.layout.wizardsabah, null); 
		this.step=2;
		setContentView(v);
		
		 tvAcikKapali=(TextView)v.findViewById(R.id.textView4);
		 uyariAdiTv=(TextView)v.findViewById(R.id.textView3);
		 tbAcikKapali=(ToggleButton)v.findViewById(R.id.toggleButton3);
		 ileriB=(Button)v.findViewById(R.id.button2);
		 geriB=(Button)v.findViewById(R.id.button1);
		 sesDegisB=(Button)v.findViewById(R.id.button4);
		 playB=(Button)v.findViewById(R.id.button3);
		 playB.setOnClickListener(playClick);
		 vakitDegisB=(Button)v.findViewById(R.id.degisB);
		 sureTv=(TextView)v.findViewById(R.id.sureTv);

			// Turning the alert off disables preview, sound change and duration change together.
			tbAcikKapali.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					isSabahUyari=isChecked;

					if(isChecked)
					{
						playB.setEnabled(true);
						sesDegisB.setEnabled(true);
						vakitDegisB.setEnabled(true);

					}
					else
					{
						playB.setEnabled(false); 
						sesDegisB.setEnabled(false);
						vakitDegisB.setEnabled(false);
					}
					step2DegerleriSetEt();
				}
			}); 

			 SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				// The duration is stored as a string and parsed, so a missing value gives "30",
				// which is 30 minutes. A stored value must be a decimal integer string for
				// parseInt.
				isSabahUyari=ayar.getBoolean("gunesuyarionoff", true);
				gunesAlarmSesi=ayar.getInt("gunesuyarisesi", 4);
				gunesUyariSuresi=Integer.parseInt(ayar.getString("gunesuyarisuresi", "30"));
				 
				step2DegerleriSetEt();
				


			 sesDegisB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogAc("gunesuyarisesi",gunesAlarmSesi); 
				}
			});
			 
			 
			 // The stepper saves the duration under this key itself, with a minimum of 0 minutes.
			 vakitDegisB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 stepperDialogAc("gunesuyarisuresi",gunesUyariSuresi, 0);
				}
			});
			 

			// The duration is written back as a string so the getString read above can load it.
			ileriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = ayar.edit();  
					edit.putBoolean("gunesuyarionoff", isSabahUyari);
					edit.putInt("gunesuyarisesi", gunesAlarmSesi);  
					edit.putString("gunesuyarisuresi", gunesUyariSuresi+""); 
					edit.commit();
					
					step3Yukle();
				}
			});
			
			// Back rebuilds step 1 from the layout and reloads its values from preferences. Step
			// 2's toggle and sound are not written here, but a duration confirmed in the stepper
			// is already saved.
			geriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{ 
					setContentView(R.layout.wizardimsak);
					step1Yukle();
				}
			});
		
	}
	
	/**
	 * Shows step 2's state: the on/off label, the sound name and the duration as a number of
	 * minutes followed by the dk string.
	 */
	private void step2DegerleriSetEt() 
	{
		tbAcikKapali.setChecked(isSabahUyari);
		if(isSabahUyari)
		{
			tvAcikKapali.setText(getString(R.string.acik));
			tvAcikKapali.setTextColor(Color.GREEN);
		}
		else
		{
			tvAcikKapali.setText(getString(R.string.kapali));
			tvAcikKapali.setTextColor(Color.RED);
		}
		uyariAdiTv.setText(sesler.get(gunesAlarmSesi).getIsmi());
		sureTv.setText(gunesUyariSuresi+" "+getString(R.string.dk)); 
		
	}

	
	/**
	 * One sound and one on/off switch apply to four prayer times. The on/off state is not read
	 * from preferences here; it keeps the field's current value, which is true the first time this
	 * step loads.
	 */
	private void step3Yukle() 
	{
		 LayoutInflater layoutInflater 
         = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
		 View v = layoutInflater.inflate(R.layout.wizardtumvakitler, null); 
		this.step=3;
		setContentView(v);
		
		 tvAcikKapali=(TextView)v.findViewById(R.id.textView4);
		 uyariAdiTv=(TextView)v.findViewById(R.id.textView3);
		 tbAcikKapali=(ToggleButton)v.findViewById(R.id.toggleButton3);
		 ileriB=(Button)v.findViewById(R.id.button2);
		 geriB=(Button)v.findViewById(R.id.button1);
		 sesDegisB=(Button)v.findViewById(R.id.button4);
		 playB=(Button)v.findViewById(R.id.button3);
		 playB.setOnClickListener(playClick);

			tbAcikKapali.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					isTumVakitlerAcik=isChecked;

					if(isChecked)
					{
						playB.setEnabled(true);
						sesDegisB.setEnabled(true);
					}
					else
					{
						playB.setEnabled(false); 
						sesDegisB.setEnabled(false);
					}
					step3DegerleriSetEt();
				}
			}); 
			

			 SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				// Only the öğle key is read, because the forward button writes the same sound to
				// all four keys.
				tumVakitlerSesi=ayar.getInt("ogleezansesi", 2);
				 
				step3DegerleriSetEt();
				


			 sesDegisB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogAc("ogleezansesi",tumVakitlerSesi); 
				}
			});

			// Copies the single sound and on/off choice to the öğle, ikindi, akşam and yatsı keys
			// in one commit.
			ileriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {


					SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = ayar.edit();  
					edit.putInt("ogleezansesi", tumVakitlerSesi);
					edit.putInt("ikindiezansesi", tumVakitlerSesi);
					edit.putInt("aksamezansesi", tumVakitlerSesi);
					edit.putInt("yatsiezansesi", tumVakitlerSesi);
					
					edit.putBoolean("ogleezanonoff", isTumVakitlerAcik);
					edit.putBoolean("ikindiezanonoff", isTumVakitlerAcik);
					edit.putBoolean("aksamezanonoff", isTumVakitlerAcik);
					edit.putBoolean("yatsiezanonoff", isTumVakitlerAcik);

					edit.commit();
					
					step4Yukle();
				}
			});
			
			// Back rebuilds step 2, which reloads its values from preferences.
			geriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{ 
					step2Yukle();
				}
			});
		
	}
	
	private void step3DegerleriSetEt() 
	{
		tbAcikKapali.setChecked(isTumVakitlerAcik);
		if(isTumVakitlerAcik)
		{
			tvAcikKapali.setText(getString(R.string.acik));
			tvAcikKapali.setTextColor(Color.GREEN);
		}
		else
		{
			tvAcikKapali.setText(getString(R.string.kapali));
			tvAcikKapali.setTextColor(Color.RED);
		}
		uyariAdiTv.setText(sesler.get(tumVakitlerSesi).getIsmi());
	}

	/**
	 * Same binding pattern as step 2, for the reminder alerts of the four later prayer times.
	 */
	private void step4Yukle() 
	{
		 LayoutInflater layoutInflater 
         = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);  
		 View v = layoutInflater.inflate(R.layout.wizardtumvakituyarilar, null); 
		this.step=4;
		setContentView(v);
		
		 tvAcikKapali=(TextView)v.findViewById(R.id.textView4);
		 uyariAdiTv=(TextView)v.findViewById(R.id.textView3);
		 tbAcikKapali=(ToggleButton)v.findViewById(R.id.toggleButton3);
		 ileriB=(Button)v.findViewById(R.id.button2);
		 geriB=(Button)v.findViewById(R.id.button1);
		 sesDegisB=(Button)v.findViewById(R.id.button4);
		 playB=(Button)v.findViewById(R.id.button3);
		 playB.setOnClickListener(playClick);
		 vakitDegisB=(Button)v.findViewById(R.id.degisB);
		 sureTv=(TextView)v.findViewById(R.id.sureTv);

			tbAcikKapali.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					isTumVakitUyarilariAcik=isChecked;

					if(isChecked)
					{
						playB.setEnabled(true);
						sesDegisB.setEnabled(true);
						vakitDegisB.setEnabled(true);

					}
					else
					{
						playB.setEnabled(false); 
						sesDegisB.setEnabled(false);
						vakitDegisB.setEnabled(false);
					}
					step4DegerleriSetEt();
				}
			}); 

			 SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				// Defaults are sound 0 and a duration of "45", which parses to 45 minutes.
				tumVaktUyariSesi=ayar.getInt("ogleuyarisesi", 0);
				
				tumVakitUyariSuresi=Integer.parseInt(ayar.getString("ogleuyarisuresi", "45"));
				 
				step4DegerleriSetEt();
				


			 sesDegisB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogAc("ogleuyarisesi",tumVaktUyariSesi); 
				}
			});
			 
			 
			 vakitDegisB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 stepperDialogAc("ogleuyarisuresi",tumVakitUyariSuresi, 0);
				}
			});
			 

			// Saves the shared reminder sound, on/off state and duration to four sets of keys,
			// then leaves the wizard for HatirlaticilarActivity.
			ileriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {


					SharedPreferences ayar = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = ayar.edit(); 
					edit.putInt("ogleuyarisesi", tumVaktUyariSesi);
					edit.putInt("ikindiuyarisesi", tumVaktUyariSesi);
					edit.putInt("aksamuyarisesi", tumVaktUyariSesi);
					edit.putInt("yatsiuyarisesi", tumVaktUyariSesi);
					
					edit.putBoolean("ogleuyarionoff", isTumVakitUyarilariAcik);
					edit.putBoolean("ikindiuyarionoff", isTumVakitUyarilariAcik);
					edit.putBoolean("aksamuyarionoff", isTumVakitUyarilariAcik);
					edit.putBoolean("yatsiuyarionoff", isTumVakitUyarilariAcik);
					// The imsak reminder is always switched off here, whatever was chosen in the
					// earlier steps.
					edit.putBoolean("imsakuyarionoff", false);
					
					edit.putString("ogleuyarisuresi", tumVakitUyariSuresi+""); 
					edit.putString("ikindiuyarisuresi", tumVakitUyariSuresi+""); 
					edit.putString("aksamuyarisuresi", tumVakitUyariSuresi+""); 
					edit.putString("yatsiuyarisuresi", tumVakitUyariSuresi+""); 
					edit.commit();
					startActivity(new Intent(YeniWizardActivity.this,HatirlaticilarActivity.class));
					finish();
				}
			});
			
			geriB.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{ 
					step3Yukle();
				}
			});
		
	}
	
	/**
	 * Mirrors step2DegerleriSetEt for the step 4 fields.
	 */
	private void step4DegerleriSetEt() 
	{
		tbAcikKapali.setChecked(isTumVakitUyarilariAcik);
		if(isTumVakitUyarilariAcik)
		{
			tvAcikKapali.setText(getString(R.string.acik));
			tvAcikKapali.setTextColor(Color.GREEN);
		}
		else
		{
			tvAcikKapali.setText(getString(R.string.kapali));
			tvAcikKapali.setTextColor(Color.RED);
		}
		uyariAdiTv.setText(sesler.get(tumVaktUyariSesi).getIsmi());
		sureTv.setText(tumVakitUyariSuresi+" "+getString(R.string.dk)); 
		
	}
	
	private void sesleriYukle() 
	{
		// A new list is made before filling it, so the sounds are never added twice.
		sesler=new ArrayList<Ses>(); 
		dahiliSesleriYukle();
	}

	private void dahiliSesleriYukle() 
	{
		// Names are in the same order as seslere, so name i labels resource i.
		String[] sesisimleri={getString(R.string.uyaritonu1),getString(R.string.uyaritonu2),getString(R.string.uyaritonu3) 
				,getString(R.string.uyandirma1),getString(R.string.uyandirma2),getString(R.string.uyandirma3),getString(R.string.ezan1),getString(R.string.ezan2)
				,getString(R.string.ezan3),getString(R.string.ezan4),getString(R.string.bulbul),getString(R.string.dingdong),getString(R.string.sabahses),
				getString(R.string.ogleses),getString(R.string.ikindises),getString(R.string.aksamses)
				,getString(R.string.yatsises),getString(R.string.davul),getString(R.string.saata),getString(R.string.sela)};

		// 20 is the length of both arrays; if either array changes size, this bound must change
		// with it.
		for(int i=0;i<20;i++)
		{
			Ses s=new Ses();
			s.setIsmi(sesisimleri[i]);
			s.setSistem(false); 
			// degeri is set to the position, which keeps sesler.get(degeri) pointing to the same
			// entry.
			s.setDegeri(i);
			sesler.add(s);
		}
	}
	
	/**
	 * Kept as fields so the dialog's button listeners can dismiss it and mlistener can refresh the
	 * list.
	 */
	Dialog dialog;
	SesAdapter adapter;
	/**
	 * Opens the sound picker with defaultSes marked. Row taps only change seciliSes and play a
	 * preview; the step's field changes only when OK is pressed.
	 */
	private void dialogAc(String keyadi,int defaultSes) 
	{ 
		

    	dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		if(en<480)
		{
			dialog.setContentView(R.layout.sessec);
		}
		else 
		{
			dialog.setContentView(R.layout.sessecb); 
		}
		ListView lv=(ListView)dialog.findViewById(R.id.listView1);
		// Preset so that pressing OK without a tap keeps the current sound.
		seciliSes=defaultSes;
		for(int i=0;i<sesler.size();i++)
		{
			// Only entries with degeri below 20 are changed; every entry built in
			// dahiliSesleriYukle qualifies.
			if(sesler.get(i).getDegeri()<20)
			{
				if(sesler.get(i).getDegeri()==defaultSes)
					sesler.get(i).setSecili(true);
				else 
					sesler.get(i).setSecili(false);
			}
			
		}
		// The adapter works on the same sesler list, so setSecili changes made by mlistener appear
		// after notifyDataSetChanged.
		lv.setAdapter(new SesAdapter(this,R.layout.ses_sec_cell,sesler)); 
    	adapter=(SesAdapter) lv.getAdapter();
        lv.setOnItemClickListener(mlistener);
        
        // Cancel stops any preview and closes the dialog; any seciliSes chosen by taps is dropped
        // because no step field is changed.
        Button vazgec=(Button)dialog.findViewById(R.id.btndialogCancel); 
        vazgec.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) { 
				// Any exception from stop is caught, so closing the dialog is not interrupted.
				try
				{
					if(mp!=null)
					{
						mp.stop();
					}
				}
				catch (Exception e) {
				}
				playB.setBackgroundResource(R.drawable.wplay);
				isPlaying=false;
				dialog.dismiss();
			}
		});
        
        // OK stops the preview, then copies seciliSes into the field of the current step and
        // updates its label. Nothing is saved until that step's forward button is pressed.
        Button tmm=(Button)dialog.findViewById(R.id.btnDialogTamam); 
        tmm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				try 
				{
					if(mp!=null)
					{
						mp.stop();
					}
				} 
				catch (Exception e) {
				}
				playB.setBackgroundResource(R.drawable.wplay);
				isPlaying=false;
				dialog.dismiss();
				// seciliSes starts at the current sound when the dialog opens and is changed by
				// mlistener, so pressing OK without tapping a row keeps the current sound.
				if(step==1)
				{
					imsakUyariSesi=seciliSes;
					uyariAdiTv.setText(sesler.get(imsakUyariSesi).getIsmi());  
				} 
				if(step==2)
				{
					gunesAlarmSesi=seciliSes;
					uyariAdiTv.setText(sesler.get(gunesAlarmSesi).getIsmi());
				}
				if(step==3)
				{
					tumVakitlerSesi=seciliSes;
					uyariAdiTv.setText(sesler.get(tumVakitlerSesi).getIsmi());
				}
				if(step==4)
				{
					tumVaktUyariSesi=seciliSes;
					uyariAdiTv.setText(sesler.get(tumVaktUyariSesi).getIsmi());
				}
				
			}
		}); 
		 
    	dialog.show();
		 
	}
  
	
	 /**
	  * A tap clears every mark, marks the tapped row, takes its degeri as the choice, redraws the
	  * list and plays the sound. For example, tapping position 4 sets seciliSes to 4 and plays
	  * seslere[4]. Exceptions are caught and ignored.
	  */
	 private OnItemClickListener mlistener = new OnItemClickListener() {
         public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
			
	    	 try
	    	 {
	    		 for(int i=0;i<sesler.size();i++)
	    		 {
	    			 sesler.get(i).setSecili(false);
	    		 }
	    		 sesler.get(position).setSecili(true);
	    		 seciliSes=sesler.get(position).getDegeri();
	    		 adapter.notifyDataSetChanged();

	    		 sesCal(seciliSes);
	    		 
	    	 }
	    	 catch (Exception e) {
			}
         }
	
	 };
	 
	 /**
	  * One entry in the sound list. degeri is the sound index, ismi the shown name, and isSecili
	  * marks the row shown with the speaker icon; isSistem switches the row text to red.
	  */
	 public class Ses {
		 int degeri;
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

		boolean isSistem=false;
		String path;
		String ismi;
		boolean isSecili;

	 }
	 
	 /**
	  * ses must be between 0 and 19, because it indexes seslere directly.
	  */
	 private void sesCal(int ses)
		{
			// The old player is released before a new one replaces it. The completion listener below
			// stops the player that finished and restores the play icon.
			mp.release();   
			mp=MediaPlayer.create(this,seslere[ses]);
			// The button shows the pause icon while a sound plays; the completion listener or a
			// stop restores the play icon.
			playB.setBackgroundResource(R.drawable.wpause); 
			mp.setLooping(false);
	    	mp.start();
	    	isPlaying=true;
	    	// The listener's mp parameter hides the field and refers to the player that finished.
	    	mp.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					isPlaying=false;
					playB.setBackgroundResource(R.drawable.wplay);
				}
			});
		}
	 
	 
	 /**
	  * Each call inflates a new row and does not reuse convertView. Selected entries show the
	  * speaker icon, while entries with isSistem set get red text and the others get the koyukahve
	  * color.
	  */
	 private class SesAdapter extends ArrayAdapter<Ses> { 
	     
	        private ArrayList<Ses> items;
	 
	        public SesAdapter(Context context, int textViewResourceId, ArrayList<Ses> items) {
	                super(context, textViewResourceId, items);
	                this.items = items;
	        }
	 
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                View v = vi.inflate(R.layout.ses_sec_cell, null);
	                
	                Ses o = items.get(position);
	                if (o != null) {
	                        TextView isim = (TextView) v.findViewById(R.id.textView1);
	                        ImageView iv=(ImageView) v.findViewById(R.id.htmimageview);
	                        
	                        if(o.isSistem())
	                        {
	                        	isim.setTextColor(Color.RED);
	                        }
	                        else
	                        {
	                        	isim.setTextColor(getResources().getColor(R.color.koyukahve));
	                        }
	                        if(o.isSecili())
	                        {
	                        	iv.setImageResource(R.drawable.hoparlor);
	                        	iv.setVisibility(View.VISIBLE);
	                        }
	                        else
	                        {
	                        	iv.setVisibility(View.GONE);
	                        }
	                        
	                         isim.setText(o.getIsmi());
	                }
	                return v;
	        }
	}


	 /**
	  * Opens a number stepper starting at deger. Plus has no upper limit and minus stops at minD.
	  * For example, from 1 with minD 0, minus gives 0 and then stays at 0. OK saves the number
	  * under key at once and updates the current step's duration.
	  */
	 private void stepperDialogAc(final String key,int deger,final int minD) 
		{
			 
	    	final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
			 
	    	

			if(en<480)
			{
				dialog.setContentView(R.layout.stepper_dialog);
			}
			else
			{
				dialog.setContentView(R.layout.stepper_dialogb);
			}
			


			TextView tv=(TextView)dialog.findViewById(R.id.stbT);
			
			Button arti=(Button)dialog.findViewById(R.id.button1); 
			arti.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					
					int d;
					
						
							// The text view itself holds the current value, read back as an int on
							// each press.
							d=Integer.parseInt(tv.getText().toString());
							
						d++;
					
					tv.setText(d+"");
					tv.invalidate();
				}
			});

			Button eksi=(Button)dialog.findViewById(R.id.button2); 
			eksi.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					
					int d;
					
					
						d=Integer.parseInt(tv.getText().toString());
						
					d--;
					
					// Only minus is clamped, because only minus can go below minD.
					if(d<minD)
					d=minD;
					tv.setText(d+"");
					tv.invalidate();
				}
			});
			
			
			
			
			Button tmm=(Button)dialog.findViewById(R.id.button3); 
			tmm.setOnClickListener(new OnClickListener() { 
				@Override
				public void onClick(View v) {
					
					int d;

					SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					

						// The number shown is what gets saved.
						d=Integer.parseInt(tv.getText().toString());
						
					// the duration keys are read back with getString
					editor.putString(key, d+"");
					editor.commit();
					
					// Only steps 2 and 4 have a duration; on other steps only the preference is
					// written.
					if(step==2)
					{
						gunesUyariSuresi=d;
						sureTv.setText(gunesUyariSuresi+" "+getString(R.string.dk)); 
					}
					if(step==4)
					{
						tumVakitUyariSuresi=d;
						sureTv.setText(tumVakitUyariSuresi+" "+getString(R.string.dk)); 
					}
					
					dialog.dismiss(); 
				}
			});
			
			
			
			 
	    	// The start value is set after the listeners are attached, before the dialog is shown.
	    	tv.setText(deger+"");
			tv.invalidate();
	    	dialog.show();
			 
		}
	 
}
