package com.draverio.ezanvakti;

import adnansm.timelytextview.TimelyView;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.RadioChart;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.VerticalTextView;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

	private VakitHelper vh;
	boolean is24;

	ViewPager ortaPager;
	TextView saatOnluk;
	TextView saatBirlik;
	TextView dkOnluk;
	TextView dkBirlik;
	TextView snOnluk;
	TextView snBirlik;
	TimelyView saatOnlukT;
	TimelyView saatBirlikT;
	TimelyView dkOnlukT;
	TimelyView dkBirlikT;
	TimelyView snOnlukT;
	TimelyView snBirlikT;
	
	TextView pieSaat;
	
	public int en;
	private Gun bugun;
	float oncekiAci=-90f;
	public float dipPx;
	boolean isArabic=false;
	boolean isRadioRotaded=false;

	
	private void normalTick(int saat, int dk, int sn){
		
		if(Build.VERSION.SDK_INT > 14 && saatBirlikT == null && !isArabic)
		{
			// animated digit views are not ready yet, try again shortly
			handler.sendEmptyMessageDelayed(0, 100);
		}
		else if((Build.VERSION.SDK_INT >= 15 && !isArabic) || snBirlik != null)
		{
			if(Build.VERSION.SDK_INT < 15 || isArabic)
			{
					try
					{
						if(saat<10){
							saatOnluk.setText(String.format("%d", 0));
							saatBirlik.setText(String.format("%d", saat));
						}else{
							saatOnluk.setText(String.format("%d", saat/10));
							// Ones digit: 17 - 17/10*10 = 17 - 10 = 7. The tens digit is 17/10 =
							// 1.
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
				if(saat<10){
					ObjectAnimator anim1 = null;
					ObjectAnimator anim2 = null;
					// Only digits that change are animated, so an unchanged digit never restarts
					// its 200 ms animation.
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
				// findViewById returns null while the page is not built yet. The
				// NullPointerException is swallowed and the retry below tries again.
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
			// Clearing pending what=0 messages first keeps at most one 100 ms retry queued,
			// however often this lookup branch runs.
			handler.removeMessages(0);
			handler.sendEmptyMessageDelayed(0, 100);
		}
		
	}
	private void pieTick(int saat, int dk, int sn){
		pieSaat = (TextView)ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView1);
		TextView pieSn = (TextView)ortaPager.findViewById(SABITLER[0]).findViewById(R.id.textView3);
		// Zero-padding keeps a fixed width: 7:05:03 shows as "07:05:" with "03" in the separate
		// seconds view.
		String s = String.format("%02d", saat);
		
		
		s+=":";
		s+=String.format("%02d", dk);
		s+=":";
		pieSaat.setText(s);
		pieSn.setText(String.format("%02d", sn));

		// At second 0, animateIbre runs only once per minute.
		if(sn==0)
			animateIbre();
	}
	private void radioTick(int sn){
		
		setRadioIndicator();
		// The label is refreshed every tick, but the indicator moves only at second 0.
		if(sn==0){
			animateRadio();
		}
	}
	
	private void setKerahat(){
		try
		{
		// Only pages 0 and 1 carry the kerahat label. Errors from views that are not yet built are
		// ignored.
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

	private boolean isGrayTheme=false;
	
	private String gecenSure(Date s){
		String txt="";
		// A null date gives an empty string rather than a label.
		if(s==null)return "";
		try{
		Date d = new Date();
		long fark = d.getTime()-s.getTime();
		// The thresholds are 60,000 ms (one minute), 3,600,000 ms (one hour) and 86,400,000 ms
		// (one day). Division truncates, so 90 minutes shows as 1 hour. A future date gives a
		// negative fark and falls into the first branch.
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
	 * Index i is used as the view id of pager page i. The current item 0, 1 or 2 is matched with
	 * SABITLER[0], [1] or [2].
	 */
	private static int[] SABITLER = {0, 1, 2, 3};
	private boolean isFirstAnim=true;

	private void animateRadio() {
        // This runs only while the radio page, item 2, is showing.
        if(ortaPager.getCurrentItem()==2){
	
        View vv = ((ViewPager)ortaPager).findViewById(SABITLER[2]);
		if(vv!=null){
		
		float derece = minToOffset(minDiff());
		LinearLayout l = (LinearLayout)vv.findViewById(R.id.linearLayout1);
		if(l!=null)
		{
		    
		   
		    TextView tv = (TextView)vv.findViewById(R.id.textView14);
		    tv.setText("");
		    
		    ImageView iv1 = (ImageView)l.findViewById(R.id.imageView1);
		    ImageView iv2 = (ImageView)l.findViewById(R.id.imageView2);
		    // Past half the width en, the second image is shown. The layout is then shifted left
		    // by its own width and moved back 3 dp. Otherwise it is shifted left 1.5 dp.
		    if(derece>en/2){
		        iv1.setVisibility(ImageView.GONE);
		        iv2.setVisibility(ImageView.VISIBLE);
		        isRadioRotaded=true;
		        
		        derece-= (((RelativeLayout.LayoutParams)l.getLayoutParams()).width);
		        derece+= (int)(3*dipPx);
		    }else{
		        iv1.setVisibility(ImageView.VISIBLE);
		        iv2.setVisibility(ImageView.GONE);
		        isRadioRotaded=false;
		        derece-= (int)(1.5f*dipPx);
		    }
		    if(isFirstAnim){
		    	// The first move runs 600 ms from oncekiAci, which starts at -90. Later moves take
		    	// 100 ms. setFillAfter keeps the layout at the end position.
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
		    // While the first 600 ms animation is still running, isFirstAnim is still true, so
		    // oncekiAci is left for the listener to set when it ends. A call during that time
		    // starts again from the old oncekiAci.
		    if(!isFirstAnim){
		    	oncekiAci = derece;
		    }
		
		}
		}
        }
	}
	
	private void setRadioIndicator() {
	    if(ortaPager.getCurrentItem()==2){
	    
	    Date now = new Date();
	    try
		{
	    String s = "";
	    // The order of these tests matters. Each one is only an upper bound, so the day's times
	    // must rise from imsak to yatsi. Before imsak the night label is still shown.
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
	
	RadioChart rv;
	
	private void setRadioOffsets(View v){
	    
	    
	    // With no view passed in, the radio page is looked up in the pager. If it is absent,
	    // nothing is built.
	    if(v==null)
	        v = (View)ortaPager.findViewById(SABITLER[2]);
	    
	    if(v!=null){
	    LinearLayout l = (LinearLayout)v;
	    l.removeAllViews();
	    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflating with a null parent ignores the root's layout_ attributes. The old content is
	    // removed first, so repeated calls do not stack charts.
	    v = inflater.inflate(R.layout.orta_pager_item2, null);
	    rv = (RadioChart)v.findViewById(R.id.radioChart1);
	    
	    rv.setGun(bugun, vh.getKerahatTime(), is24);
	 
	    l.addView(v);
	    
		
	    
	    
	    Calendar c = Calendar.getInstance();
	    c.set(Calendar.MILLISECOND, 0);
	    c.set(Calendar.SECOND, 0);
    	c.set(Calendar.MINUTE, 0);
    	c.set(Calendar.HOUR_OF_DAY, bugun.imsak.getHours());
    	bugun.imsak.getHours();
    	
    	VerticalTextView t = (VerticalTextView)v.findViewById(R.id.textView1);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(minDiffWidth(bugun.imsak,bugun.gunes));
	    ((LayoutParams)(t.getLayoutParams())).setMargins((int)minToOffset(bugun.imsak.getMinutes()), ((LayoutParams)(t.getLayoutParams())).topMargin, 0, 0);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    t = (VerticalTextView)v.findViewById(R.id.textView2);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(vh.getKerahatTime());
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    t = (VerticalTextView)v.findViewById(R.id.textView3);
	    ((LayoutParams)(t.getLayoutParams())).width = (int)minToOffset(20);
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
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
	    t = (VerticalTextView)v.findViewById(R.id.textView4);
	    ((LayoutParams)(t.getLayoutParams())).width = ((int)minToOffset(minDiffWidth(bugun.gunes,bugun.ogle)))-((int)minToOffset(vh.getKerahatTime()+20));
	    if(isGrayTheme) t.setTextColor(Color.BLACK);
	    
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
	    TextView tva = (TextView)v.findViewById(R.id.textView20);
	    ((LayoutParams)tva.getLayoutParams()).width = (int)minToOffset(bugun.imsak.getMinutes());
	    }
	}
	
}
