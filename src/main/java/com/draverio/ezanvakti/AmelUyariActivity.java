/*
 * Shows the daily good-deeds reminder dialog and then schedules itself again for the next day.
 * onCreate reads the reminder settings and closes at once if the reminder is off. Otherwise it
 * applies the chosen app language and shows the question with an OK button that opens
 * AmelDefteriMainActivity. It plays a chime or vibrates depending on the ringer mode and a saved
 * preference, and finally sets an alarm that relaunches this same activity at the saved hour and
 * minute.
 */
package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draverio.ezanvakti.ameldefteri.AmelDefteriMainActivity;
import com.draverio.ezanvakti.util.VakitHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AmelUyariActivity extends Activity {

	/**
	 * Chime player, created in onCreate and released and nulled by the completion listener or the
	 * OK button, so it can be null when either of those runs.
	 */
	MediaPlayer mp;
	PowerManager.WakeLock wl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);  
        // With the 5000 ms timeout the lock lapses on its own if nothing releases it; only the
        // silent-mode chime path releases it earlier, when playback completes.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Amel Vakti");
        wl.acquire(5000);
        
			SharedPreferences set = getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
			// These defaults mean a reminder that was never configured is on and set for 23:00.
			boolean isUyari=set.getBoolean("uyari", true);
			int uyariSaati=set.getInt("uyarisaati", 23);
			int uyariDk=set.getInt("uyaridk", 0);

			
			
			if (!isUyari) {
				finish();
			} else{
				
				SharedPreferences settings = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
				int bolge=settings.getInt("local", 0);
				
				// A value of 0 keeps the system language. Values 1 to 18 each select a language
				// code, and any other positive value keeps the "tr" start value.
				if (bolge>0) {
					Locale locale=new Locale("tr");
					
					switch (bolge) {
					case 1:
						locale =new Locale("tr");
						break;
					case 2:
						locale =new Locale("en");
						break;
					case 3:
						locale =new Locale("de");
						break;
					case 4:
						locale =new Locale("in");
						break;
					case 5:
						locale =new Locale("nl");
						break;
					case 6:
						locale =new Locale("ml");
						break;
					case 7:
						locale =new Locale("fr");
						break;
					case 8:
						locale =new Locale("ar");
						break;
					case 9:
						locale =new Locale("ur");
						break;
					case 10:
						locale =new Locale("bn");
						break;
					case 11:
						locale =new Locale("zh");
						break;
					case 12:
						locale =new Locale("es");
						break;
					case 13:
						locale =new Locale("ru");
						break;
					case 14:
						locale =new Locale("fa");
						break;
					case 15:
						locale =new Locale("az");
						break;
					case 16:
						locale =new Locale("sq");
						break;
					case 17:
						locale =new Locale("pt");
						break;
					case 18:
						locale =new Locale("sw");
						break;

					default:
						break;
					}
					
					Locale.setDefault(locale);
					Configuration config = new Configuration();
					config.locale = locale;
					// The base context's configuration is updated before setContentView, so the
					// layout and the getString calls below resolve text in the chosen language.
					getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
				}
				
				

				
				
				setContentView(R.layout.amel_uyari_dialog);
				Button tmm=(Button)findViewById(R.id.button1);
				tmm.setText(getString(R.string.tamam));
				tmm.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						
						try{
							if(mp!=null) mp.stop();
							mp.release();
						}
						catch (Exception e) {
						}
						
						Intent intent=new Intent(getApplicationContext(), AmelDefteriMainActivity.class);
						startActivity(intent);
						finish();
					}
				});
				
				
				TextView tv = (TextView)findViewById(R.id.textView1);
				SharedPreferences pref = getSharedPreferences("AYALAR", Context.MODE_PRIVATE);
				tv.setText(pref.getString("amelsoru", this.getString(R.string.amelsoru)));
				
				VakitHelper vh = new VakitHelper(getApplicationContext());
				AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				String neYap= "CAL";
				// In silent or vibrate ringer mode the saved choice decides: 0 stays quiet, 1
				// vibrates for 800 ms, 2 plays the chime, and an unknown value keeps "CAL" and
				// plays it.
				if (am.getRingerMode()!=AudioManager.RINGER_MODE_NORMAL) {
					switch (vh.getSessizdeNeYap())
					{
						case 0: neYap="SESSIZ"; break;
						case 1: neYap="TITRE"; break;
						case 2: neYap="CAL"; break;
					}
				
					if(neYap.equals("CAL")){
						mp = MediaPlayer.create(this, R.raw.dingdong);
						mp.setVolume(0.8f, 0.8f);
						mp.start();
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer player) {
								mp.release();
								mp = null;
								
								if(wl.isHeld()) wl.release();
							}
						});
					}
					else
					if(neYap.equals("TITRE")){
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(800);
					}
				} else {
					// In normal ringer mode the chime always plays. Any playback failure is
					// swallowed, so the rescheduling below still runs.
					try{
						mp = MediaPlayer.create(this, R.raw.dingdong);
						mp.setVolume(0.8f, 0.8f);
						mp.start();
						mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							
							@Override
							public void onCompletion(MediaPlayer player) {
								try{
									mp.release();
									mp = null;
								}
								catch (Exception e) {
								}
							}
						});
					}
					catch (Exception e) {
					}
				}

				//for remiander next day same hour
				if (isUyari) {
					// Builds today's date at the saved hour and minute and moves it one day ahead
					// if that moment has passed. For example, at 23:30 with a 23:00 setting, 23:00
					// today plus 86,400,000 ms gives 23:00 tomorrow.
					Date d =new Date();
					d.setHours(uyariSaati);
					d.setMinutes(uyariDk);
					d.setSeconds(0);
					Date dd =new Date();
					if(d.getTime()<dd.getTime())
					{
						d.setTime(d.getTime()+24*3600*1000);
					}
					
					Calendar cal=Calendar.getInstance();
					cal.setTime(d);

					Intent intent=new Intent(this, AmelUyariActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("olay", "alarm");
					// The fixed request code 98765 with FLAG_CANCEL_CURRENT replaces any earlier
					// pending reminder built the same way, so only one stays scheduled.
					PendingIntent pendingIntent= PendingIntent.getActivity(this, 98765, intent, PendingIntent.FLAG_CANCEL_CURRENT);
					AlarmManager amm = (AlarmManager)getSystemService(ALARM_SERVICE); 
					// From KitKat on, set() may delay an alarm to batch it with others, so
					// setExact is used to keep the reminder on the minute.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					    amm.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
					} else {
					    amm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
					}
				}
			}
	}
}
