/*
 * Drives the main prayer-times screen with three ViewPagers: sehirPager selects the GPS position
 * or a saved city, ortaPager shows the countdown as a pie, flip digits or a day strip, and
 * altPager holds a seasonal page followed by menu-tile pages. onResume posts loadHandler message
 * 0, which runs tamEkranAyarla to rebuild the VakitHelper and the adapters; message 1 then sizes
 * the menu grid and binds the digit views. From then on the private handler re-posts its message 0
 * each second to redraw the countdown and the kerahat state. Worker threads for weather, city
 * names and downloads report back to that handler by message code, and isPaused silences every
 * handler.
 */
package com.draverio.ezanvakti;

import adnansm.timelytextview.TimelyView;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HavaDurumu;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.PieChart;
import com.draverio.ezanvakti.util.RadioChart;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import java.util.ArrayList;
import java.util.Date;
import android.view.LayoutInflater;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.Manifest;
import android.animation.LayoutTransition;
import android.graphics.LightingColorFilter;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import com.draverio.ezanvakti.multimedia.GreetingsActivity;
import com.draverio.ezanvakti.util.MenuItem;
import java.util.Collections;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Explode;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import com.draverio.ezanvakti.util.VakitleriYukleyici;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import android.animation.ObjectAnimator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import com.draverio.ezanvakti.util.VerticalTextView;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.RotateAnimation;
import android.widget.ScrollView;
import android.content.ActivityNotFoundException;
import android.view.WindowManager;
import android.widget.ImageButton;
import com.draverio.ezanvakti.util.NetworkHelper;
import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.Html;
import com.draverio.ezanvakti.kuran.Ayet;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.KuranLoaderActivty;
import com.draverio.ezanvakti.kuran.ResourceHelper;
import com.draverio.ezanvakti.kuran.Sure;
import java.io.File;
import java.lang.reflect.Field;
import android.location.Address;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.draverio.ezanvakti.util.WeatherHelper2;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import com.draverio.ezanvakti.util.MenuItemHelper;

public class AnaSayfaActivity2 extends Fragment{
	/**
	 * Message codes. TICK (0) means "rebuild the screen" to loadHandler and "one countdown step"
	 * to handler. HAVA_DURUMU_GELDI, VAKITLER_YUKLENEMEDI and SEHIR_ADI_GELDI match the literal
	 * cases 1, 4 and 5 of handler. REQUEST_LOCATION matches the literal request code 2 passed to
	 * requestPermissions. Those switch cases and calls use bare numbers, so they must change
	 * together with these values.
	 */
	private static final int TICK = 0;
	private static final int HAVA_DURUMU_GELDI = 1;
	private static final int REQUEST_LOCATION = 2;
	private static final int VAKITLER_YUKLENDI = 3;
	private static final int VAKITLER_YUKLENEMEDI = 4;
	private static final int SEHIR_ADI_GELDI = 5;
	
	/**
	 * View ids that the pager adapters give their pages through setId(position), so
	 * findViewById(SABITLER[n]) on ortaPager returns its page n. altPager pages and the altNav
	 * dots reuse the same small ids, which works because each lookup is made on its own container.
	 */
	private static int[] SABITLER = {0, 1, 2, 3};
    /**
     * View id of the iftar countdown TextView on ortaPager page 1. ELLI + 1 (51) is the id of the
     * matching TextView built in the Ramazan and Kurban pages of altPager, and iftarHandler looks
     * both up by these ids.
     */
    private static int ELLI = 50;
	ViewPager sehirPager,altPager,ortaPager;
	/**
	 * Region code copied from the "local" setting. Values 1 and 15 enable the Ramazan and Kurban
	 * pages in altAyarla, and namazdayimOnayAl passes the code to the external module.
	 */
	int bolge;
	private Gun bugun;
	/**
	 * Pixels per density-independent pixel, from TypedValue.applyDimension with 1 dp; a dp size
	 * times this gives pixels, e.g. 60 dp at 3.0 gives 180 px.
	 */
	public float dipPx;
	TextView dkBirlik;
	TimelyView dkBirlikT;
	TextView dkOnluk;
	TimelyView dkOnlukT;
	public DisplayMetrics dm;
	/**
	 * Width bucket that onActivityCreated sets to 320, 360 or 600 from the screen width in dp; it
	 * is not the real screen density. Layout sizes and cell counts branch on it.
	 */
	public int dpi;
	/**
	 * Screen width in pixels. minToOffset spreads 1440 minutes over it, and the menu cell width is
	 * en / columnCount.
	 */
	public int en;
	private LinearLayout havaContainer;
	HicriHesaplayici hc;
	private HavaDurumu hdurumu;
	HolderComm hhcom;
	/**
	 * Day correction for the Hijri calendar, read from the string setting "hicriduzeltme" and
	 * handed to HicriHesaplayici.
	 */
	int hicriduzeltme;
	/**
	 * Menu cell height and width in pixels. They come from the measured altPager height and en,
	 * either in loadHandler message 1 or, while the pager is still unmeasured, in the
	 * AltPagerAdapter constructor.
	 */
	int hucreBoy;
	int hucreEn;
	boolean is24;
	PermissionReceiver mReceiver;
	/**
	 * Time of the last hand animation. animateIbre compares against it, and onResume sets it 2000
	 * ms in the past so the first call after resuming is not skipped.
	 */
	private Date mStartTime;
	private LocationManager manager;
	PieChart mv;
	private ProgressDialog pd;
	TextView pieSaat;
	RadioChart rv;
	TextView saatBirlik;
	TimelyView saatBirlikT;
	TextView saatOnluk;
	TimelyView saatOnlukT;
	SehirPagerAdapter sehirAdapter;
	SharedPreferences settings;
	/**
	 * Index of the current vakit, derived from the next one in each countdown step; see the
	 * derivation at the end of the step.
	 */
	public int simdikiVakit;
	TextView snBirlik;
	TimelyView snBirlikT;
	TextView snOnluk;
	TimelyView snOnlukT;
	/**
	 * Next prayer time from VakitHelper. Its vakitSaati drives the countdown, and its vakitSirasi
	 * picks the highlighted row and the kerahat handling.
	 */
	private Vakit sonrakiVakit;

	/* ramazan modülü için next vakit alıyoruz */
	private VakitHelper vh;
	/**
	 * Page count of sehirPager: 2 for the GPS page plus the first city, 3 when a second city is
	 * saved. onResume sets it before the adapter is built.
	 */
	private int sehirSayisi = 2;
	/**
	 * Selected sehirPager page: 0 is the GPS location, 1 and 2 are the saved cities. It is
	 * persisted as "aktifsehir" and decides which lookups, messages and location updates run.
	 */
	private int aktifSehir = 1;
	private boolean ikinciSehirVar = false;
	/**
	 * True while vh and sonrakiVakit are being replaced. The countdown step sees it and re-posts
	 * itself one second later instead of reading half-updated values.
	 */
	private boolean isUpdating = false;
	private boolean isIftarSayaciOn = false;
	/**
	 * Set once setKerahat has switched the label on, so the countdown calls it once per interval
	 * rather than every second. It is cleared when the next vakit passes or when the city or
	 * middle page changes.
	 */
	private boolean isKerahatStarted = false;
	private boolean isDialog = false;
	private boolean isGrayTheme = false;
	private boolean isNamazdayim = false;
	private boolean isBuyukIkon = false;
	private boolean isFirstAnim = true;
	private boolean  iftariGizle = false;
	/**
	 * When true, the next countdown step posts an iftar redraw even if the seconds are not 0. It
	 * is set on resume and on page changes so the iftar text appears without waiting for the next
	 * full minute.
	 */
	boolean isFirstShoot = true; 
	private ParseUtil pu = new ParseUtil();
	private String sehir = "";
	private String sehir2 = "";
    /**
     * Start value of the next hand or marker animation. For the pie hand it is in degrees, where
     * -90 is the start position. For the day-strip marker it is in pixels, where 0 is the left
     * edge. The page listeners reset it to the matching value when the page changes.
     */
    float oncekiAci = -90;
	boolean hasBackKey = true;
	boolean isVaktindeKil = false;
	/**
	 * Attempts made by loadHandler message 1. Retries stop after the third, and onResume resets
	 * the count to 0.
	 */
	int loadhandcount = 0;
	/**
	 * Indexes stored in settings. While "isvaktinde" is on and they differ, the vaktinde kil tile
	 * shows its active icon and a tap asks for confirmation first. Confirming copies
	 * okunanSonVakit into kilinanSonVakit.
	 */
	int okunanSonVakit = 0;
	int kilinanSonVakit = 0;
	/**
	 * True for "local" values 8, 9 and 14. Those languages get the plain TextView digit layout on
	 * ortaPager page 1 instead of the TimelyView one, and the flag is also passed to the pie
	 * chart.
	 */
	boolean isArabic = false;
	boolean isPaused = false;
	/**
	 * Set just before vakitleriYukle is started from tamEkranAyarla or SehirPageListener. No line
	 * in this class sets it back to false, so only the first out-of-date check in a fragment
	 * instance starts a download.
	 */
	boolean isUptadeStared = false;
	/**
	 * Calculation method names from the "yontemler" string array. sehirPager pages index it by
	 * display id or by the "calculationmethod" setting.
	 */
	private ArrayList<String> yontemler = new ArrayList<>();
	boolean isEsmaYeni = false;
	boolean isRadioRotaded = false;
	boolean isCelcius = true;
	boolean isSusPosible = true;
	TextView iftarSaatTv = null;
	TextView iftarSaatTvR = null;
	TextView kerahatSayaci = null;
	/**
	 * Saved page of the in-app hatim, -1 when none has been started; onResume reads it from
	 * "localhatimsayfasi".
	 */
	int hatimSayfasi = -1;
	/**
	 * Menu grid defaults of 2 rows by 4 columns, used until the altPager height is known.
	 */
	int rowCount = 2;
	int columnCount = 4;
	boolean isAltCalulated = false;
	/**
	 * Measured altPager height in pixels, 0 until measured; openNativeAd sizes the ad from it.
	 */
	int altBoy = 0;
	/**
	 * End of the special-day period in epoch milliseconds, 0 when off. The special-day tile counts
	 * as active while this lies in the future.
	 */
	long bayanozelgunHedef = 0;
	/**
	 * Reference date handed to vh.getRamazanBayramSaati wherever the Ramazan bayram prayer time is
	 * read.
	 */
	Date ramazanBayramiTarihi = new Date(116, 6, 5, 10, 59, 59);
	
	/**
	 * Reference date handed to vh.getKurbanBayramSaati wherever the Kurban bayram prayer time is
	 * read.
	 */
	Date kurbanBayramiTarihi=new Date(116,8,12,10,59,59);
	/**
	 * Startup sequencer for the screen. Message 0 rebuilds everything through tamEkranAyarla.
	 * Message 1 sizes and fills altPager and binds the countdown digit views. VAKITLER_YUKLENDI
	 * refreshes the seasonal page and starts the tutorial, and 13 asks the home-screen widget to
	 * refresh.
	 */
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// While paused every message is dropped, retries included, so the chain only restarts
			// when onResume posts message 0 again.
			if(!isPaused){
				if(msg.what == TICK){
					tamEkranAyarla();
				}else if(msg.what == 1) {	
					// The height is read right after requestLayout and stays 0 until the pager has
					// been measured. That is why the cell sizes are computed here and not in
					// onActivityCreated.
					try {	
						loadhandcount++;
						if(!isAltCalulated){
							altPager.requestLayout();
							altBoy = altPager.getHeight();
							if(altBoy>0)
							{
								// The row count is how many cells of 60 dp (80 dp on wider
								// buckets) fit into the height, rounded down, and each row then
								// takes an equal share. Example: altBoy 540 px with dipPx 3.0 on
								// the 360 bucket gives 540 / 180 = 3 rows of 180 px. With en 1080
								// and 4 columns each cell is 270 px wide.
								if(dpi == 320){
									rowCount = calculateRow(altBoy, (int) (60*dipPx));
									hucreBoy = altBoy/rowCount;
								}else if(dpi == 360){
									rowCount = calculateRow(altBoy, (int) (60*dipPx));
									hucreBoy = altBoy/rowCount;
								}else if(dpi >360 && dpi < 610){
									rowCount = calculateRow(altBoy, (int) (80*dipPx));
									columnCount = 5;
									hucreBoy = altBoy/rowCount;
								}else if(dpi >609){
									rowCount = calculateRow(altBoy, (int) (80*dipPx));
									columnCount = calculateRow(en, (int) (90*dipPx));
									hucreBoy = altBoy/rowCount;
								}
								hucreEn = en/columnCount;
								isAltCalulated = true;
							}else{
								// layout not measured yet: retry a few times with growing delay
								if(loadhandcount<3){
									// The delay is 150 ms after the first try and 300 ms after the
									// second. On the third try the code goes on with
									// isAltCalulated still false, and the AltPagerAdapter
									// constructor then uses its fixed fallback height.
									loadHandler.sendEmptyMessageDelayed(1, loadhandcount*150);
									return;
								}
							}								
						}
						// Restores the last menu page from "altpageindex", default 1 (the first
						// menu page). The listener is attached before the adapter so
						// AltPageListener can react to the restored page.
						altPager.setOnPageChangeListener(new AltPageListener());
						altPager.setAdapter(new AltPagerAdapter());
						int pageIndex = settings.getInt("altpageindex", 1);				
						altPager.setCurrentItem(pageIndex);						
						// The casts must match the layout OrtaPagerAdapter inflated for page 1.
						// That is TimelyView digits from orta_pager_item1ics when the SDK is above
						// ICE_CREAM_SANDWICH and the language is not Arabic, and plain TextViews
						// otherwise; the condition here is the same one.
						if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH && !isArabic){
							saatBirlikT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatBirlik);
							saatOnlukT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatOnluk);
							dkBirlikT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkBirlik);
							dkOnlukT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkOnluk);
							snBirlikT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snBirlik);
							snOnlukT = (TimelyView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snOnluk);
							if(isGrayTheme){
								saatBirlikT.setColor(Color.BLACK);
								saatOnlukT.setColor(Color.BLACK);
								dkBirlikT.setColor(Color.BLACK);
								dkOnlukT.setColor(Color.BLACK);
								snBirlikT.setColor(Color.BLACK);
								snOnlukT.setColor(Color.BLACK);
							}
						}else{
							saatBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatBirlik);
							saatOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatOnluk);
							dkBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkBirlik);
							dkOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkOnluk);
							snBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snBirlik);
							snOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snOnluk);
							if(isGrayTheme){
								saatBirlik.setTextColor(Color.BLACK);
								saatOnluk.setTextColor(Color.BLACK);
								dkBirlik.setTextColor(Color.BLACK);
								dkOnluk.setTextColor(Color.BLACK);
								snBirlik.setTextColor(Color.BLACK);
								snOnluk.setTextColor(Color.BLACK);
							}
						}		
						// Tapping textView1 on the digit page shows the app's versionName, or
						// "Bilgi Yok" when the package lookup fails.
						TextView versionText = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView1);
						if(isGrayTheme){
							versionText.setTextColor(Color.BLACK);
						}
						versionText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String versiyon = "";
								try {
									PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
									String version = pInfo.versionName;
								    versiyon = " Version: "+version;
								} catch (PackageManager.NameNotFoundException e) {
									versiyon = "Bilgi Yok";
									e.printStackTrace();
								}							
								Toast.makeText(getActivity(), versiyon, Toast.LENGTH_LONG).show();		
							}
						});
						if(isGrayTheme){
							TextView tv = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView2);
							tv.setTextColor(Color.BLACK);
							tv = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView3);
							tv.setTextColor(Color.BLACK);
							tv = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView4);
							tv.setTextColor(Color.BLACK);
						}	    
					} catch (Exception e) {
						Log.v("loadhandler", "hatada");
						if(loadhandcount<3){
							loadHandler.sendEmptyMessageDelayed(1, 150);
							return;
						}
					}
					// Fills the visible middle page and the page dots, then queues
					// VAKITLER_YUKLENDI. The tick is removed before it is re-posted so only one
					// one-second chain runs.
					vakitleriYerlestir(bugun);
					altNavAyarla();
					loadHandler.sendEmptyMessage(VAKITLER_YUKLENDI);
					handler.removeMessages(TICK);
					handler.sendEmptyMessageDelayed(TICK, 100);		
				}else if(msg.what == VAKITLER_YUKLENDI) {	
					try {
						handler.removeMessages(TICK);
						handler.sendEmptyMessageDelayed(TICK, 100);
						if(altPager.getAdapter().getCount()==1){
							altAyarla((LinearLayout)altPager.findViewById(0));			
						}
						if(altPager.getCurrentItem()==0){
							altAyarla((LinearLayout)altPager.findViewById(0));
						}	
						if(settings.getInt("v2wizcount", 0)<4){
							wizHandler.sendEmptyMessageDelayed(0, 1500);
							settings.edit().putInt("v2wizcount", settings.getInt("v2wizcount", 0)+1).apply();
						}else if(!settings.getBoolean("ramazanw", false) && hc.getHijriMonth()==9){
							wizHandler.sendEmptyMessageDelayed(55, 1500);
							settings.edit().putBoolean("ramazanw", true).apply();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}else if(msg.what == 13){
					getActivity().sendBroadcast(new Intent("com.draverio.ezanvakti.updatewidget.NAMAZ_WIDGET_UPDATE"));
				}			
			}		
		}
	};
	/**
	 * Receives state broadcasts from the external namazdayim module and swaps the icon of menu
	 * tile 0, which AltPagerAdapter gives the id imageView1. The lookup fails quietly when that
	 * tile is not on a created page, but the flag is still updated. The receiver is registered in
	 * onStart and removed in onStop.
	 */
	private final BroadcastReceiver SystemIntentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mcontext, Intent mIntent) {
			if (mIntent.getAction().equals("com.draverio.namazdayim.Aktif")) {
				try {
					ImageView iv = ((ImageView)altPager.findViewById(R.id.imageView1));
					iv.setImageResource(R.drawable.v2iconnamazdayimon);
					iv.setColorFilter(null);
				} catch (Exception e) {
				}
				isNamazdayim = true;
			} 
			if (mIntent.getAction().equals("com.draverio.namazdayim.Pasif")) {
				try {
					ImageView iv = ((ImageView)altPager.findViewById(R.id.imageView1));
					iv.setImageResource(R.drawable.v2iconnamazdayim);
					iv.setColorFilter(null);
				} catch (Exception e) {
				}
				isNamazdayim = false;
			} 
		}
	};
	
	/**
	 * Permission results arrive as broadcasts with the request code in the "code" extra. A granted
	 * code 2 (location) starts requestLocation, and a granted code 1 opens the namazdayim dialog.
	 * A denied location request moves sehirPager from the GPS page to the first city when it
	 * exists. The receiver is registered anew in each onResume and removed in onPause.
	 */
	private class PermissionReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.draverio.ezanvakti.permission_granted")){
				if(intent.getIntExtra("code", -1) == REQUEST_LOCATION){
					requestLocation();
				}
				if(intent.getIntExtra("code", -1) == 1){
					namazdayimOnayAl();
				}
			} else if (intent.getAction().equals("com.draverio.ezanvakti.permission_not_granted")){
				if(intent.getIntExtra("code", -1) == REQUEST_LOCATION){
					if(sehirAdapter.getCount()>1){
						sehirPager.setCurrentItem(1);
					}
				}
			}
		}
	}

	/**
	 * Persists the chosen altPager page. Page 0 rebuilds the seasonal content. Other pages
	 * re-fetch the iftar TextView (id 50) on the middle pager, which ramazanModulu may have set to
	 * null while hiding it. The iftar text is then refreshed at once and the dots are updated.
	 */
	private class AltPageListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			settings.edit().putInt("altpageindex", position).apply();
			if (position == 0) {
				altAyarla((LinearLayout)altPager.findViewById(0));
			}else{
				iftarSaatTv = ((TextView) ortaPager.findViewById(ELLI));
			}
			isFirstShoot = true;
			iftarAyarla();
			altNavAyarla();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
	// Refreshes the prayer countdown, the kerahat counter, the weather panel and the city label
	private Handler handler=new Handler(){
			@Override
	        public void handleMessage(Message msg) {
				// Messages are dropped while paused and the one-second chain is not re-posted, so
				// it stops until loadHandler restarts it after onResume.
				if(!isPaused)
					switch (msg.what) {
					// One countdown step. Every path re-posts message 0, the catch included, so an
					// error in one step does not stop the clock.
					case 0:
						try{
							// While the VakitHelper is being replaced or its stored times are out
							// of date, nothing is drawn and the step is retried a second later.
							if(isUpdating||vh.isOutOfDate()){
								handler.sendEmptyMessageDelayed(0, 1000);
								return;
							}
							// The iftar text shows only hours and minutes, so it is redrawn at the
							// start of each minute (seconds 0), or once after isFirstShoot is set.
							if(isIftarSayaciOn||iftarSaatTvR!=null){
								if(new Date().getSeconds()==0||isFirstShoot){
									iftarHandler.sendEmptyMessageDelayed(0, 10);
									isFirstShoot=false;
								}
							}
								
							Date d=new Date();
							 // Milliseconds until the next vakit. A negative value means it has
							 // passed. Then kerahat is reset, okunanSonVakit records simdikiVakit
							 // (with 2 stored as 1), the next vakit is re-read under isUpdating,
							 // and the highlighted row is moved.
							 long fark=sonrakiVakit.vakitSaati.getTime()-d.getTime();
							 if(fark<0){
								 isKerahatStarted=false;
								 unSetKerahat();
								 isUpdating=true;
								 if(simdikiVakit==2)okunanSonVakit=1;
								 else
								 okunanSonVakit=simdikiVakit;
								 sonrakiVakit=vh.getSonrakiVakit();
								 isUpdating=false;
								 aktifVaktiAyarla();
								 handler.sendEmptyMessageDelayed(0, 1000);
							 }
							 else{
								 // Splits the remaining time. Example: fark 3,725,000 ms gives
								 // saniye 3725, saat 1, dk 2 and sn 5. dk takes % 60 because the
								 // hours are shown separately.
								 int saniye=(int)(fark/1000);
								 int dk=(saniye / 60) % 60;
								 int saat=saniye / 3600;
								 int sn=saniye % 60;
								 if(fark>=-5000){
									 if(dk==59)dk=58;
									 // Only the visible middle page is updated. Pages that are not
									 // shown are redrawn when OrtaPageListener calls
									 // vakitleriYerlestir.
									 if(ortaPager.getCurrentItem()==2)
										 radioTick(sn);
									 if(ortaPager.getCurrentItem()==1){
										
										normalTick(saat, dk, sn);
										
										 
										// Kerahat counter on the digit page. With next index 3 it
										// counts to gunes plus getKerahatTime minutes, and with
										// index 5 it counts to aksam minus those minutes; outside
										// both windows it is hidden. Example: 45 minutes, gunes
										// 06:00 and now 05:50 give kfark 55 minutes, shown as
										// "55:00" because ksaat is 0.
										if(kerahatSayaci!=null){
											 if(sonrakiVakit.getVakitSirasi()==3 && d.getTime()-bugun.getGunes().getTime()<vh.getKerahatTime()*60000){
												 long kfark=bugun.getGunes().getTime()+(vh.getKerahatTime()*60000)-d.getTime();
												 int ksaniye=(int)(kfark/1000);
												 int kdk=(ksaniye / 60) % 60;
												 int ksaat=ksaniye / 3600;
												 int ksn=ksaniye % 60;
												 if(kdk==59)kdk=58;
												if(kfark>0){
													kerahatSayaci.setVisibility(View.VISIBLE);
													kerahatSayaci.setAlpha(0.3f);
												if(ksaat>0)
													kerahatSayaci.setText(getString(R.string.kerahatcikmasina)+String.format(" %02d:", ksaat)+String.format("%02d", kdk));
												else
													kerahatSayaci.setText(getString(R.string.kerahatcikmasina)+String.format(" %02d:", kdk)+String.format("%02d", ksn));
												}
											 }else if(sonrakiVakit.getVakitSirasi()==5 && d.getTime()<bugun.getAksam().getTime()-(vh.getKerahatTime()*60000)){
												 // Example for the index 5 window: aksam 18:00, 45
												 // minutes and now 16:00 give kfark 75 minutes, shown
												 // as hours and minutes "01:15".
												 long kfark=bugun.getAksam().getTime()-(vh.getKerahatTime()*60000)-d.getTime();
												 int ksaniye=(int)(kfark/1000);
												 int kdk=(ksaniye / 60) % 60;
												 int ksaat=ksaniye / 3600;
												 int ksn=ksaniye % 60;
												 if(kdk==59)kdk=58;
												if(kfark>0){
													kerahatSayaci.setVisibility(View.VISIBLE);
												if(ksaat>0)
													kerahatSayaci.setText(getString(R.string.kerahatekalan)+String.format(" %02d:", ksaat)+String.format("%02d", kdk));
												else
													kerahatSayaci.setText(getString(R.string.kerahatekalan)+String.format(" %02d:", kdk)+String.format("%02d", ksn));
												}
											 }
											 else {kerahatSayaci.setVisibility(View.GONE);}
										 }
									 }
									 if(ortaPager.getCurrentItem()==0)pieTick(saat, dk, sn);
						        	
						        	// Kerahat starts when the next vakit has index 3 or 5 and is
						        	// less than getKerahatTime minutes away. For index 3 it also
						        	// holds during the same span after gunes. Example: 45 minutes
						        	// gives kirkbesdk 2,700,000 ms.
						        	int iSonrakiVakit=sonrakiVakit.getVakitSirasi();
						        	if(iSonrakiVakit==3 || iSonrakiVakit==5){
						        		long kirkbesdk = vh.getKerahatTime() * 60 * 1000;
						        		long simdikiVakitMs =  vh.getSonrakiVakit().getVakitSaati().getTime() - d.getTime();
									   	if(simdikiVakitMs<kirkbesdk && !isKerahatStarted){
									   			isKerahatStarted=true;
									   			setKerahat();
									   		}
									   	
									   	simdikiVakitMs =  bugun.getGunes().getTime()+kirkbesdk;
									   	if(iSonrakiVakit==3){					   			 
									   	if((simdikiVakitMs - d.getTime())>0 && !isKerahatStarted){ // kerahat yeniden
									   			isKerahatStarted=true;
									   			setKerahat();
								        	
								        }else{
								        	isKerahatStarted=false;
								        	}
									   	}
						        	}
						        	// Index 2 is raised to 3 first, so next indexes 2 and 3 both
						        	// give current 2. Index 1 gives 0, which wraps to 6, and any
						        	// other index n gives n - 1.
						        	if(iSonrakiVakit==2)iSonrakiVakit=3;
						        	simdikiVakit=iSonrakiVakit-1;
								if(simdikiVakit<1){
									simdikiVakit=6;
								}
								handler.sendEmptyMessageDelayed(0, 1000);
								 }
							 }

						}catch(Exception e){
							handler.sendEmptyMessageDelayed(0, 1000);
						}
						break;
					// Draws the forecast fetched by havaDurumuGetir into havaContainer, replacing
					// what was there. Each day shows the short weekday name, then high/low, e.g. "
					// 24/15" for a high of 24 and a low of 15. The icon's drawable name is the
					// theme prefix plus hdurumu.returnCode; getIdentifier returns 0 for a missing
					// name, and the icon is then left unset.
					case 1:
						try{
							havaContainer.removeAllViews();
						if(hdurumu!=null){				
						    
							String hprefix=isGrayTheme?"havav2gray":"havav2beyaz";
							   
							View havaView=new View(getActivity());
							LayoutInflater li = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE); 
							View v= li.inflate(R.layout.havadurumu2, null);								        
					        Calendar c = Calendar.getInstance();
					        
					        	LinearLayout birinciGun=(LinearLayout)v.findViewById(R.id.birinciGun);
					        	ImageView birGunResim=(ImageView)birinciGun.getChildAt(0);
					        	TextView birGunTvR=(TextView)birinciGun.getChildAt(1);
					        	if(isGrayTheme)
					        		birGunTvR.setTextColor(Color.BLACK);
					      	try{
					        	birGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getBirinciH())+"/"+String.format("%d",hdurumu.getBirinciL()));
					            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getBirv()), "drawable" , getActivity().getPackageName());
					            if(resID!=0)
					            	birGunResim.setImageResource(resID);
					      	}
					      	catch(Exception e){}
					            // Days two and three are hidden when both their high and low are
					            // 0. The calendar moves one day ahead before each shown day so its
					            // weekday name follows on.
					            if(hdurumu.getIkinciH()==0 && hdurumu.getIkinciL()==0){
					            	v.findViewById(R.id.ikinciGun).setVisibility(View.GONE);
					            }
					            else{
					            	c.add(Calendar.DAY_OF_YEAR, 1); 
					            	LinearLayout ikinciGun=(LinearLayout)v.findViewById(R.id.ikinciGun);
						        	ImageView ikiGunResim=(ImageView)ikinciGun.getChildAt(0);
						        	TextView ikiGunTvR=(TextView)ikinciGun.getChildAt(1);
						        	if(isGrayTheme)
						        		ikiGunTvR.setTextColor(Color.BLACK);
						        	try{
						        	ikiGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getIkinciH())+"/"+String.format("%d",hdurumu.getIkinciL()));
								        int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getIkiv()), "drawable" , getActivity().getPackageName());
								            if(resID!=0)
								            	ikiGunResim.setImageResource(resID);
						        	}
						        	catch(Exception e){}
					            }
					            if(hdurumu.getUcuncuH()==0 && hdurumu.getUcuncuL()==0)
					            	v.findViewById(R.id.ucuncuGun).setVisibility(View.GONE);
					            else{
					            	c.add(Calendar.DAY_OF_YEAR, 1); 
					            	LinearLayout ucuncuGun=(LinearLayout)v.findViewById(R.id.ucuncuGun);
						        	ImageView ucGunResim=(ImageView)ucuncuGun.getChildAt(0);
						        	TextView ucGunTvR=(TextView)ucuncuGun.getChildAt(1);
						        	if(isGrayTheme)
						        		ucGunTvR.setTextColor(Color.BLACK);
						        	try{
						        	ucGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getUcuncuH())+"/"+String.format("%d",hdurumu.getUcuncuL()));
								        int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getUcv()), "drawable" , getActivity().getPackageName());
								            if(resID!=0)
								            	ucGunResim.setImageResource(resID);
						        	}
						        	catch(Exception e){}
					            }
					            // Days four and five appear only on the widest bucket (dpi 600),
					            // under the same both-zero rule.
					            if(dpi>599){
					            	if(hdurumu.getDorduncuL()==0 && hdurumu.getDorduncuH()==0)
						            	v.findViewById(R.id.dorduncuGun).setVisibility(View.GONE);
						            else{
						            	c.add(Calendar.DAY_OF_YEAR, 1); 
						            	LinearLayout dorduncuGun=(LinearLayout)v.findViewById(R.id.dorduncuGun);
							        	ImageView drGunResim=(ImageView)dorduncuGun.getChildAt(0);
							        	TextView drGunTvR=(TextView)dorduncuGun.getChildAt(1);
							        	if(isGrayTheme)
							        		drGunTvR.setTextColor(Color.BLACK);
							        	try{
							        	drGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getDorduncuH())+"/"+String.format("%d",hdurumu.getDorduncuL()));
							            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getDortv()), "drawable" , getActivity().getPackageName());
							            if(resID!=0)
							            	drGunResim.setImageResource(resID);
							        	}catch(Exception e){}
						            }
					            	
					            	 if(hdurumu.getBesinciL()==0 && hdurumu.getBesinciH()==0)
								            v.findViewById(R.id.besinciGun).setVisibility(View.GONE);
								     else{
								         c.add(Calendar.DAY_OF_YEAR, 1); 
								         LinearLayout besinciGun=(LinearLayout)v.findViewById(R.id.besinciGun);
									        ImageView bsGunResim=(ImageView)besinciGun.getChildAt(0);
									        TextView bsGunTvR=(TextView)besinciGun.getChildAt(1);
									        if(isGrayTheme)
									        	bsGunTvR.setTextColor(Color.BLACK);
									        try{
									        bsGunTvR.setText(new SimpleDateFormat("EEE").format(c.getTime())+" "+String.format("%d",hdurumu.getBesinciH())+"/"+String.format("%d",hdurumu.getBesinciL()));
									            int resID = getResources().getIdentifier(hprefix + hdurumu.returnCode(hdurumu.getBesv()), "drawable" , getActivity().getPackageName());
									            if(resID!=0)
									            	bsGunResim.setImageResource(resID);
									        }catch(Exception e){}
								        } 
							} 
					            
					    havaContainer.addView(v);
						}
						}catch(Exception e){}
						break;
						
					// Posted by vakitleriYukle after a successful download, so the screen is
					// rebuilt with the new times.
					case 3:
						tamEkranAyarla();
						break;
					
					// Posted when either city's download failed.
					case 4: 
						Toast.makeText(getActivity(), R.string.webservisihatasi, Toast.LENGTH_LONG).show();
						break;
					// City label for the GPS page, posted by sehirAdiGetir. It is ignored unless
					// the GPS page is the selected one.
					case 5:
						if(aktifSehir>0)break;
						AutoResizeTextView t=((AutoResizeTextView)sehirPager.findViewById(SABITLER[aktifSehir])
								.findViewById(R.id.textView1));
						if(t!=null){
								// Label choice. In localized mode the resolved name is shown.
								// Otherwise an empty name falls back to coordinates with two
								// decimals, e.g. "Lat:12.35 Lon:45.68(GPS)", and a known name gets
								// "(GPS)" appended. The coordinates are formatted in the default
								// locale, so the decimal mark may be a comma.
								if(vh.isLocalizedInit())
								t.setText(vh.getNavSehir());
								else if(vh.getNavSehir().equals(""))
								t.setText("Lat:" +String.format("%.2f",vh.getLat())+" Lon:" +String.format("%.2f", vh.getLon())+"(GPS)");
								else
								t.setText(vh.getNavSehir()+"(GPS)");
						
						// Update-age line under the name, built from the guncelleme string plus
						// gecenSure of the last fix time.
						TextView tx=(TextView)sehirPager.findViewById(SABITLER[aktifSehir]).findViewById(R.id.aeksi);
						
							tx.setText(getString(R.string.guncelleme)+gecenSure(vh.getNavDate()));
							
						}
						break;
					// The marquee on the day-strip page scrolls only while its TextView is
					// selected and focused. OrtaPageListener posts this message 100 ms after page
					// 2 is chosen.
					case 77:
						try{
						TextView tt=((TextView)ortaPager.findViewById(SABITLER[2]).findViewById(R.id.textView24));
						tt.setSelected(true);
						tt.requestFocus();
					}catch(Exception e){}
						break;
					}

	        }
		};


    /**
     * Only inflates main2. The other views are looked up later through getActivity().findViewById
     * rather than on this returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.main2, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Setup that needs no pager views: method names, screen buckets, persisted settings and
        // the Hijri calculator. The host activity must implement HolderComm, or the cast below
        // throws ClassCastException.
        super.onActivityCreated(savedInstanceState);

        int resId = getResources().getIdentifier("yontemler", "array", getActivity().getPackageName());
        String[] liste = getResources().getStringArray(resId);
        Collections.addAll(yontemler, liste);
        hhcom = (HolderComm) getActivity();
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dipPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);

        // Kac pixel icin = Kac isotroPixel * dipPx
        // Kac isotroPixel icin = kac pixel / dipPx

        int oran = (int) (dm.widthPixels / dm.density);
        // oran is the width in dp. Example: 1080 px at density 3.0 is 360 dp and lands in the 360
        // bucket, while 1600 px at 2.0 is 800 dp and gives 600.
        if (oran < 350)
            dpi = 320;
        else if (oran < 590) dpi = 360;
        else
            dpi = 600;

        en = dm.widthPixels;

        try {
            hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        } catch (Exception ex) {
        }

        if (hasBackKey && (dpi == 360)) {
            // ekran boyutu oranini yeniden ayarla
            if ((dm.heightPixels / dm.density) < 638) {
                // Applies only to the 360 bucket. A height under 638 dp clears hasBackKey, e.g.
                // 1776 px at 3.0 is 592 dp, while 1920 px at 3.0 (640 dp) keeps it.
                hasBackKey = false;
            }
        }

        // Every persisted switch below comes from the "AYARLAR" preferences file, and the rest of
        // the class writes back to that same file through settings.
        settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        isCelcius = settings.getBoolean("iscelcius", true);
        is24 = settings.getBoolean("is24", true);

        int local = settings.getInt("local", 0);

        if (local == 8 || local == 9 || local == 14) {
            isArabic = true;
        }

        bolge = settings.getInt("local", 0);
        isNamazdayim = settings.getBoolean("namazdayim", false);

        isVaktindeKil = settings.getBoolean("isvaktinde", false);
        okunanSonVakit = settings.getInt("okunansonvakit", 0);
        kilinanSonVakit = settings.getInt("kilinansonvakit", 0);

        isGrayTheme = settings.getBoolean("v2isgray", false);
        isBuyukIkon = settings.getBoolean("v2buyukikon", false);

        // The correction is stored as a string, so a non-numeric value makes Integer.parseInt
        // throw NumberFormatException out of this method.
        hicriduzeltme = Integer.parseInt(settings.getString("hicriduzeltme", "0"));
        aktifSehir = settings.getInt("aktifsehir", 1);

        // Looked up on the activity, not on the inflated fragment view. A null result leaves the
        // layout transition below unset.
        havaContainer = (LinearLayout)getActivity().findViewById(R.id.havaLayout);

        // LayoutTransition.CHANGING needs API 16, the level after ICE_CREAM_SANDWICH_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                LayoutTransition transitioner = new LayoutTransition();
                transitioner.setDuration(100);
                transitioner.enableTransitionType(LayoutTransition.CHANGING);
                if (havaContainer != null) {
                    havaContainer.setLayoutTransition(transitioner);
                }
            } catch (Exception er) {
            }
        }


        Calendar c = Calendar.getInstance();

        vh = new VakitHelper(getActivity());

        // Once the current time is past today's aksam time, the correction passed to
        // HicriHesaplayici is one higher.
        if (vh.getBugun().getAksam().getTime() < c.getTime().getTime())
            hicriduzeltme++;

        // hc is assigned only here. altAyarla, vakitleriYerlestir, ramazanModulu and loadHandler
        // all read the Hijri day and month from it.
        hc = new HicriHesaplayici(c, hicriduzeltme, getActivity());
        // Without a saved choice, the iftar counter is on only during Hijri month 9.
        isIftarSayaciOn = settings.getBoolean("iftarsayaci", hc.getHijriMonth() == 9);
    }

    /**
     * Tile data for the Ramazan and Kurban pages. idx decides what the click listener opens, and
     * imgId and adi fill the tile.
     */
    private class RamazanItem {
        int imgId;
        String adi;
        int idx;
    }

    /**
     * Click handling for Kurban tiles. On versions after Honeycomb the tile flashes a translucent
     * white background for 200 ms. The message is obtained from handler, but sending it through
     * hand makes hand process it and clear the background. Indexes 0, 1, 3, 5 and 6 open pages in
     * HtmlKitapOkuyanActivity with "external" set, and 4 opens the bayram prayer dialog for
     * Kurban.
     */
    private View.OnClickListener kurbanItemClickListener = new View.OnClickListener() {

        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                v.setBackgroundResource(0);
            }
        };

        @Override
        public void onClick(View v) {

            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                v.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                Message message = handler.obtainMessage(1, v);
                hand.sendMessageDelayed(message, 200);
            }

            RamazanItem i = (RamazanItem) v.getTag();

            if (i.idx == 0) {
                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/kurbanin-anlami/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 1) {

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/kurban-ibadeti/");
                intent.putExtra("external", true);
                startActivity(intent);

            }  else if (i.idx == 3) {//tesrik tekbirleri

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/tesrik-tekbirleri/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 4) {
                bayramNamaziAc(true);
            } else if (i.idx == 5) {//ayetler

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/ayetler/");
                intent.putExtra("external", true);
                startActivity(intent);

            } else if (i.idx == 6) {//hadisler

                Intent intent = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
                intent.putExtra("path", "http://kurban.vendor.example/hadisler/");
                intent.putExtra("external", true);
                startActivity(intent);
            }
        }
    };
    /**
     * Click handling for Ramazan tiles, with the same flash. idx 0 and 1 open book dialogs and 2
     * the paid-version prompt. 3 and 5 open fragments through HolderComm with codes 46 and 44. 4
     * opens the Ramazan bayram dialog, 6 the greeting cards and 7 the hatim dialog.
     */
    private View.OnClickListener ramazanItemClickListener = new View.OnClickListener() {
        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                v.setBackgroundResource(0);
            }
        };

        @Override
        public void onClick(View v) {
            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                v.setBackgroundColor(Color.parseColor("#55FFFFFF"));
                Message message = handler.obtainMessage(1, v);
                hand.sendMessageDelayed(message, 200);
            }
            RamazanItem i = (RamazanItem) v.getTag();

            if (i.idx == 0) {
                ibadetSor();
            } else if (i.idx == 1) {
                zekatmatikSor();
            } else if (i.idx == 2) {
                firsatsor();
            } else if (i.idx == 4) {

                bayramNamaziAc(false);

            } else if (i.idx == 5) {
                HolderComm hcom = (HolderComm) getActivity();
                hcom.startFragment(hcom.getFragmet(22), 44);

            }  else if (i.idx == 3) {
                HolderComm hcom = (HolderComm) getActivity();
                hcom.startFragment(hcom.getFragmet(10), 46);

            } else if (i.idx == 6) {
                Intent intent = new Intent(getActivity(), GreetingsActivity.class);
                startActivity(intent);

            }else if (i.idx == 7) {
                hatimimSor();
            }

        }
    };

    /**
     * Scripted swipe tutorial. Message 0 walks through steps 0 to 6 with fake drags. ortaPager is
     * pulled a third of the width one way, released, then pulled the other way. altPager is pulled
     * three quarters forward and a quarter back before release. Example: en 1080 gives drags of
     * 360 px and 810 px.
     */
    Handler wizHandler = new Handler() {

        // No code resets step, so the drags play once per fragment instance even if message 0 is
        // posted again.
        private int step = 0;
        private int onceki = 0;

        @Override
        public void handleMessage(Message msg) {

            if (isPaused)//pause olmussa islem yapma
                return;

            if (msg.what == 0) {
                try {
                    if (step == 0) {
                        ortaPager.beginFakeDrag();
                        ortaPager.fakeDragBy(en / 3f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 1) {
                        ortaPager.fakeDragBy(0);
                        ortaPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 750);
                    } else if (step == 2) {
                        ortaPager.beginFakeDrag();
                        ortaPager.fakeDragBy(-en / 3f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 3) {
                        ortaPager.fakeDragBy(0);
                        ortaPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 750);
                    } else if (step == 4) {
                        altPager.beginFakeDrag();
                        altPager.fakeDragBy(en * 3f / 4f);
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 1000);
                    } else if (step == 5) {
                        altPager.fakeDragBy(-en / 4f);
                        altPager.endFakeDrag();
                        step++;
                        wizHandler.sendEmptyMessageDelayed(0, 2000);

                    } else if (step == 6) {

                        if (!settings.getBoolean("v2learned", false)) {
                            settings.edit().putBoolean("v2learned", true).apply();
                        }
                    }
                } catch (Exception ex) {
                }
            } else if (msg.what == 55) {
                // 55 switches altPager to page 0 for two seconds when another page is showing. 56
                // then returns to the remembered page, using 1 when the remembered index exceeds
                // the page count.
                if (altPager.getCurrentItem() > 0) {
                    onceki = altPager.getCurrentItem();
                    altPager.setCurrentItem(0);

                    wizHandler.sendEmptyMessageDelayed(56, 2000);
                }
            } else if (msg.what == 56) {
                if (onceki > ((AltPagerAdapter) (altPager.getAdapter())).getCount()) {
                    onceki = 1;
                }

                altPager.setCurrentItem(onceki);

            }
        }


    };

    /**
     * On a new fix, updates are removed when fine location is granted and coarse is not, and the
     * fix goes to koordinatGeldi. Enabling a provider starts a new permission check and request.
     */
    private LocationListener locationListener =
            new LocationListener() {

                @Override
                public void onStatusChanged(String provider, int status,
                                            Bundle extras) {

                }

                @Override
                public void onProviderEnabled(String provider) {
                    checkPermissionAndRequestLocation();
                }

                @Override
                public void onProviderDisabled(String provider) {
                }

                @Override
                public void onLocationChanged(Location location) {
                    if (ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        try {
                            manager.removeUpdates(locationListener);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    koordinatGeldi(location);
                }
            };


    /**
     * Menu tile clicks reach hand after a 50 ms delay. The message again comes from handler but is
     * processed by hand, with the tapped view as obj and its MenuItem as tag.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {

        final Handler hand = new Handler() {
            @Override
            public void handleMessage(Message message) {
                View v = (View) message.obj;
                if (message.what == 0) {
                    MenuItem o = (MenuItem) v.getTag();
                    // Checks run in this order. Menu id -2 replaces the host activity. Item id
                    // 9999 is the sponsored tile. Menu id 2 needs Honeycomb. Positive ids with
                    // menu id 0 or more open a fragment. Positive ids with menu id -1 open
                    // activities, 45 excluded. Ids 0 and 45 are the toggles handled further down.
                    if (o.getMenuId() == -2) {

                        Intent intent = new Intent(getActivity(), o.getActivity());
                        startActivity(intent);

                        getActivity().finish();
                    } else if (o.getId() == 9999) {
                        openNativeAd();
                    } else if (o.getMenuId() == 2) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            Intent intent = new Intent(getActivity(), o.getActivity());
                            startActivity(intent);
                        } else
                            Toast.makeText(getActivity(), "Not supported for this android version", Toast.LENGTH_SHORT).show();
                    } else if (o.getId() > 0 && (o.getMenuId() > -1)) {//fragment acma islemi
                        try {
                            HolderComm hcom = (HolderComm) getActivity();
                            hcom.startFragment(hcom.getFragmet(o.getId()), o.getMenuId());
                        } catch (Exception ex) {
                        }
                    } else if (o.getId() > 0 && (o.getMenuId() == -1) && (o.getId() != 45)) {//activty acma islemi

                        // Id 30 asks for confirmation first while "isvaktinde" is on and the last
                        // called and last performed indexes differ; otherwise it opens
                        // VaktindeKilActivity directly.
                        if (o.getId() == 30) {// vaktinde kil acma islemi
                            if (isVaktindeKil && (kilinanSonVakit != okunanSonVakit))
                                vaktindeKilOnay();
                            else {
                                Intent intent = new Intent(getActivity(), VaktindeKilActivity.class);
                                startActivity(intent);
                            }
                        } else if (o.getId() == 29) {//zekatmatik
                            zekatmatikSor();
                        } else {
                            Intent intent = new Intent(getActivity(), o.getActivity());


                            // Extras by item id: 26 gets id -1, 5 forces "text" mode and 28 forces
                            // "image" mode in the target activity.
                            if (o.getId() == 26) {
                                intent.putExtra("id", -1);
                            }
                            if (o.getId() == 5) {
                                intent.putExtra("forcemode", "text");
                            }

                            if (o.getId() == 28) {
                                intent.putExtra("forcemode", "image");
                            }

                            startActivity(intent);
                        }

                    } else if (o.getId() == 0) {

                        // Tile 0 toggles namazdayim mode. When it is on, the tap broadcasts the
                        // close action, refreshes the widget 100 ms later through loadHandler 13,
                        // stores false and restores the plain icon. When it is off, the tap opens
                        // the module's dialog.
                        if (isNamazdayim) {
                            getActivity().sendBroadcast(new Intent("com.draverio.namazdayim.Kapat"));
                            loadHandler.sendEmptyMessageDelayed(13, 100);
                            isNamazdayim = false;
                            settings.edit().putBoolean("namazdayim", false).apply();

                            try {
                                ImageView iv = (ImageView) altPager.findViewById(R.id.imageView1);
                                iv.setImageResource(R.drawable.v2iconnamazdayim);
                                if (isGrayTheme) {
                                    // Multiplying by 0 and adding opaque black turns every drawn
                                    // pixel black while its alpha is kept; this is how the gray
                                    // theme tints icons.
                                    LightingColorFilter cf = new LightingColorFilter(0x00000000, 0xFF000000);
                                    iv.setColorFilter(cf);
                                } else
                                    iv.setColorFilter(null);

                            } catch (Exception ex) {
                            }

                        } else {
                            checkPermissionAndOnay();
                        }

                    } else if (o.getId() == 45) {//ozel gun islemi

                        // Tile 45 toggles the special-day period. While the stored end lies in the
                        // future, the tap clears it, resets the icon and sets "kurmagunu" to 0
                        // before calling hhcom.kur. Otherwise it opens the setup dialog.
                        if (bayanozelgunHedef > Calendar.getInstance().getTimeInMillis()) {
                            settings.edit().putLong("ozelgunhedef", 0).apply();
                            bayanozelgunHedef = 0;

                            try {
                                ImageView iv = (ImageView) altPager.findViewById(R.id.imageView2);
                                iv.setImageResource(R.drawable.bayan_ozel_icon);
                                if (isGrayTheme) {
                                    LightingColorFilter cf = new LightingColorFilter(0x00000000, 0xFF000000);
                                    iv.setColorFilter(cf);
                                } else
                                    iv.setColorFilter(null);

                            } catch (Exception ex) {
                            }

                            settings.edit().putLong("kurmagunu", 0).apply();

                            hhcom.kur(getActivity());
                        } else {
                            ozelgunOnayAl();
                        }
                    }

                }
            }
        };

        @Override
        public void onClick(View v) {

            Message message = handler.obtainMessage(0, v);
            hand.sendMessageDelayed(message, 50);
        }
    };

    /**
     * Writes the iftar/imsak countdown. Before imsak it counts to imsak, after aksam to tomorrow's
     * imsak, and in between to aksam. Example: now 17:00 with aksam 18:30 gives fark 5,400,000 ms,
     * saat 1 and dk 30, shown as the iftara string, ": " and " 01:30".
     */
    private Handler iftarHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (isPaused)//pause olmussa islem yapma
                return;

            switch (msg.what) {
                case 0:

                    try {
                        // d is read once so all three comparisons and the difference use the same
                        // instant.
                        Date d = new Date();

                        String str = "";
                        long fark = 0;
                        if (bugun.getImsak().getTime() > d.getTime()) {
                            str = getString(R.string.imsaga) + ": ";
                            fark = bugun.getImsak().getTime() - d.getTime();
                        } else if (d.getTime() > bugun.getAksam().getTime()) {
                            str = getString(R.string.imsaga) + ": ";
                            fark = vh.getYarinImsak().getTime() - d.getTime();
                        } else {
                            str = getString(R.string.iftara) + ": ";
                            fark = bugun.getAksam().getTime() - d.getTime();
                        }

                        int saniye = (int) (fark / (1000));
                        int dk = (saniye / 60) % 60;
                        int saat = (saniye / 3600);

                        if (dk == 59)
                            dk = 58;

                        String ssaat = String.format("%02d", saat);
                        String sdk = String.format("%02d", dk);

                        // The two fields act as switches: null means that view is not in use. A
                        // non-null field is looked up again by id (51 on altPager, 50 on
                        // ortaPager) because the page may have been rebuilt since it was stored.
                        try {
                            if (iftarSaatTvR != null) {
                                iftarSaatTvR = (TextView) altPager.findViewById(ELLI + 1);
                                iftarSaatTvR.setText(str + " " + ssaat + ":" + sdk);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                        try {
                            if (iftarSaatTv != null) {
                                iftarSaatTv = (TextView) ortaPager.findViewById(ELLI);
                                iftarSaatTv.setText(str + " " + ssaat + ":" + sdk);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                    }
                    break;

                default:
                    break;
            }

        }


    };

    /**
     * Re-reads the theme and runs onResume directly, which rebuilds the pagers through loadHandler
     * with the new colors.
     */
    public void changeTheme() {
        isGrayTheme = settings.getBoolean("v2isgray", false);
        onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Clears every notification of the app once the screen starts. The receiver registered
        // below is removed in onStop.
        try {
            NotificationManagerCompat nMgr = NotificationManagerCompat.from(getActivity());
            nMgr.cancelAll();
        } catch (Exception e) {
        }

        // Actions the external namazdayim module sends when its mode is switched on or off.
        IntentFilter intentToReceiveFilter = new IntentFilter();
        intentToReceiveFilter.addAction("com.draverio.namazdayim.Aktif");
        intentToReceiveFilter.addAction("com.draverio.namazdayim.Pasif");
        getActivity().registerReceiver(SystemIntentReceiver, intentToReceiveFilter, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the hand throttle two seconds back so animateIbre runs on its first call.
        mStartTime = new Date();
        mStartTime.setTime(mStartTime.getTime() - 2000L);

        if (vh == null)
            vh = new VakitHelper(getActivity());

        // The previous PermissionReceiver is unregistered before a new one is made. changeTheme
        // and the special-day dialog also call onResume, and this keeps repeated resumes from
        // leaving two registrations.
        if (mReceiver != null) {
            try {
                getActivity().unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }
        mReceiver = new PermissionReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_granted");
        screenStateFilter.addAction("com.draverio.ezanvakti.permission_not_granted");
        getActivity().registerReceiver(mReceiver, screenStateFilter);


        // Cleared before loadHandler message 0 is posted below, since every handler ignores
        // messages while it is set.
        isPaused = false;

        isFirstShoot = true;
        loadhandcount = 0;

        // These values may have been changed by other screens while paused, so each resume reads
        // them again.
        okunanSonVakit = settings.getInt("okunansonvakit", 0);
        kilinanSonVakit = settings.getInt("kilinansonvakit", 0);
        hatimSayfasi = settings.getInt("localhatimsayfasi", -1);
        bayanozelgunHedef = settings.getLong("ozelgunhedef", 0L);

        // Both toolbar buttons live in the activity layout, so they are looked up there on each
        // resume and their listeners replaced.
        Button b = (Button) getActivity().findViewById(R.id.button1);

        if (isGrayTheme)
            b.setBackgroundResource(R.drawable.text_move_bt_siyah);

        // Toggles large icons. The adapter is rebuilt because cell content is created only when a
        // page is instantiated, and the page index is kept across the rebuild.
        b.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isBuyukIkon = !isBuyukIkon;
                int s = altPager.getCurrentItem();
                settings.edit().putBoolean("v2buyukikon", isBuyukIkon).apply();
                altPager.setAdapter(new AltPagerAdapter());
                altPager.setCurrentItem(s);
            }
        });
        Button b1 = (Button) getActivity().findViewById(R.id.button2);
        if (isGrayTheme)
            b1.setBackgroundResource(R.drawable.back_bt_siyah);
        b1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MenuEditActivity.class));
            }
        });

        // Sets the sehirPager page count and names before tamEkranAyarla builds its adapter. In
        // localized mode they come from VakitHelper; otherwise from the "ULKE" preferences, where
        // a non-empty "sehir2" means a second city.
        if (vh.isLocalizedInit()) {
            if (vh.isHasSecandCity()) {
                ikinciSehirVar = true;
                sehirSayisi = 3;
                sehir2 = vh.sehir2;
            } else
                sehirSayisi = 2;

            sehir = vh.sehir1;
        } else {
            // Non-localized mode keeps the city names in the "ULKE" file.
            SharedPreferences uset = getActivity().getSharedPreferences("ULKE", Context.MODE_PRIVATE);
            if (!uset.getString("sehir2", "").equals("")) {
                sehirSayisi = 3;
                ikinciSehirVar = true;
                sehir2 = uset.getString("sehir2", "");
            } else
                sehirSayisi = 2;

            sehir = uset.getString("sehir", "");
        }
        // Starts the rebuild 50 ms later through the message queue; tamEkranAyarla then queues the
        // rest of the setup.
        loadHandler.sendEmptyMessageDelayed(0, 50L);

        // hhcom.kur is called with the activity here, and again after every change of city,
        // location or special-day period.
        this.hhcom.kur(getActivity());

    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the registration in onStart.
        getActivity().unregisterReceiver(SystemIntentReceiver);
    }

    /**
     * Dialog that sets the length of the special-day period. Spinner position p means the period
     * ends p days from today at 23:59:59, e.g. position 6 (label "7") ends six days after today.
     * The last chosen position is the default, 6 when unset.
     */
    private void ozelgunOnayAl() {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_fade_animation;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            dialog.getWindow().setExitTransition(new Explode());
        }

        dialog.setContentView(R.layout.bayan_ozel_onay_dialog);
        Toolbar toolbar = (Toolbar) dialog.findViewById(R.id.my_toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.bayanozel));
        }

        dialog.setCancelable(false);
        // The same "AYARLAR" file as the settings field; inside the dialog this local name shadows
        // the field.
        final SharedPreferences settings = getActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        int gostermeSayisi = settings.getInt("ozelgungostermesayisi", 0);
        int ozelgunAyarGunSayisi = settings.getInt("ozelgunayarsayi", 6);

        // Spinner entries are the numbers 1 to 10, one for each position 0 to 9.
        final Spinner sp = (Spinner) dialog.findViewById(R.id.spinner1);
        final EzanTextView bitisTv = (EzanTextView) dialog.findViewById(R.id.textView03);

        String[] liste = new String[]{String.format("%d", 1),
                String.format("%d", 2), String.format("%d", 3), String.format("%d", 4), String.format("%d", 5), String.format("%d", 6), String.format("%d", 7),
                String.format("%d", 8), String.format("%d", 9), String.format("%d", 10)};

        sp.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.simple_list_item2, liste));
        // Shows the end of the period for the selected position while the user changes it.
        sp.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
                try {
                    bitisTv.setText(getString(R.string.ozelgunbaslama, format.format(c.getTime())));
                } catch (Exception e) {

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        final LinearLayout gostermeButton = (LinearLayout) dialog.findViewById(R.id.linearLayout1);
        // The "don't show" button is offered only while the dialog has been shown at most four
        // times. The count is read before this show's increment, so values 0 to 3 keep the button.
        if (gostermeSayisi > 3)
            gostermeButton.setVisibility(View.GONE);

        Button tmm = (Button) dialog.findViewById(R.id.button1);
        Button ipt = (Button) dialog.findViewById(R.id.button2);

        ipt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                isDialog = false;

                dialog.cancel();
            }
        });
        tmm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the position and the end time, resets "kurmagunu", calls hhcom.kur, marks
                // the tile active and re-runs onResume so the menu is rebuilt.
                Editor edit = settings.edit();
                edit.putInt("ozelgunayarsayi", sp.getSelectedItemPosition());
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                edit.putLong("ozelgunhedef", c.getTimeInMillis());
                edit.putLong("kurmagunu", 0L);
                edit.apply();

                hhcom.kur(getActivity());

                isDialog = false;

                try {
                    ImageView iv = (ImageView) altPager.findViewById(R.id.imageView2);
                    iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);
                    iv.setColorFilter(null);
                } catch (Exception e) {
                }

                onResume();

                dialog.cancel();
            }
        });
        // Hides the special-day tile by setting "item45" to false in the "MENU" preferences, then
        // rebuilds the screen.
        gostermeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences mnprefs = getActivity().getSharedPreferences("MENU", Context.MODE_PRIVATE);
                mnprefs.edit().putBoolean("item45", false).apply();

                isDialog = false;

                dialog.cancel();

                onResume();
            }
        });

        isDialog = true;
        // The spinner listener is not called synchronously by setSelection, so the end-time text
        // is computed here once for the first display.
        sp.setSelection(ozelgunAyarGunSayisi);
        settings.edit().putInt("ozelgungostermesayisi", gostermeSayisi + 1).apply();

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, sp.getSelectedItemPosition());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        bitisTv.setText(getString(R.string.ozelgunbaslama, format.format(c.getTime())));

        dialog.show();

    }

    /**
     * Opens the dialog activity of the separate namazdayim package and passes the region code.
     * When that package is missing, it offers the package's store page instead; a device without a
     * store app is ignored.
     */
    private void namazdayimOnayAl() {

        if (isPackageInstalled()) {

            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.draverio.namazdayim", "com.draverio.namazdayim.DialogActivity"));
            intent.putExtra("bolge", bolge);
            startActivity(intent);
        } else {
            AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
            alt_bld.setMessage(getString(R.string.modulyuklenmemis)).setCancelable(false).setPositiveButton(getString(R.string.evet), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Uri marketUri = Uri.parse("market://details?id=com.draverio.namazdayim");
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    try {
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e) {
                    }
                    dialog.cancel();
                }
            }).setNegativeButton(getString(R.string.hayir), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = alt_bld.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);

            alert.show();
        }

    }

    /**
     * Looks up the namazdayim package; NameNotFoundException means it is not installed.
     */
    private boolean isPackageInstalled() {
        PackageManager packageManager = getActivity().getPackageManager();
        boolean installed = false;

        try {
            packageManager.getPackageInfo("com.draverio.namazdayim", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    /**
     * Full screen rebuild, where order matters. A new VakitHelper is built under isUpdating, and
     * today's times and the next vakit are read before OrtaPagerAdapter creates pages that use
     * them. ortaPager also gets its adapter before loadHandler message 1, posted 200 ms later,
     * looks up its digit views.
     */
    private void tamEkranAyarla() {


        navAyarla(aktifSehir);

        isUpdating = true;


        // A fresh helper picks up changes saved elsewhere. When its times are out of date the
        // download starts, and the rebuild continues with the data it has.
        vh = new VakitHelper(getActivity());
        if (vh.isOutOfDate())
        {


            // vakitleriYukle posts handler message 3 on success, which calls tamEkranAyarla again
            // with the new times.
            if (!isUptadeStared) {
                isUptadeStared = true;
                vakitleriYukle();
            }


        }

        bugun = vh.getBugun();
        sonrakiVakit = vh.getSonrakiVakit();


        isUpdating = false;

        // On the GPS page the city name is fetched when it is missing, and location permission is
        // checked.
        if (aktifSehir < 1) {
            if (vh.getSehir().equals("")) {
                sehirAdiGetir();
            }
            checkPermissionAndRequestLocation();
        }

        // From here on the pager fields refer to views in the current activity layout.
        ortaPager = (ViewPager) getActivity().findViewById(R.id.ortaPager);
        ortaPager.setAdapter(new OrtaPagerAdapter());
        // The middle page is restored from "ortaindex" (default 1, the digit page) before its
        // listener is attached, so the restore does not trigger OrtaPageListener.
        ortaPager.setCurrentItem(settings.getInt("ortaindex", 1));
        ortaPager.setOnPageChangeListener(new OrtaPageListener());

        sehirPager = (ViewPager) getActivity().findViewById(R.id.sehirPager);
        sehirPager.setOnPageChangeListener(new SehirPageListener());
        // A new adapter on each rebuild. SehirPagerAdapter reports POSITION_NONE, so its pages are
        // also recreated on notifyDataSetChanged.
        sehirAdapter = new SehirPagerAdapter();
        sehirPager.setAdapter(sehirAdapter);
        sehirPager.setCurrentItem(aktifSehir);

        // altPager gets its adapter later, in loadHandler message 1, once its height can be
        // measured.
        altPager = (ViewPager) getActivity().findViewById(R.id.altPager);
        loadHandler.sendEmptyMessageDelayed(1, 200L);
        // Weather is fetched on a worker thread and arrives as handler message 1.
        havaDurumuGetir();
        if (aktifSehir < 1) {
            checkPermissionAndRequestLocation();
        }

        // Counts app starts for the rating prompt.
        oylamaKontrol();
    }

    /**
     * Downloads times for the saved cities on a worker thread behind a progress dialog. Both
     * results must be true: handler message 3 then rebuilds the screen, and otherwise message 4
     * shows an error toast.
     */
    private void vakitleriYukle() {
        if (vh.HaveNetworkConnection()) {
            pd = ProgressDialog.show(getActivity(), "", getString(R.string.vakityukleniyor));
            new Thread() {
                public void run() {
                    VakitleriYukleyici vy = new VakitleriYukleyici(getActivity());
                    SharedPreferences ayar = getActivity().getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
                    String ulke = ayar.getString("sehir1ulkeadi", "");
                    String sehir = ayar.getString("sehir1sehiradi", "");
                    String ulke2 = ayar.getString("sehir2ulkeadi", "");
                    String sehir2 = ayar.getString("sehir2sehiradi", "");

                    // A city is fetched only when its id is above 0. A city with id 0 leaves its
                    // flag true, so it does not count as a failure.
                    boolean s1 = true;
                    boolean s2 = true;

                    if (vh.sehirId1 > 0)
                        s1 = vy.VakitleriGetir(ulke, sehir, vh.sehirId1, 1);
                    if (vh.sehirId2 > 0)
                        s2 = vy.VakitleriGetir(ulke2, sehir2, vh.sehirId2, 2);

                    if (s1 && s2)
                        handler.sendEmptyMessageDelayed(3, 1L);
                    else
                        handler.sendEmptyMessageDelayed(4, 50L);

                    pd.dismiss();
                }
            }.start();
        } else {
            // Without a connection, only a bilingual toast is shown.
            Toast.makeText(getActivity(), "Ayarlardan Vakitleri Güncelleyiniz\nPlease update times from settings!.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks whether the last prayer was performed, naming it by the next vakit index: 2 or 3 sabah,
     * 4 ogle, 5 ikindi, 6 aksam and 1 yatsi. Yes copies okunanSonVakit into kilinanSonVakit,
     * closes the widget and resets the tile icon. No opens VaktindeKilActivity.
     */
    private void vaktindeKilOnay() {
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity());
        String s = "";
        if (sonrakiVakit.getVakitSirasi() == 2 || sonrakiVakit.getVakitSirasi() == 3)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblsabah));
        if (sonrakiVakit.getVakitSirasi() == 4)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblogle));
        if (sonrakiVakit.getVakitSirasi() == 5)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblikindi));
        if (sonrakiVakit.getVakitSirasi() == 6)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblaksam));
        if (sonrakiVakit.getVakitSirasi() == 1)
            s = getString(R.string.namazinikildinmi, getString(R.string.lblyatsi));

        // The dialog is not cancelable, so only its two buttons close it.
        alt_bld.setMessage(s).setCancelable(false).setPositiveButton(getString(R.string.evet), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                kilinanSonVakit = okunanSonVakit;
                settings.edit().putInt("kilinansonvakit", okunanSonVakit).apply();

                getActivity().sendBroadcast(new Intent("com.draverio.ezanvakti.close_vaktindekil_widget"));
                try {
                    ImageView iv = (ImageView) altPager.findViewById(R.id.imageView);

                    if (isGrayTheme)
                        iv.setImageResource(R.drawable.v2vaktindekilsiyah);
                    else
                        iv.setImageResource(R.drawable.v2vaktindekil);
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.hayir), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(getActivity(), VaktindeKilActivity.class);
                startActivity(intent);
                dialog.cancel();
            }
        });

        AlertDialog alert = alt_bld.create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.show();
    }

	
	/**
	 * Draws the digit countdown on ortaPager page 1 in one of three ways. It waits 100 ms while
	 * the TimelyView digits are not bound yet. It draws TextView or TimelyView digits once they
	 * are ready. Otherwise it binds the TextView digits from the page and tries again 100 ms
	 * later.
	 */
	private void normalTick(int saat, int dk, int sn){
		
		// The TimelyView fields are bound by loadHandler message 1 and stay null until then.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && saatBirlikT == null && !isArabic)
		{
			// animated digit views are not ready yet, try again shortly
			handler.sendEmptyMessageDelayed(0, 100);
		}
		else if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && !isArabic) || snBirlik != null)
		{
			// Plain path: each number is split into tens and units. E.g. saat 13 gives "1" and "3"
			// (13 - 10), and dk 7 gives "0" and "7".
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || isArabic)
			{
					try
					{
						if(saat<10){
							saatOnluk.setText(String.format("%d", 0));
							saatBirlik.setText(String.format("%d", saat));
						}else{
							saatOnluk.setText(String.format("%d", saat/10));
							saatBirlik.setText(String.format("%d", saat-(saat/10*10)));
						}
						if(dk<10){
							dkOnluk.setText(String.format("%d", 0));
							dkBirlik.setText(String.format("%d", dk));
						}else{
							dkOnluk.setText(String.format("%d", dk/10));
							dkBirlik.setText(String.format("%d", dk-(dk/10*10)));
						}
						if(sn<10){
							snOnluk.setText(String.format("%d", 0));
							snBirlik.setText(String.format("%d", sn));
						}else{
							snOnluk.setText(String.format("%d", sn/10));
							snBirlik.setText(String.format("%d", sn-(sn/10*10)));
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
			}
			else
			{
				// Animated path: a TimelyView animates from its current digit to the new one over
				// 200 ms only when the digit changed, so unchanged digits stay still. Example:
				// going from 10 to 9 minutes animates the tens from 1 to 0 and the units from 0 to
				// 9.
				if(saat<10){
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					// getText on a TimelyView is compared with the new digit as an int.
					if(saatOnlukT.getText()!=0)
						anim1 = saatOnlukT.animate(saatOnlukT.getText(), 0);
					if(saatBirlikT.getText()!=saat)
						anim2 = saatBirlikT.animate(saatBirlikT.getText(), saat);
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
				
				}else{
					int s = saat/10;
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					if(saatOnlukT.getText()!=s)
						anim1 = saatOnlukT.animate(saatOnlukT.getText(), saat/10);
					if(saatBirlikT.getText()!=saat-(saat/10*10))
						anim2 = saatBirlikT.animate(saatBirlikT.getText(), (saat-(saat/10*10)));
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
				
				}
				if(dk<10){
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					if(dkOnlukT.getText()!=0)
						anim1 = dkOnlukT.animate(dkOnlukT.getText(), 0);
					if(dkBirlikT.getText()!=dk)
						anim2 = dkBirlikT.animate(dkBirlikT.getText(), dk);
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
						
				}else{
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					if(dkOnlukT.getText()!= dk/10)
						anim1 = dkOnlukT.animate(dkOnlukT.getText(), dk/10);
					if(dkBirlikT.getText()!= dk-(dk/10*10))
						anim2 = dkBirlikT.animate(dkBirlikT.getText(), (dk-(dk/10*10)));
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
						
				}
				if(sn<10){
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					if(snOnlukT.getText()!=0)
						anim1 = snOnlukT.animate(snOnlukT.getText(), 0);
					if(snBirlikT.getText()!=sn)
						anim2 = snBirlikT.animate(snBirlikT.getText(), sn);
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
					
				}else{
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					if(snOnlukT.getText()!= sn/10)
						anim1 = snOnlukT.animate(snOnlukT.getText(), sn/10);
					if(snBirlikT.getText()!= sn-(sn/10*10))
						anim2 = snBirlikT.animate(snBirlikT.getText(), (sn-(sn/10*10)));
					if(anim1!=null){
						anim1.setDuration(200);
						anim1.start();
					}
					if(anim2!=null){
						anim2.setDuration(200);
						anim2.start();
					}
						
						
				}
				
			
			}
		}
		else
		{
			// plain digit views: look them up in the pager page, then try again
			try
			{
				// The removeMessages call below drops the regular one-second tick, so only the 100
				// ms retry stays pending.
				saatBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatBirlik);
				saatOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.saatOnluk);
				dkBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkBirlik);
				dkOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.dkOnluk);
				snBirlik = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snBirlik);
				snOnluk = (TextView)ortaPager.findViewById(SABITLER[1]).findViewById(R.id.snOnluk);
				if(isGrayTheme){
					saatBirlik.setTextColor(Color.BLACK);
					saatOnluk.setTextColor(Color.BLACK);
					dkBirlik.setTextColor(Color.BLACK);
					dkOnluk.setTextColor(Color.BLACK);
					snBirlik.setTextColor(Color.BLACK);
					snOnluk.setTextColor(Color.BLACK);
				}
			}catch (Exception e) {
			}
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 100);
		}
		
	}
	/**
	 * Pie page text: "hh:mm:" goes in textView1 and the seconds in textView3, e.g. saat 2, dk 5
	 * and sn 9 give "02:05:" and "09".
	 */
	private void pieTick(int saat, int dk, int sn){
		pieSaat = (TextView)ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView1);
		TextView pieSn = (TextView)ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView3);
		String s = String.format("%02d", saat);
		
		
		s+=":";
		s+=String.format("%02d", dk);
		s+=":";
		pieSaat.setText(s);
		pieSn.setText(String.format("%02d", sn));

		// sn 0 marks a new minute, the only time the hand angle changes (by 0.125 degrees).
		if(sn==0)
			animateIbre();
	}
	/**
	 * Day-strip page: the period label is refreshed on every tick, and the marker moves at each
	 * full minute.
	 */
	private void radioTick(int sn){
		
		setRadioIndicator();
		if(sn==0){
			animateRadio();
		}
	}
	
	/**
	 * Shows the kerahat state on the visible page: the label and image of the pie page, or the
	 * dark red label of the digit page. The day-strip page gets its labels from setRadioIndicator
	 * instead. Errors from missing views are ignored.
	 */
	private void setKerahat(){
		try
		{
		if(ortaPager.getCurrentItem()==0){
			((TextView)(ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView4))).setText(R.string.kerahat);
			((ImageView)(ortaPager.findViewById(SABITLER[0]).findViewById(R.id.imageView1))).setImageResource(R.drawable.orta_kucuk_keraat);
		}else if(ortaPager.getCurrentItem()==1){
			TextView b = (TextView)(ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView1));
			b.setText(R.string.kerahat);
			b.setTextColor(Color.parseColor("#5c0909"));
		}
		}catch(Exception ex)
		{}
	}
	
	/**
	 * Reverses setKerahat, restoring the "vaktincikmasina" label and the theme color: black on the
	 * gray theme, white otherwise.
	 */
	private void unSetKerahat(){
		try
		{
		if(ortaPager.getCurrentItem()==0){
			TextView b = ((TextView)(ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView4)));
			b.setText(R.string.vaktincikmasina);
			if(isGrayTheme) b.setTextColor(Color.BLACK);
			else b.setTextColor(Color.WHITE);
			((ImageView)(ortaPager.findViewById(SABITLER[0]).findViewById(R.id.imageView1))).setImageResource(R.drawable.hale_orta_kucuk);
		}else if(ortaPager.getCurrentItem()==1){
			TextView b = (TextView)(ortaPager.findViewById(SABITLER[1]).findViewById(R.id.textView1));
			b.setText(R.string.vaktincikmasina);
			if(isGrayTheme) b.setTextColor(Color.BLACK);
			else b.setTextColor(Color.WHITE);
		}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Formats how long ago s was. Under a minute it gives the "simdi" string, under an hour whole
	 * minutes, under a day whole hours, and otherwise whole days, each with its string suffix.
	 * Example: 90 minutes is 5,400,000 ms, past the hour limit, so the text is "1 " plus the sonce
	 * string. A future time gives a negative difference and also "simdi"; null gives "".
	 */
	private String gecenSure(Date s){
		String txt="";
		if(s==null)return "";
		try{
		Date d = new Date();
		long fark = d.getTime()-s.getTime();
		if(fark< 1*60*1000){
			txt = getString(R.string.simdi);
		}else if(fark<60*1*60*1000){
			txt = fark/(1*60*1000)+" "+getString(R.string.dkonce);
		}else if(fark<60*60*24*1*1000){
			txt = fark/(1*60*60*1000)+" "+getString(R.string.sonce);
		}else{
			txt = fark/(1*60*60*1000*24)+" "+getString(R.string.gonce);
		}
		
		
		}catch(Exception ex){}
		return txt;
	}

	/**
	 * Moves the day-strip marker to now. The offset is the minutes since today's imsak hour,
	 * scaled to the width by minToOffset. Past half the screen width, the first image is hidden,
	 * the second shown, and the marker shifted left by its layout width less 3 dp. Example: en
	 * 1080 and 600 minutes give 450 px, under 540, so the first image is used at 450 px less 1.5
	 * dp.
	 */
	private void animateRadio() {
        if(ortaPager.getCurrentItem()==2){
	
        View vv = ((ViewPager)ortaPager).findViewById(SABITLER[2]);
		if(vv!=null){
		
		// derece holds a pixel offset here.
		float derece = minToOffset(minDiff());
		LinearLayout l = (LinearLayout)vv.findViewById(R.id.linearLayout1);
		if(l!=null)
		{
		    
		   
		    TextView tv = (TextView)vv.findViewById(R.id.textView14);
		    tv.setText("");
		    
		    ImageView iv1 = (ImageView)l.findViewById(R.id.imageView1);
		    ImageView iv2 = (ImageView)l.findViewById(R.id.imageView2);
		    if(derece>en/2){
		        iv1.setVisibility(ImageView.GONE);
		        iv2.setVisibility(ImageView.VISIBLE);
		        isRadioRotaded=true;
		        
		        // The marker's parent must be a RelativeLayout, because its LayoutParams are cast
		        // to that type.
		        derece-= (((RelativeLayout.LayoutParams)l.getLayoutParams()).width);
		        derece+= (int)(3*dipPx);
		    }else{
		        iv1.setVisibility(ImageView.VISIBLE);
		        iv2.setVisibility(ImageView.GONE);
		        isRadioRotaded=false;
		        derece-= (int)(1.5f*dipPx);
		    }
		    // The first run after a reset slides for 600 ms from oncekiAci and stores the end
		    // value once it finishes. Later runs slide for 100 ms from the stored value and store
		    // the new one at once.
		    if(isFirstAnim){
		    	TranslateAnimation anim = new TranslateAnimation(oncekiAci, derece, 0f, 0f);
				anim.setDuration(600);
				anim.setInterpolator(new FastOutSlowInInterpolator());
				anim.setFillAfter(true);
				final float carry = derece;
				anim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						isFirstAnim = false;
						oncekiAci = carry;
					}
				});
				l.startAnimation(anim);
		    
		    	}else{
		    TranslateAnimation anim = new TranslateAnimation(oncekiAci, derece, 0f, 0f);
			anim.setDuration(100);
			anim.setInterpolator(new FastOutSlowInInterpolator());
			anim.setFillAfter(true);
			l.startAnimation(anim);
			
		}
		    if(!isFirstAnim){
		    	oncekiAci = derece;
		    }
		
		}
		}
        }
	}
	
	/**
	 * Names the current period on the day strip by comparing now with today's times, in this
	 * order: before imsak yatsi, before gunes imsak, then kerahat for getKerahatTime minutes after
	 * gunes, ISRAK until 65 minutes after gunes, DUHA until the kerahat before ogle, then that
	 * kerahat, ogle, ikindi, the kerahat before aksam, aksam and yatsi. Example with 45 minutes
	 * and gunes 06:00: 06:30 is kerahat, 06:50 ISRAK and 07:10 DUHA.
	 */
	private void setRadioIndicator() {
	    if(ortaPager.getCurrentItem()==2){
	    
	    Date now = new Date();
	    try
		{
	    String s = "";
	    if(now.getTime()<bugun.imsak.getTime()) s = getString(R.string.lblyatsi).toUpperCase();
	    else if(now.getTime()<bugun.gunes.getTime()) s = getString(R.string.lblimsak).toUpperCase();
	    else if(now.getTime()<bugun.gunes.getTime()+(vh.getKerahatTime()*60*1000)) s = getString(R.string.kerahat).toUpperCase();
	    else if(now.getTime()<bugun.gunes.getTime()+(65*60*1000)) s = "ISRAK";
	    else if(now.getTime()<bugun.ogle.getTime() - (vh.getKerahatTime()*60*1000)) s = "DUHA";
	    else if(now.getTime()<bugun.ogle.getTime()) s=getString(R.string.kerahat).toUpperCase();
	    else if(now.getTime()<bugun.ikindi.getTime()) s=getString(R.string.lblogle).toUpperCase();
	    else if(now.getTime()<bugun.aksam.getTime() - (vh.getKerahatTime()*60*1000)) s= getString(R.string.lblikindi).toUpperCase();
	    else if(now.getTime()<bugun.aksam.getTime()) s=getString(R.string.kerahat).toUpperCase();
	    else if(now.getTime()<bugun.yatsi.getTime()) s=getString(R.string.lblaksam).toUpperCase();
	    else s=getString(R.string.lblyatsi).toUpperCase();
	    ((TextView)ortaPager.findViewById(SABITLER[2]).findViewById(R.id.textView14)).setText(s+" ");
		}catch (Exception e) {
		}
	   
	    
	        
	    }
	}
	
	/**
	 * Rebuilds the day strip. The given page root is cast to LinearLayout and cleared, and a fresh
	 * copy of orta_pager_item2 is inflated into it. Each label then gets a width equal to its span
	 * in minutes through minToOffset, so the strip starts at today's imsak hour and 24 hours span
	 * the screen width.
	 */
	private void setRadioOffsets(View v){
	    
	    
	    if(v==null)
	        v = (View)ortaPager.findViewById(SABITLER[2]);
	    
	    if(v!=null){
	    LinearLayout l = (LinearLayout)v;
	    l.removeAllViews();
	    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // rv now points to the chart inside the new copy.
	    v = inflater.inflate(R.layout.orta_pager_item2, null);
	    rv = (RadioChart)v.findViewById(R.id.radioChart1);
	    
	    rv.setGun(bugun, vh.getKerahatTime(), is24);
	 
	    l.addView(v);
	    
		
	    
	    
	    // c becomes today at imsak's full hour, the origin of the strip; further down it is moved
	    // to tomorrow for the night span.
	    Calendar c = Calendar.getInstance();
	    c.set(Calendar.MILLISECOND, 0);
	    c.set(Calendar.SECOND, 0);
    	c.set(Calendar.MINUTE, 0);
    	c.set(Calendar.HOUR_OF_DAY, bugun.imsak.getHours());
    	bugun.imsak.getHours();
    	
    	// Imsak label: its width is imsak to gunes, and its left margin is imsak's minute within
    	// that hour. Example: en 1080, imsak 05:20 and gunes 06:50 give a width of 90 minutes =
    	// 67.5 px, cut to 67, and a margin of 20 minutes = 15 px.
    	VerticalTextView t = (VerticalTextView)v.findViewById(R.id.textView1);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(minDiffWidth(bugun.imsak,bugun.gunes));
	    ((LayoutParams)(t.getLayoutParams())).setMargins((int)minToOffset(bugun.imsak.getMinutes()), ((LayoutParams)(t.getLayoutParams())).topMargin, 0, 0);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    // textView2 spans the kerahat length and textView3 a fixed 20 minutes.
	    t = (VerticalTextView)v.findViewById(R.id.textView2);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(vh.getKerahatTime());
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    t = (VerticalTextView)v.findViewById(R.id.textView3);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(20);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
	    // w is ogle to ikindi. textView6 gets that width with a left margin of gunes to ogle.
	    // textView5 is kerahat long, with a negative left margin of kerahat plus w.
	    int w = (int)minToOffset(minDiffWidth(bugun.ogle,bugun.ikindi));
	    t = (VerticalTextView)v.findViewById(R.id.textView6);
	    
	    ((LayoutParams)(t.getLayoutParams())).width = w;
	    ((LayoutParams)(t.getLayoutParams())).setMargins(
	    	    (int)minToOffset(minDiffWidth(bugun.gunes, bugun.ogle)), 
	    	    ((LayoutParams)(t.getLayoutParams())).topMargin, 
	    	    0, 
	    	    0);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    t = (VerticalTextView)v.findViewById(R.id.textView5);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(vh.getKerahatTime());
	    ((LayoutParams)(t.getLayoutParams())).setMargins(
	    	    -((int)minToOffset(vh.getKerahatTime())+w), 
	    	    ((LayoutParams)(t.getLayoutParams())).topMargin, 
	    	    0, 
	    	    0);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    // textView4 covers gunes to ogle less the kerahat length and the fixed 20 minutes.
	    t = (VerticalTextView)v.findViewById(R.id.textView4);
	    ((LayoutParams)(t.getLayoutParams())).width = ((int)minToOffset(minDiffWidth(bugun.gunes,bugun.ogle)))-((int)minToOffset(vh.getKerahatTime()+20));
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
	    // ikindi to aksam goes to textView7. textView8 is kerahat long and has a negative left
	    // margin of its own width.
	    w = (int)minToOffset(minDiffWidth(bugun.ikindi,bugun.aksam));
	    t = (VerticalTextView)v.findViewById(R.id.textView7);
	    ((LayoutParams)(t.getLayoutParams())).width = w;
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    t = (VerticalTextView)v.findViewById(R.id.textView8);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(vh.getKerahatTime());
	    ((LayoutParams)(t.getLayoutParams())).setMargins(
	    	    -(int)minToOffset(vh.getKerahatTime()), 
	    	    ((LayoutParams)(t.getLayoutParams())).topMargin, 
	    	    0, 
	    	    0);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
	    w = (int)minToOffset(minDiffWidth(bugun.aksam, bugun.yatsi));
	    t = (VerticalTextView)v.findViewById(R.id.textView9);
	    ((LayoutParams)(t.getLayoutParams())).width = w;
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
	    // night span: from aksam until tomorrow's imsak
	    c.add(Calendar.DATE, 1);
	    // c is now tomorrow at imsak's hour and minute, and w is aksam up to that time. Example:
	    // aksam 19:00 and imsak 05:00 give 600 minutes, 450 px at en 1080, so each third is 150 px
	    // and each half 225 px.
	    c.set(Calendar.MINUTE, bugun.getImsak().getMinutes());
	    w = (int)minToOffset(minDiffWidth(bugun.aksam,c.getTime()));
	    TextView tv = (TextView)v.findViewById(R.id.textView10);
	    ((LayoutParams)(tv.getLayoutParams())).width = w/3;
	    if(isGrayTheme) tv.setTextColor(Color.BLACK);
	    tv = (TextView)v.findViewById(R.id.textView11);
	    ((LayoutParams)(tv.getLayoutParams())).width = w/3;
	    if(isGrayTheme) tv.setTextColor(Color.BLACK);
	    tv = (TextView)v.findViewById(R.id.textView12);
	    ((LayoutParams)(tv.getLayoutParams())).width = w/3;
	    if(isGrayTheme) tv.setTextColor(Color.BLACK);

	    
	    tv = (TextView)v.findViewById(R.id.textView13);
	    ((LayoutParams)(tv.getLayoutParams())).width = w/2;
	    if(isGrayTheme) tv.setTextColor(Color.BLACK);
	    tv = (TextView)v.findViewById(R.id.textView17);
	    ((LayoutParams)(tv.getLayoutParams())).width = w/2;
	    if(isGrayTheme) tv.setTextColor(Color.BLACK);
	    
	    if(isGrayTheme){
	    ((TextView)v.findViewById(R.id.textView15)).setTextColor(Color.BLACK);
	    ((TextView)v.findViewById(R.id.textView22)).setTextColor(Color.BLACK);
	    ((TextView)v.findViewById(R.id.textView16)).setTextColor(Color.BLACK);
	    ((TextView)v.findViewById(R.id.textView18)).setTextColor(Color.BLACK);
	    
	    }
	    // Width of the stretch from the full hour to imsak.
	    TextView tva = (TextView)v.findViewById(R.id.textView20);
	    ((LayoutParams)tva.getLayoutParams()).width = (int)minToOffset(bugun.imsak.getMinutes());
	    }
	}

	/**
	 * Integer division, so the result is rounded down and is 0 when nc is smaller than wr; e.g.
	 * 540 and 180 give 3, and 500 and 180 give 2.
	 */
	private int calculateRow(int nc,int wr){
		int result=0;
		result=nc/wr;
		return result;
	}
	
	/**
	 * Maps the minutes of a 24-hour day (1440) onto the screen width; e.g. 720 minutes is en / 2.
	 */
	private float minToOffset(int deger){
		return en*deger/1440f;
	}
	//iki tarih arasındaki dakika farkını hesaplar
	private int minDiffWidth(Date vktBas,Date vktSon){
		// Partial minutes are cut off, and the result is negative when vktSon is earlier than
		// vktBas.
		return (int)((vktSon.getTime()-vktBas.getTime())/(1000*60));
	}

	// ibreyi en fazla saniyede bir, güncel dakikaya karşılık gelen açıya döndürür
	private void animateIbre() {
		// The hand angle is the minutes since imsak's full hour × 180 / 1440, minus 90, so a full
		// day is a half turn. Example: 720 minutes gives 90 - 90 = 0 degrees. The first run
		// overshoots by 3 degrees over 600 ms and then settles back in 500 ms; later runs turn in
		// 100 ms.
		if(ortaPager.getCurrentItem()<=0 && (new Date().getTime()-mStartTime.getTime())>=1000){
			mStartTime=new Date();
			View v = ortaPager.findViewById(0);
			if(v==null)
				return;
			final ImageView iv=(ImageView) ortaPager.findViewById(0).findViewById(R.id.imageView2);
			if(iv==null)
				return;
			final float derece=minToDegree()-90;
			final float animfark=derece+3f;	
			if(isFirstAnim){
				RotateAnimation anim = new RotateAnimation(oncekiAci, animfark, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
				anim.setDuration(600);
				anim.setInterpolator(new FastOutSlowInInterpolator());
				
				anim.setFillAfter(true);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						isFirstAnim=false;
						RotateAnimation anim = new RotateAnimation(animfark,derece, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
						anim.setDuration(500);
						anim.setInterpolator(new FastOutSlowInInterpolator());
						anim.setFillAfter(true);
						ImageView iv=(ImageView) ortaPager.findViewById(SABITLER[0]).findViewById(R.id.imageView2);
						iv.startAnimation(anim);
						anim.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}
							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationEnd(Animation animation) {
								ImageView iv=(ImageView) ortaPager.findViewById(SABITLER[0]).findViewById(R.id.imageView2);
								iv.invalidate();
							}
						});
						oncekiAci=derece;
					}
				});
				iv.startAnimation(anim);
			}else{
				RotateAnimation anim = new RotateAnimation(oncekiAci, derece, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
				anim.setDuration(100);
				anim.setInterpolator(new FastOutSlowInInterpolator());
				anim.setFillAfter(true);
				iv.startAnimation(anim);
				oncekiAci=derece;
			}
			if(!isFirstAnim)
				oncekiAci=derece;
		}
	}
	
	/**
	 * Half a turn per 1440 minutes, i.e. 0.125 degrees per minute.
	 */
	private float minToDegree(){
		return 180f*minDiff()/1440f;
	}
	// imsak saatinden bu yana geçen dakika
	private int minDiff(){
		// The reference point is today at imsak's full hour. Before that hour, the count runs from
		// the previous day's same hour: imsak hour 5 and now 02:30 give (24 - 5 + 2) × 60 + 30 =
		// 1290. After it, hour 5 and now 14:10 give 550.
		Date now=new Date();
		Calendar c=Calendar.getInstance();
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.HOUR_OF_DAY, bugun.imsak.getHours());
		
		if(now.getTime()<c.getTime().getTime()){
			if(now.getHours()<c.getTime().getHours()){
				return ((24-c.getTime().getHours()+now.getHours())*60) + now.getMinutes();
			}else{
				return bugun.imsak.getMinutes()-now.getMinutes();
			}
		}else{
			long diff=now.getTime()-c.getTimeInMillis();						
			return (int) (diff/(1000*60));
		}
	}
	/**
	 * Shows the name of the day, one of 99 entries with ids 0 to 98, on page 0 of altPager. The
	 * stored date is moved to 23:59:59. Once that time has passed, the stored id is shown, the id
	 * advances (98 wraps to 0) and today's date is saved. Later calls on the same day show id - 1,
	 * the one already shown. Example: stored id 5 from yesterday shows 5 and saves 6; a second
	 * call today shows 6 - 1 = 5.
	 */
	private void esmaEkle(LinearLayout v2){
		try{
			v2.setOrientation(LinearLayout.HORIZONTAL);		
			String s=settings.getString("sonesmatarihi", "01.01.2012");
			int id=settings.getInt("sonesmaid", 0);
			Date esmad=pu.parseBaseStringtoDate(s);
			esmad.setHours(23);
			esmad.setMinutes(59);
			esmad.setSeconds(59);
			Date now=new Date();
			// True once the end of the stored day has passed.
			isEsmaYeni=esmad.getTime()<=now.getTime();					
			String[] esmaisimleri=getResources().getStringArray(R.array.esmabaslik);
			String [] esmakisa=getResources().getStringArray(R.array.esmakisa);
			

			LinearLayout.LayoutParams ps0;
			int sayi;
			if(isEsmaYeni)
				sayi=id;
			else
				sayi=id-1;
			
			// id - 1 is -1 after the stored id has wrapped to 0, which shows the last entry, 98.
			if(sayi<0)
				sayi=98;
			// The image is looked up by the name "esma" plus the index; a missing drawable gives
			// id 0.
			int resId = getResources().getIdentifier("esma"+sayi, "drawable", getActivity().getPackageName());
			ImageView esmaIv=new ImageView(getActivity());
			// Image size by width bucket: 170 × 107 dp on the two narrow buckets, 250 × 140 dp
			// otherwise.
			if(dpi==320){
				esmaIv.setLayoutParams(new LinearLayout.LayoutParams((int)(170*dipPx),(int)(107*dipPx)));
			}else if(dpi==360){
				esmaIv.setLayoutParams(new LinearLayout.LayoutParams((int)(170*dipPx),(int)(107*dipPx)));
			}else{
				esmaIv.setLayoutParams(new LinearLayout.LayoutParams((int)(250*dipPx),(int)(140*dipPx)));
			}
			esmaIv.setImageResource(resId);
			esmaIv.setPadding((int)(10*dipPx), 0, 0, 0);
			esmaIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			TextView tv=new TextView(getActivity());
			tv.setTextColor(Color.parseColor("#E4A126"));		
			if(dpi==320)
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
			else
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);	
			ScrollView sv=new ScrollView(getActivity());
			ps0=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT,(float) 0.5);
			sv.setLayoutParams(ps0);
			LinearLayout ll=new LinearLayout(getActivity());
			ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));		
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);			
			ll.addView(esmaIv);
			ll.addView(tv);
			tv.setText(esmaisimleri[sayi]);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding((int)(10*dipPx), 0, (int)(10*dipPx),(int)(10*dipPx));
			TextView ti=new TextView(getActivity());
			ti.setTextColor(Color.WHITE);
			ti.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
			
			ti.setText(esmakisa[sayi]);
			ti.setPadding((int)(10*dipPx), 0, (int)(10*dipPx),(int)(10*dipPx));
			ti.setGravity(Gravity.CENTER);
			ll.addView(ti);
			v2.addView(sv);		
			// ok ekle
			ImageView list=new ImageView(getActivity());
			LinearLayout.LayoutParams pd=new LinearLayout.LayoutParams((int)(15*dipPx),(int)(15*dipPx));
			list.setLayoutParams(pd);
			list.setImageResource(R.drawable.saga_ok);			
			final int idx=id;
			ll.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {			
					getActivity().startActivity(new Intent(getActivity(),EsmaTamActivity.class).putExtra("id", idx));					
				}
			});		
			v2.addView(list);
			v2.setGravity(Gravity.CENTER);
			sv.addView(ll);
			
			// The rotation is saved only on a new day, so the same name stays for the rest of that
			// day.
			if(isEsmaYeni){
				SharedPreferences.Editor edit=settings.edit();
				edit.putString("sonesmatarihi", pu.parseHatimDateToString(new Date()));
				id++;
				if(id>98){
					id=0;
				}
				edit.putInt("sonesmaid", id);
				edit.apply();
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Kurban page for altPager page 0. Six fixed tiles sit in 2 rows of 3 under a title and a row
	 * with the Hijri date and the iftar/imsak countdown. When no bayram prayer time for this year
	 * is known and the selected city has a service id, BayramTaskClass fetches it in the
	 * background. Once known, the tile with idx 4 shows the city name and that time.
	 */
	private void kurbanModulu(LinearLayout v,HicriHesaplayici hc) {
		v.setOrientation(LinearLayout.VERTICAL);	
		int columnCount=3;//sabit 3 sütun
		int hucreEn=0;
		int hucreBoy=0;
		int fontSize=0;
		ArrayList<RamazanItem> mItems=new ArrayList<RamazanItem>();
		RamazanItem i=new RamazanItem();
		i.adi="Kurbanın Anlamı";
		i.idx=0;
		i.imgId=R.drawable.kurbanin_anlami_icon;
		mItems.add(i);
		
		i=new RamazanItem();
		i.adi="Kurban İbadeti";
		i.idx=1;
		i.imgId=R.drawable.kurban_ibadeti_icon;
		mItems.add(i);
		
		
		i=new RamazanItem();
		i.adi="Teşrik Tekbirleri";
		i.idx=3;
		i.imgId=R.drawable.tesrik_icon;
		mItems.add(i);

		i=new RamazanItem();
		i.adi="Bayram Namazı";
		i.idx=4;
		i.imgId=R.drawable.rz_bayram_namazi_bt;
		mItems.add(i);
		
		i=new RamazanItem();
		i.adi="Ayetler";
		i.idx=5;
		i.imgId=R.drawable.ayetler_icon;
		mItems.add(i);
		
		i=new RamazanItem();
		i.adi="Hadisler";
		i.idx=6;
		i.imgId=R.drawable.hadisler_icon;
		mItems.add(i);
		
		// A value of 0, or a time whose year differs from now, counts as unknown.
		if(vh.getKurbanBayramSaati(kurbanBayramiTarihi)==0 || new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)).getYear()!=new Date().getYear()){
			// Only city slots 1 and 2 with an id above 0 are fetched; the GPS slot 0 is not.
			if((vh.aktifSehir==1 && vh.sehirId1>0) ||(vh.aktifSehir==2 && vh.sehirId2>0) ){
				//sadece kurban bayramı için bayram namazı saatlerini çek
				BayramTaskClass bt=new BayramTaskClass();
				bt.execute("");
			}
			
		}
		
		
		
		// Cell height and label size per width bucket; the width is en / 3 on every bucket.
		if(dpi==320){
			hucreEn=en/columnCount;
			hucreBoy=(int) (65*dipPx);
			fontSize=10;
		}else if(dpi==360){
			hucreEn=en/columnCount;
			hucreBoy=(int) (70*dipPx);
			fontSize=13;
		}else if(dpi>360 && dpi<610){
			hucreEn=en/columnCount;
			hucreBoy=(int) (95*dipPx);
			fontSize=13;
		}else if(dpi>609){
			hucreEn=en/columnCount;
			hucreBoy=(int) (95*dipPx);
			fontSize=16;
		}
		
		
		
		
		ScrollView sv=new ScrollView(getActivity());
		sv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout ll=new LinearLayout(getActivity());
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams px=null;
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		/*textview başlık*/		
		TextView t=new TextView(getActivity());	
		
		px=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		px.setMargins(0, (int)(15*dipPx), 0, (int)(-15*dipPx));
		t.setLayoutParams(px);
		t.setTextColor(Color.parseColor("#abd727"));	  
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
		t.setText("Kurban Özel");
		t.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		Typeface tf=Typeface.createFromAsset(getActivity().getAssets(), "Pacifico.ttf");
		t.setTypeface(tf);
		ll.addView(t);
		
		LinearLayout sl=new LinearLayout(getActivity());
		
		// başlıkla aynı LayoutParams nesnesi kullanılıyor
		px.setMargins(0, (int)(-1*dipPx), 0, 0);
		sl.setLayoutParams(px);
		sl.setOrientation(LinearLayout.HORIZONTAL);
		sl.setGravity(Gravity.CENTER);
		sl.setPadding((int)(8*dipPx), 0, (int)(8*dipPx), 0);
		TextView ts=new TextView(getActivity());
		ts.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 0.5));
		ts.setTextColor(Color.WHITE);
		ts.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);	
		ts.setGravity(Gravity.LEFT);
		String arr2[] = getResources().getStringArray(R.array.hicriaylar);
		// The Hijri month is 1-based, so month 12 reads index 11 of hicriaylar.
		ts.setText(hc.getHijriDay()+" "+arr2[hc.getHijriMonth()-1]);
		TextView ti=new TextView(getActivity());
		ti.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 0.5));
		ti.setTextColor(Color.WHITE);
		ti.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		// Id 51 together with the field makes iftarHandler write the countdown into this view.
		ti.setId(ELLI+1);		
		ti.setGravity(Gravity.RIGHT);
		iftarSaatTvR=ti;
		
		sl.addView(ts);
		sl.addView(ti);
		ll.addView(sl);
		
		ImageView im=new ImageView(getActivity());		
		px=new LinearLayout.LayoutParams((int)(200*dipPx),LinearLayout.LayoutParams.WRAP_CONTENT);
		px.setMargins(0, (int)(-5*dipPx), 0, 0);
		im.setLayoutParams(px);
		im.setImageResource(R.drawable.ust_ara_cizgi);
		ll.addView(im);
		
		for(int r=0;r<2;r++){
			LinearLayout rowLayout=new LinearLayout(getActivity());
			LinearLayout.LayoutParams p=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hucreBoy);
			rowLayout.setLayoutParams(p);
			rowLayout.setGravity(Gravity.LEFT|Gravity.TOP);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);

			int base=r*columnCount;
			for(int c=0;c<columnCount;c++){
				final RamazanItem o;
				final int i2=base+c;
				// Six items fill both rows of three exactly. Past the end of the list, get throws
				// and the row stops there.
				try{
					o=mItems.get(i2);
				}catch(Exception e){
					break;//eleman kalmadı
				}

				LinearLayout columnLayout=new LinearLayout(getActivity());
				columnLayout.setLayoutParams(new LinearLayout.LayoutParams(hucreEn, hucreBoy));
				columnLayout.setOrientation(LinearLayout.VERTICAL);
				columnLayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				

				
				ImageView iv=new ImageView(getActivity());
				iv.setLayoutParams(new LinearLayout.LayoutParams(hucreBoy*65/100,hucreBoy*60/100));
				iv.setImageResource(o.imgId);
				columnLayout.addView(iv);
				// Overlay only when this year's time is known. A negative top margin equal to the
				// layout's own height places it over the icon image.
				if(o.idx==4 && (vh.getKurbanBayramSaati(kurbanBayramiTarihi)>0 && new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)).getYear()==new Date().getYear())){
					LinearLayout bl=new LinearLayout(getActivity());
					LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(hucreBoy*65/100,hucreBoy*60/100);
					p1.setMargins(0, -hucreBoy*60/100, 0, 0);
					bl.setLayoutParams(p1);
					bl.setOrientation(LinearLayout.VERTICAL);
					bl.setGravity(Gravity.CENTER);
					TextView sehiradi=new TextView(getActivity());
					sehiradi.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));	
					sehiradi.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
					String sehirAdi="";
					if(vh.getActiveCity()>0){
						sehirAdi=vh.getSehir();
					}else{
						sehirAdi=vh.getNavSehir();
					}
					// Names over 7 characters are cut to 7 and get a period, e.g. "Abcdefghij"
					// becomes "Abcdefg.".
					if(sehirAdi.length()>7){
						sehirAdi=sehirAdi.substring(0, 7);
						sehirAdi+=".";
					}
					sehiradi.setText(sehirAdi+"");
					sehiradi.setTextColor(Color.parseColor("#a9c949"));
					sehiradi.setGravity(Gravity.CENTER);
					bl.addView(sehiradi);
					
					
					Date rmzSaati=new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi));	
					
					TextView vakit=new TextView(getActivity());
					LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					p2.setMargins(0, -(hucreBoy/20), 0, 0);
					vakit.setLayoutParams(p2);
					vakit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					
					vakit.setText(String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()));
					vakit.setTextColor(Color.parseColor("#a9c949"));
					vakit.setGravity(Gravity.CENTER);
					bl.addView(vakit);
					
					columnLayout.addView(bl);
				}
				
				
				TextView tv=new TextView(getActivity());
				LinearLayout.LayoutParams ps=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ps.setMargins(0, -(fontSize/3), 0, 0);
				tv.setLayoutParams(ps);
				tv.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				tv.setText(o.adi);
				columnLayout.addView(tv);	
				columnLayout.setOnClickListener(kurbanItemClickListener);
				columnLayout.setTag(o);
				rowLayout.addView(columnLayout);
			}
			ll.addView(rowLayout);
		}
		sv.addView(ll);
		v.addView(sv);	
	}

	/**
	 * Ramazan page for altPager page 0, built like the Kurban page but with eight tiles in 2 rows
	 * of 4. While this page is current, the iftar line on the middle pager is hidden, and
	 * iftariGizle keeps iftarAyarla from showing it again. The countdown moves to the view with id
	 * 51 here.
	 */
	private void ramazanModulu(LinearLayout rootView, HicriHesaplayici hesapla) {

		rootView.setOrientation(LinearLayout.VERTICAL);
		// A null iftarSaatTv throws here, and the exception is only logged.
		if(altPager.getCurrentItem()==0){

			try {
				iftariGizle = true;
				iftarSaatTv.setVisibility(View.GONE);
				iftarSaatTv=null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Eight items make two full rows of four; the grid has at most 2 rows.
		final int hucreColumn=4;
		final int hucreRowMax = 2;
		int hucreEn=0,hucreBoy=0,hucreFont=0;

		ArrayList<RamazanItem> mItems = new ArrayList<RamazanItem>();

		RamazanItem item = new RamazanItem();
		item.adi="Oru\u00e7, Namaz";
		item.idx=0;
		item.imgId= R.drawable.rz_namaz_hocasi_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="Zekatmatik";
		item.idx=1;
		item.imgId= R.drawable.rz_zekatmatik_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="\u0130msakiye";
		item.idx=3;
		item.imgId= R.drawable.rz_imsakiye_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="Bayram Namazi";
		item.idx=4;
		item.imgId= R.drawable.rz_bayram_namazi_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="Ramazan Davulu";
		item.idx=5;
		item.imgId= R.drawable.rz_davul_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi=getString(R.string.tebrikkarti);
		item.idx=6;
		item.imgId= R.drawable.tb_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="Hatimim";
		item.idx=7;
		item.imgId= R.drawable.rz_bayram_namazi_bt;
		mItems.add(item);

		item = new RamazanItem();
		item.adi="Reklams\u0131z Versiyon";
		item.idx=2;
		item.imgId= R.drawable.rz_firsat;
		mItems.add(item);
		// Same rule as the Kurban page: fetch the bayram time in the background when none for this
		// year is stored and the selected city has a service id.
		if(vh.getRamazanBayramSaati(ramazanBayramiTarihi)==0 || new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)).getYear()!=new Date().getYear()) {
			if (vh.aktifSehir == 1 && vh.sehirId1 > 0 || vh.aktifSehir == 2 &&  vh.sehirId2 > 0) {
				BayramTaskClass bt=new BayramTaskClass();
				bt.execute("");
			}
		}

		// Cell height and label size per width bucket; the width is en / 4 on every bucket.
		if(dpi==320){
			hucreEn= en/hucreColumn;
			hucreBoy= (int)(65*dipPx);
			hucreFont=10;
		}
		else if(dpi==360){
			hucreEn= en/hucreColumn;
			hucreBoy= (int)(70*dipPx);
			hucreFont=13;
		}
		else if(dpi>360 && dpi<610){
			hucreEn= en/hucreColumn;
			hucreBoy= (int)(95*dipPx);
			hucreFont=13;
		}
		else if(dpi>609){
			hucreEn= en/hucreColumn;
			hucreBoy= (int)(95*dipPx);
			hucreFont=16;
		}



		//scrollview
		ScrollView scroll = new ScrollView(getActivity());
		scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		LinearLayout rm = new LinearLayout(getActivity());
		rm.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rm.setOrientation(LinearLayout.VERTICAL);
		rm.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

		TextView ramazanBaslik = new TextView(getActivity());
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, (int)(15*dipPx), 0, (int)(-10*dipPx)); // llp.setMargins(left, top, right, bottom);
		ramazanBaslik.setLayoutParams(llp);
		ramazanBaslik.setTextColor(Color.parseColor("#abd727"));
		ramazanBaslik.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		ramazanBaslik.setText("Ramazan \u00d6zel");
		ramazanBaslik.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "Pacifico.ttf");
		ramazanBaslik.setTypeface(tf);
		rm.addView(ramazanBaslik);

		LinearLayout hicriView = new LinearLayout(getActivity());
		llp.setMargins(0, (int)(-10*dipPx), 0, 0); // llp.setMargins(left, top, right, bottom);
		hicriView.setLayoutParams(llp);
		hicriView.setOrientation(LinearLayout.HORIZONTAL);
		hicriView.setGravity(Gravity.CENTER);
		hicriView.setPadding((int)(8*dipPx),0,(int)(8*dipPx),0);

		TextView hicriAyView = new TextView(getActivity());
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.5f);
		hicriAyView.setLayoutParams(lp);
		hicriAyView.setTextColor(Color.WHITE);
		hicriAyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		hicriAyView.setGravity(Gravity.LEFT);
		hicriAyView.setText(hesapla.getHijriDay()+" "+getResources().getStringArray(R.array.hicriaylar)[hesapla.getHijriMonth()-1]);

		TextView iftarView= new TextView(getActivity());
		lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,0.5f);
		iftarView.setLayoutParams(lp);
		iftarView.setTextColor(Color.WHITE);
		iftarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		iftarView.setId(ELLI+1);
		iftarView.setGravity(Gravity.RIGHT);
		iftarSaatTvR=iftarView;


		hicriView.addView(hicriAyView);
		hicriView.addView(iftarView);
		rm.addView(hicriView);
		ImageView imgCizgi=new ImageView(getActivity());
		LinearLayout.LayoutParams ilp=new LinearLayout.LayoutParams((int)(200*dipPx), LinearLayout.LayoutParams.WRAP_CONTENT);
		ilp.setMargins(0, (int)(-5*dipPx), 0, 0); // llp.setMargins(left, top, right, bottom);
		imgCizgi.setLayoutParams(ilp);
		imgCizgi.setImageResource(R.drawable.ust_ara_cizgi);
		rm.addView(imgCizgi);


		//satirlar
		for(int i=0;i<hucreRowMax;i++){
			LinearLayout hcr1 = new LinearLayout(getActivity());
			llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hucreBoy);
			hcr1.setLayoutParams(llp);
			hcr1.setGravity(Gravity.LEFT|Gravity.TOP);
			hcr1.setOrientation(LinearLayout.HORIZONTAL);


			// idx is the list index of the first item in row i.
			int idx=i*hucreColumn;
			for(int j=0;j<hucreColumn;j++) {

				try
				{
					item=mItems.get(idx+j);
				}
				catch(Exception ex)
				{
					break;
				}

				LinearLayout hlayout = new LinearLayout(getActivity());
				hlayout.setLayoutParams(new LinearLayout.LayoutParams(hucreEn, hucreBoy));
				hlayout.setOrientation(LinearLayout.VERTICAL);
				hlayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);


				ImageView hucreImg = new ImageView(getActivity());
				hucreImg.setLayoutParams(new LinearLayout.LayoutParams(hucreBoy * 65 / 100, hucreBoy * 60 / 100));
				hucreImg.setImageResource(item.imgId);
				hlayout.addView(hucreImg);

				// Index 4 overlays the city (at most 7 characters plus a period) and the bayram
				// time on the icon, using the same negative-margin placement as the Kurban page.
				if(item.idx==4 && vh.getRamazanBayramSaati(ramazanBayramiTarihi)>0 &&new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)).getYear()==new Date().getYear()){ //bayram namazi
					LinearLayout yazlayout = new LinearLayout(getActivity());
					LinearLayout.LayoutParams yazlp=new LinearLayout.LayoutParams(hucreBoy * 65 / 100, hucreBoy*60/100);
					yazlp.setMargins(0, -hucreBoy*60/100, 0, 0);
					yazlayout.setLayoutParams(yazlp);
					yazlayout.setOrientation(LinearLayout.VERTICAL);
					yazlayout.setGravity(Gravity.CENTER);

					TextView sehirTv = new TextView(getActivity());
					sehirTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					sehirTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
					String shr="";
					if(vh.getActiveCity()>0){
						shr=vh.getSehir();
					}
					else{
						shr=vh.getNavSehir();
					}
					if(shr.length()>7){
						shr=shr.substring(0,7)+".";
					}
					sehirTv.setText(shr+"");
					sehirTv.setTextColor(Color.parseColor("#a9c949")); 
					sehirTv.setGravity(Gravity.CENTER);
					yazlayout.addView(sehirTv); 

					Date rmzSaati = new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi));
					TextView vakitTv = new TextView(getActivity());
					LinearLayout.LayoutParams vakit=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					vakit.setMargins(0, -hucreBoy/20, 0, 0);
					vakitTv.setLayoutParams(vakit);
					vakitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					vakitTv.setText(String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()));
					vakitTv.setTextColor(Color.parseColor("#a9c949"));
					vakitTv.setGravity(Gravity.CENTER);
					yazlayout.addView(vakitTv); 
					hlayout.addView(yazlayout);

				}
				else if(item.idx==7){ //hatim

					// Index 7 overlays hatim progress: a start label when hatimSayfasi is below 0,
					// otherwise the page number and the "sayfa" string.
					LinearLayout yazlayout = new LinearLayout(getActivity());
					LinearLayout.LayoutParams yazlp=new LinearLayout.LayoutParams(hucreBoy * 65 / 100, hucreBoy*60/100);
					yazlp.setMargins(0, -hucreBoy*60/100, 0, 0);
					yazlayout.setLayoutParams(yazlp);
					yazlayout.setOrientation(LinearLayout.VERTICAL);
					yazlayout.setGravity(Gravity.CENTER);

					TextView sehirTv = new TextView(getActivity());
					sehirTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					sehirTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					sehirTv.setTextColor(Color.parseColor("#a9c949"));
					sehirTv.setGravity(Gravity.CENTER);
					yazlayout.addView(sehirTv);

					TextView vakitTv = new TextView(getActivity());
					LinearLayout.LayoutParams vakit=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					vakit.setMargins(0, -hucreBoy/15, 0, 0);
					vakitTv.setLayoutParams(vakit);
					vakitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					vakitTv.setTextColor(Color.parseColor("#a9c949"));
					vakitTv.setGravity(Gravity.CENTER);
					yazlayout.addView(vakitTv);
					if(hatimSayfasi<0){
						sehirTv.setVisibility(View.GONE);
						vakitTv.setText("Ba\u015flat");
					}
					else{
						try {
							sehirTv.setText(hatimSayfasi+".");
							vakitTv.setText(getString(R.string.sayfa));
						} catch (Exception e) {

						}

					}
					hlayout.addView(yazlayout); 
				}

				TextView hucreTv = new TextView(getActivity());
				LinearLayout.LayoutParams hlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				hlp.setMargins(0, -hucreFont/3, 0, 0);
				hucreTv.setLayoutParams(hlp);
				hucreTv.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				hucreTv.setTextColor(Color.WHITE);
				hucreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, hucreFont);
				hucreTv.setText(item.adi);
				hlayout.addView(hucreTv);

				hlayout.setOnClickListener(ramazanItemClickListener);
				hlayout.setTag(item);

				hcr1.addView(hlayout);

			}
			rm.addView(hcr1);
		}

		scroll.addView(rm);
		rootView.addView(scroll);

	}

	/**
	 * Full-screen dialog for the bayram prayer. It shows the city of the selected page, the time
	 * stored for this year or "-- : --", and a link to the bayram book. A share button renders the
	 * text into an image through NetworkHelper.createBitmap and sends it through a chooser.
	 */
	private void bayramNamaziAc(boolean kurban) {
		final Dialog d = new Dialog(getActivity());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.bayram_namazi);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;

		String shr="";
		if(vh.getActiveCity()==0)
			shr=vh.getNavSehir();
		else
			shr=vh.getSehir();

		d.getWindow().setAttributes(lp);


		TextView b = (TextView) d.findViewById(R.id.textView4);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent ct = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
				ct.putExtra("path", "/android_asset/kitaplar/bayram/index.html");
				startActivity(ct);

				d.dismiss();


			}
		});

		TextView tv= (TextView) d.findViewById(R.id.textView1);
		tv.setText(shr.toUpperCase());

		TextView tv4= (TextView) d.findViewById(R.id.textView3);
		Date rmzSaati =null;
		// kurban picks the Kurban or the Ramazan bayram time; a time from another year counts as
		// unknown.
		if(kurban){
			if(vh.getKurbanBayramSaati(kurbanBayramiTarihi)>0 && new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)).getYear()==new Date().getYear()){
				rmzSaati = new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)); /* kurban bayram saati */
			}
		}
		else{
			if(vh.getRamazanBayramSaati(ramazanBayramiTarihi)>0 && new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)).getYear()==new Date().getYear()){
				rmzSaati = new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)); // rmz bayram saat
			}
		}

		if(rmzSaati!=null)
			tv4.setText(String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()));
		else
			tv4.setText("-- : --");

		// The share text reuses the formatted time, e.g. "07:05", or the placeholder when the time
		// is unknown.
		final String rmzSaatFinalStr = (rmzSaati!=null)?String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()):"-- : --";
		final String shrAdi= shr;

		ImageButton ibtn= (ImageButton) d.findViewById(R.id.button1);
		ibtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = NetworkHelper.createBitmap(getActivity(), getString(R.string.app_name),
						shrAdi+" i\u00e7in bayram namaz\u0131 saati: "+rmzSaatFinalStr, false);

				if (uri != null) {
					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/png");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(intent, "Share"));
				}
			}
		});

		tv4= (TextView) d.findViewById(R.id.textView5);

		if(vh.getActiveCity()==0)
			tv4.setVisibility(View.VISIBLE);
		else
			tv4.setVisibility(View.GONE);

		d.show();
	}
	/**
	 * Offers the paid version. It opens the store app page, or the web store page when no activity
	 * handles the first intent.
	 */
	private void firsatsor() {
		final Dialog d = new Dialog(this.getActivity(), android.R.style.Theme_Translucent);

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.ramazan_firsat_popup);

		Button b = (Button) d.findViewById(R.id.button1);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.draverio.ezanvaktiproplus")));
				} catch (ActivityNotFoundException anfe) {
					getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draverio.ezanvaktiproplus")));
				}
				d.dismiss();
			}
		});
		Button b2 = (Button) d.findViewById(R.id.button2);
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				d.dismiss();
			}
		});

		d.show();
	}


	/**
	 * Reuses the zekatmatik popup layout, with its two rows relabelled to open the fasting and
	 * prayer books.
	 */
	private void ibadetSor() {
		final Dialog d = new Dialog(getActivity());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.zekatmatik_popup);
		TextView tv= (TextView) d.findViewById(R.id.text1);
		tv.setText("Oru\u00e7, Namaz");
		LinearLayout b = (LinearLayout) d.findViewById(R.id.layout1);
		TextView tv2 = (TextView) b.getChildAt(0);
		tv2.setText("Oru\u00e7");
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/* oruc kitabi
				 */
				Intent ct = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
				ct.putExtra("path", "/android_asset/kitaplar/oruc/index.html");
				startActivity(ct);

				d.dismiss();


			}
		});
		b = (LinearLayout) d.findViewById(R.id.layout2);
		tv2 = (TextView) b.getChildAt(0);
		tv2.setText("Namaz");
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/* namaz kitabi
				 */
				Intent ct = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
				ct.putExtra("path", "/android_asset/kitaplar/namaz/index.html");
				startActivity(ct);

				d.dismiss();


			}
		});

		d.show();
	}
	/**
	 * Two choices: the zakat book or ZekatmatikActivity.
	 */
	private void zekatmatikSor() {
		final Dialog d = new Dialog(getActivity());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.zekatmatik_popup);
		LinearLayout b = (LinearLayout) d.findViewById(R.id.layout1);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/* zakat kitabi
				 */
				Intent ct = new Intent(getActivity(), HtmlKitapOkuyanActivity.class);
				ct.putExtra("path", "/android_asset/kitaplar/zekat/index.html");
				startActivity(ct);

				d.dismiss();


			}
		});

		b = (LinearLayout) d.findViewById(R.id.layout2);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getActivity(),ZekatmatikActivity.class);
				startActivity(i);
				d.dismiss();
			}
		});

		d.show();
	}

	/**
	 * Opens the hatim dialog once the Quran data is present: the page image "604.png" and both
	 * databases must exist. Otherwise it pauses this fragment's handlers and starts
	 * KuranLoaderActivty, and onResume clears the pause.
	 */
	private void hatimimSor() {
		
		String sesBasePath = null;
		String imageBasePath = null;
		String state = Environment.getExternalStorageState();

		// use external storage when it is mounted
		if ( Environment.MEDIA_MOUNTED.equals(state) ) {
			sesBasePath = Environment.getExternalStorageDirectory().getPath() +"/Android/data/"+getActivity().getPackageName()+"/ses/";
			imageBasePath = Environment.getExternalStorageDirectory().getPath() +"/Android/data/"+getActivity().getPackageName()+"/png/";
		}else {// otherwise fall back to internal app storage
			sesBasePath = "/data/data/"+getActivity().getPackageName()+"/sesler/";
			imageBasePath = "/data/data/"+getActivity().getPackageName()+"/png/";
		}

		// The audio folder is created when missing, even when the dialog is not shown.
		File ses= new File(sesBasePath);
		File quranBook= new File("/data/data/"+getActivity().getPackageName()+"/databases/quran.db3");
		File quranTranslationDatabase= new File("/data/data/"+getActivity().getPackageName()+"/databases/quran_translation.db3");
		
		if (!ses.exists()) {
			ses.mkdirs();
		}
		
		File f = new File(imageBasePath+"604.png");
		
		// All three files must exist for the dialog; otherwise the loader activity is started
		// instead.
		if(f.exists() && quranBook.exists() && quranTranslationDatabase.exists()){
			
			final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Translucent);
		     
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		      dialog.setContentView(R.layout.local_hatim_popup);
		      
		        Button button = (Button) dialog.findViewById(R.id.button1);
		        
		        button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {			
						Intent intent = new Intent(getActivity(),CepMainActivity.class);
						// Page 0 is used while no hatim has been started (hatimSayfasi -1).
						intent.putExtra("localhatimsayfasi", (hatimSayfasi < 0) ? 0: hatimSayfasi);
						startActivity(intent);	
						dialog.dismiss();				
					}
				});

		        ResourceHelper rh = new ResourceHelper(getActivity(), 5);

		        // First ayet of the saved page. Its sure number is 1-based, hence the -1 when
		        // indexing getSureList.
		        Ayet ayet = (Ayet) rh.resourceSayfaGetir((hatimSayfasi < 0) ? 0: hatimSayfasi,false).getAyetler().get(0);
		        	
		        TextView tv = (TextView) dialog.findViewById(R.id.textView1);
		        tv.setText(ayet.getCuz()+". "+ getString(R.string.cuz)+" "+
		        ((Sure)rh.getSureList().get(ayet.getSure()-1)).getAdi()+" "+getString(R.string.suresi));

		        TextView tv4 = (TextView) dialog.findViewById(R.id.textView2);
		        // Page label, e.g. "12." for page 12, or "0." before a hatim is started.
		        tv4.setText((hatimSayfasi < 0) ? ""+0+"." : ""+hatimSayfasi+".");
		        
		        TextView tv5 = (TextView) dialog.findViewById(R.id.textView3);
		        
		        String data = ayet.getArapcaText();
		        
		        android.graphics.Typeface face;
		        
		        
		        // Font by SDK level: exactly JELLY_BEAN uses icsfont, later levels jbfont, earlier
		        // ones suat.
		        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN){
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "icsfont.ttf");
		        }else if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN){
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "jbfont.ttf");
		        }else {
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "suat.ttf");
		        }
		        
		        
		        // Index of the second space (char code 32), so the preview is the first two words
		        // plus "...". Example: "a bc de" gives 4 and "a bc...". With fewer than two spaces
		        // the index is -1, substring throws, and the whole text is shown.
		        int i2 = data.indexOf(32,data.indexOf(32)+1);
		        tv5.setTypeface(face);
		        try {
		        	tv5.setText(data.substring(0, i2)+"...");
				} catch (Exception e) {
					tv5.setText(data);
				}

		        dialog.show();
		        
		}else{		   
			// Keeps the handlers quiet while the loader runs; onResume clears the flag.
			isPaused = true;
			getActivity().startActivity(new Intent(getActivity(), KuranLoaderActivty.class));
		}		 	
		
	}


	/**
	 * Re-binds the iftar TextView (id 50) on the middle pager if one was in use. It is then hidden
	 * while the Ramazan page has taken it over, or shown when the counter is on, with an immediate
	 * redraw forced.
	 */
	private void iftarAyarla(){
		if(iftarSaatTv != null){
				iftarSaatTv = (TextView) ortaPager.findViewById(50);
				if(iftarSaatTv != null){
					if(iftariGizle){
						iftarSaatTv.setVisibility(View.GONE);
					}else{
						if(isIftarSayaciOn){
							isFirstShoot = true;
							iftarSaatTv.setVisibility(View.VISIBLE);
						}
					}
				}
		}
	}
	
	/**
	 * Fills page 0 of altPager. Regions 1 and 15 get the Ramazan page in Hijri month 8, 9 or on
	 * day 1 of month 10, and the Kurban page on days 1 to 13 of month 12. Everything else gets the
	 * name of the day. A null v means page 0 is looked up, and nothing happens if it does not
	 * exist yet.
	 */
	private void altAyarla(LinearLayout v){
		
		if(v==null){
			v = (LinearLayout) altPager.findViewById(0);
			
			if(v==null){
				return;
			}
		}
		
		// Old content is removed first, so repeated calls do not stack pages.
		if(v.getChildCount()>0){
			v.removeAllViews();
		}
		
		// The Hijri month and day come from hc, which onActivityCreated builds.
		if( (hc.getHijriMonth() == 8 || hc.getHijriMonth() == 9 || (hc.getHijriMonth() == 10 && hc.getHijriDay()==1) ) && (bolge == 1 ||  bolge==15)){
			ramazanModulu(v,hc);
		}else if(hc.getHijriMonth() == 12 && hc.getHijriDay()<14 &&(bolge == 1 ||  bolge==15)){
			kurbanModulu(v,hc);
		}else{
			esmaEkle(v);
		}


		
	}


	/**
	 * Marks the selected sehirPager page in the nav images, and hides the second-city image when
	 * there is no second city. Missing views are ignored.
	 */
	private void navAyarla(int position){
		try {

			ImageView navGps = (ImageView) getActivity().findViewById(R.id.navGps);
			ImageView navSehirBir = (ImageView) getActivity().findViewById(R.id.navSehirBir);
			ImageView navSehirIki = (ImageView) getActivity().findViewById(R.id.navSehirIki);
			
			if(ikinciSehirVar){
				navSehirIki.setVisibility(View.VISIBLE);
			}else{
				navSehirIki.setVisibility(View.GONE);
			}

			// All nav images are reset to inactive first, so only the selected one shows as
			// active.
			navGps.setImageResource(R.drawable.navn);
			navSehirBir.setImageResource(R.drawable.sliden);
			navSehirIki.setImageResource(R.drawable.sliden);

			if(position == 0){
				navGps.setImageResource(R.drawable.nava);
			}

			if(position == 1){
				navSehirBir.setImageResource(R.drawable.slidea);
			}

			if(position == 2){
				navSehirIki.setImageResource(R.drawable.slidea);
			}


		} catch (Exception e) {

		}
	}
	
	/**
	 * Page dots under altPager. They are created only while the container is empty, sized 5, 6 or
	 * 7 dp by width bucket, with a left gap of the same number in raw pixels. Each dot has its
	 * index as id, so the loop below can find it.
	 */
	private void altNavAyarla(){
		if(altPager != null){
			int pos = altPager.getCurrentItem();

			int toplam = altPager.getAdapter().getCount();
			
			LinearLayout altNav = (LinearLayout) getActivity().findViewById(R.id.altNav);
			
			int size = 7;
			
			if(dpi == 320){
				size = 5;
			}else if(dpi == 360){
				size = 6;
			}else{
				size = 7;
			}
			
			// The number of dots is fixed when they are first created; later calls only change
			// which one is active.
			if(altNav.getChildCount()==0){
				for (int i = 0; i < toplam; i++) {

					ImageView iv = new ImageView(getActivity());

					LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams((int)(size*dipPx), (int)(size*dipPx));

					if(i>0){
						params.setMargins(size, 0, 0, 0);
					}


					iv.setLayoutParams(params);


					iv.setImageResource(R.drawable.sliden);
					iv.setId(i);

					altNav.addView(iv);
				}
			}

			try {
				for (int i = 0; i < toplam; i++) {
					ImageView iv = (ImageView) altNav.findViewById(i);
					if(pos == i){
						iv.setImageResource(R.drawable.slidea);
					}else{
						iv.setImageResource(R.drawable.sliden);
					}
				}
			} catch (Exception e) {
			}

		}
	}
	
	/**
	 * Fills the visible middle page with today's data. Page 0 gets the pie chart, the hand, the
	 * Gregorian and Hijri dates and a holy-day line; a NullPointerException there retries
	 * loadHandler message 1 after 500 ms. Page 1 gets the combined date line. Page 2 gets a
	 * scrolling HTML line of every time and returns early. Pages 0 and 1 then get the six labels
	 * and times and the highlight.
	 */
	@SuppressLint("SetTextI18n")
	private void vakitleriYerlestir(Gun birgun){
		if(ortaPager != null){
			View v = null;
			if(ortaPager.getCurrentItem()==0){
				try {

					mv = (PieChart) ortaPager.findViewById(0).findViewById(R.id.pieChart1);

					if(mv != null){
						mv.setGun(birgun, sonrakiVakit.vakitSirasi,isArabic,vh.getKerahatTime(),is24);
					}
					
					animateIbre();
					
					v = ortaPager.findViewById(SABITLER[0]);

					try {			
						TextView tt = (TextView) v.findViewById(R.id.textView2);

						if(isGrayTheme){
							tt.setTextColor(Color.BLACK);
						}
						
						
						Calendar c = Calendar.getInstance();

						tt.setText(pu.parseDtoAyinGunu(c.getTime())+" "
					+new SimpleDateFormat("MMMM").format(c.getTime())+
						" "+new SimpleDateFormat("yyyy").format(c.getTime()));

						TextView hgunTv = (TextView) v.findViewById(R.id.textView5);

						if(isGrayTheme){
							hgunTv.setTextColor(Color.BLACK);
						}

						c.add(Calendar.DAY_OF_YEAR, hicriduzeltme);
						hgunTv.setText(String.format("%d", hc.getHijriDay())+" "+getResources().getStringArray(R.array.hicriaylar)[hc.getHijriMonth()-1]+" "+
						String.format("%d", hc.getHijriYear()));


						// checkIfHolyDay returns an index into dinigunler, or a negative value on
						// ordinary days.
						if(hc.checkIfHolyDay()>-1){
							hgunTv.setText(hgunTv.getText()+"\n"+getResources().getStringArray(R.array.dinigunler)[hc.checkIfHolyDay()]);
						}

					}catch(Exception e){
						e.printStackTrace();
					}

				} catch (NullPointerException ne) {
					ne.printStackTrace();
					loadHandler.sendEmptyMessageDelayed(1, 500);
				}
			}
			
			if(ortaPager.getCurrentItem()==1){
				v = ortaPager.findViewById(SABITLER[1]);

				try {			
					TextView tt = (TextView) v.findViewById(R.id.textView1);

					if(isGrayTheme){
						tt.setTextColor(Color.BLACK);
					}

					TextView hgunTv = (TextView) v.findViewById(R.id.textView2);

					if(isGrayTheme){
						hgunTv.setTextColor(Color.BLACK);
					}

					Calendar c = Calendar.getInstance();
					hgunTv.setText(pu.parseDtoAyinGunu(c.getTime())+" "
				+new SimpleDateFormat("MMMM").format(c.getTime())+
					" "+new SimpleDateFormat("yyyy").format(c.getTime())+" - "+String.format("%d", hc.getHijriDay())+" "+getResources().getStringArray(R.array.hicriaylar)[hc.getHijriMonth()-1]+" "+
						String.format("%d", hc.getHijriYear()));

					if(hc.checkIfHolyDay()>-1){
						hgunTv.setText(hgunTv.getText()+"\n"+getResources().getStringArray(R.array.dinigunler)[hc.checkIfHolyDay()]);
					}

				}catch(Exception e){

				}
			}
			
			if(ortaPager.getCurrentItem()==2){
				v = ortaPager.findViewById(SABITLER[2]);
				
				// The day-strip marker starts from offset 0.
				oncekiAci = 0f;
				
				animateRadio();
				
				
				try {
					String s = "";
					
					Calendar c = Calendar.getInstance();
					
					TextView view = (TextView) v.findViewById(R.id.textView21);
					
					String tagAc = "<font color='#aef7f3'>";
					String tagKapat = "</font>";
					
					s = s+tagAc+getString(R.string.lblimsak).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getImsak(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblgunes).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getGunes(),is24)+"   ";
					// Derived times: kerahat runs from gunes to gunes + getKerahatTime, ISRAK
					// starts at its end and DUHA 20 minutes later, with kerahat spans of the same
					// length before ogle and before aksam. Example: gunes 06:00 and 45 minutes
					// give kerahat 06:00-06:45, israk 06:45 and duha 07:05.
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getGunes(),is24)+"-"+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+(vh.getKerahatTime()*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.israk).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+(vh.getKerahatTime()*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.duha).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+((vh.getKerahatTime()+20)*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getOgle().getTime()-(vh.getKerahatTime()*60000)),is24)+"-"+pu.parseVakitToString(birgun.getOgle(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblogle).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getOgle(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblikindi).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getIkindi(),is24)+"   ";
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()-(vh.getKerahatTime()*60000)),is24)+"-"+pu.parseVakitToString(birgun.getAksam(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblaksam).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getAksam(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblyatsi).toUpperCase()+":"+tagKapat + pu.parseVakitToString(birgun.getYatsi(),is24)+"   ";
					
					// The night parts use the span from aksam to tomorrow's imsak: midnight is
					// half of it, and the later thirds start one third and two thirds in. Example:
					// aksam 19:00 and imsak 05:00 give 600 minutes, so midnight is 00:00 and the
					// thirds start at 22:20 and 01:40.
					c.setTime(birgun.getImsak());
					c.add(Calendar.DAY_OF_MONTH, 1);
					c.set(Calendar.MINUTE, birgun.imsak.getMinutes());
					
					int gecedk = minDiffWidth(birgun.aksam, c.getTime());
					
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",1)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()),is24)+"   ";
					s = s+tagAc+getString(R.string.geceyarisi).toUpperCase()+":"+tagKapat + pu.parseVakitToString(new Date(birgun.getAksam().getTime()+((gecedk/2)*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",2)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()+((gecedk/3)*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",3)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()+(((gecedk)*2/3)*60000)),is24)+"   ";
					
					TextView tt = (TextView) v.findViewById(R.id.textView24);
					tt.setText(Html.fromHtml(s));
					tt.setSelected(true);
					
					// The marquee speed is set right after setSelected, with 5 as an absolute
					// scroll unit.
					setMarqueeSpeed(tt, 5f, false);
					return;
				}catch(Exception e){
				
				}
			
			}
			
			try {
				// Only pages 0 and 1 have the label and time views filled here.
				if(ortaPager.getCurrentItem()<2){
					TextView tv = (TextView) v.findViewById(R.id.ImsakA);
					tv.setText(getString(R.string.lblimsak).toUpperCase());
					
					
					TextView tv1 = (TextView) v.findViewById(R.id.GunesA);
					tv1.setText(getString(R.string.lblgunes).toUpperCase());
					
					
					TextView tv2 = (TextView) v.findViewById(R.id.OgleA);
					tv2.setText(getString(R.string.lblogle).toUpperCase());
					
					
					TextView tv3 = (TextView) v.findViewById(R.id.IkindiA);
					tv3.setText(getString(R.string.lblikindi).toUpperCase());
					
					
					TextView tv4 = (TextView) v.findViewById(R.id.AksamA);
					tv4.setText(getString(R.string.lblaksam).toUpperCase());
					
					
					TextView tv5 = (TextView) v.findViewById(R.id.YatsiA);
					tv5.setText(getString(R.string.lblyatsi).toUpperCase());
					
					
					TextView tt = (TextView) v.findViewById(R.id.ImsakT);
					tt.setText(pu.parseVakitToString(birgun.getImsak(),is24));
					
					TextView tt1 = (TextView) v.findViewById(R.id.GunesT);
					tt1.setText(pu.parseVakitToString(birgun.getGunes(),is24));
					
					TextView tt2 = (TextView) v.findViewById(R.id.OgleT);
					tt2.setText(pu.parseVakitToString(birgun.getOgle(),is24));
					
					
					TextView tt3 = (TextView) v.findViewById(R.id.IkindiT);
					tt3.setText(pu.parseVakitToString(birgun.getIkindi(),is24));
					
					
					TextView tt4 = (TextView) v.findViewById(R.id.AksamT);
					tt4.setText(pu.parseVakitToString(birgun.getAksam(),is24));
					
					
					TextView tt5 = (TextView) v.findViewById(R.id.YatsiT);
					tt5.setText(pu.parseVakitToString(birgun.getYatsi(),is24));
				}
				aktifVaktiAyarla();
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	/**
	 * Changes the marquee speed through reflection on TextView's private fields mMarquee and
	 * mScrollUnit. The marquee object exists only once scrolling has started, so nothing happens
	 * while it is null. A platform without these fields throws, and the exception is ignored. With
	 * speedIsMultiplier the current speed is multiplied; otherwise speed replaces it.
	 */
	protected void setMarqueeSpeed(TextView tv, float speed, boolean speedIsMultiplier) {

        try {
                Field f = tv.getClass().getDeclaredField("mMarquee");
                f.setAccessible(true);
                Object marquee = f.get(tv);
                if (marquee != null) {
                        Field mf = marquee.getClass().getDeclaredField("mScrollUnit");
                        mf.setAccessible(true);
                        float newSpeed = (speedIsMultiplier ? mf.getFloat(marquee) * speed : speed);
                        mf.setFloat(marquee, newSpeed);

                        Log.i(getClass().getSimpleName(),
                                String.format("%s marquee speed set to %f", tv, newSpeed));
                }
        } catch (Exception e) {

        }
	}

	/**
	 * Colors the row matching sonrakiVakit's index in cyan on the visible page and gives the other
	 * rows the theme color. Index 2 maps to Imsak, 3 to Gunes, 4 to Ogle, 5 to Ikindi, 6 to Aksam
	 * and 1 to Yatsi, for both the time (T) and label (A) views.
	 */
	private void aktifVaktiAyarla() {
		int sira = sonrakiVakit.vakitSirasi;
		View v = null;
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
		// With isPaused set, messages still queued, such as 3, 77 or the tutorial steps, do
		// nothing. The regular chains are also removed here.
		isPaused = true;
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
				// manager stays null until requestLocation has run; removeUpdates then throws, and
				// the catch ignores it.
				manager.removeUpdates(locationListener);
			} catch (Exception e) {
			}
		try {
			getActivity().unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
		// Removes updates again, even when the permission check above did not match.
		try {
			manager.removeUpdates(locationListener);
		} catch (SecurityException e) {
		} catch (Exception e3) {
		}

	}

	/**
	 * Handles a location fix. A fix more than 500 m from the stored coordinates replaces them and
	 * clears the stored city names, in "SEHIRLER" for localized mode and in "ULKE" otherwise. The
	 * update time is saved either way. Only such a far fix reloads the times, city name and
	 * weather and resets "kurmagunu".
	 */
	private void koordinatGeldi(Location location) {
		Location loc1 = new Location("");
		loc1.setLatitude(vh.getLat());
		loc1.setLongitude(vh.getLon());

		// Location.distanceTo returns meters.
		boolean isUzak = (loc1.distanceTo(location) > 500) ? true : false;
		if (vh.isLocalizedInit()) {
			SharedPreferences shr = getActivity().getSharedPreferences(
					"SEHIRLER", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = shr.edit();
			// A far fix clears the stored city name, so the sehirAdiGetir call below resolves a
			// new one.
			if (isUzak) {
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

		// On the GPS page the label switches to the new coordinates, and the update age is set to
		// now.
		if (this.aktifSehir == 0) {
			try {
				if (isUzak) {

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
		// bugun and sonrakiVakit are re-read from vh, the middle page is refilled, and the city
		// name and weather are looked up again.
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
			et.putLong("kurmagunu", 0);
			et.apply();
			hhcom.kur(getActivity());
		}
	}

	/**
	 * Requests fine location with request code 2 (REQUEST_LOCATION) when it is missing, and
	 * PermissionReceiver acts on that code. With the permission already granted, it asks for a
	 * location at once.
	 */
	private void checkPermissionAndRequestLocation() {

		if (ActivityCompat.checkSelfPermission(getActivity(),
				Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(getActivity(), new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 2);
		} else {
			requestLocation();
		}
	}

	/**
	 * Picks the best last-known fix over all providers. A fix is skipped only when it is neither
	 * newer nor more accurate than the current choice. The choice is used if it is at most 10
	 * minutes old. Otherwise updates are requested from the network and GPS providers, with a
	 * minimum of 5 seconds and 100 m between them.
	 */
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

					if (time <= bestTime && !(accuracy < bestAccuracy))
						continue;
					bestResult = location;
					bestAccuracy = accuracy;
					bestTime = time;
				}
			}
			// 600,000 ms is 10 minutes.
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

	/**
	 * Counts starts in "kackez" until the user rates or opts out. The rating screen opens when the
	 * count read is above 10 and a multiple of 10, i.e. at 20, 30, 40 and so on.
	 */
	private void oylamaKontrol() {

		SharedPreferences settings = getActivity()
				.getSharedPreferences("ULKE", Context.MODE_PRIVATE);
		Boolean oylandimi = settings.getBoolean("oylandimi", false);
		Boolean gosterme = settings.getBoolean("dahadagosterme", false);
		SharedPreferences.Editor editor = settings.edit();
		int kackere = settings.getInt("kackez", 0);
		if (!oylandimi && !gosterme) {
			// kackere - (kackere / 10) * 10 is the last decimal digit, e.g. 30 gives 0 and 31
			// gives 1.
			if (kackere > 10 && ((kackere - ((kackere / 10) * 10)) == 0))
				getActivity().startActivity(
						new Intent(getActivity(), OylamaActivity.class));
			if (editor != null) {
				editor.putInt("kackez", kackere + 1);
				editor.apply();
			}
		}
	}

	/**
	 * Explanation popup built from two assets chosen by language (tr, en or de); other languages
	 * return without showing it. The text is read and shown as HTML. A missing asset leaves fis
	 * null, and the resulting error is swallowed. The button stores "okuduveanladimi".
	 */
	private void rulesPopup() {
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.izahat_popup);
		dialog.setCancelable(false);
		TextView icerik1 = (TextView) dialog.findViewById(R.id.textView1);
		TextView icerik2 = (TextView) dialog.findViewById(R.id.textView2);
		Button btn = (Button) dialog.findViewById(R.id.button1);
		InputStream fis;
		String prefix;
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
				// Each chunk of up to 2048 bytes is decoded as UTF-8 on its own.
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

	/**
	 * Goes straight to namazdayimOnayAl; no permission is checked here.
	 */
	private void checkPermissionAndOnay() {
			namazdayimOnayAl();
	}

	/**
	 * Resolves the city name for the current coordinates on a worker thread. In localized mode,
	 * the name and country go to the GPS slot of "SEHIRLER". When the country code differs from
	 * the current one, that slot's stored calculation settings are removed as well. Otherwise the
	 * name is saved as "navsehir" in "ULKE". A new VakitHelper is then built, and handler message
	 * 5 updates the label.
	 */
	private void sehirAdiGetir() {
		new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();
					Address s = wh.getCityFromLatLon(getActivity(), vh.getLat(),
							vh.getLon());
					String sehirAdi = WeatherHelper2.getCityName(s);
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
					// isUpdating is set on this worker thread while the helper is swapped, so the
					// countdown on the main thread skips its reads meanwhile.
					isUpdating = true;
					vh = new VakitHelper(getActivity());
					isUpdating = false;

					handler.sendEmptyMessage(5);
				} catch (Exception e) {
				}
			};
		}.start();
	}

	/**
	 * Runs the weather request on a worker thread and stores the result in hdurumu for handler
	 * message 1 to draw on the main thread.
	 */
	private void havaDurumuGetir() {
		new Thread() {
			public void run() {
				try {
					WeatherHelper2 wh = new WeatherHelper2();

					// Weather is looked up by coordinates for localized mode or the GPS page.
					// Otherwise it uses country and city names, with the same isCelcius unit
					// flag.
					if (vh.isLocalizedInit() || aktifSehir == 0)
						hdurumu = wh.getWeatherCity(vh.getLat(), vh.getLon(),
								isCelcius, getActivity());

					else
						hdurumu = wh.getWeatherCity(vh.getUlke(),
								vh.getSehir(), isCelcius);
					// A null result posts nothing, and the panel keeps whatever it showed.
					if (hdurumu != null) {
						handler.sendEmptyMessage(1);
					}
				} catch (Exception e) {
				}

			};

		}.start();
	}

	/**
	 * Full-screen ad dialog for the sponsored tile. The ad height is altBoy (320 dp when altBoy is
	 * under 50) plus 60 dp, with a minimum of 320 dp. Example: altBoy 540 px at density 3 gives
	 * 720 px, which is raised to 960 px, so the ad is requested 320 dp tall. The ad view replaces
	 * the placeholder only after it loads, and is destroyed when the dialog closes.
	 */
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
		int reklamBoy = altBoy < 50 ? (int) (320 * dm.density) : altBoy;
		reklamBoy += (int) (60 * dm.density);
		if (reklamBoy < (int) (320 * dm.density))
			reklamBoy = (int) (320 * dm.density);
		params.height = reklamBoy;
		Button b = (Button) dialog.findViewById(R.id.button1);
		// The close button is made 60 dp tall on screens wider than 480 dp.
		if ((float) dm.widthPixels / dm.density > 480)
			b.getLayoutParams().height = (int) (60 * dm.density);
		final AdView av = new AdView(getActivity());
		av.setAdSize(new AdSize((int) (dm.widthPixels / dm.density),
				(int) (reklamBoy / dm.density)));
		av.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		av.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				l.removeAllViews();
				l.addView(av);
			}
		});
		av.loadAd(new AdRequest.Builder().build());
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) {
				av.destroy();
			}
		});
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

    /**
     * Worker task that downloads bayram prayer times for the city slot selected in vh, if that
     * slot has a service id. The time of the run is saved under "rmzbyrmlastchck".
     */
    class BayramTaskClass extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Refresh the bayram times at most once per day
            Date b = new Date(settings.getLong("rmzbyrmlastchck", 0));
            // Only the day of the month is compared with that of the last run.
            if (b.getDate() != new Date().getDate()) {
                if (vh.aktifSehir == 1 && vh.sehirId1 > 0) {
                    try {
                        VakitleriYukleyici edm = new VakitleriYukleyici(
                                getActivity().getApplicationContext());
                        edm.getBayramVakitleri(vh.sehirId1, vh.aktifSehir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (vh.aktifSehir == 2 && vh.sehirId2 > 0) {
                    try {
                        VakitleriYukleyici edm = new VakitleriYukleyici(
                                getActivity().getApplicationContext());
                        edm.getBayramVakitleri(vh.sehirId2, vh.aktifSehir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                settings.edit()
                        .putLong("rmzbyrmlastchck", new Date().getTime())
                        .apply();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Pages for altPager. Page 0 is the seasonal or name-of-day page, and each later page shows
     * rowCount × columnCount menu tiles. Items come from MenuItemHelper for the country code. A
     * sponsored tile (id 9999) is inserted when the device is online and the package is not the
     * paid one.
     */
    private class AltPagerAdapter extends PagerAdapter {
        boolean isCalculated = false;
        int fontSize;
        ArrayList<MenuItem> mItems;
        int pageCount = 0;
        int backgroundResource;
        LightingColorFilter cf = new LightingColorFilter(0x00000000,
                0xFF000000);

        public AltPagerAdapter() {

            // Selectable background for the menu cells
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            // Resolves the theme's selectableItemBackground so each tile shows touch feedback.
            TypedArray typedArray = getActivity().obtainStyledAttributes(attrs);
            backgroundResource = typedArray.getResourceId(0, 0);

            if (!isCalculated) {

                MenuItemHelper mh = new MenuItemHelper(getActivity(),
                        vh.countryCode);

                // Fallback sizing while the pager is unmeasured: a fixed height of 180 dp, or 240
                // dp on the widest bucket, with the same row rule as loadHandler.
                if (altBoy < 1) {
                    altPager.requestLayout();
                    int h = altPager.getHeight();
                    if (h < 1) {
                        if (dpi == 320)
                            h = (int) (180 * dipPx);
                        if (dpi == 360)
                            h = (int) (180 * dipPx);
                        if (dpi > 360)
                            h = (int) (240 * dipPx);
                    }

                    if (dpi == 320) {
                        rowCount = calculateRow(h, (int) (60 * dipPx));
                        hucreBoy = h / rowCount;
                    } else if (dpi == 360) {
                        rowCount = calculateRow(h, (int) (60 * dipPx));
                        hucreBoy = h / rowCount;
                    } else if (dpi > 360 && dpi < 610) {
                        rowCount = calculateRow(h, (int) (80 * dipPx));
                        columnCount = 5;
                        hucreBoy = h / rowCount;
                    } else if (dpi > 609) {
                        rowCount = calculateRow(h, (int) (80 * dipPx));
                        columnCount = calculateRow(en, (int) (90 * dipPx));
                        hucreBoy = h / rowCount;

                    }
                    hucreEn = en / columnCount;
                    isAltCalulated = true;
                }

                if (dpi == 320)
                    fontSize = 10;
                else if (dpi == 360)
                    fontSize = 13;
                else if (dpi > 360 && dpi < 610)
                    fontSize = 13;
                else if (dpi > 609)
                    fontSize = 13;

                // The list from MenuItemHelper; the sponsored item is inserted into this same list
                // below.
                mItems = mh.getMenuListesi(getActivity());

                // Menu pages are the item count divided by cells per page, rounded up, plus one
                // for page 0. Example: 19 items and 2 × 4 cells give 2, raised to 3 because 16 <
                // 19, then 4 pages.
                pageCount = mItems.size() / (rowCount * columnCount);
                if (pageCount * rowCount * columnCount < mItems.size()) {
                    pageCount = pageCount + 1;
                }
                pageCount = pageCount + 1;

                // The sponsored tile goes into the last cell of the first menu page when there is
                // one menu page, or of the second menu page otherwise; when that cell lies past
                // the list, it goes at the end. Example: 19 items over 2 × 4 cells give index 15.
                // 8 items that fill one page exactly give index 7, plus an extra page for the item
                // pushed along.
                if (NetworkHelper.HaveConnection(getActivity())
                        && !getActivity().getPackageName().equals(
                        "com.draverio.ezanvaktiproplus")) {
                    int eklenecekSayfa = 1;

                    if (pageCount == 2) {
                        eklenecekSayfa = 1;
                    } else if ((pageCount > 2)) {
                        eklenecekSayfa = 2;
                    }

                    if (rowCount * columnCount == mItems.size())
                        pageCount = pageCount + 1;
                    int ss = rowCount * columnCount * eklenecekSayfa;
                    if (ss > mItems.size())
                        ss = mItems.size();
                    else
                        ss = ss - 1;

                    // 9999 marks the sponsored entry
                    MenuItem item = new MenuItem();
                    item.setId(9999);
                    item.setImgResIdBeyaz(R.drawable.v2iconappday);
                    item.setActivity(null);
                    item.setName("Sponsored App");
                    mItems.add(ss, item);
                }

            }

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(View arg0, int position) {
            LinearLayout v = new LinearLayout(getActivity());
            v.setOrientation(LinearLayout.VERTICAL);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            v.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            v.setId(position);

            // The page's id is its position, which is how other code finds page 0 with
            // findViewById(0).
            if (position > 0) {

                try {

                    for (int r = 0; r < rowCount; r++) {
                        final LinearLayout rowLayout = new LinearLayout(
                                getActivity());

                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                hucreBoy);
                        rowLayout.setLayoutParams(p);

                        rowLayout.setGravity(Gravity.TOP | Gravity.START);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                        // base is the first item of row r on this page, and kalanKolon the items
                        // left, capped at the column count. A row past the end gets zero or fewer
                        // and stays empty. Example: page 2 with 2 × 4 cells, row 1, gives base 8 +
                        // 4 = 12.
                        int kalanKolon = (mItems.size() - ((position - 1)
                                * columnCount * rowCount + columnCount * r));
                        if (kalanKolon > columnCount)
                            kalanKolon = columnCount;
                        int base = (position - 1) * columnCount * rowCount
                                + columnCount * r;

                        for (int c = 0; c < kalanKolon; c++) {

                            final MenuItem o = mItems.get(base + c);
                            LinearLayout columnLayout = new LinearLayout(
                                    getActivity());

                            columnLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    hucreEn, hucreBoy));
                            columnLayout.setOrientation(LinearLayout.VERTICAL);
                            columnLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                            ImageView iv = new ImageView(getActivity());
                            // The icon is 60% of the cell height when shown with a label, or 5/7
                            // of it in large-icon mode, which has no label; e.g. hucreBoy 180
                            // gives 108 or 128 px.
                            if (!isBuyukIkon) {
                                if (dpi == 360 && !hasBackKey) {

                                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                                            hucreBoy * 60 / 100, hucreBoy * 60 / 100));
                                } else {
                                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                                            hucreBoy * 60 / 100, hucreBoy * 60 / 100));
                                }
                            } else {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                        hucreBoy * 5 / 7, hucreBoy * 5 / 7));
                            }

                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageResource(o.getImgResIdBeyaz());
                            if (isGrayTheme) {
                                iv.setColorFilter(cf);
                            }

                            // Tiles 0, 45 and 30 get fixed ids (imageView1, imageView2, imageView)
                            // so click handlers and receivers can find them and swap their icons.
                            // Active states drop the gray filter and use the active image.
                            if (o.getId() == 0 && isNamazdayim) {
                                iv.setColorFilter(null);
                                iv.setImageResource(R.drawable.v2iconnamazdayimon);

                            }

                            if (o.getId() == 0) {
                                iv.setId(R.id.imageView1);

                            }

                            // The special-day tile shows its active image while the stored end
                            // lies in the future.
                            if (o.getId() == 45 && Calendar.getInstance().getTimeInMillis() < bayanozelgunHedef) {
                                iv.setColorFilter(null);
                                iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);

                            }

                            if (o.getId() == 45) {
                                iv.setId(R.id.imageView2);
                            }

                            // The vaktinde kil tile is active while its mode is on and the two
                            // stored indexes differ.
                            if (o.getId() == 30) {
                                if (isVaktindeKil) {
                                    if (okunanSonVakit != kilinanSonVakit) {
                                        iv.setColorFilter(null);
                                        iv
                                                .setImageResource(R.drawable.v2vaktindekilaktif);
                                    }
                                }

                            }
                            if (o.getId() == 30) {
                                iv.setId(R.id.imageView);

                            }
                            columnLayout.addView(iv);

                            if (!isBuyukIkon) {
                                EzanTextView tv = new EzanTextView(
                                        getActivity());

                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                ps.setMargins(0, -1 * (fontSize / 3), 0, 0);

                                tv.setLayoutParams(ps);

                                tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                if (isGrayTheme) {
                                    tv.setTextColor(Color.BLACK);
                                } else {
                                    tv.setTextColor(Color.WHITE);
                                }

                                // Names of 17 characters or more get 4/5 of the font size, e.g. 13
                                // sp becomes 10 sp after integer division.
                                if (o.getName().length() < 17) {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            fontSize);
                                } else {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            (fontSize * 4) / 5);

                                }

                                tv.setText(o.getName());
                                columnLayout.addView(tv);
                            }

                            // The tag carries the MenuItem that menuClickListener reads.
                            columnLayout.setOnClickListener(menuClickListener);
                            columnLayout.setTag(o);
                            columnLayout.setClickable(true);
                            columnLayout.setBackgroundResource(backgroundResource);

                            rowLayout.addView(columnLayout);

                        }

                        v.addView(rowLayout);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                // Page 0 is filled by altAyarla, the same method AltPageListener and
                // VAKITLER_YUKLENDI call.
                altAyarla(v);
            }

            ((ViewPager) arg0).addView(v);

            return v;

        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);

        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

    }


    /**
     * Switches the active location. The choice is saved as "aktifsehir" and "kurmagunu" reset.
     * VakitHelper and today's times are rebuilt under isUpdating, the city pages recreated, and
     * the middle page, seasonal page and times refreshed. On the GPS page a location is requested
     * and the name looked up when missing; on the other pages location updates are stopped.
     * Weather is fetched last.
     */
    private class SehirPageListener extends ViewPager.SimpleOnPageChangeListener {

        int ref = 0;

        @Override
        public void onPageSelected(int position) {
            isRadioRotaded = false;
            havaContainer.removeAllViews();
            navAyarla(position);
            if (aktifSehir != position) {
                SharedPreferences settings = getActivity().getSharedPreferences(
                        "AYARLAR", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = settings.edit();
                edit.putInt("aktifsehir", position);
                edit.putLong("kurmagunu", 0);
                edit.apply();
            }
            aktifSehir = position;
            isUpdating = true;
            // The new helper reads the active city that was just saved.
            vh = new VakitHelper(getActivity());
            bugun = vh.getBugun();
            sonrakiVakit = vh.getSonrakiVakit();
            isUpdating = false;
            isKerahatStarted = false;
            unSetKerahat();
            hhcom.kur(getActivity());
            // getItemPosition returns POSITION_NONE, so every city page is rebuilt with its new
            // labels.
            sehirAdapter.notifyDataSetChanged();
            // On the pie page the chart gets the new day, and the hand repeats its first-run sweep
            // from -90.
            if (ortaPager.getCurrentItem() == 0) {
                oncekiAci = -90;
                isFirstAnim = true;
                mv = null;
                View vv = ortaPager.findViewById(0);
                if (vv != null) {
                    mv = (PieChart) vv.findViewById(R.id.pieChart1);
                    if (mv != null)
                        mv.setGun(bugun, sonrakiVakit.vakitSirasi, isArabic,
                                vh.getKerahatTime(), is24);
                    animateIbre();
                }
            }
            // On the day-strip page the strip is rebuilt for the new day.
            if (ortaPager.getCurrentItem() == 2) {
                try {
                    oncekiAci = 0;
                    isFirstAnim = true;
                    setRadioOffsets(ortaPager.findViewById(SABITLER[2]));
                    animateRadio();
                } catch (Exception e) {
                }
            }
            // A download starts when the helper reports its times out of date or running out,
            // subject to isUptadeStared.
            if (vh.isRemainingOut() || vh.isOutOfDate()) {
                if (!isUptadeStared) {
                    isUptadeStared = true;
                    vakitleriYukle();
                }

            }
            try {
                if (altPager.getCurrentItem() == 0)
                    altAyarla(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Times are placed only when the helper has current data.
            if (!vh.isOutOfDate()) {
                vakitleriYerlestir(bugun);
            }

            if (aktifSehir == 0) {
                checkPermissionAndRequestLocation();
                if (vh.getSehir().equals(""))
                    sehirAdiGetir();
            } else {
                try {
                    handler.removeMessages(5);
                    // Stop location updates while a non-GPS city is shown
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            manager.removeUpdates(locationListener);
                        } catch (Exception e) {

                        }
                    }
                } catch (SecurityException e) {
                }
            }
            havaDurumuGetir();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // ref holds the pixel offset from the first callback of a drag. A growing offset hides
            // the weather panel. Otherwise the panel's alpha follows the offset as 1 - 2 × (1 -
            // positionOffset), e.g. 0.75 gives 0.5.
            if (ref == 0) {
                ref = positionOffsetPixels;
                return;
            } else if (positionOffsetPixels > ref) {
                havaContainer.setVisibility(View.INVISIBLE);
                return;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    if (positionOffset > 0) {
                        float d = 1 - positionOffset;
                        d += d;
                        if (d < 0)
                            d = 0;
                        havaContainer.setAlpha(1 - d);

                    } else
                        havaContainer.setAlpha(1);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Each finished scroll resets ref and shows the panel again.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                ref = 0;
                havaContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    private class SehirPagerAdapter extends PagerAdapter {

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position   The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            // Page 0 shows the GPS city with "(GPS)", its update age and the calculation method.
            // Pages 1 and 2 show the saved cities, with a blank method line when the active city
            // has a service id. Each page's id is its position.
            LayoutInflater vi;
            vi = (LayoutInflater) getActivity().getSystemService(
                    android.content.Context.LAYOUT_INFLATER_SERVICE);
            View u = vi.inflate(R.layout.sehir_pager_item, null);
            AutoResizeTextView t = (AutoResizeTextView) u.findViewById(R.id.textView1);
            TextView h = ((TextView) u.findViewById(R.id.aeksi));
            TextView k = ((TextView) u.findViewById(R.id.textView3));
            if (isGrayTheme) {
                t.setTextColor(Color.BLACK);
                h.setTextColor(Color.BLACK);
                k.setTextColor(Color.BLACK);
            }
            // The name and method lines are limited to half the screen width.
            t.setMaxWidth(dm.widthPixels / 2);
            k.setMaxWidth(dm.widthPixels / 2);
            if (position == 1)
                t.setText(sehir);
            if (position == 2)
                t.setText(sehir2);
            if (position > 0) {
                if (vh.getActiveCityID() > 0) {
                    k.setText(" ");
                } else if (vh.isLocalizedInit()) {
                    k.setText(yontemler.get(vh.getCalculationSettings().getDisplayId()));
                } else
                    k.setText(yontemler.get(settings
                            .getInt("calculationmethod", 0)));

                // The update-age line shows only on the GPS page.
                h.setVisibility(View.GONE);
            } else {
                h.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                if (vh.isLocalizedInit()) {
                    k.setText(yontemler.get(vh.getCalculationSettings().getDisplayId()));
                } else
                    k.setText(yontemler.get(settings.getInt(
                            "calculationmethod", 0)));
                h.setText(getString(R.string.guncelleme)
                        + gecenSure(vh.getNavDate()));
                t.setText(vh.getNavSehir() + "(GPS)");
            }
            u.setId(position);
            ((ViewPager) collection).addView(u);

            return u;
        }

        @Override
        public void startUpdate(View view) {

        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return sehirSayisi;
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(View, int). This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view
         * @param object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(View)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  instantiateItem(View, int).
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);

        }

        /**
         * Called after a group of changes have been made with *Item(ViewGroup,
         * *).  An adapter implementation must always implement this method so
         * that the changes will be reflected in the UI.
         *
         * @param view
         */
        @Override
        public void finishUpdate(View view) {

        }

        /**
         * Always reports the page as changed, so every page is rebuilt
         * on notifyDataSetChanged().
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Retrieve the current state of the adapter. The default
         * implementation
         * returns null; override this if your adapter has state. The returned
         * Parcelable must be able to be restored by restoreState(Parcelable,
         * ClassLoader) in a future instance of the application.
         *
         * @return Returns a Parcelable holding the current state of the
         * adapter, or null if there is nothing interesting.
         * @see #restoreState(Parcelable, ClassLoader)
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Restore a previously saved state. This is called after instantiateItem
         * has been called a number of times for object created during a previous
         * instantiation of the adapter. The default implementation does nothing;
         * override this if you want to restore some interesting state.
         *
         * @param state
         * @param classloader
         * @see #saveState()
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader classloader) {

        }
    }

    /**
     * Resets animation state when the middle page changes. Leaving the pie page resets the hand to
     * -90 with a first-run sweep. The day-strip page starts its marker at 0 and rebuilds the
     * strip. The page is then filled, its index saved as "ortaindex", and the day-strip marquee
     * focused 100 ms later.
     */
    private class OrtaPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            isKerahatStarted = false;
            isRadioRotaded = false;
            if (position == 0) {
                animateIbre();

            } else {
                pieSaat = null;
                oncekiAci = -90;
                isFirstAnim = true;

            }
            if (position == 2) {
                oncekiAci = 0;
                isFirstAnim = true;
                setRadioOffsets(ortaPager.findViewById(SABITLER[2]));
            }
            vakitleriYerlestir(bugun);
            settings.edit().putInt("ortaindex", position).apply();
            if (position == 2) {
                handler.sendEmptyMessageDelayed(77, 100);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Middle pages: 0 is the pie chart, 1 the digit countdown with the iftar line and kerahat
     * counter, and 2 the day strip. The adapter reads bugun, sonrakiVakit and vh, so
     * tamEkranAyarla sets them before attaching it. It keeps PagerAdapter's default
     * getItemPosition, so existing pages are reused.
     */
    private class OrtaPagerAdapter extends PagerAdapter {

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position   The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            View v = new View(getActivity());
            LayoutInflater vi;
            vi = (LayoutInflater) getActivity().getSystemService(
                    android.content.Context.LAYOUT_INFLATER_SERVICE);
            if (position == 0) {
                v = vi.inflate(R.layout.orta_pager_item0, null);
                mv = (PieChart) v.findViewById(R.id.pieChart1);
                mv.setGun(bugun, sonrakiVakit.vakitSirasi, isArabic,
                        vh.getKerahatTime(), is24);


            } else if (position == 1) {
                // The layout choice must stay in step with the casts in loadHandler message 1:
                // TimelyView digits above ICE_CREAM_SANDWICH for non-Arabic languages.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && !isArabic)
                    v = vi.inflate(R.layout.orta_pager_item1ics, null);
                else
                    v = vi.inflate(R.layout.orta_pager_item1, null);
                TextView tv = (TextView) v.findViewById(R.id.textView5);
                kerahatSayaci = (TextView) v.findViewById(R.id.textView6);
                // The kerahat counter starts hidden.
                kerahatSayaci.setVisibility(View.GONE);
                // With the iftar counter on, the line gets id 50 and becomes the field
                // iftarHandler writes to; otherwise it is hidden.
                if (isIftarSayaciOn) {
                    isFirstShoot = true;
                    iftarSaatTv = tv;
                    iftarSaatTv.setId(ELLI);

                } else {
                    tv.setVisibility(View.GONE);
                }
            } else if (position == 2) {
                // setRadioOffsets clears this root and inflates a fresh copy of the layout into it
                // before sizing the labels.
                v = vi.inflate(R.layout.orta_pager_item2, null);
                rv = (RadioChart) v.findViewById(R.id.radioChart1);
                rv.setGun(bugun, vh.getKerahatTime(), is24);
                setRadioOffsets(v);
            }
            // The id equals the position, so findViewById(SABITLER[n]) finds this page.
            v.setId(position);
            ((ViewPager) collection).addView(v);


            return v;
        }

        @Override
        public void startUpdate(View view) {

        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // Three fixed pages, matching SABITLER[0] to SABITLER[2].
            return 3;
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(View, int). This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view
         * @param object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(View)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  instantiateItem(View, int).
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);

        }

        /**
         * Called after a group of changes have been made with *Item(ViewGroup,
         * *).  An adapter implementation must always implement this method so
         * that the changes will be reflected in the UI.
         *
         * @param view
         */
        @Override
        public void finishUpdate(View view) {

        }

        /**
         * Restore a previously saved state. This adapter keeps no state,
         * so nothing is restored.
         *
         * @param state
         * @param classloader
         * @see #saveState()
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader classloader) {

        }

        /**
         * Retrieve the current state of the adapter. The default
         * implementation
         * returns null; override this if your adapter has state. The returned
         * Parcelable must be able to be restored by restoreState(Parcelable,
         * ClassLoader) in a future instance of the application.
         *
         * @return Returns a Parcelable holding the current state of the
         * adapter, or null if there is nothing interesting.
         * @see #restoreState(Parcelable, ClassLoader)
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
