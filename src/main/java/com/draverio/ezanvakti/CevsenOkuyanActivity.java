/*
 * Shows 100 babs plus one closing page in a swipeable pager. Each page's lines come from a
 * JawshanReader database, with the lines of whichever fields the four display flags enable placed
 * in between. If the database file or the audio file is missing, a prompt is shown; handler
 * message 0 then runs CevsenDownloadTask, which fetches a zip and an MP3, and message 1 loads the
 * pager or closes the activity. Playback goes through a bound CevsenService reached as
 * PlaybackHost. Its state is mirrored in isPlaying, isPaused and currentBab and kept in step by
 * local broadcasts. Font size, display flags and the last open bab are stored in
 * SharedPreferences.
 */
package com.draverio.ezanvakti;

import app.landebex.CityInfo;
import app.landebex.JawshanReader;
import app.quran2.QuranDatabase;

import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.util5.AppUtils;

import com.draverio.ezanvakti.kuran.CustomTypefaceSpan;
import com.draverio.ezanvaktiproplus.BasePlusActivity;
import com.draverio.sesservisi.CevsenService;

import broadcast.LocalBroadcast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import fonts.FontLoader;

import text.ArabicTextUtil;

import zip.ZipExtractor;

import storage.FileUtils;

public class CevsenOkuyanActivity extends BasePlusActivity {

	/**
	 * Read from the "local" preference (default 1), passed to every loadJawshan call, and used to
	 * pick which translation is on by default: 1 turns on showTurkish, 2 showEnglish, 3
	 * showGerman.
	 */
	public int languageId;
	/**
	 * Set only when the launching intent has a "hatim" extra; while true, onPause does not
	 * overwrite the saved last bab.
	 */
	public Boolean isHatimMode = false;
	
	public JawshanReader bookDatabase;
	
	public ViewPager pager;
	
	public PageAdapter pageAdapter;

	public TextView babLabel;

	public Typeface textTypeface, endMarkTypeface, symbolTypeface;
	
	public SharedPreferences prefs;
	
	public Dialog fontDialog;
	
	/**
	 * Size in sp for the main text; secondary rows use fontSize - 11, so the default 28 gives 17sp
	 * rows. The font dialog keeps it between 20 and 70.
	 */
	public int fontSize = 28;
	/**
	 * Decide which fields of each record are drawn; changed from the font dialog and written back
	 * to preferences in every onPause.
	 */
	public boolean showArabic = true, showTurkish = true, showEnglish = true, showGerman = true;
	
	/**
	 * isPaused tells togglePlayback whether to resume with pause() or start fresh with
	 * selectChapter; a page change while not playing clears it.
	 */
	public boolean isPlaying, isPaused;
	/**
	 * Null until onServiceConnected assigns it and again after onServiceDisconnected; every call
	 * on it sits inside a try block.
	 */
	public PlaybackHost mediaService;
	public ImageButton playButton;
	
	public boolean isTelevisionMode;

	/**
	 * Built in onCreate from the "ses" folder; the download task writes the MP3 here and onCreate
	 * checks it exists before loading content.
	 */
	public String audioPath = null;

	public Toolbar actionToolbar;
	/**
	 * One-based bab number shown in babLabel and sent to selectChapter; pager index is currentBab
	 * - 1.
	 */
	public int currentBab;
	public ListView babList;
	public DrawerLayout drawerLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// In television mode the drawer is not looked up or set up, so drawerLayout stays unset.
		final UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
		if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			isTelevisionMode = true;
		}

		audioPath = FileUtils.getFolderPath(this, "ses", false) + "cevsen.mp3";
		
		View contentView = getLayoutInflater().inflate(R.layout.cevsen_okuyan_view, null);
		contentView.setKeepScreenOn(true);
		
		setContentView(contentView);

		// Falls back to the "AYARLAR" preferences if the application cast fails or if the
		// application holds no prefs.
		try {
			prefs = ((EzanVaktiApplication)getApplication()).prefs;
		} catch (Exception e) {
			prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}

		if(prefs == null){
			prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}

		languageId = prefs.getInt("local", 1);

		fontSize = prefs.getInt("cevsenfontsize", fontSize);

		showArabic = prefs.getBoolean("cevsenokounus", true);
		// The translation defaults follow languageId, so with languageId 2 and no stored values
		// only Arabic and English are shown.
		showTurkish = prefs.getBoolean("cevsentr", languageId == 1);
		showEnglish = prefs.getBoolean("cevsenen", languageId == 2);
		showGerman = prefs.getBoolean("cevsende", languageId == 3);
		
		playButton =  (ImageButton) findViewById(R.id.okuPlay);
		
		actionToolbar = (Toolbar) findViewById(R.id.toolbar); 
		babLabel = (TextView) findViewById(R.id.bab);
		
		if(!isTelevisionMode){
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			setupDrawer();
		}
		
		// Appending "" turns the File from getDatabasePath into its path string.
		File cevsenDB_ = new File(getDatabasePath("cevsen.db_")+"");
		File ses = new File(audioPath);
		
		// Delete a database that returns no valid record, so that it is downloaded again
		if( cevsenDB_.exists() && new JawshanReader(this).loadJawshan(1, 2).cityId < 0 ) {
			cevsenDB_.delete();
		}

		// Content loads only when both the database and the audio file are present; otherwise the
		// prompt's listener classes receive this activity to handle the yes/no answer.
		if( cevsenDB_.exists() && ses.exists() ){
			loadContent();
		}else{
			AlertDialog d = new AlertDialog.Builder(this).create();
			d.setTitle( getString(R.string.cevsen_indir_baslik) );
			d.setMessage( getString(R.string.cevsen_indir_notu) );

			d.setButton(
				AlertDialog.BUTTON_POSITIVE,
				getString(R.string.btn_sim_yes),
				new CevsenDialogClickListener(this)
			);

			d.setButton(
				AlertDialog.BUTTON_NEGATIVE,
				getString(R.string.btn_sim_no),
				new CevsenDialogDismissListener(this)
			);

			d.show();
		}
	}
	
	/**
	 * Makes the toolbar the action bar and attaches a drawer toggle that refreshes the options
	 * menu and the toggle icon each time the drawer opens or closes.
	 */
	private void setupDrawer() {
		setSupportActionBar(actionToolbar);
		
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){
			
			@Override
			public void onDrawerOpened(View view) {
				super.onDrawerOpened(view);

				invalidateOptionsMenu();
				syncState();
			}
			
			@Override
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);

				invalidateOptionsMenu();
				syncState();
			}
		};
		drawerLayout.addDrawerListener(toggle);
		
		// Sets the toolbar as action bar a second time and re-enables the up arrow before the
		// toggle first syncs its icon.
		if(toolbar != null)
			setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		toggle.syncState();
	}

	/**
	 * Runs only once the database exists, either from onCreate or from handler message 1 after a
	 * download; it wires the bab list, fonts, pager and buttons.
	 */
	private void loadContent(){
		bookDatabase = new JawshanReader(CevsenOkuyanActivity.this);

		pager = (ViewPager) findViewById(R.id.cevsenViewPager);
		babList = (ListView) findViewById(R.id.babList);
		babList.setTextFilterEnabled(false);

		babList.setOnItemClickListener(babItemClickListener);

		fillBabList();

		// Three faces: one for the main text, one for the closing bab number mark, and one for the
		// separator glyph placed between lines.
		textTypeface = FontLoader.load(R.font.dig_ott, CevsenOkuyanActivity.this);
		endMarkTypeface = FontLoader.load(R.font.dig_durakavakfi_tt, CevsenOkuyanActivity.this);
		symbolTypeface = FontLoader.load(R.font.dig_e_tt, CevsenOkuyanActivity.this);

		pageAdapter = new PageAdapter();
		
		pager.setAdapter(pageAdapter);

		// Saved bab numbers are one-based (onPause stores item + 1), so a stored 5 opens pager
		// item 4 and the label reads "Bab: 5"; a missing value of 0 still labels bab 1 through
		// Math.max.
		Intent i = getIntent();
		int pageNo = 0;
		if(i.hasExtra("hatim")) {
			isHatimMode = true;
			Bundle b = i.getExtras();
			pageNo = b.getInt("BAB");
		}else{
			pageNo = ((EzanVaktiApplication)getApplication()).prefs.getInt("soncevsenbabi", 0);
		}
		
		currentBab = Math.max(pageNo, 1);
		pager.setCurrentItem(pageNo - 1);
		babLabel.setText("Bab: " + currentBab);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Item 100 is the extra closing page, which has no bab number, so currentBab keeps
				// its previous value there.
				if( pager.getCurrentItem() != 100 ){
					currentBab = pager.getCurrentItem() + 1;
				}

				babLabel.setText("Bab: " + currentBab);
				
				try {
					// When nothing is playing, swiping stops the service and clears isPaused, so
					// the next play starts the new page's chapter through selectChapter instead of
					// resuming the old one.
					if(!isPlaying) {
						mediaService.stop();
						isPaused = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});

		((ImageButton) findViewById(R.id.cevsenFont)).setOnClickListener(new CevsenClickListener(this));
		playButton.setOnClickListener(new CevsenOnClickListener(this));
	}

	/**
	 * Installs a fresh adapter so every page is rebuilt with the current flags and font size, then
	 * returns to the same item.
	 */
	public void refreshPager() {
		int currentItem = pager.getCurrentItem();

		pager.setAdapter(new PageAdapter());

		pager.setCurrentItem(currentItem);
	}
	
	/**
	 * Pages 0 to 99 hold the babs and page 100 the closing text; each page is built anew from the
	 * database in instantiateItem.
	 */
	public class PageAdapter extends PagerAdapter
	{
		@Override
		public int getCount() {
			// 100 babs plus the closing page.
			return 100 + 1;
		}

		@Override
		public void destroyItem(View view, int index, Object object) 
		{
			((ViewPager) view).removeView((View)object);
		}

		@Override
		public void finishUpdate(View view) 
		{

		}

		/**
		 * Builds one page in one of three forms: babs with at least one flag on get one row per
		 * line with translation rows under it, babs with all flags off get every line run together
		 * in one view, and page 100 shows each field whole.
		 */
		@Override
		public Object instantiateItem(View view, int index) 
		{
			View pageView = null;
			LinearLayout container;   

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			pageView = inflater.inflate(R.layout.su_gun_step, null);
			
			// Record numbers are index + 1, so the closing page reads record 101.
			CityInfo sutexts = bookDatabase.loadJawshan(languageId, index + 1);
	
			container = (LinearLayout) pageView.findViewById(R.id.agc);        
			container.removeAllViews();
			
		     
			if( index < 100 && (showArabic || showTurkish || showEnglish || showGerman) ) {
				int ts = fontSize; 
				String st[] = null;
	            String atext[] = null;
	            String ttext[] = null;
	            String etext[] = null;
	            String gtext[] = null;
	           
				// Every field is split on newlines the same way, so element p of each array should
				// belong to line p of the main text.
				st = sutexts.cityName.trim().split("\n");
				
				if(showArabic){
					atext = sutexts.adminArea.trim().split("\n");
				}			
				if(showTurkish){
					ttext = sutexts.countryName.trim().split("\n");
				}
				if(showEnglish){
					etext = sutexts.countryCode.trim().split("\n");
				}
				if(showGerman){
					gtext = sutexts.label.trim().split("\n");
				}
		         
				// For each line: the styled main line, then one smaller row per enabled field,
				// then a one-pixel light gray divider.
				for(int p = 0; p < st.length; p++) {
					TextView atv = new TextView(container.getContext());
					atv.setTypeface(textTypeface);
					atv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts);
					atv.setTextColor(getResources().getColor(R.color.text_desing_color));
					LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// Density is cast to int before the multiply, so a density of 2.75 gives a top
					// margin of 2 * 10 = 20 pixels.
					lp.setMargins(0, (int)getResources().getDisplayMetrics().density * 10, 0, 0);
					atv.setLayoutParams(lp);

					atv.setGravity(Gravity.RIGHT);
					atv.setLineSpacing((float)1.1, (float)1.1);

					SpannableStringBuilder sasn = null;
					SpannableStringBuilder ssn = null;

					// Lines before the last get the same letter-sequence replacement as the
					// closing page and end with the separator glyph in translucent red; the last
					// line is fully red and ends with districtId, formatted by ArabicTextUtil, in
					// the end-mark face and yellow.
					if(p < st.length - 1) {
						sasn = new SpannableStringBuilder("\u06dd");
						// The span covers only the one separator character.
						sasn.setSpan(new CustomTypefaceSpan("", symbolTypeface), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						sasn.setSpan(new ForegroundColorSpan(Color.parseColor("#aaff0000")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						
						ssn = new SpannableStringBuilder(st[p].trim().replace("\u0644\u0644\u0647", "\u0644\u0644\u0651\u0670\u0647"));
					}
					else {
						sasn = new SpannableStringBuilder(ArabicTextUtil.formatNumber(sutexts.districtId));
						sasn.setSpan(new CustomTypefaceSpan("", endMarkTypeface), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						sasn.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffcc00")), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
						
						ssn = new SpannableStringBuilder(st[p].trim());
						ssn.setSpan(new ForegroundColorSpan(Color.parseColor("#aaff0000")), 0, ssn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}

					// The marker always follows the text, so the separator or number sits at the
					// end of each row.
					atv.setText(ssn.append(sasn));
					
					container.addView(atv);    
					
					// If a field has fewer lines than the main text, atext[p] throws, the catch
					// swallows it, and only that row is skipped; the other fields still get their
					// rows.
					try {
						if(showArabic) {
							TextView atv_cevabi_ayet_tr = new TextView(container.getContext());
							// With the default size of 28 the translation rows are 17sp.
							atv_cevabi_ayet_tr.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts - 11);								
							atv_cevabi_ayet_tr.setTextColor(Color.DKGRAY); 
							atv_cevabi_ayet_tr.setText(atext[p].trim());	
							container.addView(atv_cevabi_ayet_tr);										
						}
					} catch (Exception e) {		e.printStackTrace(); }
					try {
						if( showTurkish ){
							TextView atv_cevabi_ayet_tr = new TextView(container.getContext());
							atv_cevabi_ayet_tr.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts - 11);
							atv_cevabi_ayet_tr.setTextColor(Color.parseColor("#989898")); 
							atv_cevabi_ayet_tr.setText(ttext[p].trim());		
							container.addView(atv_cevabi_ayet_tr);
						}									
					} catch (Exception e) {		e.printStackTrace(); }
					try {
						if( showEnglish ){
							TextView atv_cevabi_ayet_tr = new TextView(container.getContext());
							atv_cevabi_ayet_tr.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts - 11);
							atv_cevabi_ayet_tr.setTextColor(Color.parseColor("#656565"));   
							atv_cevabi_ayet_tr.setText(etext[p].trim());		
							container.addView(atv_cevabi_ayet_tr);
						}									
					} catch (Exception e) {		e.printStackTrace(); }
					try {
						if( showGerman ){
							TextView atv_cevabi_ayet_tr = new TextView(container.getContext());
							atv_cevabi_ayet_tr.setTextSize(TypedValue.COMPLEX_UNIT_SP, ts - 11);
							atv_cevabi_ayet_tr.setTextColor(Color.parseColor("#434343"));   
							atv_cevabi_ayet_tr.setText(gtext[p].trim());		
							container.addView(atv_cevabi_ayet_tr);
						}									
					} catch (Exception e) {		e.printStackTrace(); }
					if(showArabic || showTurkish || showEnglish || showGerman){
						TextView cevsen_line = new TextView(container.getContext());
						cevsen_line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
						cevsen_line.setBackgroundColor(Color.LTGRAY);   
						container.addView(cevsen_line);
					}

				}
	
				((ViewPager) view).addView(pageView);
	
				return pageView;
			}

			// With every flag off, all lines go into one view. Three lines give L0, separator, L1,
			// separator, then L2 in red followed by the number mark.
			if( index < 100 ) {
				String[] texts = sutexts.cityName.trim().split("\n");
				TextView atv = new TextView(container.getContext());
				atv.setTypeface(textTypeface);
				atv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				atv.setTextColor(getResources().getColor(R.color.text_desing_color));
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, (int)getResources().getDisplayMetrics().density * 10, 0, 0);
				atv.setLayoutParams(lp);

				atv.setGravity(Gravity.RIGHT);
				atv.setLineSpacing((float)1.1, (float)1.1);

				int ed = texts.length, start = 0;
				SpannableStringBuilder asn = null;
				SpannableStringBuilder sasn = new SpannableStringBuilder("");

				while(start<ed) {
					if(start<ed-1) {
						asn = new SpannableStringBuilder(texts[start].trim());

						SpannableStringBuilder ssn = new SpannableStringBuilder("\u06dd");
						ssn.setSpan(new CustomTypefaceSpan("", symbolTypeface), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						ssn.setSpan(new ForegroundColorSpan(Color.parseColor("#aaff0000")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

						sasn.append(asn).append(ssn);
					}
					else {
						asn = new SpannableStringBuilder(ArabicTextUtil.formatNumber(sutexts.districtId));
						asn.setSpan(new CustomTypefaceSpan("", endMarkTypeface), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
						asn.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffcc00")), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

						SpannableStringBuilder ssn = new SpannableStringBuilder(texts[start].trim());
						ssn.setSpan(new ForegroundColorSpan(Color.parseColor("#aaff0000")), 0, ssn.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

						sasn.append(ssn).append(asn);
					}
					start++;
				}

				atv.setText(sasn);	
				container.addView(atv);
			} else {
				TextView atv = new TextView(container.getContext());
				atv.setTypeface(textTypeface);
				atv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				atv.setGravity(Gravity.RIGHT);
				atv.setTextColor(getResources().getColor(R.color.text_desing_color));
				atv.setText(sutexts.cityName.replace("\u0644\u0644\u0647", "\u0644\u0644\u0651\u0670\u0647"));
				container.addView(atv);
				
				if(showArabic){
					TextView acevsen_detay = new TextView(container.getContext());
					acevsen_detay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);								
					acevsen_detay.setTextColor(Color.DKGRAY); 
					acevsen_detay.setText(sutexts.adminArea);	
					container.addView(acevsen_detay);											
				}
				if( showTurkish ){									
					TextView acevsen_detay = new TextView(container.getContext());
					acevsen_detay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);
					acevsen_detay.setTextColor(Color.parseColor("#989898")); 
					acevsen_detay.setText(sutexts.countryName);		
					container.addView(acevsen_detay);										
				}
				if( showEnglish ){									
					TextView acevsen_detay = new TextView(container.getContext());
					acevsen_detay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);
					acevsen_detay.setTextColor(Color.parseColor("#656565"));   
					acevsen_detay.setText(sutexts.countryCode);		
					container.addView(acevsen_detay);										
				}
				if( showGerman){									
					TextView acevsen_detay = new TextView(container.getContext());
					acevsen_detay.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);
					acevsen_detay.setTextColor(Color.parseColor("#434343"));		  
					acevsen_detay.setText(sutexts.label);		          		
					container.addView(acevsen_detay);										
				}									
			}
			

			((ViewPager) view).addView(pageView);

			return pageView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) 
		{
			// The key returned by instantiateItem is the page view itself.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable p, ClassLoader c) 
		{

		}

		@Override
		public Parcelable saveState() 
		{
			// No adapter state is kept, so pages are always rebuilt from the database.
			return null;
		}

		@Override
		public void startUpdate(View view) 
		{

		}
	}
	
	
	/**
	 * Builds a new dialog on each call and keeps it in fontDialog, which fontSizeListener reads
	 * while the bar moves. The seek bar is offset by 20 and capped at 50, so it covers sizes 20 to
	 * 70.
	 */
	public final void showFontDialog(View v) {
		fontDialog = new Dialog(this, R.style.Theme_Dialog);		
		fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		fontDialog.setCanceledOnTouchOutside(true);
		fontDialog.setContentView(R.layout.cevsen_seekbar_dialog);
		
		CheckedTextView option = (CheckedTextView) fontDialog.findViewById(R.id.arabic);
		option.setChecked(showArabic);
		option.setOnClickListener(optionClickListener);
		
		option = (CheckedTextView) fontDialog.findViewById(R.id.turkish);
		option.setText(option.getText() + " " + getString(R.string.lang_tr));
		option.setChecked(showTurkish);
		option.setOnClickListener(optionClickListener);
		
		option = (CheckedTextView) fontDialog.findViewById(R.id.english);
		option.setText(option.getText() + " " + getString(R.string.lang_en));
		option.setChecked(showEnglish);
		option.setOnClickListener(optionClickListener);
		
		option = (CheckedTextView) fontDialog.findViewById(R.id.german);
		option.setText(option.getText() + " " + getString(R.string.lang_de));
		option.setChecked(showGerman);
		option.setOnClickListener(optionClickListener);
		
		SeekBar seek = (SeekBar) fontDialog.findViewById(R.id.fontSeekBar);
		
		if(fontSize < 20)
			fontSize = 20;
		
		seek.setProgress(fontSize - 20);
		seek.setMax(50);
		seek.setOnSeekBarChangeListener(fontSizeListener);		
		
		TextView ateksi_cevabi_ayet_ar1 = (TextView) fontDialog.findViewById(R.id.cevabi_ayet_ar1);
		TextView ateksi_cevabi_ayet_ar = (TextView) fontDialog.findViewById(R.id.cevabi_ayet_ar);
		ateksi_cevabi_ayet_ar.setTypeface(textTypeface);
		// Sample text is verse 1001 from QuranDatabase, drawn in the main face at fontSize, with
		// the second sample at fontSize - 11 so both sizes can be previewed.
		ateksi_cevabi_ayet_ar.setText( new QuranDatabase(fontDialog.getContext(), 1).getVerseById(1001, false).text );
		ateksi_cevabi_ayet_ar1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);		
		ateksi_cevabi_ayet_ar.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		
		fontDialog.show();		
	}
	
	
	/**
	 * While playing, pause() is called and isPaused set. While not playing, a paused session is
	 * resumed with another pause() call and anything else starts currentBab with selectChapter. If
	 * a service call throws, the catch skips the flip of isPlaying.
	 */
	public final void togglePlayback(View v) {
		try {
			if(isPlaying) {
				mediaService.pause();
				isPaused = true;
				playButton.setImageResource(R.drawable.play_button);
			}
			else {
				if(isPaused)
					mediaService.pause();
				else
		        	mediaService.selectChapter(currentBab);
				playButton.setImageResource(R.drawable.pause_button);
				isPaused = false;
			}
			
			isPlaying = !isPlaying;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * CheckedTextView does not flip itself on click, so the state is flipped here, copied into the
	 * flag matching the view id, and the pages are rebuilt at once; preferences are written later
	 * in onPause.
	 */
	public View.OnClickListener optionClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CheckedTextView option = (CheckedTextView) v;			
			option.setChecked(!option.isChecked());
			
			if(option.getId() == R.id.arabic) {
				showArabic = option.isChecked();
			}
			
			if(option.getId() == R.id.turkish) {
				showTurkish = option.isChecked();
			}
		
			if(option.getId() == R.id.english) {
				showEnglish = option.isChecked();
			}
			
			if(option.getId() == R.id.german) {
				showGerman = option.isChecked();
			}
			
			refreshPager();
		}
	};
	
	/**
	 * List positions are zero-based like pager items; the list has 100 entries, so the closing
	 * page is reached only by swiping.
	 */
	public AdapterView.OnItemClickListener babItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			pager.setCurrentItem(position);
		}
	};

	/**
	 * Moving the bar only resizes the dialog previews: progress 8 gives 28sp and 17sp. Saving and
	 * rebuilding the pages wait until the touch is released.
	 */
	public SeekBar.OnSeekBarChangeListener fontSizeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			saveFontSize();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			fontSize = progress + 20;
			TextView ateksi_cevabi_ayet_ar1 = (TextView) fontDialog.findViewById(R.id.cevabi_ayet_ar1);			
			TextView ateksi_cevabi_ayet_ar = (TextView) fontDialog.findViewById(R.id.cevabi_ayet_ar);
			
			ateksi_cevabi_ayet_ar1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 11);
			ateksi_cevabi_ayet_ar.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		}
	};
	
	/**
	 * Message 0 shows progress and starts the download on the thread pool. Message 1, posted after
	 * the download, hides progress and loads content if the database file now exists, or else
	 * closes the activity.
	 */
	public Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 0:
				showProgress(getString(R.string.cevsen_indiriliyor));
				new CevsenDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "cevsen.zip");
				break;
			case 1:
				dismissProgressDialog();
				File app_db_file = new File(getDatabasePath("cevsen.db_") + "");
				
				if( app_db_file.exists() ){
					loadContent();
				}else{
					finish();
				}
				break;
			}
		}
	};
	
	/**
	 * Fills 100 entries, "1. " to "100. ", each followed by the same string resource.
	 */
	public final void fillBabList() {
		ArrayList<String> list = new ArrayList<String>();
		for(int i = 1; i < 100 + 1; i++) {
			list.add(String.format("%d. ", i) + getString(R.string.ayetselcevsen));
		}
		babList.setAdapter(new ArrayAdapter<String>(this, R.layout.cevsen_bab_item, list));
	}
	
	/**
	 * Downloads the zip named by its parameter into the cache, extracts it into the databases
	 * folder, deletes the zip, then downloads the MP3 to audioPath. Any failure sets
	 * unsuccessfulAttempt and removes the cached zip.
	 */
	public class CevsenDownloadTask extends AsyncTask<String, Integer, String> {
		
		// With the app.backend setting, its download host
		public String baseUrl = AppUtils.backend() != null ? Base64.encodeToString((AppUtils.getEncodedDownloadUrl() + "/").getBytes(), Base64.URL_SAFE)
				: "aHR0cHM6Ly9kb3dubG9hZC5lemFudmFrdGlwcm8uY29tLw==";		
		
		public boolean unsuccessfulAttempt = false;
		
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... params) {
			try{				
				URL url = null;
				try {					
					// Errors from this first connect are only printed. If the URL could not be
					// built, url stays null and openStream throws into the outer catch.
					url = new URL(new String(Base64.decode(baseUrl.getBytes(), Base64.URL_SAFE)) + params[0]);				
					url.openConnection().connect();					
				} catch (Exception e) {		
					e.printStackTrace();			
				}
				InputStream input = new BufferedInputStream(url.openStream());
				OutputStream output = new FileOutputStream(getCacheDir() + "/" + params[0]);
				int count = 0;
				try {
					byte data[] = new byte [4096];
					while((count = input.read(data)) != -1) {
						output.write(data, 0, count);
					}
				
					output.flush();
				} finally {
					output.close();
					input.close();
				}
				
				// The target is the parent of getDatabasePath("test"), which is the app's
				// databases folder. The third argument is the zip name in URL-safe Base64, trimmed
				// to drop the newline the encoder appends.
				ZipExtractor.extract(getCacheDir() + "/" + params[0], getDatabasePath("test").getParentFile().getAbsolutePath(), new String(Base64.encode(params[0].getBytes(), Base64.URL_SAFE)).trim());
				try {
					(new File(getCacheDir() + "/" + params[0])).delete();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Download the audio file
				try {
					url = new URL(new String(Base64.decode(baseUrl.getBytes(), Base64.URL_SAFE)) + "cevsen.mp3");
					url.openConnection().connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
				InputStream audioInput = new BufferedInputStream(url.openStream());
				// On a failed copy the partial MP3 is deleted and the exception rethrown to the
				// outer catch, so an incomplete file does not pass the existence check in
				// onCreate.
				OutputStream audioOutput = new FileOutputStream(audioPath);
				try {
					byte audioData[] = new byte [4096];
					while((count = audioInput.read(audioData)) != -1) {
						audioOutput.write(audioData, 0, count);
					}

					audioOutput.flush();
				} catch (Exception e) {
					audioOutput.close();
					new File(audioPath).delete();
					throw e;
				} finally {
					audioOutput.close();
					audioInput.close();
				}
			}catch(Exception e){
				unsuccessfulAttempt = true;
				
				try {
					(new File(getCacheDir() + "/" + params[0])).delete();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		public void onProgressUpdate(Integer... progress) {}
		
		@Override
		public void onPostExecute(String result) {
			// The result is ignored; message 1 decides success by checking for the database file,
			// not by unsuccessfulAttempt.
			handler.sendEmptyMessageDelayed(1, 100);
		}
	}
	
	/**
	 * Receivers are registered here and unregistered in onPause, so broadcasts reach the screen
	 * only while it is in the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();

		IntentFilter navigationFilter = new IntentFilter();		
		navigationFilter.addAction("com.draverio.ezanvakti.BAB_DEGISTI");
		navigationFilter.addAction("com.draverio.ezanvakti.DURDU");		
		LocalBroadcast.getInstance(this).register(navigationReceiver, navigationFilter);
		
		IntentFilter mediaFilter = new IntentFilter();
		mediaFilter.addAction("com.draverio.MEDIA_STOP");
		mediaFilter.addAction("com.draverio.MEDIA_PLAY_PAUSE");
		mediaFilter.addAction("com.draverio.MEDIA_PLAY");
		mediaFilter.addAction("com.draverio.MEDIA_PAUSE");
		LocalBroadcast.getInstance(this).register(mediaReceiver, mediaFilter);
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			LocalBroadcast.getInstance(this).unregister(navigationReceiver);
		} catch (Exception e) {}
		try {
			LocalBroadcast.getInstance(this).unregister(mediaReceiver);
		} catch (Exception e) {}

		try {
			// Stores the one-based bab (item 4 becomes 5), except on the closing page or in hatim
			// mode; the catch covers a pager that was never set up.
			if(pager.getCurrentItem() != 100 && !isHatimMode) {
				prefs.edit().putInt("soncevsenbabi", pager.getCurrentItem() + 1).apply();
			}
		} catch (Exception e) {
			
		}
		
		prefs.edit().putBoolean("cevsenokounus", showArabic).apply();
		prefs.edit().putBoolean("cevsentr", showTurkish).apply();
		prefs.edit().putBoolean("cevsenen", showEnglish).apply();
		prefs.edit().putBoolean("cevsende", showGerman).apply();
	}

	@Override
	public void onDestroy() {
		// onPause already unregistered the receivers, so a second unregister failing is expected
		// and ignored.
		dismissProgressDialog();
		try {
			LocalBroadcast.getInstance(this).unregister(navigationReceiver);
		} catch (Exception e) {}
		try {
			LocalBroadcast.getInstance(this).unregister(mediaReceiver);
		} catch (Exception e) {}

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			// The home button toggles the drawer on the start edge.
			if(drawerLayout.isDrawerOpen(Gravity.START))
				drawerLayout.closeDrawer(Gravity.START);
			else
				drawerLayout.openDrawer(Gravity.START);
			
			break;
		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * BAB_DEGISTI carries a one-based "babindex", so 7 moves the pager smoothly to item 6, and
	 * only when it is not already there. DURDU resets the play state and shows the play icon.
	 */
	public final BroadcastReceiver navigationReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			case "com.draverio.ezanvakti.BAB_DEGISTI":
				if(intent.hasExtra("babindex")) {
					int babIndex = intent.getIntExtra("babindex", 1);
					if(pager.getCurrentItem() != babIndex - 1) {
						pager.setCurrentItem(babIndex - 1, true);
					}
				}
				break;
			case "com.draverio.ezanvakti.DURDU":				
				try {
					isPlaying = false;
					isPaused = false;
					playButton.setImageResource(R.drawable.play_button);
				} catch (Exception e) {
					e.printStackTrace();
				}				
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * MEDIA_STOP stops the service directly and leaves the play flags alone. The three play and
	 * pause actions simulate a tap on the play button, so they run the same listener a user tap
	 * would.
	 */
	public final BroadcastReceiver mediaReceiver = new BroadcastReceiver() {		

		@Override
		public void onReceive(Context context, Intent intent) {
			// Guards the equals calls below against an intent with no action.
			if (intent.getAction() == null) return;

			if(intent.getAction().equals("com.draverio.MEDIA_STOP")) {
				try {					
					mediaService.stop();
				} catch (Exception e) {						
					e.printStackTrace();
				}
			}
			else if(intent.getAction().equals("com.draverio.MEDIA_PLAY_PAUSE")
					|| intent.getAction().equals("com.draverio.MEDIA_PLAY")
					|| intent.getAction().equals("com.draverio.MEDIA_PAUSE")) {
				playButton.performClick();
			}
		}
	};
	
	/**
	 * startService keeps the service running after unbind, and bindService with flags 0 only
	 * attaches to it. Only Error is caught here, not Exception.
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		try {
			Intent mediaServiceIntent = new Intent(this, CevsenService.class);
			startService(mediaServiceIntent);
			bindService(mediaServiceIntent, serviceConnection, 0);
		} catch (Error e) {
			e.printStackTrace();
		}
	}
	
	public ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
			try {
				mediaService.onStopRequested();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			mediaService = null;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is wrapped as PlaybackHost. An idle service is prepared; a playing one
			// pulls the UI into step with a pause icon, isPlaying, its chapter number and the
			// matching pager item. onBufferReady is called in both cases.
			mediaService = PlaybackHost.PlaybackCallback.asInterface(service);
			
			if(mediaService != null) {
				try {
					if(!mediaService.isPlaying())
						mediaService.prepare();
					else {
						((ImageButton) findViewById(R.id.okuPlay)).setImageResource(R.drawable.pause_button);
						isPlaying = true;
						currentBab = mediaService.getChapterNumber();
						if(pager.getCurrentItem() != currentBab - 1) {
							pager.setCurrentItem(currentBab - 1);
						}
					}
					
					mediaService.onBufferReady();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Runs only while connected: the service is told about the stop, then unbound. It keeps
	 * running because onStart also started it.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(mediaService != null) {
			try {
				mediaService.onStopRequested();
			} catch (Exception e) {}
			try {
				unbindService(serviceConnection);
			} catch (Exception e) {}
		}
	}

	/**
	 * Called when the seek bar is released; stores the size and rebuilds the pages, swallowing any
	 * failure.
	 */
	public void saveFontSize() {
		try {			
			prefs.edit().putInt("cevsenfontsize", fontSize).apply();
			
			refreshPager();

		} catch (Exception e) {}
	}
}
