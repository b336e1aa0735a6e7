/*
 * Schedules the day's prayer-time alarms, warnings, Friday silencing and a daily journal reminder
 * through the system AlarmManager. alarmlariKur first refreshes stored times when they are stale.
 * It then runs the scheduling block at most once per calendar day, using the kurmagunu preference
 * as the marker. Each prayer alarm goes through alarmKUR, which either starts an activity or hands
 * off to createNotification for a broadcast; both cancel the earlier PendingIntent with the same
 * request code before setting a new exact wakeup alarm. The ozelGunHedefi field suppresses any
 * alarm earlier than that instant.
 */
package com.draverio.ezanvakti.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;

import com.draverio.ezanvakti.CumaAyarActivity;
import com.draverio.ezanvakti.EzanOkuyanActivity;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.UyariVerenActivity;
import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;

import java.util.Calendar;
import java.util.Date;

public class EzanAlarmManager {

	/**
	 * Epoch millis before which no alarm is set; it is read from the ozelgunhedef preference on
	 * each alarmlariKur call, so the default 0 blocks nothing.
	 */
	long ozelGunHedefi=0;
	@SuppressWarnings("deprecation")
	public void alarmlariKur(Context c) {
		VakitHelper vh=new VakitHelper(c);
		// Stale stored times are reloaded only when there is a network connection; without one,
		// nothing is scheduled this round.
		if(vh.isOutOfDate()){
			if(vh.HaveNetworkConnection())
				vakitleriYukle(c);
			else
				return;
		}
		
		SharedPreferences settings=c.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		Calendar gun=Calendar.getInstance();
			gun.set(Calendar.HOUR, 0);
			gun.set(Calendar.MINUTE, 0);
			gun.set(Calendar.SECOND, 0);
			gun.set(Calendar.MILLISECOND, 0);
		ozelGunHedefi=settings.getLong("ozelgunhedef", 0);
		boolean isOnlyNotification=settings.getBoolean("notifonly", false);
		Date kurmaGunu=new Date(settings.getLong("kurmagunu", 0));
		// The whole block runs only when the stored kurmagunu falls on a different day. A missing
		// preference reads as epoch 0, which forces a first run.
		if((new Date().getYear()!=kurmaGunu.getYear()||
				new Date().getMonth()!=kurmaGunu.getMonth()||
				new Date().getDate()!=kurmaGunu.getDate())){
			AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		
			Gun bugun=vh.getBugun();
			java.util.Calendar d = java.util.Calendar.getInstance();
			 d.add(java.util.Calendar.DATE, 1);
			Gun yarin=vh.getTarihtekiVakit(d.getTime());
			Intent intent= new Intent(c, EzanOkuyanActivity.class);
			// The morning alarm fires at imsak when that mode is on, otherwise one hour (3600000
			// ms) before gunes. Both branches use request code 545325, so either one replaces the
			// other.
			if(vh.isImsakVaktinde())
			{
				alarmKUR(545325, bugun.getImsak().getTime(), 1, c.getString(R.string.lblsabah), am, 1,c,isOnlyNotification,intent);	
			}
			else
			{
				alarmKUR(545325, bugun.getGunes().getTime()-3600000, 1, c.getString(R.string.lblsabah), am, 1,c,isOnlyNotification,intent);	
			}
			
			alarmKUR(545326, bugun.getGunes().getTime(), 2, c.getString(R.string.lblgunes), am, 1,c,isOnlyNotification,intent);
			alarmKUR(545327, bugun.getOgle().getTime(), 3, c.getString(R.string.lblogle), am, 1,c,isOnlyNotification,intent);
			alarmKUR(545328, bugun.getIkindi().getTime(), 4, c.getString(R.string.lblikindi), am,1,c,isOnlyNotification,intent);
			alarmKUR(545329, bugun.getAksam().getTime(), 5, c.getString(R.string.lblaksam), am,1,c,isOnlyNotification,intent);
			alarmKUR(545330, bugun.getYatsi().getTime(), 6, c.getString(R.string.lblyatsi), am,1,c,isOnlyNotification,intent);
			
			// Warnings reuse the prayer's order number with tip 2 and fire the configured number
			// of minutes earlier; for example, ogle at 12:30 with a 10-minute setting gives 12:20.
			intent= new Intent(c, UyariVerenActivity.class);
			
			if(vh.uyariVerilsinMi(1)){
				
				alarmKUR(545331, bugun.getImsak().getTime()- vh.ayarImsakUyariSuresi * 60000, 1, c.getString(R.string.lblimsak), am, 2,c,isOnlyNotification,intent);
			}
			if(vh.uyariVerilsinMi(2)){
				
				alarmKUR(545332, bugun.getGunes().getTime()- vh.ayarGunesUyariSuresi * 60000, 2, c.getString(R.string.lblgunes), am, 2,c,isOnlyNotification,intent);
			}
			if(vh.uyariVerilsinMi(3)){
				
				alarmKUR(545333, bugun.getOgle().getTime()- vh.ayarOgleUyariSuresi * 60000, 3, c.getString(R.string.lblogle), am, 2,c,isOnlyNotification,intent);
			}
			if(vh.uyariVerilsinMi(4)){
				
				alarmKUR(545334, bugun.getIkindi().getTime()- vh.ayarIkindiUyariSuresi * 60000, 4, c.getString(R.string.lblikindi), am, 2,c,isOnlyNotification,intent);
			}
			if(vh.uyariVerilsinMi(5)){
				
				alarmKUR(545335, bugun.getAksam().getTime()- vh.ayarAksamUyariSuresi * 60000, 5, c.getString(R.string.lblaksam), am, 2,c,isOnlyNotification,intent);
			}
			if(vh.uyariVerilsinMi(6)){
				
				alarmKUR(545336, bugun.getYatsi().getTime()- vh.ayarYatsiUyariSuresi * 60000, 6, c.getString(R.string.lblyatsi), am, 2,c,isOnlyNotification,intent);
			}
			
			
			// For tomorrow, only the morning, gunes, ogle and imsak-warning alarms are set, under
			// their own request codes 545338 to 545341.
			intent= new Intent(c, EzanOkuyanActivity.class);
			if(vh.isImsakVaktinde())
			{
				alarmKUR(545338, yarin.getImsak().getTime(), 1, c.getString(R.string.lblsabah), am, 1,c,isOnlyNotification,intent);	
			}
			else
			{
				alarmKUR(545338, yarin.getGunes().getTime()-3600000, 1, c.getString(R.string.lblsabah), am, 1,c,isOnlyNotification,intent);
			}
			alarmKUR(545339, yarin.getGunes().getTime(), 2, c.getString(R.string.lblgunes), am, 1,c,isOnlyNotification,intent);
			alarmKUR(545340, yarin.getOgle().getTime(), 3, c.getString(R.string.lblogle), am,1,c,isOnlyNotification,intent);
			
			intent= new Intent(c, UyariVerenActivity.class);
			if(vh.uyariVerilsinMi(1)){
				
				alarmKUR(545341, yarin.getImsak().getTime()- vh.ayarImsakUyariSuresi * 60000, 1, c.getString(R.string.lblimsak), am, 2,c,isOnlyNotification,intent);
			}
			Date now = new Date();
			
			Calendar cal;
			PendingIntent pendingIntent;
			Date g;
			
			// Friday silencing applies when tracking is on, the ogle time's weekday is 5 (Friday
			// in java.util.Date), and the silence instant getCumaonce minutes before ogle is still
			// ahead.
			if(vh.isCumaTakip()&&bugun.ogle.getDay()==5&&now.getTime()<(bugun.ogle.getTime()-1000*60*vh.getCumaonce())){
				cal = Calendar.getInstance();
				g= new Date();
				g.setTime(bugun.ogle.getTime()-1000*60*vh.getCumaonce());
				cal.setTime(g);
				intent= new Intent(c, CumaAyarActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("action", "SESSIZ");
				intent.putExtra("tip", "CUMA");
				pendingIntent = PendingIntent.getActivity(c, 2226, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				
				AudioManager audio = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
				// The ringer mode at scheduling time is passed to the restore alarm, which fires
				// getCumasonra minutes after ogle.
				int oncekDurum=audio.getRingerMode();
				g= new Date();
				g.setTime(bugun.ogle.getTime()+1000*60*vh.getCumasonra());
				cal.setTime(g);
				
				intent= new Intent(c, CumaAyarActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("action", "Don");
				intent.putExtra("durum", oncekDurum);
				pendingIntent = PendingIntent.getActivity(c, 2227, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				 am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				     am.setExact( AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				} else {
				    am.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pendingIntent);
				}
			}
			
			
			SharedPreferences aset=c.getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
			boolean isUyari=aset.getBoolean("uyari", true);
			// The journal reminder defaults to 23:00; a time that has already passed today is
			// moved 24 hours ahead.
			int uyariSaati=aset.getInt("uyarisaati", 23);
			int uyariDk=aset.getInt("uyaridk", 0);
			if(isUyari){
				
				Date dx=new Date();
				dx.setHours(uyariSaati);
				dx.setMinutes(uyariDk);
				dx.setSeconds(00);
				if(dx.getTime()<new Date().getTime())
				{
					dx.setTime(dx.getTime()+24*3600*1000);
				}
				cal = Calendar.getInstance();
				cal.setTime(dx);
				intent= new Intent(c, AmelUyariActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("olay", "alarm");
				pendingIntent = PendingIntent.getActivity(c, 98765, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					am.setExact( AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
				} else {
					am.set(AlarmManager.RTC_WAKEUP,cal.getTimeInMillis(), pendingIntent);
				}
			}
			
			
			
			ReminderHelper rm=new ReminderHelper(c);
			rm.GunlukUyarilariKur();
			
			if(vh.isRemainingOut()&&vh.HaveNetworkConnection())
				vakitleriYukle(c);
			
			// The day is marked last, so a run that returns or throws before this point is
			// repeated on the next call.
			settings.edit().putLong("kurmagunu", new Date().getTime()).apply();
		}
	}
	
	/**
	 * Sends a broadcast with the vakit extras instead of starting an activity. The cancel uses the
	 * same request code and intent action, so a rerun replaces the old alarm; times in the past or
	 * before ozelGunHedefi stay cancelled.
	 */
	private void createNotification(final int alarmName,final  long dl,final  int sira, String vakitAdi, final AlarmManager am, int tip,Context currContext) {
		 

		Intent intent = new Intent("com.draverio.ezanvakti.NOTIFICATION_ALERT");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("vakitAdi", vakitAdi);
		intent.putExtra("vakitSirasi", sira);
		intent.putExtra("saat", dl);
		intent.putExtra("tip", tip);
		final PendingIntent alarmIntent = PendingIntent.getBroadcast(currContext, alarmName, intent, Intent.FLAG_ACTIVITY_NEW_TASK); 
		
		
		am.cancel(alarmIntent);
		
		if(dl>=new Date().getTime()&&dl>=ozelGunHedefi){
				
		// Exact timing is chosen by API level: exact-and-allowed-while-idle from M, exact from
		// KitKat, and plain set on older versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		 am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dl, alarmIntent);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		     am.setExact( AlarmManager.RTC_WAKEUP, dl, alarmIntent);
		} else {
		    am.set(AlarmManager.RTC_WAKEUP, dl, alarmIntent);
		}
		
		
		}
	}
	
	/**
	 * The caller's Intent is changed here and reused across calls, with its extras overwritten
	 * each time; distinct alarmName request codes keep the PendingIntents apart.
	 */
	private void alarmKUR(final int alarmName,final  long dl,final  int sira, String vakitAdi, final AlarmManager am, int tip,Context currContext,boolean isOnlyNofitification,Intent intent) {
		
		if(isOnlyNofitification)
		{
			createNotification(alarmName, dl, sira, vakitAdi, am, tip, currContext);
		}
		else
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("vakitAdi", vakitAdi);
			intent.putExtra("vakitSirasi", sira);
			intent.putExtra("saat", dl);
			
			final PendingIntent alarmIntent = PendingIntent.getActivity(currContext, alarmName, intent, Intent.FLAG_ACTIVITY_NEW_TASK); 

			am.cancel(alarmIntent);
			if(new Date().getTime()<=dl&&dl>=ozelGunHedefi){
					
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dl, alarmIntent);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			     am.setExact( AlarmManager.RTC_WAKEUP, dl, alarmIntent);
			} else {
			    am.set(AlarmManager.RTC_WAKEUP, dl, alarmIntent);
			}
		
			}
		}
	}
	
	/**
	 * Loads times for the primary city when a positive sehirid is saved, otherwise falls back to
	 * EzanDeviceManager.checkDecive. A second city is fetched only when sehirid2 is positive.
	 */
	public static void vakitleriYukle(Context c) {
		VakitleriYukleyici vy=new VakitleriYukleyici(c);
		SharedPreferences ayar=c.getSharedPreferences("ULKE", Context.MODE_PRIVATE);
		String ulke=ayar.getString("ulke", "");
		String sehir=ayar.getString("sehir", "");
		String ulke2=ayar.getString("ulke2", "");
		String sehir2=ayar.getString("sehir2", "");
		int sehirId=ayar.getInt("sehirid", 0);
		int sehirId2=ayar.getInt("sehirid2", 0);
		
		if(sehirId>0)
			vy.VakitleriGetir(ulke, sehir, sehirId,1);
		else
		{
			EzanDeviceManager edm=new EzanDeviceManager(c);
			edm.checkDecive();
		}
		
	    if(sehirId2>0)
		vy.VakitleriGetir2(ulke2, sehir2, sehirId2);
	}
}
