/*
 * Lists the Quran by sure, by cuz (30 rows) or by page (604 rows), or shows saved reading places,
 * and opens KuranOkuyanActivity for the chosen entry. The type field is set by the four tab
 * buttons and decides both which list lvDoldur builds and which of sureAc, cuzAc or sayfaAc a row
 * tap calls. Opening by page or by cuz first writes that verse list into the "tempayet"
 * preferences, then starts the reader with a MOD code and finishes this screen. Saved places are
 * kept in the "kalinnayerler" preferences as indexed keys; they are loaded into kalinanyerler and
 * the whole set is rewritten when one is deleted. A partial wake lock is held between onResume and
 * onPause.
 */
package com.draverio.ezanvakti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draverio.ezanvakti.util.BaseActivity;

import java.util.ArrayList;

public class MushafActivity extends BaseActivity {
	/**
	 * TIP_ values are the tip stored with each saved place, and they are numbered apart from the
	 * list modes in type: a page is TIP_SAYFA=1 but list mode 2.
	 */
	public static final int TIP_SURE=0;
	public static final int TIP_SAYFA=1;
	public static final int TIP_CUZ=2;
	public static final int TIP_AYET=3;
	private Button btnSureler, btnCuzler, btnSayfalar, btnKalinan;
	// list mode: 0 = sure list, 1 = cuz list, 2 = sayfa list, 3 = saved places
	private int type=0;
	/**
	 * Set only when the saved-places list is built, so acListener and silListener ignore taps
	 * until mode 3 has been shown.
	 */
	KalinanYerAdapter adapter;
	private ListView lv1;
	private PowerManager.WakeLock wl;
	/**
	 * Replaced by a new list each time mode 3 loads; the row tags set in getView are indexes into
	 * it.
	 */
	ArrayList<KalinanYer> kalinanyerler =new ArrayList<KalinanYer>();
	
	/**
	 * In mode 3 a tap on the row itself does nothing, because those rows handle their own clicks
	 * through acListener and silListener.
	 */
	private AdapterView.OnItemClickListener mylistener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (type) {
			case 0:
				sureAc(position);
				break;
			case 1:
				cuzAc(position);
				break;
			case 2:
				sayfaAc(position);
				break;
			default:
				break;
			}
		}
	};
	
	private View.OnClickListener butonListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Converts 50 to pixels with rounding: at a density of 2.0, 50*2+0.5 = 100.5, which
			// becomes 100. The active tab is taller than the 35-based height that butonlariSifirla
			// gives the other tabs.
			int scale=(int) (50*dm.density+0.5f);
			switch ((v.getId())) {
			case R.id.btnSure:
				type=0;
				// Must run before the highlight, because it resets all four buttons, including the
				// one just pressed.
				butonlariSifirla();
				btnSureler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
				btnSureler.setBackgroundResource(R.drawable.aktifbuttonb);
				break;
			case R.id.btnCuz:
				type=1;
				butonlariSifirla();
				btnCuzler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
				btnCuzler.setBackgroundResource(R.drawable.aktifbuttonb);
				break;
			case R.id.btnSayfa:
				type=2;
				butonlariSifirla();
				btnSayfalar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
				btnSayfalar.setBackgroundResource(R.drawable.aktifbuttonb);
				break;
			case R.id.btnKalinan:
				type=3;
				butonlariSifirla();
				btnKalinan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
				btnKalinan.setBackgroundResource(R.drawable.aktifbuttonb);
				break;
			default:
				break;
			}
			// Ids that are not matched leave type unchanged, so the current list is simply
			// rebuilt.
			lvDoldur();
		}
	};

	private View.OnClickListener acListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				if(v!=null && adapter!=null){
					// The tag is the row position, used as an index into kalinanyerler. Any
					// exception, such as a bad tag or a missing resource, is swallowed and the tap
					// does nothing.
					KalinanYer o=kalinanyerler.get(Integer.parseInt(v.getTag().toString()));
					if (o != null) {
						SharedPreferences dosya = getSharedPreferences("sonkalan", MODE_PRIVATE);
						SharedPreferences.Editor edit = dosya.edit();
						edit.putString("sonayet", ""+o.getAyet());
						edit.commit();
						// A tip of TIP_AYET or any other value opens nothing, but sonayet has
						// already been written.
						switch (o.getTip()) {
						case TIP_SURE:
							sureAc(o.getTipid());
							break;
						case TIP_SAYFA:
							sayfaAc(o.getTipid());
							break;
						case TIP_CUZ:
							cuzAc(o.getTipid());
							break;
						default:
							break;
						}
					}
				}
			} catch (Exception e) {
			}
		}
	};
	
    private View.OnClickListener silListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				if(v!=null && adapter!=null){
					// Removes the entry, then clears the file and rewrites every remaining entry
					// under indexes 0..sayi-1 so the keys stay contiguous. Removing index 1 of 3
					// moves the old y2 keys to y1 and sets the count to 2.
					int position = Integer.parseInt(v.getTag().toString());
					kalinanyerler.remove(position);
					adapter.notifyDataSetChanged();
					int sayi=kalinanyerler.size();
					SharedPreferences dosya = getSharedPreferences("kalinnayerler", MODE_PRIVATE);
					SharedPreferences.Editor edit = dosya.edit();
					// Clearing drops the keys of the old highest index, which would otherwise
					// remain beside the new count.
					edit.clear();
					edit.putInt("kalinanyersayisi",sayi);
					for (int i = 0; i < sayi; i++) {
						edit.putInt("y"+i+"t", kalinanyerler.get(i).getTip());
						edit.putInt("y"+i+"tid", kalinanyerler.get(i).getTipid());
						edit.putInt("y"+i+"a", kalinanyerler.get(i).getAyet());
					}
					edit.commit();
				}
			} catch (Exception e) {
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.kuranana); 
		lv1 = (ListView) findViewById(R.id.sureListesi);		
		lv1.setTextFilterEnabled(false);
		
		lv1.setOnItemClickListener(mylistener);
		btnSureler=(Button) findViewById(R.id.btnSure);
		btnCuzler=(Button) findViewById(R.id.btnCuz);
		btnSayfalar=(Button) findViewById(R.id.btnSayfa);
		btnKalinan=(Button) findViewById(R.id.btnKalinan);
		
		btnSureler.setOnClickListener(butonListener);
		btnCuzler.setOnClickListener(butonListener);
		btnSayfalar.setOnClickListener(butonListener);
		btnKalinan.setOnClickListener(butonListener);
		// type starts at 0, so the first list shown is the sure list.
		lvDoldur();

	    String admobid =getString(R.string.admobid);
	    // The banner is added only when the admobid string resource is not empty.
	    if(!admobid.equals("")){
	    	AdView av = new AdView(this, AdSize.BANNER, admobid);
			LinearLayout reklam = (LinearLayout) findViewById(R.id.reklamLayout);
			reklam.addView(av); 
			av.loadAd(new AdRequest());
	    }
		}
	
	
	private void lvDoldur() {
		switch (type) {
		case 0:
			lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.list_view_layout, getResources().getStringArray(R.array.sureler)));
			break;

		case 1:
			// Rows read "1. lblcuz" up to "30. lblcuz"; list position p opens cuz p+1 in cuzAc.
			String[] cuzler= new String[30];
			for (int i=1;i<31; i++) {
				cuzler[i-1]=i+ ". "+getString(R.string.lblcuz);
			}
			lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.list_view_layout, cuzler));
			break;
		case 2:
			// The position is passed unchanged to sayfaAc, so the row labelled "1." loads the
			// array sayfa0.
			String[] sayfalar= new String[604];
			for (int i=1;i<605; i++) {
				sayfalar[i-1]=i+ ". "+getString(R.string.lblsayfa);
			}
			lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.list_view_layout, sayfalar));
			break;
		case 3:
			// Stored as a count plus the keys y<i>t, y<i>tid and y<i>a; a missing key reads as 0,
			// and a missing count gives an empty list.
			SharedPreferences dosya = getSharedPreferences("kalinnayerler", MODE_PRIVATE);
			int sayi=dosya.getInt("kalinanyersayisi", 0);
			kalinanyerler=new ArrayList<KalinanYer>();
			for (int i = 0; i < sayi; i++) {
				KalinanYer yer=new KalinanYer();
				yer.setTip(dosya.getInt("y"+i+"t", 0));
				yer.setTipid(dosya.getInt("y"+i+"tid", 0));
				yer.setAyet(dosya.getInt("y"+i+"a", 0));
				kalinanyerler.add(yer);
			}
			lv1.setAdapter(new KalinanYerAdapter(MushafActivity.this, R.layout.kuran_kalinan_yer_cell, kalinanyerler));
			// Kept so silListener can call notifyDataSetChanged after removing an entry.
			adapter = (KalinanYerAdapter)lv1.getAdapter();
			break;
		default:
			break;
		}
	}
	
	/**
	 * MOD 0 tells the reader to open a sure; SURENO is the zero-based list position.
	 */
	private void sureAc(int position) {
		Intent myIntent = new Intent(MushafActivity.this, KuranOkuyanActivity.class);
	    myIntent.putExtra("MOD", 0);
	    myIntent.putExtra("SURENO", position);
	    startActivity(myIntent);		
	    finish();
	}

	private void sayfaAc(int position) {
		// If no array is named sayfa<position>, getIdentifier returns 0 and getStringArray throws.
		int id = getResources().getIdentifier("sayfa" + position, "array", getPackageName());
		String[] liste=getResources().getStringArray(id);
		
		SharedPreferences dosya = getSharedPreferences("tempayet", MODE_PRIVATE);
		SharedPreferences.Editor edit = dosya.edit();
		// Clearing removes ayet keys left by an earlier, longer list; "sayi" holds the current
		// count.
		edit.clear();
		
		int sayi=liste.length;
		edit.putInt("sayi", sayi);
		for (int i = 0; i < sayi; i++) {
			edit.putString("ayet"+i, liste[i]);
		}
		edit.commit();		
	
		Intent myIntent = new Intent(MushafActivity.this, KuranOkuyanActivity.class);
		// In MOD 1, SURENO carries the page position, not a sure number.
		myIntent.putExtra("MOD",1);
		myIntent.putExtra("SURENO", position);
		startActivity(myIntent);		
		finish();
	}


	private void cuzAc(int position) {
		// Cuz arrays are one-based and hold one-based page numbers as strings, while the page
		// arrays are zero-based. Position 0 reads cuz1, and if that lists "1" and "2" the verses
		// come from sayfa0 and sayfa1.
		int id = getResources().getIdentifier("cuz" + (position+1), "array", getPackageName());
		String[] sayfaListesi=getResources().getStringArray(id);
		SharedPreferences dosya = getSharedPreferences("tempayet", MODE_PRIVATE);
		SharedPreferences.Editor edit = dosya.edit();
		edit.clear();
		int ayetsayisi=0;
		// collect the verses of every page in this cuz
		for (int s = 0; s < sayfaListesi.length; s++) {
			id = getResources().getIdentifier("sayfa" + (Integer.parseInt(sayfaListesi[s])-1), "array", getPackageName());
			String[] ayetListesi=getResources().getStringArray(id);
			for (int a = 0; a < ayetListesi.length; a++) {
				// ayetsayisi runs across all the pages, so the keys ayet0.. stay contiguous for
				// the whole cuz; the total is written after the loop.
				edit.putString("ayet"+ayetsayisi, ayetListesi[a]);
				ayetsayisi++;
			}
		}
		edit.putInt("sayi", ayetsayisi);
		edit.commit();
		
		Intent myIntent = new Intent(MushafActivity.this, KuranOkuyanActivity.class);
    	myIntent.putExtra("MOD", 2);
    	myIntent.putExtra("SURENO", position);
    	startActivity(myIntent);
    	finish();
	}
	
	private void butonlariSifirla() {
		// The inactive height, 35 converted the same way as the 50 in butonListener.
		int scale=(int) (35*dm.density+0.5f);
		btnCuzler.setBackgroundResource(R.drawable.pasifbuttonb);
		btnCuzler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
		btnSayfalar.setBackgroundResource(R.drawable.pasifbuttonb);
		btnSayfalar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
		btnSureler.setBackgroundResource(R.drawable.pasifbuttonb);
		btnSureler.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
		btnKalinan.setBackgroundResource(R.drawable.pasifbuttonb);
		btnKalinan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, scale, 0.2f));
	}
	
	@Override
	public  void onResume() {
		super.onResume();
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE); 
		// A partial lock keeps the CPU running, not the screen. A new lock is created and acquired
		// on each resume.
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "okumuyor");    
		wl.acquire();
	}	
	
	@Override
	public void onPause() {
		// Releasing a lock that is not held throws, so the isHeld check comes first.
		if (wl != null && wl.isHeld()) {
			wl.release();
		}
		super.onPause();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens KutuphaneActivity and closes this screen instead of using the default back
		// behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent myIntent = new Intent(MushafActivity.this, KutuphaneActivity.class);
        	startActivity(myIntent);
        	finish();
		    return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void menuClick(View m){
		if(m!=null){
			m.setBackgroundResource(R.drawable.activemenubg);
			// KutuphaneActivity is the target for any menu id not matched below.
			Intent myIntent = new Intent(MushafActivity.this, KutuphaneActivity.class);
			switch (m.getId()) {
			case R.id.mnHomeLayout:
				myIntent = new Intent(MushafActivity.this, AnaSayfaActivity.class);
				break;
			case R.id.mnPusulaLayout:
				myIntent = new Intent(MushafActivity.this, PusulaActivity.class);
				break;
			case R.id.mnHatimlerLayout:
				myIntent = new Intent(MushafActivity.this, HatimActivity.class);
				break;
			case R.id.mnDahasiLayout:
				myIntent = new Intent(MushafActivity.this, DahasiActivity.class);
				break;
			default:
				break;
			}
			startActivity(myIntent);
			finish();
		}
	}
	/**
	 * A saved place: tip is a TIP_ constant, tipid is the zero-based position in that kind of
	 * list, and ayet selects the resource array "a"+ayet.
	 */
	public class KalinanYer{
		int tip;
		int ayet;
		public int getTip() {
			return tip;
		}
		public void setTip(int tip) {
			this.tip = tip;
		}
		public int getAyet() {
			return ayet;
		}
		public void setAyet(int ayet) {
			this.ayet = ayet;
		}
		int tipid;
		public int getTipid() {
			return tipid;
		}
		public void setTipid(int tipid) {
			this.tipid = tipid;
		}
	}
	/**
	 * Each row shows a text describing the saved place, which opens it, and a button that deletes
	 * it.
	 */
	private class KalinanYerAdapter extends ArrayAdapter<KalinanYer> {

		private ArrayList<KalinanYer> items;

		public KalinanYerAdapter(Context context,
				int textViewResourceId, ArrayList<KalinanYer> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.kuran_kalinan_yer_cell, null);
			}
			KalinanYer o = items.get(position);
			if (o != null) {
				TextView text1 = (TextView) v.findViewById(R.id.text1);
				Button button1 = (Button) v.findViewById(R.id.button1);

				if (text1 != null && button1 != null) {
					String str="";
					// In the "a"+ayet array, index 3 is shown as the ayet, and index 2 minus one
					// indexes sureler, so a value of 2 gives the second sure name.
					int id = getResources().getIdentifier("a" + o.getAyet(), "array", getPackageName());
					switch (o.getTip()) {
					case TIP_SURE:
						try {
							// If the resource or index is missing, the exception is swallowed and
							// the row shows an empty text.
							str=getResources().getStringArray(R.array.sureler)[o.getTipid()]+" "+getString(R.string.lblayet) + ":"+  getResources().getIntArray(id)[3];
						} catch (Exception e) {}
						break;
					case TIP_SAYFA:
						try {
							// tipid+1 shows the zero-based position as a one-based page number.
							str=getString(R.string.lblsayfa)+(o.getTipid()+1)+" "+getString(R.string.lblsure) + ":"+  getResources().getStringArray(R.array.sureler)[getResources().getIntArray(id)[2]-1]+" "+getString(R.string.lblayet) + ":"+  getResources().getIntArray(id)[3];
						} catch (Exception e) {}
						break;
					case TIP_CUZ:
						try {
							str=getString(R.string.lblcuz)+ (o.getTipid()+1)+" "+getString(R.string.lblsure) + ":"+  getResources().getStringArray(R.array.sureler)[getResources().getIntArray(id)[2]-1]+" "+getString(R.string.lblayet) + ":"+  getResources().getIntArray(id)[3];
						} catch (Exception e) {}
						break;

					default:
						break;
					}
					
					text1.setText(str);
					// Tags and listeners are set on every call because a recycled convertView
					// still carries the previous row's position.
					text1.setTag(position);
					text1.setOnClickListener(acListener);
					button1.setTag(position);
					button1.setOnClickListener(silListener);
				}
			}
			return v;
		}
	}
	

}
