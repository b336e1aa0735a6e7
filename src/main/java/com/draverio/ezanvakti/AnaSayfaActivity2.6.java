package com.draverio.ezanvakti;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.ParseUtil;
import com.draverio.ezanvakti.util.VakitHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

	private static int[] SABITLER=new int[]{0,1,2,3};
	
	private static int ELLI=50;
	private Gun bugun;
	
	ViewPager ortaPager;
	SharedPreferences settings;
	
	private boolean isFirstAnim=true;
	private Date mStartTime;
	private ParseUtil pu = new ParseUtil();
	float oncekiAci=-90;
	boolean isEsmaYeni=false;
	
	TextView iftarSaatTvR=null;
	
	/**
	 * The deprecated Date constructor counts the year from 1900 and the month from zero.
	 */
	Date kurbanBayramiTarihi=new Date(116,8,12,10,59,59);
	
	private ProgressDialog pd;
	
	private class RamazanItem{
		int idx;
		String adi;
		int imgId;
	}

	/**
	 * Integer division drops any remainder, e.g. nc=7, wr=3 gives 2; wr=0 throws
	 * ArithmeticException.
	 */
	private int calculateRow(int nc,int wr){
		int result=0;
		result=nc/wr;
		return result;
	}
	
	private float minToOffset(int deger){
		// Maps a minute of the day onto the width en, e.g. en=1080 and deger=720 gives 540.
		return en*deger/1440f;
	}
	//iki tarih arasındaki dakika farkını hesaplar
	private int minDiffWidth(Date vktBas,Date vktSon){
		// Whole minutes only, truncated toward zero; negative when vktSon is before vktBas.
		return (int)((vktSon.getTime()-vktBas.getTime())/(1000*60));
	}

	// ibreyi en fazla saniyede bir, güncel dakikaya karşılık gelen açıya döndürür
	private void animateIbre() {
		// Runs only on the first pager page and at most once per 1000 ms; mStartTime must be set
		// before the first call.
		if(ortaPager.getCurrentItem()<=0 && (new Date().getTime()-mStartTime.getTime())>=1000){
			mStartTime=new Date();
			View v = ortaPager.findViewById(0);
			if(v==null)
				return;
			final ImageView iv=(ImageView) ortaPager.findViewById(0).findViewById(R.id.imageView2);
			if(iv==null)
				return;
			// Subtracting 90 makes the imsak hour match the starting angle -90 held in oncekiAci.
			final float derece=minToDegree()-90;
			// The first animation overshoots by 3 degrees, and its listener then settles back to
			// derece.
			final float animfark=derece+3f;	
			if(isFirstAnim){
				// The pivot is the horizontal centre of the bottom edge, so the needle turns
				// around its base.
				RotateAnimation anim = new RotateAnimation(oncekiAci, animfark, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
				anim.setDuration(600);
				anim.setInterpolator(new FastOutSlowInInterpolator());
				
				// Without fillAfter the needle would jump back to its unrotated position when the
				// animation ends.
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
						// Until this first animation ends, further calls still take this branch
						// and start again from oncekiAci.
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
						// Later calls start from the settled angle rather than the overshoot.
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
			// While the first animation is still running, oncekiAci is not moved, so a repeated
			// first animation starts from the same angle.
			if(!isFirstAnim)
				oncekiAci=derece;
		}
	}
	
	private float minToDegree(){
		// Maps 1440 minutes onto 180 degrees, 0.125 degrees per minute, e.g. 720 minutes gives 90.
		return 180f*minDiff()/1440f;
	}
	// imsak saatinden bu yana geçen dakika
	private int minDiff(){
		Date now=new Date();
		Calendar c=Calendar.getInstance();
		c.set(Calendar.MILLISECOND, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MINUTE, 0);
		// Only the imsak hour is used; its minutes are dropped, so the count starts at the full
		// hour.
		c.set(Calendar.HOUR_OF_DAY, bugun.imsak.getHours());
		
		if(now.getTime()<c.getTime().getTime()){
			// Before the imsak hour, minutes are counted from yesterday's imsak hour, e.g. hour 5
			// and now 03:20 gives (24-5+3)*60+20 = 1340.
			if(now.getHours()<c.getTime().getHours()){
				return ((24-c.getTime().getHours()+now.getHours())*60) + now.getMinutes();
			}else{
				return bugun.imsak.getMinutes()-now.getMinutes();
			}
		}else{
			// E.g. imsak 05:47 and now 06:10 gives 70, counted from 05:00.
			long diff=now.getTime()-c.getTimeInMillis();						
			return (int) (diff/(1000*60));
		}
	}
	
	private VakitHelper vh;
	private void esmaEkle(LinearLayout v2){
		// Any exception is swallowed, and v2 keeps whatever views were already added.
		try{
			v2.setOrientation(LinearLayout.HORIZONTAL);		
			String s=settings.getString("sonesmatarihi", "01.01.2012");
			int id=settings.getInt("sonesmaid", 0);
			Date esmad=pu.parseBaseStringtoDate(s);
			// Moving the stored date to the end of its day means a new name appears only after
			// that whole day has passed.
			esmad.setHours(23);
			esmad.setMinutes(59);
			esmad.setSeconds(59);
			Date now=new Date();
			isEsmaYeni=esmad.getTime()<=now.getTime();					
			String[] esmaisimleri=getResources().getStringArray(R.array.esmabaslik);
			String [] esmakisa=getResources().getStringArray(R.array.esmakisa);
			

			LinearLayout.LayoutParams ps0;
			int sayi;
			// The stored id is the next one to show, so on the same day the previous id (id-1) is
			// shown again.
			if(isEsmaYeni)
				sayi=id;
			else
				sayi=id-1;
			
			if(sayi==99)
				sayi=0;
			// The drawable is looked up by the name "esma" plus the index; getIdentifier returns 0
			// when no such drawable exists.
			int resId = getResources().getIdentifier("esma"+sayi, "drawable", getActivity().getPackageName());
			ImageView esmaIv=new ImageView(getActivity());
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
			// The full-screen activity gets the stored id as it was before the increment below.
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
			
			// Advances at most once per day and wraps after 98, so stored ids cycle through 0..98.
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
	
	
	public int en;
	public int dpi;
	public float dipPx;
	
	private void kurbanModulu(LinearLayout v,HicriHesaplayici hc) {
		v.setOrientation(LinearLayout.VERTICAL);	
		int columnCount=3;//sabit 3 sütun
		int hucreEn=0;
		int hucreBoy=0;
		int fontSize=0;
		// Six items fill exactly the two rows of three built below; idx 2 is not used.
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
		
		// Prayer times are fetched only when no time is stored, or the stored one is from another
		// year, and a city is selected.
		if(vh.getKurbanBayramSaati(kurbanBayramiTarihi)==0 || new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)).getYear()!=new Date().getYear()){
			if((vh.aktifSehir==1 && vh.sehirId1>0) ||(vh.aktifSehir==2 && vh.sehirId2>0) ){
				//sadece kurban bayramı için bayram namazı saatlerini çek
				BayramTaskClass bt=new BayramTaskClass();
				bt.execute("");
			}
			
		}
		
		
		
		// Densities not matched here, e.g. below 320 or between 320 and 360, leave the cell sizes
		// and font size at 0.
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
		// The negative bottom margin pulls the next view up by 15dp.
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
		// Because the object is shared, the title's 15dp top and -15dp bottom margins are also
		// replaced by these.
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
		// getHijriMonth is 1-based and the array is 0-based.
		ts.setText(hc.getHijriDay()+" "+arr2[hc.getHijriMonth()-1]);
		TextView ti=new TextView(getActivity());
		ti.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,(float) 0.5));
		ti.setTextColor(Color.WHITE);
		ti.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		// Gets id 51; its text is filled later through iftarSaatTvR.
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
				try{
					o=mItems.get(i2);
				}catch(Exception e){
					// Ends the current row once the items run out.
					break;//eleman kalmadı
				}

				LinearLayout columnLayout=new LinearLayout(getActivity());
				columnLayout.setLayoutParams(new LinearLayout.LayoutParams(hucreEn, hucreBoy));
				columnLayout.setOrientation(LinearLayout.VERTICAL);
				columnLayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				

				
				ImageView iv=new ImageView(getActivity());
				// The icon takes 65% by 60% of the cell height, e.g. hucreBoy=190 gives 123x114.
				iv.setLayoutParams(new LinearLayout.LayoutParams(hucreBoy*65/100,hucreBoy*60/100));
				iv.setImageResource(o.imgId);
				columnLayout.addView(iv);
				// The time overlay is shown only on the Bayram Namazı item (idx 4), and only when
				// a time from the current year is stored.
				if(o.idx==4 && (vh.getKurbanBayramSaati(kurbanBayramiTarihi)>0 && new Date(vh.getKurbanBayramSaati(kurbanBayramiTarihi)).getYear()==new Date().getYear())){
					LinearLayout bl=new LinearLayout(getActivity());
					LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(hucreBoy*65/100,hucreBoy*60/100);
					// A negative top margin equal to the icon height lays the box over the icon.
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
					// Names longer than 7 characters are cut to 7 and followed by a dot.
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
				// The offset is fontSize/3 in pixels, not sp, e.g. 13 gives 4px.
				ps.setMargins(0, -(fontSize/3), 0, 0);
				tv.setLayoutParams(ps);
				tv.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				tv.setText(o.adi);
				columnLayout.addView(tv);	
				columnLayout.setOnClickListener(kurbanItemClickListener);
				// The shared listener reads the item from the tag, so each cell has to carry its
				// own item.
				columnLayout.setTag(o);
				rowLayout.addView(columnLayout);
			}
			ll.addView(rowLayout);
		}
		sv.addView(ll);
		v.addView(sv);	
	}
}
