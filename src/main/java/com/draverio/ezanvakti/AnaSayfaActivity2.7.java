package com.draverio.ezanvakti;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import com.draverio.ezanvakti.util.HicriHesap.HicriHesaplayici;
import com.draverio.ezanvakti.util.NetworkHelper;
import com.draverio.ezanvakti.util.VakitHelper;
import java.util.ArrayList;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

	/* element ID constants */
	private static int ELLI = 50;

	public DisplayMetrics dm;
	public int en;
	public int dpi;
	public float dipPx;

	private boolean iftariGizle = false;
	TextView iftarSaatTv = null;
	TextView iftarSaatTvR = null;

	ViewPager altPager;

	/* ramazan modülü için next vakit alıyoruz */
	private VakitHelper vh;


	int hatimSayfasi=-1;

	Date ramazanBayramiTarihi = new Date(116,6,5,10,59,59);
	Date kurbanBayramiTarihi = new Date(116,8,12,10,59,59);

	private class RamazanItem{
		String adi;
		int idx;
		int imgId;
	}

	/**
	 * Builds the Ramadan panel into rootView: a title, a row with the Hijri date and the iftar
	 * time, a divider, then a grid of up to hucreRowMax x hucreColumn tappable cells inside a
	 * ScrollView.
	 */
	private void ramazanModulu(LinearLayout rootView, HicriHesaplayici hesapla) {

		rootView.setOrientation(LinearLayout.VERTICAL);
		// On the first pager page the older iftar time view is hidden and dropped. On a later call
		// iftarSaatTv is already null, so the exception is caught; iftariGizle is set before that,
		// so it is set either way.
		if(altPager.getCurrentItem()==0){

			try {
				iftariGizle = true;
				iftarSaatTv.setVisibility(View.GONE);
				iftarSaatTv=null;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// 4 columns x 2 rows gives 8 cells, which matches the 8 items below. Any item past the
		// eighth is never shown.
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
		// idx does not follow list order. Index 2 is given to the last item, so code that uses idx
		// must not assume it equals the list position.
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
		// Runs BayramTaskClass when there is no stored prayer time (0) or the stored one is from
		// another year. It runs only if the active city slot (1 or 2) has a positive id. Because
		// && binds tighter than ||, each slot is checked with its own id.
		if(vh.getRamazanBayramSaati(ramazanBayramiTarihi)==0 || new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)).getYear()!=new Date().getYear()) {
			if (vh.aktifSehir == 1 && vh.sehirId1 > 0 || vh.aktifSehir == 2 &&  vh.sehirId2 > 0) {
				BayramTaskClass bt=new BayramTaskClass();
				bt.execute("");
			}
		}

		// Bands are 320, 360, 361-609 and 610 or more. Any other dpi leaves width, height and font
		// at 0. Width is always a quarter of en, e.g. en=1080 gives 270 px cells.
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
		scroll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		LinearLayout rm = new LinearLayout(getActivity());
		rm.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rm.setOrientation(LinearLayout.VERTICAL);
		rm.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);

		TextView ramazanBaslik = new TextView(getActivity());
		LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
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
		LayoutParams lp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0.5f);
		hicriAyView.setLayoutParams(lp);
		hicriAyView.setTextColor(Color.WHITE);
		hicriAyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		hicriAyView.setGravity(Gravity.LEFT);
		// Hijri month is used 1-based, so month 9 reads index 8 of the array.
		hicriAyView.setText(hesapla.getHijriDay()+" "+getResources().getStringArray(R.array.hicriaylar)[hesapla.getHijriMonth()-1]);

		TextView iftarView= new TextView(getActivity());
		lp=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,0.5f);
		iftarView.setLayoutParams(lp);
		iftarView.setTextColor(Color.WHITE);
		iftarView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// ELLI+1 gives id 51. The view is also kept in iftarSaatTvR so the iftar time can be
		// written into it later.
		iftarView.setId(ELLI+1);
		iftarView.setGravity(Gravity.RIGHT);
		iftarSaatTvR=iftarView;


		hicriView.addView(hicriAyView);
		hicriView.addView(iftarView);
		rm.addView(hicriView);
		ImageView imgCizgi=new ImageView(getActivity());
		LayoutParams ilp=new LinearLayout.LayoutParams((int)(200*dipPx), LayoutParams.WRAP_CONTENT);
		ilp.setMargins(0, (int)(-5*dipPx), 0, 0); // llp.setMargins(left, top, right, bottom);
		imgCizgi.setLayoutParams(ilp);
		imgCizgi.setImageResource(R.drawable.ust_ara_cizgi);
		rm.addView(imgCizgi);


		//satirlar
		for(int i=0;i<hucreRowMax;i++){
			LinearLayout hcr1 = new LinearLayout(getActivity());
			llp = new LayoutParams(LayoutParams.MATCH_PARENT, hucreBoy);
			hcr1.setLayoutParams(llp);
			hcr1.setGravity(Gravity.LEFT|Gravity.TOP);
			hcr1.setOrientation(LinearLayout.HORIZONTAL);


			// Row i starts at item i*4, e.g. row 1 holds items 4 to 7.
			int idx=i*hucreColumn;
			for(int j=0;j<hucreColumn;j++) {

				try
				{
					// A list shorter than the grid throws here, which ends the current row early
					// instead of failing.
					item=mItems.get(idx+j);
				}
				catch(Exception ex)
				{
					break;
				}

				LinearLayout hlayout = new LinearLayout(getActivity());
				hlayout.setLayoutParams(new LayoutParams(hucreEn, hucreBoy));
				hlayout.setOrientation(LinearLayout.VERTICAL);
				hlayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);


				ImageView hucreImg = new ImageView(getActivity());
				// Icon is 65% wide and 60% tall of the cell height, e.g. hucreBoy=190 gives 123 x
				// 114 px.
				hucreImg.setLayoutParams(new LayoutParams(hucreBoy * 65 / 100, hucreBoy * 60 / 100));
				hucreImg.setImageResource(item.imgId);
				hlayout.addView(hucreImg);

				// The prayer time is drawn over the holiday prayer icon only when a time is stored
				// (> 0) and it falls in the current year.
				if(item.idx==4 && vh.getRamazanBayramSaati(ramazanBayramiTarihi)>0 &&new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi)).getYear()==new Date().getYear()){ //bayram namazi
					LinearLayout yazlayout = new LinearLayout(getActivity());
					LayoutParams yazlp=new LayoutParams(hucreBoy * 65 / 100, hucreBoy*60/100);
					// A negative top margin equal to the icon height pulls this overlay back up
					// onto the icon.
					yazlp.setMargins(0, -hucreBoy*60/100, 0, 0);
					yazlayout.setLayoutParams(yazlp);
					yazlayout.setOrientation(LinearLayout.VERTICAL);
					yazlayout.setGravity(Gravity.CENTER);

					TextView sehirTv = new TextView(getActivity());
					sehirTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					sehirTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,8);
					String shr="";
					if(vh.getActiveCity()>0){
						shr=vh.getSehir();
					}
					else{
						shr=vh.getNavSehir();
					}
					// Names longer than 7 characters are cut to 7 plus a dot so they fit on the
					// icon, e.g. "Istanbul" becomes "Istanbu.".
					if(shr.length()>7){
						shr=shr.substring(0,7)+".";
					}
					sehirTv.setText(shr+"");
					sehirTv.setTextColor(Color.parseColor("#a9c949")); 
					sehirTv.setGravity(Gravity.CENTER);
					yazlayout.addView(sehirTv); 

					Date rmzSaati = new Date(vh.getRamazanBayramSaati(ramazanBayramiTarihi));
					TextView vakitTv = new TextView(getActivity());
					LayoutParams vakit=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					vakit.setMargins(0, -hucreBoy/20, 0, 0);
					vakitTv.setLayoutParams(vakit);
					vakitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					// Zero-padded 24-hour time, e.g. 7:05 becomes "07:05".
					vakitTv.setText(String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()));
					vakitTv.setTextColor(Color.parseColor("#a9c949"));
					vakitTv.setGravity(Gravity.CENTER);
					yazlayout.addView(vakitTv); 
					hlayout.addView(yazlayout);

				}
				else if(item.idx==7){ //hatim

					LinearLayout yazlayout = new LinearLayout(getActivity());
					LayoutParams yazlp=new LayoutParams(hucreBoy * 65 / 100, hucreBoy*60/100);
					yazlp.setMargins(0, -hucreBoy*60/100, 0, 0);
					yazlayout.setLayoutParams(yazlp);
					yazlayout.setOrientation(LinearLayout.VERTICAL);
					yazlayout.setGravity(Gravity.CENTER);

					TextView sehirTv = new TextView(getActivity());
					sehirTv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					sehirTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					sehirTv.setTextColor(Color.parseColor("#a9c949"));
					sehirTv.setGravity(Gravity.CENTER);
					yazlayout.addView(sehirTv);

					TextView vakitTv = new TextView(getActivity());
					LayoutParams vakit=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					vakit.setMargins(0, -hucreBoy/15, 0, 0);
					vakitTv.setLayoutParams(vakit);
					vakitTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
					vakitTv.setTextColor(Color.parseColor("#a9c949"));
					vakitTv.setGravity(Gravity.CENTER);
					yazlayout.addView(vakitTv);
					// A negative page (the initial -1) shows only the start label. Otherwise the
					// page number and the word for page are shown.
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
				LayoutParams hlp=new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// The negative margin is in pixels and uses integer division, e.g. font 13 gives
				// -4 px.
				hlp.setMargins(0, -hucreFont/3, 0, 0);
				hucreTv.setLayoutParams(hlp);
				hucreTv.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				hucreTv.setTextColor(Color.WHITE);
				hucreTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, hucreFont);
				hucreTv.setText(item.adi);
				hlayout.addView(hucreTv);

				hlayout.setOnClickListener(ramazanItemClickListener);
				// The listener reads the clicked RamazanItem back from this tag.
				hlayout.setTag(item);

				hcr1.addView(hlayout);

			}
			rm.addView(hcr1);
		}

		scroll.addView(rm);
		rootView.addView(scroll);

	}

	/**
	 * Shows a full-screen dialog with the holiday prayer time for the active or navigation city.
	 * kurban selects which holiday's date is used.
	 */
	private void bayramNamaziAc(boolean kurban) {
		final Dialog d = new Dialog(getActivity());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.bayram_namazi);

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(d.getWindow().getAttributes());
		// Width and height are copied from dm so the dialog covers the whole screen.
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;

		String shr="";
		// Active city 0 means the navigation city name is used.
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
		if(kurban){
			// A stored time is shown only if it is positive and in the current year. Otherwise the
			// placeholder is shown.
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

		// This is final so the share listener can capture it. It uses the same format and
		// placeholder as the text above.
		final String rmzSaatFinalStr = (rmzSaati!=null)?String.format("%02d", rmzSaati.getHours())+":"+String.format("%02d", rmzSaati.getMinutes()):"-- : --";
		final String shrAdi= shr;

		ImageButton ibtn= (ImageButton) d.findViewById(R.id.button1);
		ibtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = NetworkHelper.createBitmap(getActivity(), getString(R.string.app_name),
						shrAdi+" i\u00e7in bayram namaz\u0131 saati: "+rmzSaatFinalStr, false);

				// No share chooser is opened when image creation returns null.
				if (uri != null) {
					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/png");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(intent, "Share"));
				}
			}
		});

		tv4= (TextView) d.findViewById(R.id.textView5);

		// This view is shown only when the navigation city is in use.
		if(vh.getActiveCity()==0)
			tv4.setVisibility(View.VISIBLE);
		else
			tv4.setVisibility(View.GONE);

		d.show();
	}
	/**
	 * Offers the ad-free version in a store dialog.
	 */
	private void firsatsor() {
		final Dialog d = new Dialog(this.getActivity(), android.R.style.Theme_Translucent);

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.ramazan_firsat_popup);

		Button b = (Button) d.findViewById(R.id.button1);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// The market: scheme needs a store app. Without one, ActivityNotFoundException
					// falls back to the same page over https.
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
	 * Reuses the zakat popup layout and relabels its header and both options for fasting and
	 * prayer.
	 */
	private void ibadetSor() {
		final Dialog d = new Dialog(getActivity());

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.zekatmatik_popup);
		TextView tv= (TextView) d.findViewById(R.id.text1);
		tv.setText("Oru\u00e7, Namaz");
		LinearLayout b = (LinearLayout) d.findViewById(R.id.layout1);
		// The first child of each option layout is its label.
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
	 * The first option opens the zakat book in the HTML reader. The second opens
	 * ZekatmatikActivity.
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


}
