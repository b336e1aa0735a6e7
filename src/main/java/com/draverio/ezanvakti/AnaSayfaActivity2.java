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

public class AnaSayfaActivity2 extends Fragment{
	private static final int TICK = 0;
	private static final int HAVA_DURUMU_GELDI = 1;
	private static final int REQUEST_LOCATION = 2;
	private static final int VAKITLER_YUKLENDI = 3;
	private static final int VAKITLER_YUKLENEMEDI = 4;
	private static final int SEHIR_ADI_GELDI = 5;
	private static int[] SABITLER = {0, 1, 2, 3};

	private static int ELLI = 50;
	ViewPager sehirPager,altPager,ortaPager;
	int bolge;
	private Gun bugun;
	public float dipPx;
	TextView dkBirlik;
	TimelyView dkBirlikT;
	TextView dkOnluk;
	TimelyView dkOnlukT;
	public DisplayMetrics dm;
	public int dpi;
	public int en;
	private LinearLayout havaContainer;
	HicriHesaplayici hc;
	private HavaDurumu hdurumu;
	HolderComm hhcom;
	int hicriduzeltme;
	int hucreBoy;
	int hucreEn;
	boolean is24;
	PermissionReceiver mReceiver;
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
	public int simdikiVakit;
	TextView snBirlik;
	TimelyView snBirlikT;
	TextView snOnluk;
	TimelyView snOnlukT;
	private Vakit sonrakiVakit;
	private VakitHelper vh;
	private int sehirSayisi = 2;
	private int aktifSehir = 1;
	private boolean ikinciSehirVar = false;
	private boolean isUpdating = false;
	private boolean isIftarSayaciOn = false;
	private boolean isKerahatStarted = false;
	private boolean isDialog = false;
	private boolean isGrayTheme = false;
	private boolean isNamazdayim = false;
	private boolean isBuyukIkon = false;
	private boolean isFirstAnim = true;
	private boolean  iftariGizle = false;
	boolean isFirstShoot = true; 
	private ParseUtil pu = new ParseUtil();
	private String sehir = "";
	private String sehir2 = "";
	float oncekiAci = -90;
	boolean hasBackKey = true;
	boolean isVaktindeKil = false;
	int loadhandcount = 0;
	int okunanSonVakit = 0;
	int kilinanSonVakit = 0;
	boolean isArabic = false;
	boolean isPaused = false;
	boolean isUptadeStared = false;
	private ArrayList<String> yontemler = new ArrayList<>();
	boolean isEsmaYeni = false;
	boolean isRadioRotaded = false;
	boolean isCelcius = true;
	boolean isSusPosible = true;
	TextView iftarSaatTv = null;
	TextView iftarSaatTvR = null;
	TextView kerahatSayaci = null;
	int hatimSayfasi = -1;
	int rowCount = 2;
	int columnCount = 4;
	boolean isAltCalulated = false;
	int altBoy = 0;
	long bayanozelgunHedef = 0;
	Date ramazanBayramiTarihi = new Date(116, 6, 5, 10, 59, 59);
	Date kurbanBayramiTarihi = new Date(116, 8, 12, 10, 59, 59);
	/**
	 * Nothing runs while isPaused, so a message sent during a pause is dropped, not queued for
	 * later.
	 */
	Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(!isPaused){
				if(msg.what == TICK){
					tamEkranAyarla();
				}else if(msg.what == 1) {	
					try {	
						loadhandcount++;
						// Cell sizes are computed only once, and only after the lower pager has a
						// nonzero measured height.
						if(!isAltCalulated){
							altPager.requestLayout();
							altBoy = altPager.getHeight();
							if(altBoy>0)
							{
								// A dpi outside these buckets (below 320 or 321 to 359) keeps the
								// defaults of 2 rows and 4 columns and leaves hucreBoy unchanged.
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
								// For example, en 1080 with 5 columns gives hucreEn 216.
								hucreEn = en/columnCount;
								isAltCalulated = true;
							}else{
								// layout not measured yet: retry a few times with growing delay
								if(loadhandcount<3){
									// Waits are 150 ms, then 300 ms. On the third try it goes on
									// with the default counts, and isAltCalulated stays false.
									loadHandler.sendEmptyMessageDelayed(1, loadhandcount*150);
									return;
								}
							}								
						}
						altPager.setOnPageChangeListener(new AltPageListener());
						altPager.setAdapter(new AltPagerAdapter());
						// Page 1 is the default; AltPageListener stores every later choice under
						// this key.
						int pageIndex = settings.getInt("altpageindex", 1);				
						altPager.setCurrentItem(pageIndex);						
						// Animated TimelyView digits are used above API 14 and for non-Arabic
						// text; otherwise these are TextViews. The same ids are cast to either
						// type, so the inflated layout must match this test or the cast throws and
						// falls into the retry below.
						if(Build.VERSION.SDK_INT>14 && !isArabic){
							// SABITLER[1] is the view id of the middle page inside ortaPager.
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
					// Times are placed before the bottom navigation, which comes before the loaded
					// message. Removing TICK before sending it keeps only one pending tick.
					vakitleriYerlestir(bugun);
					altNavAyarla();
					loadHandler.sendEmptyMessage(VAKITLER_YUKLENDI);
					handler.removeMessages(TICK);
					handler.sendEmptyMessageDelayed(TICK, 100);		
				}else if(msg.what == VAKITLER_YUKLENDI) {	
					try {
						handler.removeMessages(TICK);
						handler.sendEmptyMessageDelayed(TICK, 100);
						// Page 0 content is filled whether it is the only page or the current one,
						// so both checks can fill it twice.
						if(altPager.getAdapter().getCount()==1){
							altAyarla((LinearLayout)altPager.findViewById(0));			
						}
						if(altPager.getCurrentItem()==0){
							altAyarla((LinearLayout)altPager.findViewById(0));
						}	
						// The wizard shows on the first four loads. After that, message 55 is sent
						// once in Hijri month 9, because the ramazanw flag is never cleared here.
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
					// Message 13 asks the prayer-time widgets to refresh.
					getActivity().sendBroadcast(new Intent("com.draverio.ezanvakti.updatewidget.NAMAZ_WIDGET_UPDATE"));
				}			
			}		
		}
	};
	/**
	 * The icon update may fail before the lower pager holds that view, so the exception is
	 * ignored. isNamazdayim is still set so the state is kept.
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
	 * Permission results come back as broadcasts keyed by "code": REQUEST_LOCATION requests
	 * location, and 1 asks for namazdayim approval. A denied location falls back to city page 1
	 * when the adapter has more than one page.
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

	private class AltPageListener extends ViewPager.SimpleOnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			// This is the index read back when the pager is built.
			settings.edit().putInt("altpageindex", position).apply();
			if (position == 0) {
				altAyarla((LinearLayout)altPager.findViewById(0));
			}else{
				// ELLI (50) is the id of the iftar time view in the middle pager.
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
}
