/*
 * Shows one list of verses page by page, each row built from a downloaded image plus optional text
 * blocks, and plays the matching audio clips one after another. onCreate reads the verse names
 * either from the "tempayet" preferences or from a generated list, loads the settings and wires
 * the player controls; loadThread then checks on a background thread which files are missing. The
 * kapatici handler brings each background result back to the main thread, where the user may be
 * offered a download before the screen is filled. sayfalariBul groups the names into pages,
 * sayfaDoldur builds showList for the current page, and secileniAyarla highlights row sira and
 * updates the status label. Continuous playback is driven by myPlayerListener, which loads the
 * next clip on each completion and turns the page when needed.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.draverio.ezanvakti.util.DownloadHelper;

import java.io.FileInputStream;
import java.util.ArrayList;

public class KuranOkuyanActivity extends Activity {
	/**
	 * Index into the ayetsayilari int array when mod is 0; onPause also stores it in the saved
	 * resume record.
	 */
	private int sureNo=0;
	/**
	 * Zero means the names are generated from sureNo; any other value means they are read from the
	 * "tempayet" preferences. Values below 3 also make onPause append a resume record.
	 */
	private int mod=0;
	private int ayetSayisi=0;
	private DownloadHelper dh;
	private DisplayMetrics dm;
	private ListView lv;
	/**
	 * Row index within showList, which is the current page only. oncekiId is the row highlighted
	 * last so secileniAyarla can clear it, with -1 meaning there is none.
	 */
	private int sira=0;
	private int oncekiId=-1;
	private int okunanSayfa=0;
	/**
	 * Reciter setting: 0 or less hides the player and skips the sound-file check, while 1, 2 and 3
	 * pick the opening clip resource.
	 */
	private int okuyan=1;
	/**
	 * Set once every needed file exists; ekraniDoldur does nothing until it is true.
	 */
	private boolean herSeyTamam=false;
	/**
	 * isPLaying marks continuous playback and isTekPlaying a single-verse play. isBesmele is true
	 * while the opening clip plays, so that the completion listener starts the verse audio next.
	 */
	private boolean isPLaying=false;
	private boolean isTekPlaying=false;
	private boolean isKaldigiYer=false;
	private boolean isBesmele=false;
	private boolean isDiyanetMeal=true;
	private boolean isSuatYildirimMeal=false;
	private boolean isAliBulacMeal=false;
	private boolean isHamdiYazirMeal=false;
	private boolean isHidden =false;
	private boolean isTranskiptOn=true;
	/**
	 * Names whose image or sound file is missing, filled by loadThread. downSesList stays empty
	 * when okuyan is 0 or less.
	 */
	private ArrayList<String>downAyetList;
	private ArrayList<String>downSesList=new ArrayList<String>();
	private ArrayList<Ayet> showList=new ArrayList<Ayet>();
	private String[] names;
	private MediaPlayer mp = new MediaPlayer();
	private AudioManager am;
	private PowerManager pm; 
    private WakeLock wl;
    private LinearLayout player;
	private Button playButton;
	private Button btnOnceki;
	private Button btnSonraki;
	private Button btnTekPLay;
	private TextView belirtec;
	/**
	 * Verse name saved on the last pause; it is compared with names to decide whether to offer
	 * resuming.
	 */
	private String sonayet="0000";
	/**
	 * Names grouped by page: each inner list is a run of consecutive names that share one page
	 * number.
	 */
	private ArrayList<ArrayList<String>> sayfalar=new ArrayList<ArrayList<String>>();
	private boolean isOnlineHatim=false;
	private AyetAdapter adapter;
    /**
     * Any exception in the setup block is swallowed, and loadThread still runs afterwards.
     */
    @Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.kuran);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Intent intent;
		try{
			dh=new DownloadHelper(getApplicationContext());
			dm = getResources().getDisplayMetrics();
			lv = (ListView)findViewById(R.id.listView1);

			intent=getIntent();
			// Bundle.getInt returns 0 for a missing key, so a missing MOD selects the
			// generated-name path.
			mod= intent.getExtras().getInt("MOD");
			sureNo= intent.getExtras().getInt("SURENO");
			if (intent.hasExtra("onlinehatim")){
				isOnlineHatim= intent.getExtras().getBoolean("onlinehatim");
			}
			if(mod!=0)
			{
				// Reads the count "sayi" and the keys "ayet0" to "ayet" plus count minus one; for
				// example, a count of 3 reads ayet0, ayet1 and ayet2. An empty entry ends the
				// activity through hata(1).
				SharedPreferences dosya=getSharedPreferences("tempayet",MODE_PRIVATE);
				ayetSayisi=dosya.getInt("sayi", 0);
				names = new String[ayetSayisi]; 
				String item="";
				for(int s=0;s<ayetSayisi;s++)
				{
					item=dosya.getString("ayet"+s,"");
					if(item=="")
					{
						hata(1);
						return;
					}
					names[s]=item;
				}
			}
			else
			{
				int id = getResources().getIdentifier("ayetsayilari", "array", getPackageName());
				ayetSayisi=getResources().getIntArray(id)[sureNo];
				names = new String[ayetSayisi]; 
				// The array allocated on the line above is replaced by the result of generateName.
				names=dh.generateName(sureNo,ayetSayisi);
			}
			//kaldigi yeri say
			SharedPreferences dosya=getSharedPreferences("sonkalan",MODE_PRIVATE);
			sonayet=dosya.getString("sonayet","00000");
			Log.v("sonayet",sonayet);
			for(int t=0;t<names.length;t++)
			{

				if(names[t].equals(sonayet))
				{
					isKaldigiYer=true;
					Log.v("sonayet","bulundu");
					break;
				}
			}
			// The keys meal0 to meal3 choose which translation blocks the adapter shows, and meal4
			// controls the transcription line.
			SharedPreferences settings = getSharedPreferences("AYARLAR",0);
			isDiyanetMeal = settings.getBoolean("meal0", true); 
			isSuatYildirimMeal = settings.getBoolean("meal1", false); 
			isAliBulacMeal = settings.getBoolean("meal2", false); 
			isHamdiYazirMeal = settings.getBoolean("meal3", false); 
			isTranskiptOn = settings.getBoolean("meal4", true); 
			
			okuyan=settings.getInt("okuyan", 1);
			// Removing the message first keeps only one pending hide; the player fades out after 2
			// seconds unless touched. Later calls repeat this pattern with other delays.
			kapatici.removeMessages(0);
			kapatici.sendEmptyMessageDelayed(0, 2000);

			player=(LinearLayout)findViewById(R.id.playerLayout);
			if(okuyan<1)
				player.setVisibility(View.GONE);
			playButton=(Button)findViewById(R.id.playerbtnplay);
			btnOnceki=(Button)findViewById(R.id.playerbtnonceki);
			btnSonraki=(Button)findViewById(R.id.playerbtnsonraki);
			btnTekPLay=(Button)findViewById(R.id.playerbtntekplay);
			belirtec=(TextView)findViewById(R.id.txtbelirtec);


			// The seek bar maps directly onto the STREAM_MUSIC volume index range, from 0 to the
			// stream maximum.
			am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int curVolume = am.getStreamVolume( AudioManager.STREAM_MUSIC);

			SeekBar volControl = (SeekBar)findViewById(R.id.playerVolBar);
			volControl.setMax(maxVolume);
			volControl.setProgress(curVolume);
			volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {}
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					am.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);	
					kapatici.removeMessages(0);
					kapatici.sendEmptyMessageDelayed(0, 5000);
				}
			}); 
			// Start plays the opening clip chosen by okuyan and sets isBesmele, so the completion
			// listener then plays the verse at sira. Stop only clears isPLaying: the current clip
			// runs to its end, and the listener then ends the chain, which is what the toast tells
			// the user.
			playButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Button b=(Button)v;
					kapatici.removeMessages(0);
					kapatici.sendEmptyMessageDelayed(0, 5000);
					try{
						if(!isPLaying)
						{

							if(mp!=null)
							{
								// Ignores a start press while a clip is still sounding, for
								// example right after stop while the last verse is finishing.
								if(mp.isPlaying())
								{
									return;
								}
							}
							if(mp!=null)
								mp.release();
							mp=null;
							// Only the values 1, 2 and 3 select a clip; any other value leaves mp
							// null, and start then throws into the catch below.
							if(okuyan==1)
								mp=MediaPlayer.create(KuranOkuyanActivity.this,R.raw.bismillah);
							if(okuyan==2)
								mp=MediaPlayer.create(KuranOkuyanActivity.this,R.raw.sudayisbesmele);
							if(okuyan==3)
								mp=MediaPlayer.create(KuranOkuyanActivity.this,R.raw.satiribesmele);
							mp.start();
							isBesmele=true;
							isPLaying=true;
							b.setBackgroundResource(R.drawable.stopb);
							btnOnceki.setVisibility(View.GONE);
							btnSonraki.setVisibility(View.GONE);
							btnTekPLay.setVisibility(View.GONE);
						}
						else{
							isPLaying=false;
							Toast.makeText(KuranOkuyanActivity.this,getString(R.string.tamamlanincaduracak), Toast.LENGTH_LONG).show();
							b.setBackgroundResource(R.drawable.playb);
							butonlariAyarla();
							btnTekPLay.setVisibility(View.VISIBLE);
						}
						// Set in both branches; on the stop branch mp is the player that is still
						// running.
						mp.setOnCompletionListener(myPlayerListener);
					}
					catch(Exception ex){Log.v("iostate", "");ex.printStackTrace();}
					kapatici.sendEmptyMessageDelayed(0, 5000);
				}
			});
			// Plays only the clip of row sira from its file path. isPLaying stays false, so the
			// chain stops after this clip, and isTekPlaying tells the listener to restore the
			// buttons.
			btnTekPLay.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					kapatici.removeMessages(0);
					kapatici.sendEmptyMessageDelayed(0, 5000);
					if(!isPLaying){
						try{
							if(mp==null)
								mp=new MediaPlayer();
							FileInputStream fileInputStream = new FileInputStream(showList.get(sira).getSesUri());
							mp.reset();
							// MediaPlayer.setDataSource(FileDescriptor) keeps what it needs, so
							// the stream can be closed as soon as the call returns.
							try{ mp.setDataSource(fileInputStream.getFD()); }finally{ fileInputStream.close(); }
							mp.prepare();
							mp.setLooping(false);
							secileniAyarla();
							mp.start();
							isTekPlaying=true;
							if(btnOnceki!=null)btnOnceki.setVisibility(View.GONE);
							if(btnSonraki!=null)btnSonraki.setVisibility(View.GONE);
							mp.setOnCompletionListener(myPlayerListener);
							butonlariKapat(1);
						}catch(Exception e){e.printStackTrace();}
					}
				}
			});
		}
		catch(Exception ex){}
		loadThread();
	}

    /**
     * Reveals a hidden player with a slide-up from one parent height below. The tapped row is
     * selected only when continuous playback is off, so the playback order is not changed. No
     * pending hide is removed here, so an earlier hide message can still fire first.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
    		if(isHidden){
    			
    			TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
					anim.setDuration(400);
					anim.setFillAfter(true);
					anim.setFillEnabled(false);
					player.setAnimation(anim);
					anim.start();
    			isHidden=false;
    			player.setVisibility(View.VISIBLE);
    		}
    		if(!isPLaying)
    		{
    			sira=position;	
    			secileniAyarla();
    		}
    		kapatici.sendEmptyMessageDelayed(0, 2000);
    	}
    }; 
  
    /**
     * In online mode back just closes the screen; otherwise MushafActivity is opened first. Every
     * other key goes to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean k = true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if(isOnlineHatim)
			{
				finish();
			}
			else
			{
				Intent intent = new Intent(this,MushafActivity.class);
				startActivity(intent);
				finish();
			}
		}
		else
		{
			k = super.onKeyDown(keyCode, event);
		}
		return k;
	}
	//handler
	private Handler kapatici= new Handler() {
		// Created with the no-argument Handler constructor during activity construction, so it is
		// bound to the main thread; background threads post codes here to touch the UI. Code 0
		// hides the player, 1 follows a download, 2 follows the scan, 3 reports a download failure
		// and 4 a thread-start failure.
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 0://player gizlenirken
				// Fade over one second, after a one-second offset; isHidden lets the next row tap
				// bring the player back.
				Animation animation = new AlphaAnimation(1, 0.0f);
					animation.setInterpolator(new AccelerateInterpolator());
					animation.setStartOffset(1000);
					animation.setDuration(1000);
					player.setAnimation(animation);
					player.setVisibility(View.GONE);
					isHidden=true;
				break;
			case 1:
    			// Code 1 is sent only after a successful download, which sets herSeyTamam first.
    			if(herSeyTamam)
    			{
    				ekraniDoldur();
    			}  
    			else
    			{
    				hata(2);
    			}
				break;
			case 2:
				yuklemeTamamla();
				
				break;
			case 3: //Yukleme hatasi
				hata(2);
				break;
			case 4: //Threadi baslatirken hata
				hata(1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * If no file is missing, the screen fills at once. Otherwise a dialog that cannot be cancelled
	 * asks whether to download: yes starts downloadThread, and no closes the activity.
	 */
	private void yuklemeTamamla() {
		try{
			if(downAyetList.size()<=0 && downSesList.size()<=0)
			{
				herSeyTamam=true;
				ekraniDoldur();

			}
			else
			{
				AlertDialog.Builder adb=new AlertDialog.Builder(this);
				adb.setTitle(getString(android.R.string.dialog_alert_title));
				adb.setMessage(getString(R.string.indirilsinmi))
				.setCancelable(false)
				.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						downloadThread();
					}
				})
				.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}
				});
				adb.show();
			}
		}
		catch(Exception ex){}
	} 
	/**
	 * Pages are built first, because both the resume dialog and sayfaDoldur read sayfalar. Without
	 * a resume point, page 0 and row 0 (their starting values) are shown.
	 */
	private void ekraniDoldur() {
		try{
			if(herSeyTamam)
			{

				sayfalariBul();
				if(okuyan>0)
					playButton.setVisibility(View.VISIBLE);
				if(isKaldigiYer)
				{
					kalanYerSor();
				}
				else
				{
					sayfaDoldur();
					secileniAyarla();
					kapatici.sendEmptyMessageDelayed(0, 2000);
				}
			}
		}
		catch(Exception ex)
		{
			
		}

	}

	/**
	 * Yes keeps isKaldigiYer set, so sayfaDoldur searches for sonayet. No resets to page 0, row 0
	 * and clears the flag.
	 */
	private void kalanYerSor() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout ll=new LinearLayout(getApplicationContext());
		ll.setOrientation(LinearLayout.VERTICAL);
		TextView tv=new TextView(this);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setText(getString(R.string.kaldigidevam));
		tv.setTextColor(Color.rgb(255,255,255));
		tv.setWidth(240);
		ll.addView(tv);

		LinearLayout ll2=new LinearLayout(getApplicationContext());
		ll2.setOrientation(LinearLayout.HORIZONTAL);
		ll2.setGravity(Gravity.CENTER_HORIZONTAL);
		Button b1=new Button(this);
		b1.setText(getString(R.string.evet));
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sayfaDoldur();
				secileniAyarla();
				dialog.dismiss();
			}
		});
		ll2.addView(b1);
		Button b2=new Button(this);
		b2.setText(getString(R.string.hayir));
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				okunanSayfa=0;
				sira=0;
				isKaldigiYer=false;
				sayfaDoldur();
				secileniAyarla();
				dialog.dismiss();
			}
		});
		ll2.addView(b2);
		ll.addView(ll2);
		dialog.setContentView(ll);
		dialog.show();
	}

	private void sayfaDoldur() {
		try{
			// The loops use okunanSayfa and sira as counters, so their final values are taken from
			// bulunansayfa and bulunansira; if sonayet is not found, both end at 0.
			if(isKaldigiYer)
			{
				boolean buldum=false;
				int bulunansayfa=0;
				int bulunansira=0;
				for(okunanSayfa=0;okunanSayfa<sayfalar.size();okunanSayfa++)
				{
					for(sira=0;sira<sayfalar.get(okunanSayfa).size();sira++)
					{

						if(sayfalar.get(okunanSayfa).get(sira).equals(sonayet))
						{
							buldum=true;
							bulunansayfa=okunanSayfa;
							bulunansira=sira;
							break;
						}
						if(buldum)
							break;
					}
				}
				okunanSayfa=bulunansayfa;
				sira=bulunansira;
				isKaldigiYer=false;

			}
			// Clamps the page into 0 to size-1. With sayfalar empty it ends at 0, get throws, and
			// the list is left unchanged.
			if(okunanSayfa>sayfalar.size()-1)
			{
				okunanSayfa=sayfalar.size()-1;
			}
			if(okunanSayfa<0)
			{
				okunanSayfa=0;
			}
			showList=new ArrayList<KuranOkuyanActivity.Ayet>();
			String iuri = dh.getImagePath();
			String suri="";
			// With okuyan at 0 or less the sound prefix stays empty and no sound path is used.
			if(okuyan>0)
				suri = dh.getSoundPath(okuyan);
			for (int x = 0; x < sayfalar.get(okunanSayfa).size(); x++) {
				Ayet ayet=new Ayet();
				ayet.setIsim(sayfalar.get(okunanSayfa).get(x));
				ayet.setIuri(iuri);
				ayet.setSuri(suri);
				String s=ayet.getIsim();
				// The last three characters are parsed as the verse number. For example, "2001"
				// gives 1 and marks the first verse, while "1007" gives 7. A name shorter than
				// three characters throws here.
				String a=s.substring(s.length()-3,s.length());
				if(Integer.parseInt(a)==1){
					ayet.setIlkAyet(true);
				}
				ayet.setSecde(isSecde(s));
				showList.add(ayet);
			}
			// A new adapter is made for each page; the field keeps it for notifyDataSetChanged in
			// secileniAyarla.
			lv.setAdapter(new AyetAdapter(this, R.layout.kuran_ayet_meal_cell,showList));
			adapter = (AyetAdapter)lv.getAdapter();
			lv.setOnItemClickListener(itemClickListener);
			butonlariAyarla();
		}
		catch(Exception ex){}
	}
	/**
	 * Exact string match against a fixed list, so a name matches only as written, without padding.
	 */
	private boolean isSecde(String s) {
		String[] list={"7206","13015","16049","17107","19058","22018","25060","27025","38024","84021","32015","41037","53062","96019"};
		boolean isSecde=false;
		for(String string:list)
		{
			if(string.equals(s))
			{
				isSecde=true;
				break;
			}
		}
		return isSecde;
	}
	/**
	 * Next is shown only when a later page exists, and previous only when okunanSayfa is above 0.
	 * Each call installs fresh listeners that replace the old ones.
	 */
	private void butonlariAyarla() {
		if(okunanSayfa<sayfalar.size()-1)
		{
			btnSonraki.setVisibility(View.VISIBLE);
			btnSonraki.setOnClickListener(new  OnClickListener() {
				@Override
				public void onClick(View v) {
					kapatici.removeMessages(0);
					kapatici.sendEmptyMessageDelayed(0, 3000);
					if(okunanSayfa!=sayfalar.size())
						okunanSayfa++;
					sayfaDoldur();
					// After a page change oncekiId must be -1, because the old index pointed into
					// the discarded showList.
					oncekiId=-1;
					sira=0;
					secileniAyarla();
				}
			});
		}
		else
		{
			btnSonraki.setVisibility(View.GONE);
		}
		if(okunanSayfa>0)
		{
			btnOnceki.setVisibility(View.VISIBLE);
			btnOnceki.setOnClickListener(new  OnClickListener() {
				@Override
				public void onClick(View v) {
					kapatici.removeMessages(0);
					kapatici.sendEmptyMessageDelayed(0, 3000);
					okunanSayfa--;
					sayfaDoldur();
					oncekiId=-1;
					sira=0;
					secileniAyarla();
				}
			});
		}
		else
		{
			btnOnceki.setVisibility(View.GONE);
		}
		// During continuous play the whole player stays hidden. Otherwise, when okuyan is above 1,
		// it is shown and set to hide after 4 seconds.
		if(isPLaying)
		{
			player.setVisibility(View.GONE);
			btnOnceki.setVisibility(View.GONE);
			btnSonraki.setVisibility(View.GONE);
		}
		else
		{
			if(okuyan>1)
			{
				player.setVisibility(View.VISIBLE);
				kapatici.removeMessages(0);
				kapatici.sendEmptyMessageDelayed(0, 4000);
			}
		}
	}

	/**
	 * Element 1 of each int array named "a" plus the name is its page number. Consecutive names
	 * with the same page form one group; for example, pages 5, 5 and 6 for x, y and z give [[x,
	 * y], [z]]. A page seen again after a change starts a new group.
	 */
	private void sayfalariBul(){
		try{
			int id = getResources().getIdentifier("a"+names[0], "array", getPackageName()); 
			int ilkSayfa=getResources().getIntArray(id)[1];
			ArrayList<String> tekSayfa=new ArrayList<String>();
			int oncekiSayfa=ilkSayfa;
			for(int s=0;s<names.length;s++)
			{
				int resId=getResources().getIdentifier("a"+names[s], "array", getPackageName()); 
				int sayfasi=getResources().getIntArray(resId)[1];
				if(sayfasi==oncekiSayfa)
				{
					tekSayfa.add(names[s]);
				}
				else
				{
					// The stored entry is a clone, so clearing tekSayfa afterwards does not empty
					// it.
					sayfalar.add((ArrayList<String>) tekSayfa.clone());
					tekSayfa.clear();
					tekSayfa=new ArrayList<String>();
					tekSayfa.add(names[s]);
					oncekiSayfa=sayfasi;
				}
			}
			sayfalar.add((ArrayList<String>) tekSayfa.clone());
		}
		catch(Exception ex)
		{
			
		}

	}

	/**
	 * Moves the highlight from oncekiId to sira and scrolls only during continuous play. The label
	 * uses the "a" array of the name: element 0 as is, element 1 plus one, element 2 minus one as
	 * an index into sureler, and element 3 as is. It ends with page okunanSayfa plus one over the
	 * page count, for example "1/3".
	 */
	private void secileniAyarla()
	{
		try{
			if(oncekiId!=-1)
			{
				showList.get(oncekiId).setSecildi(false);
			}
			oncekiId=sira;
			showList.get(oncekiId).setSecildi(true);
			if(isPLaying)
			{
				lv.smoothScrollToPosition(sira);
			}
			String s=showList.get(oncekiId).getIsim();
			int resId=getResources().getIdentifier("a"+s, "array", getPackageName()); 

			belirtec.setText(getString(R.string.lblcuz)+":"+getResources().getIntArray(resId)[0]+" "
					+ getString(R.string.lblsheet)+":"+(getResources().getIntArray(resId)[1]+1)+" "
							+ getString(R.string.lblsure)+":"+getResources().getStringArray(R.array.sureler)[getResources().getIntArray(resId)[2]-1]+" "
									+ getString(R.string.lblayet)+":"+getResources().getIntArray(resId)[3]+"        "
											+ getString(R.string.lblsayfa)+":"+(okunanSayfa+1)+"/"+sayfalar.size());
		}
		catch(Exception ex){}
		// Runs even when the label failed, so the highlight change is still drawn.
		adapter.notifyDataSetChanged();
		lv.invalidate();
	}

	/**
	 * A full wake lock is held while visible; any lock already held is released first, so only one
	 * is held at a time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if(wl!=null && wl.isHeld())
			wl.release();
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "okuyor");
		wl.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing this ends the chain after the current clip. A partial wake lock then replaces
		// the full one until the next onResume or onDestroy.
		isPLaying=false;
		if(wl!=null && wl.isHeld())
			wl.release();
		wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "okumuyor");
		wl.acquire();
		// The current name goes to "sonkalan" only when sira is above 0.
		if(sira>0)
		{
			String ay=sayfalar.get(okunanSayfa).get(sira);
			SharedPreferences dosya=getSharedPreferences("sonkalan",MODE_PRIVATE);
			SharedPreferences.Editor edit=dosya.edit();
			edit.putString("sonayet", ay); 
			edit.commit();
		}
		if(mod<3)
		{
			if(sayfalar.size()>0)
			{
				// Appends a record under the running count n, using the keys y{n}t, y{n}tid and
				// y{n}a. For example, a count of 2 writes y2t, y2tid and y2a and stores 3. The
				// name is parsed as an int, so "2001" becomes 2001.
				SharedPreferences dosya=getSharedPreferences("kalinnayerler",MODE_PRIVATE);
				int sayi=dosya.getInt("kalinanyersayisi", 0);
				SharedPreferences.Editor edit=dosya.edit();
				edit.putInt("y"+sayi+"t", mod); 
				edit.putInt("y"+sayi+"tid", sureNo); 
				edit.putInt("y"+sayi+"a", Integer.parseInt(sayfalar.get(okunanSayfa).get(sira))); 
				sayi++;
				edit.putInt("kalinanyersayisi", sayi);
				edit.commit();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(wl!=null && wl.isHeld())
			wl.release();
		if(mp!=null)
		{
			mp.release();
			mp=null;
		}
	}

	/**
	 * The progress maximum is the total number of missing files. Images are fetched with type 0
	 * and then sounds with type 1 and okuyan. A failed file does not stop the rest, but it marks
	 * the run as failed, and the handler then gets 3 instead of 1.
	 */
	private void downloadThread() {
		final ProgressDialog pDialog=new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setTitle("Downloading");
		pDialog.setMessage("Gerekli dosyalar iniyor..\nDownloading required files..");
		pDialog.setCancelable(false);
		pDialog.setMax(downAyetList.size()+downSesList.size());
		pDialog.show();
		try{
			Thread background = new Thread() {
				public void run() {
					boolean problem=false;
					try {
						int progress=0;
						if(downAyetList.size()>0)
						{
							for(int i=0;i<downAyetList.size();i++)
							{
								if(dh.downloadFile(0 , downAyetList.get(i),0)){progress++; pDialog.setProgress(progress);}
								else{ problem=true; }
							}
						}
						if(downSesList.size()>0)
						{
							for(int i=0;i<downSesList.size();i++)
							{
								if(dh.downloadFile(1 , downSesList.get(i), okuyan)){progress++; pDialog.setProgress(progress);}
								else{ problem=true; }
							}
						}
					}catch(Exception e){problem=true; Log.e("tag", e.getMessage());}
					if(!problem)
					{
						herSeyTamam=true;
						kapatici.sendEmptyMessage(1);
					}
					else{
						kapatici.sendEmptyMessage(3);
					}
					pDialog.dismiss();
				}
			};
			background.start();
		}
		catch(Exception ex)
		{
			kapatici.sendEmptyMessage(3);
		}
	}


	/**
	 * A spinner is shown while the background thread builds both missing-file lists. Message 2
	 * then runs yuklemeTamamla on the main thread. Message 4 is sent only when creating or
	 * starting the thread throws.
	 */
	private void loadThread() {
		final ProgressDialog pDialog=new ProgressDialog(this);
		pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pDialog.setTitle("Scanning");
		pDialog.setMessage("Scanning required files..");
		pDialog.setCancelable(false);
		pDialog.show();
		
		try{
			Thread background = new Thread() {
			public void run() {
				downAyetList= dh.sureAyetKontrol(names);
				if(okuyan>0)
					downSesList= dh.sureSesKontrol(names, okuyan);
				kapatici.sendEmptyMessage(2);
				pDialog.dismiss();
			}	
		};
			background.start();
		}
		catch(Exception ex)
		{
			kapatici.sendEmptyMessage(4);
		}
	}
//################# SES ###########################

	private MediaPlayer.OnCompletionListener myPlayerListener = new MediaPlayer.OnCompletionListener() {
		// There are three cases. After a single play the buttons return. After the opening clip,
		// the verse at sira follows. After a verse, the next row plays; on the last row of a page,
		// the next page loads first. When playback is off or the list ends, the chain stops.
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.reset();
			if(isTekPlaying){
				isTekPlaying=false;
				btnTekPLay.setEnabled(true);
				playButton.setVisibility(View.VISIBLE);
			}
			if(isBesmele)
			{
				isBesmele=false;
				String f="1001";
				// When the opening clip ends on the row named "1001", the row after it is played
				// instead.
				if(showList.get(sira).getIsim().equals(f))
				{
					sira++;
				}
				try{
					Log.v("sesuri",showList.get(sira).getSesUri());
					FileInputStream fileInputStream = new FileInputStream(showList.get(sira).getSesUri());
					mp.reset();
					try{ mp.setDataSource(fileInputStream.getFD()); }finally{ fileInputStream.close(); }
					mp.prepare();
					mp.setLooping(false);
					secileniAyarla();
					mp.start();
				}catch(Exception e){}
				mp.setOnCompletionListener(myPlayerListener);
			}
			else
			{
				// Last row of a page during play, with a next page available: the page loads, row
				// 0 is highlighted, and sira is set to -1 so the increment below lands on 0. For
				// example, with 5 rows and sira 4, the next play is row 0 of the following page.
				if(sira+1==showList.size() && isPLaying)
				{
					if(okunanSayfa+1<sayfalar.size())
					{
						okunanSayfa++;
						oncekiId=-1;

						sayfaDoldur();
						oncekiId=-1;
						sira=0;
						secileniAyarla();
						sira=-1;
					}
				}
				if(sira+1<showList.size() && isPLaying)
				{
					
					sira++;
					// A first-verse row plays the opening clip first; isBesmele then makes the
					// next completion play that row's own file. okuyan values outside 2 and 3 use
					// the bismillah clip.
					if(showList.get(sira).isIlkAyet)
					{

						AssetFileDescriptor descriptor = null;
						try {
							if(okuyan<2 || okuyan>3)
								descriptor = getResources().openRawResourceFd(R.raw.bismillah);
							if(okuyan==2)
								descriptor = getResources().openRawResourceFd(R.raw.sudayisbesmele);
							if(okuyan==3)
								descriptor = getResources().openRawResourceFd(R.raw.satiribesmele);
							mp.reset();
							// Raw resources are packed inside the APK, so the offset and length
							// are needed to play only that clip.
							mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getDeclaredLength());
							mp.prepare();
						
							isBesmele=true;
				
							secileniAyarla();
							mp.start();
							descriptor.close();
						}catch (Exception e) {
							e.printStackTrace();
							try{ if(descriptor!=null) descriptor.close(); }catch(Exception ex){}
						}
						mp.setOnCompletionListener(myPlayerListener);
					}
					else{
						try
						{
							FileInputStream fileInputStream = new FileInputStream(showList.get(sira).getSesUri());
							mp.reset();
							try{ mp.setDataSource(fileInputStream.getFD()); }finally{ fileInputStream.close(); }
							mp.prepare();
							mp.setLooping(false);
							secileniAyarla();
							mp.start();
						}catch(Exception e){}

						mp.setOnCompletionListener(myPlayerListener);
					}
				}else //Surenin sonu
				{
					playButton.setEnabled(true);
					playButton.setBackgroundResource(R.drawable.playb);
					btnTekPLay.setVisibility(View.VISIBLE);
					btnTekPLay.setEnabled(true);
					isPLaying=false;
					butonlariAyarla();
					kapatici.removeMessages(0);
					if(sira+1==showList.size())
					{
						okunanSayfa=0;
						oncekiId=-1;
						sayfaDoldur();
						sira=0;
						secileniAyarla();
					}
					player.setVisibility(View.VISIBLE);

				}
			}
		}
	};
	/**
	 * Only code 1 is handled: during a single play it disables that button and hides play. Other
	 * codes do nothing.
	 */
	private void butonlariKapat(int kimden)
	{
		switch (kimden) {
		case 1:
			btnTekPLay.setEnabled(false);
			playButton.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	/**
	 * Codes 1 and 2 show a toast and close the activity; other codes do nothing.
	 */
	private void hata(int hata)
	{
		switch (hata) {
		case 1:
			Toast.makeText(this, "An error occured while starting application. Please try again..", Toast.LENGTH_LONG).show();
			finish();
			break;
		case 2:
			Toast.makeText(this, "An error occured while downloading files. Please try again..", Toast.LENGTH_LONG).show();
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Holds one row of the list. File paths are prefix plus name plus extension; for example,
	 * prefix "/x/" and name "2001" give "/x/2001.gif". isSecildi drives the row highlight in the
	 * adapter.
	 */
	public class Ayet{
		boolean isSecildi=false;
		boolean isSecde=false;
		boolean isIlkAyet=false;
		String isim;
		String iuri,suri;
		public String getSesUri() {
			return suri+isim +".mp3";
		}
		public String getAyetUri() {
			return iuri+isim +".gif";
		}
		public void setIuri(String iuri) {
			this.iuri = iuri;
		}
		public void setSuri(String suri) {
			this.suri = suri;
		}
		public String getIsim() {
			return isim;
		}
		public void setIsim(String isim) {
			this.isim = isim;
		}
		public boolean isSecildi() {
			return isSecildi;
		}
		public void setSecildi(boolean isSecildi) {
			this.isSecildi = isSecildi;
		}
		public boolean isSecde() {
			return isSecde;
		}
		public void setSecde(boolean isSecde) {
			this.isSecde = isSecde;
		}
		public boolean isIlkAyet() {
			return isIlkAyet;
		}
		public void setIlkAyet(boolean isIlkAyet) {
			this.isIlkAyet = isIlkAyet;
		}
	}
	
	/**
	 * Holds the same showList instance it was given, so setSecildi changes show up after
	 * notifyDataSetChanged.
	 */
	private class AyetAdapter extends ArrayAdapter<Ayet> {
		private ArrayList<Ayet> items;

		public AyetAdapter(Context context, int textViewResourceId, ArrayList<Ayet> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.kuran_ayet_meal_cell, null);
			}
			Ayet o = items.get(position);
			if (o != null) {
				ImageView iv=(ImageView)v.findViewById(R.id.imageView1);
				if(iv!=null)
				{
					try{
						Bitmap bMap;
						if (o.isIlkAyet()) {
							// First-verse rows get a banner above the verse image. Names "1001" or
							// containing "9001" get only the 80-pixel border. Other names get the
							// border plus a 135-pixel second image, giving a total height of the
							// image plus 215.
							if(o.getIsim().equals("1001") || o.getIsim().contains("9001"))
							{
								Bitmap ilkAyet= BitmapFactory.decodeFile(o.getAyetUri());
								Bitmap bordor= BitmapFactory.decodeResource(getResources(), R.drawable.kborder);
								bMap = Bitmap.createBitmap(720, ilkAyet.getHeight()+80, Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bMap);
								canvas.drawBitmap(Bitmap.createScaledBitmap(bordor, 720, 80, true), 0, 0, null);

								canvas.drawBitmap(ilkAyet, 0, 80, null);
							}
							else
							{
								Bitmap ilkAyet= BitmapFactory.decodeFile(o.getAyetUri());
								Bitmap bordor= BitmapFactory.decodeResource(getResources(), R.drawable.kborder);
								Bitmap besmele= BitmapFactory.decodeResource(getResources(), R.drawable.besmeleres);
								bMap = Bitmap.createBitmap(720, ilkAyet.getHeight()+215, Bitmap.Config.ARGB_8888);
								Canvas canvas = new Canvas(bMap);
								canvas.drawBitmap(Bitmap.createScaledBitmap(bordor, 720, 80, true), 0, 0, null);
								canvas.drawBitmap(Bitmap.createScaledBitmap(besmele, 720, 135, true), 0, 80, null);
								canvas.drawBitmap(ilkAyet, 0, 215, null);
							}
						}
						else
						{
							bMap= BitmapFactory.decodeFile(o.getAyetUri());
						}
						
						// Both branches set visibility, because recycled views keep the state of
						// earlier rows.
						TextView secde=(TextView)v.findViewById(R.id.textView5);
						if(o.isSecde)
							secde.setVisibility(View.VISIBLE);
						else
							secde.setVisibility(View.GONE);
						// The 720-wide composite is scaled to the screen width, keeping its ratio;
						// for example, a height of 300 on a 1080-pixel screen gives 300 × 1080 /
						// 720 = 450.
						iv.setImageBitmap(Bitmap.createScaledBitmap(bMap, dm.widthPixels, bMap.getHeight()*dm.widthPixels/720, true));
						iv.setTag(position);
						iv.setScaleType(ScaleType.CENTER_CROP);
						iv.setAdjustViewBounds(true);
					}catch(Exception e) {}
					try{
						
						// Text comes from string resources named by prefix plus name, for example
						// "m" plus "2001". getIdentifier returns 0 when no such resource exists,
						// getString then throws, and the remaining blocks of that row are skipped.
						if(isTranskiptOn)
						{
							TextView diyanetM=(TextView)v.findViewById(R.id.textView6);
							diyanetM.setVisibility(View.VISIBLE);
							int resId=getResources().getIdentifier("lt"+o.getIsim(), "string", getPackageName()); 
							diyanetM.setText(getString(resId));
						}
						if(isDiyanetMeal)
						{
							LinearLayout lay=(LinearLayout)v.findViewById(R.id.diyanetL);
							lay.setVisibility(View.VISIBLE);
							TextView diyanetM=(TextView)v.findViewById(R.id.textView1);
							int resId=getResources().getIdentifier("m"+o.getIsim(), "string", getPackageName()); 
							diyanetM.setText(getString(resId));
						}
						if(isSuatYildirimMeal)
						{
							LinearLayout lay=(LinearLayout)v.findViewById(R.id.suatyildirimL);
							lay.setVisibility(View.VISIBLE);
							TextView suatM=(TextView)v.findViewById(R.id.aeksi);
							int resId=getResources().getIdentifier("sy"+o.getIsim(), "string", getPackageName()); 
							suatM.setText(getString(resId));
						}
						if(isAliBulacMeal)
						{
							LinearLayout lay=(LinearLayout)v.findViewById(R.id.alibulacL);
							lay.setVisibility(View.VISIBLE);
							TextView suatM=(TextView)v.findViewById(R.id.textView3);
							int resId=getResources().getIdentifier("ab"+o.getIsim(), "string", getPackageName()); 
							suatM.setText(getString(resId));
						}
						if(isHamdiYazirMeal)
						{
							LinearLayout lay=(LinearLayout)v.findViewById(R.id.hamdiL);
							lay.setVisibility(View.VISIBLE);
							TextView suatM=(TextView)v.findViewById(R.id.textView4);
							int resId=getResources().getIdentifier("hy"+o.getIsim(), "string", getPackageName()); 
							suatM.setText(getString(resId));
						}
					}catch(Exception e) {}
					// Two pixels of padding mark the selected row.
					if(o.isSecildi())
					{
						iv.setPadding(2, 2 ,2 , 2);
					}
					else
					{
						iv.setPadding(0, 0 ,0 , 0);
					}
					showList.size();
				}
			}
			return v;
		}
	}
}
