/*
 * Shows and edits the app's settings: preferences are read into toggle buttons and two-digit
 * number panels, changed through tap handlers and stepper dialogs, and written back by
 * ayarlariKaydet, which onPause calls. Numbers live in view tags as the shared state between
 * loading, editing and saving, and tabelaAyarla repaints a panel from its tag. The sound picker
 * shows a wait row, builds the built-in and storage mp3 list on a worker thread, then posts to
 * listeGeldi so the real adapter is installed on the UI thread. Separate dialogs handle language,
 * GPS calculation values, deleting downloaded folders and refreshing prayer times, each either
 * committing its own preferences or handing off to a worker thread.
 */
package com.draverio.ezanvakti;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.draverio.ezanvakti.util.BaseActivity;
import com.draverio.ezanvakti.util.VakitleriYukleyici;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Its public methods that take a View are never called from inside this class, so their callers
 * must be found outside it before any of them is renamed or removed.
 */
public class AyarlarActivity extends BaseActivity {
	/**
	 * Set only by listeGeldi once a sound list has loaded, and used by mlistener and alayiniKapat.
	 * It is null before the first load, and the try blocks around those callers absorb the
	 * resulting exception.
	 */
	private SesAdapter adapter;
	/**
	 * Shared by GPSdialogAc and dialogAc. Each call replaces it, and the button listeners inside
	 * those methods read this field rather than a local, so they act on whichever dialog was
	 * opened last.
	 */
	private Dialog dialog;
	private ListView lv;
	/**
	 * At most one preview player is held. sesCal stops and releases the old one before it creates
	 * the next, and the picker's buttons stop it on close.
	 */
	private MediaPlayer mp;
	/**
	 * Progress dialog shared by the file-delete flow and the prayer-time refresh. Message 1 on
	 * handler dismisses it from the UI thread.
	 */
	private ProgressDialog pd;
	/**
	 * Built-in sounds indexed by their stored value 0 to 19. The order must match the names in
	 * dahiliSesleriYukle and the integers already saved in preferences, and its length must equal
	 * sesSayisi (20).
	 */
	private int[] seslere = new int[] { R.raw.uyaritonu, R.raw.uyari2,
			R.raw.uyari3, R.raw.wakeup, R.raw.alarm, R.raw.yuksekfrekans,
			R.raw.ezan1, R.raw.ezan2, R.raw.ezan3, R.raw.sabah, R.raw.bulbul,
			R.raw.dingdong, R.raw.sabahsaba, R.raw.ogle, R.raw.ikindi,
			R.raw.aksam, R.raw.yatsi, R.raw.davul,
			R.raw.saat,R.raw.sela };
	/**
	 * Location names from the "ULKE" preferences. An empty string marks an unset location, which
	 * the refresh thread skips.
	 */
	private String sehir;
	private String ulke;
	private String sehir2;
	private String ulke2;

	/**
	 * Replaced wholesale by sesleriYukle on the picker's worker thread each time a sound dialog
	 * opens, and read by mlistener and the adapters afterwards.
	 */
	private ArrayList<Ses> sesler = new ArrayList<Ses>();
	/**
	 * Next number handed to a storage mp3. It starts at 20, just past the built-ins, and only
	 * increases, so a user file's number can change between loads; dialogAc therefore matches such
	 * files by path, not by number.
	 */
	int deger = 20;
	/**
	 * Boundary between the two kinds of sound value: below it a value indexes seslere, and at or
	 * above it the sound is a file found by its stored path.
	 */
	int sesSayisi = 20;
	/**
	 * Working selection in the open sound dialog. dialogAc seeds it, mlistener changes it, and the
	 * OK button persists it.
	 */
	private int seciliSes = 0;
	private String seciliSesPath = "";
	/**
	 * Language code written as "local": 1 for Turkish and 2 for English. It stays 0 when neither
	 * was ever chosen, and 0 is then saved back unchanged.
	 */
	private int dil = 0;
	/**
	 * Spinner entries for the GPS dialog. The selected position is stored as "calculationmethod",
	 * so the order of this array decides what each stored integer means.
	 */
	private String[] yontemler = new String[]{"Türkiye/Diyanet","NORTH AMERICA","MUSLIM LEAGUE","EGYPT SURVEY","KARACHI","UMM AL-QURRA","TAHRAN UNIVERSITY"};
	/**
	 * Built on the UI thread when the activity is constructed, so messages sent from worker
	 * threads run here on the main thread. Message 0 reports a web service failure and message 1
	 * closes pd.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(AyarlarActivity.this, R.string.webservisihatasi, Toast.LENGTH_LONG).show();
				break;
			case 1:
				pd.dismiss();
				break;
			}
		}

	};
	/**
	 * Shared by the six value buttons in the GPS dialog. It opens the plain stepper on the tapped
	 * button with a floor of -15.
	 */
	private OnClickListener dialogButtonClickListener = new OnClickListener() {
		
		public void onClick(View v) {
			sadeStepperDialogAc(v, -15);
		}
	};

	/**
	 * Receives message 0 from the dialogAc worker once sesler is filled and marked. It swaps the
	 * wait row for a SesAdapter over that list and caches it in adapter, so later
	 * notifyDataSetChanged calls reach the visible list.
	 */
	private Handler listeGeldi = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				lv.setAdapter(new SesAdapter(AyarlarActivity.this,
						R.layout.ses_sec_cell, sesler));
				adapter = (SesAdapter) lv.getAdapter();
				
				break;
			}
		}

	};
	/**
	 * Keeps a single selection: every flag is cleared, the tapped row is marked, its value and
	 * path become the working choice, the list redraws and the sound previews. Any exception ends
	 * the tap silently.
	 */
	private android.widget.AdapterView.OnItemClickListener mlistener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			try {
				alayiniKapat();
				sesler.get(position).setSecili(true);
				seciliSes = sesler.get(position).getDegeri();
				seciliSesPath = sesler.get(position).getPath();
				adapter.notifyDataSetChanged();
				sesCal(sesler.get(position).getDegeri(), sesler.get(position)
						.getPath());
			} catch (Exception e) {
			}

		}
	};

	/**
	 * ekraniAyarla has to run before any findViewById here, because it is what sets the content
	 * view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ekraniAyarla();
		String admobid = getString(R.string.admobid);
		// The banner is only created and requested when the admobid string resource is non-empty.
		if (!admobid.equals("")) {
			AdView av = new AdView(this, AdSize.BANNER, admobid);
			LinearLayout reklam = (LinearLayout) findViewById(R.id.reklamLayout);
			reklam.addView(av);
			av.loadAd(new AdRequest());
		}
		// Asks for confirmation, then deletes the downloaded folders. The dialog cannot be
		// cancelled, so the user must pick yes or no.
		Button btnSil = (Button)findViewById(R.id.button1);
		btnSil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder adb = new AlertDialog.Builder(
						AyarlarActivity.this);
				adb.setTitle(getString(android.R.string.dialog_alert_title));
				adb.setMessage("Dosyalar silinecek onayliyormusunuz?")
						.setCancelable(false)
						.setPositiveButton(getString(android.R.string.yes),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.dismiss();
										pd = ProgressDialog.show(
												AyarlarActivity.this,
												"Bekleyin...",
												"Dosyalar siliniyor", true,
												false);
										// Deletion runs off the UI thread; message 1 lets handler
										// dismiss the progress dialog on the main thread once both
										// folders are done.
										new Thread() {
											public void run() {
												// Both folders sit under the app's private data
												// directory, built from the package name.
												deleteDirectory(new File(
														"/data/data/"+ getPackageName()	+"/ayet"));
												deleteDirectory(new File(
														"/data/data/"+ getPackageName()	+"/ses"));
												handler.sendEmptyMessage(1);
											}
										}.start();
									}
								})
						.setNegativeButton(getString(android.R.string.no),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {
										dialog.cancel();

									}
								});
				adb.show();
			}
		});
		Button infoB = (Button)findViewById(R.id.infoB);
		infoB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogMessage("Bu ayarı kapattığınızda uyarılar medya ses seviyesine göre çalışır. Açıldığında zil sesi seviyesine göre davranır.");
			}
		});
		Button GpsB = (Button)findViewById(R.id.button2);
		GpsB.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GPSdialogAc();
			}
		});
		
	}
	
	/**
	 * Deletes depth-first, because File.delete only removes an empty directory, so children go
	 * before their parent. The return value reflects only the final delete of path; failures on
	 * children are ignored. When listFiles yields null the method returns true at once, and a path
	 * that does not exist falls through to delete, which returns false.
	 */
	public static boolean deleteDirectory(File path) {
		if (path.exists()) {
			File[] files = path.listFiles();
			if (files == null) {
				return true;
			}
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					deleteDirectory(files[i]);
				} else {
					files[i].delete();
				}
			}
		}
		return (path.delete());
	}
	/**
	 * Acts as a two-option radio group. Unchecking both and then checking the tapped one leaves
	 * exactly one checked, even when the user taps the already-checked toggle, which would
	 * otherwise uncheck itself. ayarlariKaydet stores the result as "kuranyer" 0 or 1.
	 */
	public void kytListener(View v) {
		if (v != null) {
			ToggleButton tb = (ToggleButton) findViewById(R.id.kyt0);
			tb.setChecked(false);
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.kyt1);
			tb1.setChecked(false);
			((ToggleButton) v).setChecked(true);
		}
	}
	/**
	 * Builds a small message dialog in code with one OK button. setCancelable(false) means only
	 * that button closes it.
	 */
	private void dialogMessage(String s) {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout ll = new LinearLayout(getApplicationContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ll.setBackgroundResource(R.drawable.wshape);
		TextView tv = new TextView(this);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setText(s);
		// The width is in pixels, not dp, so the text column is the same pixel size on every
		// screen.
		tv.setWidth(300);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		Button b1 = new Button(this);
		b1.setText(android.R.string.ok);
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		ll.addView(b1);
		dialog.setContentView(ll);
		dialog.setCancelable(false);
		dialog.show();
	}
	/**
	 * Same one-of-many pattern for four toggles; ayarlariKaydet turns the checked one into
	 * "okuyan" 0 to 3.
	 */
	public void okuyanListener(View v) {
		if (v != null) {
			ToggleButton tb = (ToggleButton) findViewById(R.id.ses0);
			tb.setChecked(false);
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.ses1);
			tb1.setChecked(false);
			ToggleButton tb2 = (ToggleButton) findViewById(R.id.ses2);
			tb2.setChecked(false);
			ToggleButton tb3 = (ToggleButton) findViewById(R.id.ses3);
			tb3.setChecked(false);
			((ToggleButton) v).setChecked(true);
		}
	}
	/**
	 * Does nothing, so a view wired to it consumes the tap with no effect.
	 */
	public void bosClick(View v) {
	}
	/**
	 * Inflates the layout, fills it from preferences and wires the row listeners. dilAyarla calls
	 * it again after a language change; because the views are rebuilt, everything shown afterwards
	 * comes from preferences, not from the replaced views.
	 */
	private void ekraniAyarla() {
		setContentView(R.layout.ayarlaryeni);
		ayarlariYukle();
		ScrollView sView = (ScrollView)findViewById(R.id.scrollView1);
		sView.setVerticalScrollBarEnabled(false);
		sView.setHorizontalScrollBarEnabled(false);
		LinearLayout dilsec = (LinearLayout) findViewById(R.id.dilSecL);
		dilsec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dilDialogAc();
			}
		});
		// Opens the city editor and finishes this screen. onPause still runs, so the current
		// settings are saved on the way out.
		LinearLayout shrDgs = (LinearLayout) findViewById(R.id.sehriDegisL);
		shrDgs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(AyarlarActivity.this,
						SehirEditActivity.class);
				startActivity(intent);
				finish();
			}
		});
		LinearLayout vktGncll = (LinearLayout) findViewById(R.id.vakitleriGuncelleL);
		vktGncll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The progress dialog is shown on the UI thread before the download thread starts.
				pd = ProgressDialog.show(AyarlarActivity.this, "",getString(R.string.vakityukleniyor));
				new Thread() {
					public void run() {
						VakitleriYukleyici vy = new VakitleriYukleyici(AyarlarActivity.this);
						// Both flags start true, so a location with an empty city counts as a
						// success and cannot trigger the error toast.
						boolean s1 = true,s2 = true;
						if(!sehir.equals(""))
							s1 = vy.VakitleriGetir(ulke, sehir);
						if(!sehir2.equals(""))
							s2 = vy.VakitleriGetir2(ulke2, sehir2);
						// Both results are already computed, so the non-short-circuit & changes
						// nothing. If either download returned false, message 0 is queued 50 ms
						// later and shows the error toast.
						if(!(s1&s2))
							handler.sendEmptyMessageDelayed(0, 50);
						pd.dismiss();
					}
				}.start();
			}
		});
	}

	/**
	 * Copies preferences into the views. Each number panel gets its value as a tag and is then
	 * painted by tabelaAyarla. The whole body is in one try, so the first failure silently stops
	 * every later field from loading.
	 */
	public void ayarlariYukle() {
		try {
			SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
			// The location lives in its own "ULKE" preference file; everything else on this screen
			// uses "AYARLAR".
			SharedPreferences ayar = getSharedPreferences("ULKE", Context.MODE_PRIVATE);
			ulke = ayar.getString("ulke", "");
			sehir = ayar.getString("sehir", "");
			ulke2 = ayar.getString("ulke2", "");
			sehir2 = ayar.getString("sehir2", "");
			TextView tv = (TextView) findViewById(R.id.txtSehirAdi);
			tv.setText(ayar.getString("sehir", ""));
			LinearLayout tabela = (LinearLayout) findViewById(R.id.sapmaTabela);
			// These panel values are stored as strings with their defaults here, for example "45"
			// minutes before most times, and ayarlariKaydet writes them back as strings.
			tabela.setTag(settings.getString("sapmasuresi", "0"));
			tabelaAyarla(tabela);

			LinearLayout tabela1 = (LinearLayout) findViewById(R.id.voimsakTabelaL);
			tabela1.setTag(settings.getString("imsakuyarisuresi", "45"));
			tabelaAyarla(tabela1);

			LinearLayout tabela2 = (LinearLayout) findViewById(R.id.vogunesTabelaL);
			tabela2.setTag(settings.getString("gunesuyarisuresi", "30"));
			tabelaAyarla(tabela2);

			LinearLayout tabela3 = (LinearLayout) findViewById(R.id.voogleTabelaL);
			tabela3.setTag(settings.getString("ogleuyarisuresi", "45"));
			tabelaAyarla(tabela3);

			LinearLayout tabela4 = (LinearLayout) findViewById(R.id.voikindiTabelaL);
			tabela4.setTag(settings.getString("ikindiuyarisuresi", "45"));
			tabelaAyarla(tabela4);

			LinearLayout tabela5 = (LinearLayout) findViewById(R.id.voaksamTabelaL);
			tabela5.setTag(settings.getString("aksamuyarisuresi", "45"));
			tabelaAyarla(tabela5);

			LinearLayout tabela6 = (LinearLayout) findViewById(R.id.voyatsiTabelaL);
			tabela6.setTag(settings.getString("yatsiuyarisuresi", "45"));
			tabelaAyarla(tabela6);

			LinearLayout tabela7 = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
			// This value is stored as an int, so the tag is an Integer. Readers call toString
			// before parsing, so either tag type works.
			tabela7.setTag(settings.getInt("vakitsessizsure", 15));
			tabelaAyarla(tabela7);
			LinearLayout tabela8 = (LinearLayout) findViewById(R.id.hicriTabela);
			tabela8.setTag(settings.getString("hicriduzeltme", "0"));
			tabelaAyarla(tabela8);
			ToggleButton tb = (ToggleButton) findViewById(R.id.namazdayimOnOff);
			tb.setChecked(settings.getBoolean("namazdayimon", true));
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.ringVolumeOnOff);
			tb1.setChecked(settings.getBoolean("adjustringtone", true));
			
			// Values 0, 1 and 2 select one of three toggles; any other stored number leaves all
			// three unchecked.
			int sessizdeyken = settings.getInt("sessizdeneyap", 0);
			switch (sessizdeyken) {
			case 0:
				ToggleButton sessiz = ((ToggleButton) findViewById(R.id.vsSessizKalOnOff));
				sessiz.setChecked(true);
				break;
			case 1:
				ToggleButton sesiz = ((ToggleButton) findViewById(R.id.vsTitreOnOff));
				sesiz.setChecked(true);
				break;
			case 2:
				ToggleButton sesicalma = ((ToggleButton) findViewById(R.id.vsSesCalOnOff));
				sesicalma.setChecked(true);
				break;
			}
			// A stored 0 leaves dil at 0 and keeps whatever flag the layout shows by default.
			int yerel = settings.getInt("local", 0);
			ImageView iv = (ImageView) findViewById(R.id.ivFlag);
			switch (yerel) {
			case 1:

				dil = 1;
				iv.setImageResource(R.drawable.tr);
				break;
			case 2:

				dil = 2;
				iv.setImageResource(R.drawable.en);
				break;
			}

			int dst = settings.getInt("dst", 0);
			switch (dst) {
			case 0:
				ToggleButton dst2 = ((ToggleButton) findViewById(R.id.dst0));
				dst2.setChecked(true);
				break;
			case 1:

				ToggleButton dst1 = ((ToggleButton) findViewById(R.id.dst1));
				dst1.setChecked(true);
				break;
			case 2:

				ToggleButton dst0 = ((ToggleButton) findViewById(R.id.dst2));
				dst0.setChecked(true);
				break;
			}

			ToggleButton tb2 = (ToggleButton) findViewById(R.id.otomatikKazaOnOff);
			tb2.setChecked(settings.getBoolean("kazatakip", true));

			ToggleButton tb3 = (ToggleButton) findViewById(R.id.vakitSessizOnOff);
			tb3.setChecked(settings.getBoolean("vakitsessiz", false));

			// INVISIBLE keeps the row's space in the layout, so nothing below it shifts when the
			// option is turned off.
			LinearLayout vsl = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
			if (tb3.isChecked()) {
				vsl.setVisibility(View.VISIBLE);
			} else {
				vsl.setVisibility(View.INVISIBLE);
			}
			ToggleButton tb4 = (ToggleButton) findViewById(R.id.cumaSessizOnOff);
			tb4.setChecked(settings.getBoolean("cumatakip", true));

			// Each pre-time warning toggle drives two things: the visibility of its minutes panel
			// and the enabled state and icon of its preview speaker. toggleClick repeats the same
			// pairing at runtime, so the two must be changed together.
			ToggleButton tb5 = (ToggleButton) findViewById(R.id.voimsakOnOFF);
			tb5.setChecked(settings.getBoolean("imsakuyarionoff", true));

			LinearLayout tabela9 = (LinearLayout) findViewById(R.id.voimsakTabelaL);
			if (tb5.isChecked())
				tabela9.setVisibility(View.VISIBLE);
			else
				tabela9.setVisibility(View.INVISIBLE);

			ImageButton ib = (ImageButton) findViewById(R.id.ImsakO);
			if (tb5.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.voimsakTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb6 = (ToggleButton) findViewById(R.id.vogunesOnOff);
			tb6.setChecked(settings.getBoolean("gunesuyarionoff", true));

			LinearLayout tabela10 = (LinearLayout) findViewById(R.id.vogunesTabelaL);
			if (tb6.isChecked())
				tabela10.setVisibility(View.VISIBLE);
			else
				tabela10.setVisibility(View.INVISIBLE);

			ib = (ImageButton) findViewById(R.id.GunesO);
			if (tb6.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.vogunesTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb7 = (ToggleButton) findViewById(R.id.voogleOnOff);
			tb7.setChecked(settings.getBoolean("ogleuyarionoff", true));

			LinearLayout tabela11 = (LinearLayout) findViewById(R.id.voogleTabelaL);
			if (tb7.isChecked())
				tabela11.setVisibility(View.VISIBLE);
			else
				tabela11.setVisibility(View.INVISIBLE);

			ib = (ImageButton) findViewById(R.id.OgleO);
			if (tb7.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.voogleTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb8 = (ToggleButton) findViewById(R.id.voikindiOnOff);
			tb8.setChecked(settings.getBoolean("ikindiuyarionoff", true));

			LinearLayout tabela12 = (LinearLayout) findViewById(R.id.voikindiTabelaL);
			if (tb8.isChecked())
				tabela12.setVisibility(View.VISIBLE);
			else
				tabela12.setVisibility(View.INVISIBLE);

			ib = (ImageButton) findViewById(R.id.IkindiO);
			if (tb8.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.voikindiTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb9 = (ToggleButton) findViewById(R.id.voaksamOnOff);
			tb9.setChecked(settings.getBoolean("aksamuyarionoff", true));

			LinearLayout tabela13 = (LinearLayout) findViewById(R.id.voaksamTabelaL);
			if (tb9.isChecked())
				tabela13.setVisibility(View.VISIBLE);
			else
				tabela13.setVisibility(View.INVISIBLE);

			ib = (ImageButton) findViewById(R.id.AksamO);
			if (tb9.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.voaksamTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb10 = (ToggleButton) findViewById(R.id.voyatsiOnOff);
			tb10.setChecked(settings.getBoolean("yatsiuyarionoff", true));

			LinearLayout tabela14 = (LinearLayout) findViewById(R.id.voyatsiTabelaL);
			if (tb10.isChecked())
				tabela14.setVisibility(View.VISIBLE);
			else
				tabela14.setVisibility(View.INVISIBLE);

			ib = (ImageButton) findViewById(R.id.YatsiO);
			if (tb10.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				((LinearLayout) findViewById(R.id.voyatsiTabelaL))
						.setVisibility(View.INVISIBLE);
				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			// The adhan toggles have no minutes panel; they only enable or grey out their preview
			// speaker.
			ToggleButton tb11 = (ToggleButton) findViewById(R.id.vimsakOnOff);
			tb11.setChecked(settings.getBoolean("sabahezanonoff", true));

			ib = (ImageButton) findViewById(R.id.Imsak);
			if (tb11.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb12 = (ToggleButton) findViewById(R.id.vogleOnOff);
			tb12.setChecked(settings.getBoolean("ogleezanonoff", true));

			ib = (ImageButton) findViewById(R.id.Ogle);
			if (tb12.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb13 = (ToggleButton) findViewById(R.id.vikindiOnOff);
			tb13.setChecked(settings.getBoolean("ikindiezanonoff", true));

			ib = (ImageButton) findViewById(R.id.Ikindi);
			if (tb13.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb14 = (ToggleButton) findViewById(R.id.vaksamOnOff);
			tb14.setChecked(settings.getBoolean("aksamezanonoff", true));

			ib = (ImageButton) findViewById(R.id.Aksam);
			if (tb14.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);

			}

			ToggleButton tb15 = (ToggleButton) findViewById(R.id.vYatsiOnOff);
			tb15.setChecked(settings.getBoolean("yatsiezanonoff", true));

			ib = (ImageButton) findViewById(R.id.Yatsi);
			if (tb15.isChecked()) {
				ib.setImageResource(R.drawable.hoparlor);
				ib.setEnabled(true);
			} else {

				ib.setImageResource(R.drawable.hoparlorkapali);
				ib.setEnabled(false);
			}
			// Only 0 and 1 are mapped. Any other value leaves both toggles unchecked, and the save
			// then stores 0.
			int loc = settings.getInt("kuranyer", 0);
			switch (loc) {
			case 0:

				ToggleButton kyt0 = ((ToggleButton) findViewById(R.id.kyt0));
				kyt0.setChecked(true);
				break;
			case 1:

				ToggleButton kyt1 = ((ToggleButton) findViewById(R.id.kyt1));
				kyt1.setChecked(true);
				break;
			}
			// The default reader index is 1, unlike most other integer settings, which default to
			// 0.
			switch (settings.getInt("okuyan", 1)) {
			case 0:

				ToggleButton s0 = ((ToggleButton) findViewById(R.id.ses0));
				s0.setChecked(true);
				break;
			case 1:

				ToggleButton s1 = ((ToggleButton) findViewById(R.id.ses1));
				s1.setChecked(true);
				;
				break;
			case 2:

				ToggleButton s2 = ((ToggleButton) findViewById(R.id.ses2));
				s2.setChecked(true);
				;
				break;
			case 3:

				ToggleButton s3 = ((ToggleButton) findViewById(R.id.ses3));
				s3.setChecked(true);
				;
				break;
			}
			// Unlike the groups above, these five toggles are independent, so any mix can be on;
			// meal0 and meal4 start on.
			ToggleButton tbb0 = (ToggleButton) findViewById(R.id.meal0);
			tbb0.setChecked(settings.getBoolean("meal0", true));
			ToggleButton tbb1 = (ToggleButton) findViewById(R.id.meal1);
			tbb1.setChecked(settings.getBoolean("meal1", false));
			ToggleButton tbb2 = (ToggleButton) findViewById(R.id.meal2);
			tbb2.setChecked(settings.getBoolean("meal2", false));
			ToggleButton tbb3 = (ToggleButton) findViewById(R.id.meal3);
			tbb3.setChecked(settings.getBoolean("meal3", false));
			ToggleButton tbb4 = (ToggleButton) findViewById(R.id.meal4);
			tbb4.setChecked(settings.getBoolean("meal4", true));
		} catch (Exception e) {
		}
	}

	/**
	 * Back goes to DahasiActivity and finishes this one instead of the default pop. Returning true
	 * stops the system from also handling the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(AyarlarActivity.this, DahasiActivity.class);
			startActivity(intent);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The highlight is set before leaving. Any id not listed keeps the DahasiActivity intent, and
	 * this activity finishes in every case.
	 */
	public void menuClick(View v) {
		if (v != null) {
			v.setBackgroundResource(R.drawable.activemenubg);
			Intent intent = new Intent(AyarlarActivity.this, DahasiActivity.class);
			switch (v.getId()) {
			case R.id.mnHomeLayout:
				intent = new Intent(AyarlarActivity.this, AnaSayfaActivity.class);
				break;
			case R.id.mnPusulaLayout:
				intent = new Intent(AyarlarActivity.this, PusulaActivity.class);
				break;
			case R.id.mnKutuphaneLayout:
				intent = new Intent(AyarlarActivity.this,KutuphaneActivity.class);
				break;
			case R.id.mnHatimlerLayout:
				intent = new Intent(AyarlarActivity.this, HatimActivity.class);
				break;
			}
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Maps each edit button to the panel it changes; an unmatched id falls back to the
	 * silent-duration panel. The floor of -9 keeps a negative value to one digit, which
	 * tabelaAyarla can show as "-" plus a single units digit.
	 */
	public void stepperClick(View v) {
		if (v != null) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
			switch (v.getId()) {
			case R.id.sapmaEditB:
				ll = (LinearLayout) findViewById(R.id.sapmaTabela);
				break;
			case R.id.hicriStepper:
				ll = (LinearLayout) findViewById(R.id.hicriTabela);
				break;
			case R.id.vsEditB:
				ll = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
				break;
			case R.id.voImsakEdit:
				ll = (LinearLayout) findViewById(R.id.voimsakTabelaL);
				break;
			case R.id.voGunesEdit:
				ll = (LinearLayout) findViewById(R.id.vogunesTabelaL);
				break;
			case R.id.voOgleEdit:
				ll = (LinearLayout) findViewById(R.id.voogleTabelaL);
				break;
			case R.id.voIkindiEdit:
				ll = (LinearLayout) findViewById(R.id.voikindiTabelaL);
				break;
			case R.id.voAksamEdit:
				ll = (LinearLayout) findViewById(R.id.voaksamTabelaL);
				break;
			case R.id.voYatsiEdit:
				ll = (LinearLayout) findViewById(R.id.voyatsiTabelaL);
				break;
			}
			stepperDialogAc(ll, -9);
		}
	}

	/**
	 * Updates visibility and speaker state right away so the screen matches the toggle. Nothing is
	 * persisted here; ayarlariKaydet reads the toggles later.
	 */
	public void toggleClick(View v) {
		if (v != null) {
			ToggleButton tb = (ToggleButton) v;
			LinearLayout layout = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
			ImageButton ib = new ImageButton(this);
			switch (tb.getId()) {
			case R.id.vakitSessizOnOff:
				LinearLayout tabela = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.voimsakOnOFF:
				tabela = (LinearLayout) findViewById(R.id.voimsakTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.ImsakO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}
				break;
			case R.id.vogunesOnOff:
				tabela = (LinearLayout) findViewById(R.id.vogunesTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.GunesO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}
				break;
			case R.id.voogleOnOff:
				tabela = (LinearLayout) findViewById(R.id.voogleTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.OgleO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.voikindiOnOff:
				tabela = (LinearLayout) findViewById(R.id.voikindiTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.IkindiO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.voaksamOnOff:
				tabela = (LinearLayout) findViewById(R.id.voaksamTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.AksamO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.voyatsiOnOff:
				tabela = (LinearLayout) findViewById(R.id.voyatsiTabelaL);
				if (tb.isChecked()) {
					tabela.setVisibility(View.VISIBLE);
				} else {
					tabela.setVisibility(View.INVISIBLE);
				}
				ib = (ImageButton) findViewById(R.id.YatsiO);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.vimsakOnOff:
				ib = (ImageButton) findViewById(R.id.Imsak);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.vogleOnOff:
				ib = (ImageButton) findViewById(R.id.Ogle);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.vikindiOnOff:
				ib = (ImageButton) findViewById(R.id.Ikindi);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.vaksamOnOff:
				ib = (ImageButton) findViewById(R.id.Aksam);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			case R.id.vYatsiOnOff:
				ib = (ImageButton) findViewById(R.id.Yatsi);
				if (tb.isChecked()) {
					ib.setImageResource(R.drawable.hoparlor);
					ib.setEnabled(true);
				} else {

					ib.setImageResource(R.drawable.hoparlorkapali);
					ib.setEnabled(false);
				}

				break;
			}
		}
	}

	/**
	 * Three-way radio group for the silent-mode behaviour; saving turns it into "sessizdeneyap" 0,
	 * 1 or 2.
	 */
	public void sessizClick(View v) {
		if (v != null) {
			ToggleButton tb = (ToggleButton) findViewById(R.id.vsSessizKalOnOff);
			tb.setChecked(false);
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.vsTitreOnOff);
			tb1.setChecked(false);
			ToggleButton tb2 = (ToggleButton) findViewById(R.id.vsSesCalOnOff);
			tb2.setChecked(false);
			((ToggleButton) v).setChecked(true);
		}
	}

	/**
	 * Three-way radio group; saved as "dst" 0, 1 or 2 by ayarlariKaydet.
	 */
	public void dstClick(View v) {
		if (v != null) {
			ToggleButton tb = (ToggleButton) findViewById(R.id.dst0);
			tb.setChecked(false);
			ToggleButton tb1 = (ToggleButton) findViewById(R.id.dst1);
			tb1.setChecked(false);
			ToggleButton tb2 = (ToggleButton) findViewById(R.id.dst2);
			tb2.setChecked(false);
			((ToggleButton) v).setChecked(true);
		}
	}

	/**
	 * Shows two tiles, Turkish (ll1) and English (ll2). A tap dismisses the dialog, sets dil,
	 * switches the default locale and resource configuration, commits "local" at once and rebuilds
	 * the screen.
	 */
	private void dilDialogAc() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.wdilpopup);
		dialog.setCancelable(true);
		LinearLayout ll1 = (LinearLayout) dialog.findViewById(R.id.linearLayout1);
		// Integer arithmetic: if en were 480, the width would be (int)(480 / 2.2) = 218 and the
		// height (240 * 2) / 3 = 160.
		ll1.setLayoutParams(new LayoutParams((int) (en / 2.2),
				((en / 2) * 2) / 3));
		ImageView flag1 = (ImageView) dialog.findViewById(R.id.imageView1);
		flag1.setLayoutParams(new LayoutParams((int) (dm.heightPixels * .12),
				(int) (dm.heightPixels * .12)));

		LinearLayout ll2 = (LinearLayout) dialog.findViewById(R.id.LinearLayout2);
		ll2.setLayoutParams(new LayoutParams((int) (en / 2.2), ((en / 2) * 2) / 3));
		ImageView flag2 = (ImageView) dialog.findViewById(R.id.ImageView2);
		flag2.setLayoutParams(new LayoutParams((int) (dm.heightPixels * .12),(int) (dm.heightPixels * .12)));
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		dialog.getWindow().setWindowAnimations(android.R.anim.fade_in);
		dialog.show();
		ll1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				dil = 1;
				Locale locale = new Locale("tr");
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				// The configuration must be updated before dilAyarla re-inflates the layout, or
				// the rebuilt views would still show strings in the old language.
				getBaseContext().getResources().updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
				SharedPreferences settings = getSharedPreferences(
						"AYARLAR", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("local", 1);
				editor.commit();
				dilAyarla();
			}
		});

		ll2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				dil = 2;
				Locale locale = new Locale("en");
				Locale.setDefault(locale);
				Configuration config = new Configuration();
				config.locale = locale;
				getBaseContext().getResources().updateConfiguration(config,
						getBaseContext().getResources().getDisplayMetrics());
				SharedPreferences settings = getSharedPreferences(
						"AYARLAR", 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("local", 2);
				editor.commit();
				dilAyarla();
			}
		});
	}

	private void dilAyarla() {
		ekraniAyarla();
	}

	/**
	 * Previews the sound stored for the tapped speaker. The fallback numbers must match those in
	 * sesSecClick; the path is only used by sesCal when the number is 20 or more.
	 */
	public void sesCalClick(View v) {
		if (v != null) {
			int sesId = 0;
			String sesPath = "";
			SharedPreferences ayar = getSharedPreferences(
					"AYARLAR", 0);
			switch (v.getId()) {
			case R.id.ImsakO:
				sesId = ayar.getInt("imsakuyarisesi", 0);
				sesPath = ayar.getString("imsakuyarisesipath", "");
				break;
			case R.id.GunesO:
				sesId = ayar.getInt("gunesuyarisesi", 4);
				sesPath = ayar.getString("gunesuyarisesipath", "");
				break;
			case R.id.OgleO:
				sesId = ayar.getInt("ogleuyarisesi", 0);
				sesPath = ayar.getString("ogleuyarisesipath", "");
				break;
			case R.id.IkindiO:
				sesId = ayar.getInt("ikindiuyarisesi", 0);
				sesPath = ayar.getString("ikindiuyarisesipath", "");
				break;
			case R.id.AksamO:
				sesId = ayar.getInt("aksamuyarisesi", 0);
				sesPath = ayar.getString("aksamuyarisesipath", "");
				break;
			case R.id.YatsiO:
				sesId = ayar.getInt("yatsiuyarisesi", 0);
				sesPath = ayar.getString("yatsiuyarisesipath", "");
				break;
			case R.id.Imsak:
				sesId = ayar.getInt("sabahezansesi", 9);
				sesPath = ayar.getString("sabahezansesipath", "");
				break;
			case R.id.Ogle:
				sesId = ayar.getInt("ogleezansesi", 2);
				sesPath = ayar.getString("ogleezansesipath", "");
				break;
			case R.id.Ikindi:
				sesId = ayar.getInt("ikindiezansesi", 2);
				sesPath = ayar.getString("ikindiezansesipath", "");
				break;
			case R.id.Aksam:
				sesId = ayar.getInt("aksamezansesi", 2);
				sesPath = ayar.getString("aksamezansesipath", "");
				break;
			case R.id.Yatsi:
				sesId = ayar.getInt("yatsiezansesi", 2);
				sesPath = ayar.getString("yatsiezansesipath", "");
				break;
			}
			sesCal(sesId, sesPath);
		}
	}

	/**
	 * Edits a panel's tag. Plus has no upper bound, and minus clamps at minimum, so with -9 and a
	 * start of "0" ten presses end at -9. Only OK writes the text back to the tag and repaints;
	 * closing any other way leaves the tag as it was.
	 */
	private void stepperDialogAc(final LinearLayout tabela, int minD) {
		final int minimum = minD;
		final Dialog dialog = new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// Chooses between two dialog layouts, using the compact one when en is below 480.
		if (en < 480) {
			dialog.setContentView(R.layout.stepper_dialog);
		} else {
			dialog.setContentView(R.layout.stepper_dialogb);
		}
		final TextView tv = (TextView) dialog.findViewById(R.id.stbT);
		Button arti = (Button) dialog.findViewById(R.id.button1);
		arti.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The text is always produced by this dialog from integers, so parseInt receives a
				// plain number.
				int d = Integer.parseInt(tv.getText().toString());
				d++;
				tv.setText("" + d);
				tv.invalidate();
			}
		});
		Button eksi = (Button) dialog.findViewById(R.id.button2);
		eksi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int d = Integer.parseInt(tv.getText().toString());
				d--;
				if (d < minimum)
					d = minimum;
				tv.setText("" + d);
				tv.invalidate();
			}
		});
		Button tmm = (Button) dialog.findViewById(R.id.button3);
		tmm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tag becomes a String here whatever type it held before, which is why readers
				// go through toString.
				tabela.setTag(tv.getText().toString());
				tabelaAyarla(tabela);
				dialog.dismiss();
			}
		});

		tv.setText(tabela.getTag().toString());
		tv.invalidate();
		dialog.show();
	}
	/**
	 * Same stepper, but the target is a text view whose visible text mirrors the tag. GPSdialogAc
	 * uses it through dialogButtonClickListener with a floor of -15.
	 */
	private void sadeStepperDialogAc(final View tabela, int minD) {
		final int minimum = minD;
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		if (en < 480) {
			dialog.setContentView(R.layout.stepper_dialog);
		} else {
			dialog.setContentView(R.layout.stepper_dialogb);
		}
		final TextView tv = (TextView) dialog.findViewById(R.id.stbT);
		Button arti = (Button) dialog.findViewById(R.id.button1);
		arti.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int d = Integer.parseInt(tv.getText().toString());
				d++;
				tv.setText("" + d);
				tv.invalidate();
			}
		});
		Button eksi = (Button) dialog.findViewById(R.id.button2);
		eksi.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int d = Integer.parseInt(tv.getText().toString());
				d--;
				if (d < minimum)
					d = minimum;
				tv.setText("" + d);
				tv.invalidate();
			}
		});
		Button tmm = (Button) dialog.findViewById(R.id.button3);
		tmm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				tabela.setTag(tv.getText().toString());
				((TextView)tabela).setText(tv.getText().toString());
				dialog.dismiss();
			}
		});
		tv.setText(tabela.getTag().toString());
		tv.invalidate();
		dialog.show();
	}

	// Shows the tag value as two digits; negative values show "-" in the tens place
	private void tabelaAyarla(LinearLayout tabela) {
		// For 45 this gives tens "4" and units "5"; 7 shows "0" and "7"; -5 shows "-" and "5". A
		// tag that is not a number makes parseInt throw.
		int sayi = Integer.parseInt(tabela.getTag().toString());
		int onlar;
		int birler;
		if (sayi < 0) {
			TextView tvb = (TextView) tabela.findViewById(R.id.birlikHane);
			tvb.setText("" + (sayi * -1));
			TextView tvo = (TextView) tabela.findViewById(R.id.onlukHane);
			tvo.setText("-");
		} else if (sayi < 10) {
			TextView tvb = (TextView) tabela.findViewById(R.id.birlikHane);
			tvb.setText("" + sayi);
			TextView tvo = (TextView) tabela.findViewById(R.id.onlukHane);
			tvo.setText("0");
		} else {
			// For 123 the tens cell shows "12" and the units cell "3", because onlar is not
			// limited to one digit.
			onlar = sayi / 10;
			birler = sayi - (onlar * 10);
			TextView tvb = (TextView) tabela.findViewById(R.id.birlikHane);
			tvb.setText("" + birler);
			TextView tvo = (TextView) tabela.findViewById(R.id.onlukHane);
			tvo.setText("" + onlar);
		}

	}

	/**
	 * Releases any earlier player first so only one sound plays. Values below sesSayisi use a raw
	 * resource; others load the file at path. Any failure, such as a missing file, is swallowed,
	 * and nothing plays.
	 */
	private void sesCal(int sesId, String path) {
		try {
			if (mp != null) {
				if (mp.isPlaying())
					mp.stop();
				mp.release();
			}
			if (sesId < sesSayisi) {
				// MediaPlayer.create returns a prepared player, so start can follow directly.
				mp = MediaPlayer.create(this, seslere[sesId]);
				mp.setVolume(1, 1);
				mp.start();
			} else {
				mp = new MediaPlayer();
				// A new player must get setDataSource and a synchronous prepare before start, or
				// start fails.
				mp.reset();
				mp.setDataSource(path);
				mp.prepare();
				mp.setLooping(false);
				mp.setVolume(1, 1);
				mp.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Maps each chooser button to its preference key, fallback sound and title index. Indexes 0 to
	 * 5 are the warning sounds and 6 to 10 the adhan sounds, as read by bildirigetir. An unmatched
	 * id opens the dialog with an empty key.
	 */
	public void sesSecClick(View v) {
		if (v != null) {
			String key = "";
			int defaultSes = 0;
			int vakitsira = 0;
			switch (v.getId()) {
			case R.id.ImsakS:
				key = "imsakuyarisesi";
				defaultSes = 0;
				vakitsira = 0;
				break;
			case R.id.GunesS:
				key = "gunesuyarisesi";
				defaultSes = 4;
				vakitsira = 1;
				break;
			case R.id.OgleS:
				key = "ogleuyarisesi";
				defaultSes = 0;
				vakitsira = 2;
				break;
			case R.id.IkindiS:
				key = "ikindiuyarisesi";
				defaultSes = 0;
				vakitsira = 3;
				break;
			case R.id.aksamS:
				key = "aksamuyarisesi";
				defaultSes = 0;
				vakitsira = 4;
				break;
			case R.id.YatsiS:
				key = "yatsiuyarisesi";
				defaultSes = 0;
				vakitsira = 5;
				break;
			case R.id.Imsaksec:
				key = "sabahezansesi";
				defaultSes = 9;
				vakitsira = 6;
				break;
			case R.id.Oglesec:
				key = "ogleezansesi";
				defaultSes = 2;
				vakitsira = 7;
				break;
			case R.id.Ikindisec:
				key = "ikindiezansesi";
				defaultSes = 2;
				vakitsira = 8;
				break;
			case R.id.Aksamsec:
				key = "aksamezansesi";
				defaultSes = 2;
				vakitsira = 9;
				break;
			case R.id.Yatsisec:
				key = "yatsiezansesi";
				defaultSes = 2;
				vakitsira = 10;
				break;
			}

			dialogAc(vakitsira, key, defaultSes);

		}

	}

	/**
	 * Loads the madhab radio, calculation method and six stored integers into the dialog; each
	 * value button keeps its number both as text and as tag. Nothing is saved unless the OK button
	 * is pressed.
	 */
	private void GPSdialogAc() {

		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.gpssettings);
		SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		final RadioButton rb0 = (RadioButton) dialog.findViewById(R.id.radio0);
		final RadioButton rb1 = (RadioButton) dialog.findViewById(R.id.radio1);
		// rb0 is checked when "isshafi" is false and rb1 when it is true; the save writes rb1's
		// state back to the same key.
		if(!settings.getBoolean("isshafi", false)){
			rb0.setChecked(true);
		}
		else{
			rb1.setChecked(true);
		}

		final Spinner sp = (Spinner) dialog.findViewById(R.id.spinner1);
		ArrayAdapter ad = new ArrayAdapter(this,android.R.layout.simple_list_item_1,yontemler);
		sp.setAdapter(ad);

		int selected = settings.getInt("calculationmethod", 0);
		sp.setSelection(selected);
		
		Button b = (Button) dialog.findViewById(R.id.sabahb);
		b.setText("" + settings.getInt("a", -1));
		b.setTag(settings.getInt("a", -1));
		b.setOnClickListener(dialogButtonClickListener);
		Button b1 = (Button) dialog.findViewById(R.id.gunesb);
		b1.setText("" + settings.getInt("b", -6));
		b1.setTag(settings.getInt("b", -6));
		b1.setOnClickListener(dialogButtonClickListener);
		Button b2 = (Button) dialog.findViewById(R.id.ogleb);
		b2.setText("" + settings.getInt("c", 7));
		b2.setTag(settings.getInt("c", 7));
		b2.setOnClickListener(dialogButtonClickListener);
		// The ikindib button shows key "d" or key "e" depending on "isshafi" at the moment the
		// dialog opens.
		if(!settings.getBoolean("isshafi", false)){
			Button b3 = (Button) dialog.findViewById(R.id.ikindib);
			b3.setText("" + settings.getInt("d", 5));
			b3.setTag(settings.getInt("d", 5));
			b3.setOnClickListener(dialogButtonClickListener);
		}
		else{
			Button b3 = (Button) dialog.findViewById(R.id.ikindib);
			b3.setText("" + settings.getInt("e", 5));
			b3.setTag(settings.getInt("e", 5));
			b3.setOnClickListener(dialogButtonClickListener);
		}
		Button b3 = (Button) dialog.findViewById(R.id.aksamb);
		b3.setText("" + settings.getInt("f", 9));
		b3.setTag(settings.getInt("f", 9));
		b3.setOnClickListener(dialogButtonClickListener);
		Button b4 = (Button) dialog.findViewById(R.id.yatsib);
		b4.setText("" + settings.getInt("g", 2));
		b4.setTag(settings.getInt("g", 2));
		b4.setOnClickListener(dialogButtonClickListener);
		Button tmm = (Button) dialog.findViewById(R.id.button2);
		tmm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				Editor edit = settings.edit();
				// The ikindib number was loaded when the dialog opened, but the radio checked at
				// OK decides whether it is written to "d" or to "e".
				edit.putBoolean("isshafi", rb1.isChecked());
				edit.putInt("calculationmethod", sp.getSelectedItemPosition());
				// getTag may hold the Integer set on opening or the String set by the stepper;
				// toString then parseInt handles both.
				edit.putInt("a", Integer.parseInt(((Button)dialog.findViewById(R.id.sabahb)).getTag().toString()));
				edit.putInt("b", Integer.parseInt(((Button)dialog.findViewById(R.id.gunesb)).getTag().toString()));
				edit.putInt("c", Integer.parseInt(((Button)dialog.findViewById(R.id.ogleb)).getTag().toString()));
				Button b = (Button) dialog.findViewById(R.id.ikindib);
				if(rb0.isChecked())
					edit.putInt("d", Integer.parseInt(b.getTag().toString()));	
				else
					edit.putInt("e", Integer.parseInt(b.getTag().toString()));
				edit.putInt("f", Integer.parseInt(((Button)dialog.findViewById(R.id.aksamb)).getTag().toString()));
				edit.putInt("g", Integer.parseInt(((Button)dialog.findViewById(R.id.yatsib)).getTag().toString()));
				edit.commit();
				dialog.dismiss();
			}
		});
		dialog.show();

	}

	/**
	 * Builds the sound picker: a title from bildirigetir, a folder hint when storage is mounted,
	 * and the stored choice. The wait row shows immediately; a worker thread loads and marks the
	 * list, then posts to listeGeldi.
	 */
	private void dialogAc(int vakit, String keyadi, int defaultSes) {
		dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		if (en < 480)
			dialog.setContentView(R.layout.sessec);
		else
			dialog.setContentView(R.layout.sessecb);
		SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		TextView bildiri = (TextView) dialog.findViewById(R.id.textView1);
		lv = (ListView) dialog.findViewById(R.id.listView1);
		bildiri.setText(bildirigetir(vakit));
		String state = Environment.getExternalStorageState();

		// The hint points to the same folder that kullaniciSesleriniYukle scans.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			String path = Environment.getExternalStorageDirectory().getPath()+ "/EzanVakti/sesler/";
			TextView pt = (TextView) dialog.findViewById(R.id.aeksi);	
			pt.setText(getString(R.string.pathuyari) + "\n" + path);
		} 
		final int v = settings.getInt(keyadi, defaultSes);
		String pathc = "";
			
		// Only user files carry a path. For v = 22 and key "imsakuyarisesi", pathc comes from
		// "imsakuyarisesipath"; for v below 20 it stays empty.
		if (v > sesSayisi - 1)
			pathc = settings.getString(keyadi + "path", "");

		final String path = pathc;
		// Seeding the working choice means pressing OK without tapping a row saves the same value
		// again.
		seciliSesPath = path;
		seciliSes = v;
		ArrayList<String> wait = new ArrayList<String>();
		wait.add(new String("wait"));
		dialog.show();
		lv.setAdapter(new WaitAdapter(AyarlarActivity.this,
				R.layout.listview_wait_cell, wait));
		new Thread() {
			public void run() {
				sesleriYukle();
				for (int i = 0; i < sesler.size(); i++) {
					// Built-ins match by number; user files match by path, because their numbers
					// depend on the order in which the folder is listed.
					if (sesler.get(i).getDegeri() < sesSayisi) {
						if (sesler.get(i).getDegeri() == v)
							sesler.get(i).setSecili(true);
					} else {
						if (sesler.get(i).getPath().equals(path))
							sesler.get(i).setSecili(true);
					}
				}
				listeGeldi.sendEmptyMessage(0);

			}
		}.start();
		lv.setOnItemClickListener(mlistener);
		final String keyadiz = keyadi;
		Button vazgec = (Button) dialog.findViewById(R.id.btndialogCancel);
		vazgec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					// Stops any preview before closing so the sound does not keep playing after
					// the dialog is gone.
					if(mp!=null)
						mp.stop();
				}
				catch(Exception e){}
				dialog.dismiss();
			}

		});
		Button tmm = (Button) dialog.findViewById(R.id.btnDialogTamam);
		tmm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					if(mp!=null)
						mp.stop();
					SharedPreferences settings = getSharedPreferences(
							"AYARLAR", 0);
					SharedPreferences.Editor editor = settings.edit();
					// The number is always written, and the path only when the value is 20 or
					// more; a built-in choice leaves any earlier path entry in place.
					editor.putInt(keyadiz, seciliSes);
					if (seciliSes > sesSayisi - 1)
						editor.putString(keyadiz + "path", seciliSesPath);
					editor.commit();
				} catch (Exception e) {
				}
				dialog.dismiss();
			}
		});
	}

	/**
	 * Clears every selection flag before mlistener marks one. A null adapter or other failure is
	 * ignored, so the flags may be cleared without a redraw.
	 */
	private void alayiniKapat() {
		try {
			for (int z = 0; z < sesler.size(); z++) {
				sesler.get(z).setSecili(false);
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {

		}
	}

	/**
	 * Builds the dialog title from the index sesSecClick passes; an index outside 0 to 10 returns
	 * an empty string.
	 */
	private String bildirigetir(int vakit) {
		String key = "";
		switch (vakit) {
		case 0:
			key = getString(R.string.lblimsak) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 1:
			key = getString(R.string.lblgunes) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 2:
			key = getString(R.string.lblogle) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 3:
			key = getString(R.string.lblikindi) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 4:
			key = getString(R.string.lblaksam) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 5:
			key = getString(R.string.lblyatsi) + " "
					+ getString(R.string.uyarisesi);
			break;
		case 6:
			key = getString(R.string.lblayarlarsabahezani) + " "
					+ getString(R.string.sesi);
			break;
		case 7:
			key = getString(R.string.lblayarlarogleezani) + " "
					+ getString(R.string.sesi);
			break;
		case 8:
			key = getString(R.string.lblayarlarikindiezani) + " "
					+ getString(R.string.sesi);
			break;
		case 9:
			key = getString(R.string.lblayarlaraksamezani) + " "
					+ getString(R.string.sesi);
			break;
		case 10:
			key = getString(R.string.lblayarlaryatsiezani) + " "
					+ getString(R.string.sesi);
			break;
		}
		return key;
	}


	/**
	 * Built-ins are added first, so list positions 0 to 19 equal their values, and storage files
	 * follow.
	 */
	private void sesleriYukle() {
		sesler = new ArrayList<AyarlarActivity.Ses>();
		dahiliSesleriYukle();
		kullaniciSesleriniYukle();
	}

	private void dahiliSesleriYukle() {
		String[] sesisimleri = new String[] { getString(R.string.uyaritonu1),
				getString(R.string.uyaritonu2),
				getString(R.string.uyaritonu3),
				getString(R.string.uyandirma1),
				getString(R.string.uyandirma2),
				getString(R.string.uyandirma3),
				getString(R.string.ezan1), getString(R.string.ezan2),
				getString(R.string.ezan3), getString(R.string.ezan4),
				getString(R.string.bulbul), getString(R.string.dingdong),
				getString(R.string.sabahses), getString(R.string.ogleses),
				getString(R.string.ikindises), getString(R.string.aksamses),
				getString(R.string.yatsises), getString(R.string.davul),
				getString(R.string.saata), getString(R.string.sela) };

		// Runs sesSayisi times, so sesisimleri needs at least that many names, in the same order
		// as seslere.
		for (int i = 0; i < sesSayisi; i++) {
			Ses ses = new Ses();
			ses.setIsmi(sesisimleri[i]);
			// Built-ins get false and storage files true; SesAdapter paints the true ones in red.
			ses.setSistem(false);
			ses.setDegeri(i);
			sesler.add(ses);
		}

	}

	private void kullaniciSesleriniYukle() {
		try {
			String state = Environment.getExternalStorageState();
			// Creates the folder when missing so the user has a place to copy files to, then lists
			// it.
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				String path =Environment.getExternalStorageDirectory().getPath()+ "/EzanVakti/sesler/";
				File fl = new File(path);
				boolean exists = fl.exists();
				if (!exists) {
					fl.mkdirs();
				}
				File f = new File(path);
				File[] files = f.listFiles();
				// If listFiles returns null, this loop throws and the outer catch ends the scan,
				// leaving only the built-ins.
				for (File file : files) {
					String[] filenameArray = file.getName().split("\\.");
					// The extension is the text after the last dot: "ezan.MP3" gives "MP3". A name
					// without a dot yields the whole name. Only all-lowercase or all-uppercase
					// "mp3" is accepted.
					String extension = filenameArray[filenameArray.length - 1];
					if (extension.equals("mp3") || extension.equals("MP3")) {
						Ses ses = new Ses();
						ses.setIsmi(file.getName());
						ses.setPath(file.getPath());
						ses.setSistem(true);
						ses.setDegeri(deger);
						deger++;
						sesler.add(ses);
					}
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Reads every control back into "AYARLAR" and commits once at the end, so an exception
	 * anywhere skips the commit and nothing from this pass is saved. finish runs whether the save
	 * succeeded or not.
	 */
	public void ayarlariKaydet() {
		SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();	
		try {
			
		
		editor.putString("sapmasuresi",
				((LinearLayout) findViewById(R.id.sapmaTabela)).getTag()
						.toString());
		editor.putString("imsakuyarisuresi",
				((LinearLayout) findViewById(R.id.voimsakTabelaL)).getTag()
						.toString());
		editor.putString("ogleuyarisuresi",
				((LinearLayout) findViewById(R.id.voogleTabelaL)).getTag()
						.toString());
		editor.putString("gunesuyarisuresi",
				((LinearLayout) findViewById(R.id.vogunesTabelaL)).getTag()
						.toString());
		editor.putString("ikindiuyarisuresi",
				((LinearLayout) findViewById(R.id.voikindiTabelaL)).getTag()
						.toString());
		editor.putString("aksamuyarisuresi",
				((LinearLayout) findViewById(R.id.voaksamTabelaL)).getTag()
						.toString());
		editor.putString("yatsiuyarisuresi",
				((LinearLayout) findViewById(R.id.voyatsiTabelaL)).getTag()
						.toString());
		editor.putString("hicriduzeltme",
				((LinearLayout) findViewById(R.id.hicriTabela)).getTag()
						.toString());

		ToggleButton tb = (ToggleButton) findViewById(R.id.vsSessizKalOnOff);
		int secenek = 0;
		// If more than one of these toggles were checked, the last one checked in this order wins.
		if (tb.isChecked())
			secenek = 0;
		tb = (ToggleButton) findViewById(R.id.vsTitreOnOff);
		if (tb.isChecked())
			secenek = 1;
		tb = (ToggleButton) findViewById(R.id.vsSesCalOnOff);
		if (tb.isChecked())
			secenek = 2;
		editor.putInt("sessizdeneyap", secenek);
		tb = (ToggleButton) findViewById(R.id.namazdayimOnOff);
		editor.putBoolean("namazdayimon", tb.isChecked());
		editor.putInt("local", dil);

		LinearLayout tabela = (LinearLayout) findViewById(R.id.vakitSessizKalmaSuresiL);
		// Parsed to an int to match the getInt used when loading; the other panels are stored as
		// strings.
		int secenekv = Integer.parseInt(tabela.getTag().toString());
		editor.putInt("vakitsessizsure", secenekv);
		tb = (ToggleButton) findViewById(R.id.ringVolumeOnOff);
		editor.putBoolean("adjustringtone", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.dst0);
		if (tb.isChecked()) {
			secenek = 0;
		}
		tb = (ToggleButton) findViewById(R.id.dst1);
		if (tb.isChecked()) {
			secenek = 1;
		}
		tb = (ToggleButton) findViewById(R.id.dst2);
		if (tb.isChecked()) {
			secenek = 2;
		}
		editor.putInt("dst", secenek);
		tb = (ToggleButton) findViewById(R.id.otomatikKazaOnOff);
		editor.putBoolean("kazatakip", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vakitSessizOnOff);
		editor.putBoolean("vakitsessiz", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.cumaSessizOnOff);
		editor.putBoolean("cumatakip", tb.isChecked());

		tb = (ToggleButton) findViewById(R.id.voimsakOnOFF);
		editor.putBoolean("imsakuyarionoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vogunesOnOff);
		editor.putBoolean("gunesuyarionoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.voogleOnOff);
		editor.putBoolean("ogleuyarionoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.voikindiOnOff);
		editor.putBoolean("ikindiuyarionoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.voaksamOnOff);
		editor.putBoolean("aksamuyarionoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.voyatsiOnOff);
		editor.putBoolean("yatsiuyarionoff", tb.isChecked());

		tb = (ToggleButton) findViewById(R.id.vimsakOnOff);
		editor.putBoolean("sabahezanonoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vogleOnOff);
		editor.putBoolean("ogleezanonoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vikindiOnOff);
		editor.putBoolean("ikindiezanonoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vaksamOnOff);
		editor.putBoolean("aksamezanonoff", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.vYatsiOnOff);
		editor.putBoolean("yatsiezanonoff", tb.isChecked());

		int loc = 0;
		tb = (ToggleButton) findViewById(R.id.kyt0);
		if (tb.isChecked()) {
			loc = 0;
		}
		tb = (ToggleButton) findViewById(R.id.kyt1);
		if (tb.isChecked()) {
			loc = 1;
		}
		editor.putInt("kuranyer", loc);

		loc = 0;
		tb = (ToggleButton) findViewById(R.id.ses0);
		if (tb.isChecked()) {
			loc = 0;
		}
		tb = (ToggleButton) findViewById(R.id.ses1);
		if (tb.isChecked()) {
			loc = 1;
		}
		tb = (ToggleButton) findViewById(R.id.ses2);
		if (tb.isChecked()) {
			loc = 2;
		}
		tb = (ToggleButton) findViewById(R.id.ses3);
		if (tb.isChecked()) {
			loc = 3;
		}
		editor.putInt("okuyan", loc);
		tb = (ToggleButton) findViewById(R.id.meal0);
		editor.putBoolean("meal0", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.meal1);
		editor.putBoolean("meal1", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.meal2);
		editor.putBoolean("meal2", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.meal3);
		editor.putBoolean("meal3", tb.isChecked());
		tb = (ToggleButton) findViewById(R.id.meal4);
		editor.putBoolean("meal4", tb.isChecked());
		editor.commit();
		} 
		catch (Exception e) {
		}
		// Because onPause calls this method, every pause ends the activity.
		finish();
		
	}

	/**
	 * One row of the sound list. degeri is the built-in index or the load-order number of a
	 * storage file, path is set only for files, isSistem is true for files read from storage, and
	 * isSecili drives the speaker icon.
	 */
	public class Ses {
		boolean isSistem = false;

		public boolean isSistem() {
			return isSistem;
		}

		public void setSistem(boolean isSistem) {
			this.isSistem = isSistem;
		}

		int degeri;
		String path;
		String ismi;
		boolean isSecili;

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
	 * Recycles convertView. Every visual property is set on both branches, so a reused row never
	 * keeps colour or icon from its previous item.
	 */
	private class SesAdapter extends ArrayAdapter<Ses> {
		private ArrayList<Ses> items;

		public SesAdapter(Context context, int textViewResourceId,
				ArrayList<Ses> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.ses_sec_cell, null);
			}
			Ses o = items.get(position);
			if (o != null) {
				TextView isim = (TextView) v.findViewById(R.id.textView1);
				ImageView iv = (ImageView) v.findViewById(R.id.htmimageview);
				if (o.isSistem()) {
					isim.setTextColor(Color.RED);
				} else {
					isim.setTextColor(getResources().getColor(R.color.koyukahve));
				}
				if (o.isSecili()) {
					iv.setImageResource(R.drawable.hoparlor);
					iv.setVisibility(View.VISIBLE);
				} else {
					// GONE removes the icon's space entirely, so unselected names are not
					// indented.
					iv.setVisibility(View.GONE);
				}

				isim.setText(o.getIsmi());
			}
			return v;
		}

	}

	/**
	 * Every row is the same inflated wait cell; the item text is never displayed.
	 */
	private class WaitAdapter extends ArrayAdapter<String> {
		public WaitAdapter(Context context, int textViewResourceId,
				ArrayList<String> items) {
			super(context, textViewResourceId, items);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.listview_wait_cell, null);
			}
			return v;
		}

	}

	/**
	 * Saving on every pause means changes persist however the screen is left, and because
	 * ayarlariKaydet finishes the activity, a pause always ends this screen.
	 */
	public void onPause() {
		super.onPause();
		ayarlariKaydet();
	}
}
