package com.draverio.ezanvakti;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.draverio.ezanvakti.kuran.Ayet;
import com.draverio.ezanvakti.kuran.CepMainActivity;
import com.draverio.ezanvakti.kuran.KuranLoaderActivty;
import com.draverio.ezanvakti.kuran.ResourceHelper;
import com.draverio.ezanvakti.kuran.Sure;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.PieChart;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends  Fragment{
	// view ids of the pages in the middle pager
	private static int[] SABITLER = {0, 1, 2, 3};


	ViewPager ortaPager,altPager;
	private Vakit sonrakiVakit;
	private ParseUtil pu = new ParseUtil();
	
	float oncekiAci = -90;

	boolean isArabic = false,isPaused = false;

	private VakitHelper vh;
	/**
	 * hatimSayfasi -1 means no saved page.
	 */
	int bolge,hatimSayfasi = -1;
	private boolean ikinciSehirVar = false,isIftarSayaciOn = false,isGrayTheme = false,iftariGizle = false;

	boolean isFirstShoot = true;

	HicriHesaplayici hc;

	int hicriduzeltme;
	
	public  float dipPx;
	public  int dpi;
	
	TextView iftarSaatTv = null;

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

		File ses= new File(sesBasePath);
		File quranBook= new File("/data/data/"+getActivity().getPackageName()+"/databases/quran.db3");
		File quranTranslationDatabase= new File("/data/data/"+getActivity().getPackageName()+"/databases/quran_translation.db3");
		
		if (!ses.exists()) {
			ses.mkdirs();
		}
		
		File f = new File(imageBasePath+"604.png");
		
		// The dialog only appears when the last page image (604) and both Quran databases exist.
		// Otherwise the loader activity is started and isPaused is set.
		if(f.exists() && quranBook.exists() && quranTranslationDatabase.exists()){
			
			final Dialog dialog = new Dialog(getActivity(),android.R.style.Theme_Translucent);
		     
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		      dialog.setContentView(R.layout.local_hatim_popup);
		      
		        Button button = (Button) dialog.findViewById(R.id.button1);
		        
		        button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {			
						Intent intent = new Intent(getActivity(),CepMainActivity.class);
						// A negative page, the initial -1 meaning nothing saved, opens page 0.
						intent.putExtra("localhatimsayfasi", (hatimSayfasi < 0) ? 0: hatimSayfasi);
						startActivity(intent);	
						dialog.dismiss();				
					}
				});

		        ResourceHelper rh = new ResourceHelper(getActivity(), 5);

		        Ayet ayet = (Ayet) rh.resourceSayfaGetir((hatimSayfasi < 0) ? 0: hatimSayfasi,false).getAyetler().get(0);
		        	
		        TextView tv = (TextView) dialog.findViewById(R.id.textView1);
		        // Surah numbers are 1-based and the surah list is 0-based.
		        tv.setText(ayet.getCuz()+". "+ getString(R.string.cuz)+" "+
		        ((Sure)rh.getSureList().get(ayet.getSure()-1)).getAdi()+" "+getString(R.string.suresi));

		        TextView tv4 = (TextView) dialog.findViewById(R.id.textView2);
		        tv4.setText((hatimSayfasi < 0) ? ""+0+"." : ""+hatimSayfasi+".");
		        
		        TextView tv5 = (TextView) dialog.findViewById(R.id.textView3);
		        
		        String data = ayet.getArapcaText();
		        
		        android.graphics.Typeface face;
		        
		        
		        // Selects the Arabic font by API level: icsfont for 16, jbfont above 16, suat
		        // below.
		        if (android.os.Build.VERSION.SDK_INT == 16){
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "icsfont.ttf");
		        }else if (android.os.Build.VERSION.SDK_INT > 16){
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "jbfont.ttf");
		        }else {
		        	face = Typeface.createFromAsset(getActivity().getAssets(), "suat.ttf");
		        }
		        
		        
		        // 32 is the space character, so i2 is the index of the second space and the
		        // preview keeps the first two words, e.g. "a b c" gives "a b...". With fewer than
		        // two spaces i2 is -1, substring throws and the catch shows the whole text.
		        int i2 = data.indexOf(32,data.indexOf(32)+1);
		        tv5.setTypeface(face);
		        try {
		        	tv5.setText(data.substring(0, i2)+"...");
				} catch (Exception e) {
					tv5.setText(data);
				}

		        dialog.show();
		        
		}else{		   
			isPaused = true;
			getActivity().startActivity(new Intent(getActivity(), KuranLoaderActivty.class));
		}		 	
		
	}


	private void iftarAyarla(){
		// Does nothing until iftarSaatTv has been assigned once. When hiding is off and the
		// counter is off, the visibility is left as it was.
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

	boolean is24;
	
	private void altAyarla(LinearLayout v){
		
		// With no view passed, it uses the lower pager page with id 0, and returns if that page is
		// not created yet.
		if(v==null){
			v = (LinearLayout) altPager.findViewById(0);
			
			if(v==null){
				return;
			}
		}
		
		// Clears earlier content so repeated calls do not stack modules.
		if(v.getChildCount()>0){
			v.removeAllViews();
		}
		
		// The Ramadan module shows for Hijri months 8 and 9 and day 1 of month 10. The Kurban
		// module shows for month 12 before day 14. Both require bolge 1 or 15; any other case gets
		// the Esma list.
		if( (hc.getHijriMonth() == 8 || hc.getHijriMonth() == 9 || (hc.getHijriMonth() == 10 && hc.getHijriDay()==1) ) && (bolge == 1 ||  bolge==15)){
			ramazanModulu(v,hc);
		}else if(hc.getHijriMonth() == 12 && hc.getHijriDay()<14 &&(bolge == 1 ||  bolge==15)){
			kurbanModulu(v,hc);
		}else{
			esmaEkle(v);
		}


		
	}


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

			navGps.setImageResource(R.drawable.navn);
			navSehirBir.setImageResource(R.drawable.sliden);
			navSehirIki.setImageResource(R.drawable.sliden);

			// Position 0 marks GPS, 1 the first city and 2 the second city. All three are reset to
			// inactive first.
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
	
	private void altNavAyarla(){
		if(altPager != null){
			int pos = altPager.getCurrentItem();

			int toplam = altPager.getAdapter().getCount();
			
			LinearLayout altNav = (LinearLayout) getActivity().findViewById(R.id.altNav);
			
			// Dot size in dp depends on dpi: 5 at 320, 6 at 360, 7 otherwise. At size 5 with dipPx
			// 2, a dot is 10 px.
			int size = 7;
			
			if(dpi == 320){
				size = 5;
			}else if(dpi == 360){
				size = 6;
			}else{
				size = 7;
			}
			
			// Dots are created once with ids equal to their index, so the loop below can find them
			// by position.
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

	PieChart mv;
	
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
						// Hijri months are 1-based and the name array is 0-based.
						hgunTv.setText(String.format("%d", hc.getHijriDay())+" "+getResources().getStringArray(R.array.hicriaylar)[hc.getHijriMonth()-1]+" "+
						String.format("%d", hc.getHijriYear()));


						// checkIfHolyDay returns an index into dinigunler, or -1 when the day is
						// not a holy day.
						if(hc.checkIfHolyDay()>-1){
							hgunTv.setText(hgunTv.getText()+"\n"+getResources().getStringArray(R.array.dinigunler)[hc.checkIfHolyDay()]);
						}

					}catch(Exception e){
						e.printStackTrace();
					}

				} catch (NullPointerException ne) {
					ne.printStackTrace();
					// A missing page view or chart ends up here; message 1 is sent to loadHandler
					// after 500 ms.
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
				
				// Page 2 sets the previous angle to 0 rather than the initial -90 before
				// animating.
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
					// Kerahat after sunrise runs from gunes to gunes plus getKerahatTime()
					// minutes; israk starts at its end and duha 20 minutes later. With sunrise
					// 06:00 and 45 minutes, that is 06:00-06:45, israk 06:45, duha 07:05.
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getGunes(),is24)+"-"+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+(vh.getKerahatTime()*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.israk).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+(vh.getKerahatTime()*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.duha).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getGunes().getTime()+((vh.getKerahatTime()+20)*60000)),is24)+"   ";
					// The kerahat before ogle, and the one before aksam below, is the
					// getKerahatTime() minutes before that prayer time.
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getOgle().getTime()-(vh.getKerahatTime()*60000)),is24)+"-"+pu.parseVakitToString(birgun.getOgle(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblogle).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getOgle(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblikindi).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getIkindi(),is24)+"   ";
					s = s+tagAc+getString(R.string.kerahat).toUpperCase()+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()-(vh.getKerahatTime()*60000)),is24)+"-"+pu.parseVakitToString(birgun.getAksam(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblaksam).toUpperCase()+":"+tagKapat+pu.parseVakitToString(birgun.getAksam(),is24)+"   ";
					s = s+tagAc+getString(R.string.lblyatsi).toUpperCase()+":"+tagKapat + pu.parseVakitToString(birgun.getYatsi(),is24)+"   ";
					
					// Builds the next morning's imsak: same clock time, one day later, so the
					// night span crosses midnight.
					c.setTime(birgun.getImsak());
					c.add(Calendar.DAY_OF_MONTH, 1);
					c.set(Calendar.MINUTE, birgun.imsak.getMinutes());
					
					// gecedk is the night length in minutes, from aksam to the next day's imsak,
					// and it feeds the night-part times below. Example: aksam 18:00 and imsak
					// 05:00 give 660, so midnight is 23:30, the second third starts at 21:40 and
					// the third at 01:20. Integer division drops odd minutes.
					int gecedk = minDiffWidth(birgun.aksam, c.getTime());
					
					// Each "n/3" label marks where the nth third of the night starts, so the first
					// third is aksam itself.
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",1)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()),is24)+"   ";
					s = s+tagAc+getString(R.string.geceyarisi).toUpperCase()+":"+tagKapat + pu.parseVakitToString(new Date(birgun.getAksam().getTime()+((gecedk/2)*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",2)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()+((gecedk/3)*60000)),is24)+"   ";
					s = s+tagAc+getString(R.string.gece).toUpperCase()+String.format(" %02d",3)+"/"+String.format(" %02d",3)+":"+tagKapat+pu.parseVakitToString(new Date(birgun.getAksam().getTime()+(((gecedk)*2/3)*60000)),is24)+"   ";
					
					TextView tt = (TextView) v.findViewById(R.id.textView24);
					// The string carries font tags that colour the labels, so it has to go through
					// Html.fromHtml.
					tt.setText(Html.fromHtml(s));
					// A marquee TextView only scrolls while selected.
					tt.setSelected(true);
					
					setMarqueeSpeed(tt, 5f, false);
					// Page 2 has no per-prayer label fields, so it returns before the shared
					// block. If building the ticker throws, control falls through and only
					// aktifVaktiAyarla runs, because page 2 fails the <2 check.
					return;
				}catch(Exception e){
				
				}
			
			}
			
			try {
				// v is the page 0 or 1 view found above. If it is null, the exception is caught
				// and logged.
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
	 * Reaches into TextView's private marquee fields by reflection. If the fields are absent or
	 * the marquee has not been created yet, nothing changes and the default scroll speed stays.
	 * speedIsMultiplier scales the current speed; otherwise speed is used as the new value.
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
	
	

	


}
