/*
 * Keeps an ongoing foreground notification that shows how long ago the current prayer time began,
 * and plays a reminder sound on a repeating alarm until the user confirms. onCreate stops at once
 * unless "isvaktinde" is set. Otherwise it builds the notification, enters the foreground,
 * registers the receiver and schedules the first "vaktindekilmesaji" alarm firstDelay*5 minutes
 * ahead. Each alarm rereads preferences and stops the service once "okunansonvakit" equals
 * "kilinansonvakit". If they differ, it refreshes the notification, plays the sound and schedules
 * the next alarm intervalIndex*5 minutes later. tickHandler refreshes the text every minute while
 * the screen is on. Tapping the notification or its action sends "close_vaktindekil_widget", which
 * records the prayer as done and stops the service.
 */
package com.draverio.ezanvakti;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;

import unnamed.DailyTimes;
import unnamed.EzanSettings;
import unnamed.RegionHelper;

public class VaktindeKilService extends Service {

	SharedPreferences prefs;
	/**
	 * Chooses the ring stream when true and the music stream otherwise for the reminder sound.
	 */
	boolean adjustRingtone = false;

	boolean isOgleKucuk = false;

	/**
	 * Index returned by getNextVakit. formatMessage labels the prayer before it, for example 4
	 * gives the ogle label and 1 gives the yatsi label.
	 */
	int currentPrayer = 0;

	/**
	 * Counted in five-minute steps, so 2 means an alarm every 10 minutes.
	 */
	int intervalIndex;
	/**
	 * Also in five-minute steps; the default 2 puts the first reminder 10 minutes (600000 ms)
	 * after start.
	 */
	int firstDelay;
	/**
	 * 0 selects the vaktinde_kil sound; any other value selects vaktinde_kil2.
	 */
	int soundChoice;

	/**
	 * Reminders continue while these two preference values differ.
	 */
	int lastPrayerIndex, lastKilIndex;

	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Shared by startForeground, notify and cancel, so every update replaces the foreground
	 * notification in place.
	 */
	private int notificationId = 998;

	VaktindeKilReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		this.prefs = getSharedPreferences("AYARLAR", 0);

		isOgleKucuk = prefs.getBoolean("ogkucuk", false);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setSmallIcon(R.drawable.v2vaktindekilaktif)
				.setAutoCancel(true).setSound(null);

		lastPrayerIndex = prefs.getInt("okunansonvakit", 0);
		lastKilIndex = prefs.getInt("kilinansonvakit", 0);
		firstDelay = prefs.getInt("vaktindefirst", 2);
		adjustRingtone = prefs.getBoolean("adjustringtone", true);
		intervalIndex = prefs.getInt("vaktindesiklik", 1);

		// The try around unregisterReceiver in onDestroy covers this path, where no receiver was
		// registered.
		if (!prefs.getBoolean("isvaktinde", false)) {
			stopSelf();
		} else {

			notification = builder.build();
			notification.flags = Notification.FLAG_ONGOING_EVENT;

			startNotifications();

			tickHandler.removeMessages(0);

			// The first tick comes after 60 s; later ticks realign themselves to minute
			// boundaries.
			tickHandler.sendEmptyMessageDelayed(0, 60000);
			startForegroundNotice();
			receiver = new VaktindeKilReceiver();
			IntentFilter iF = new IntentFilter();
			iF.addAction(Intent.ACTION_SCREEN_ON);
			iF.addAction(Intent.ACTION_SCREEN_OFF);
			iF.addAction("com.draverio.ezanvakti.vaktindekilmesaji");
			iF.addAction("com.draverio.ezanvakti.close_vaktindekil_widget");

			registerReceiver(receiver, iF);

			Calendar calendar = Calendar.getInstance();
			Date time = new Date();
			time.setTime(time.getTime() + (firstDelay * 5) * 60 * 1000);

			calendar.setTime(time);

			Intent intent = new Intent("com.draverio.ezanvakti.vaktindekilmesaji");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Request code 997 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
			// alarm replaces the pending one instead of adding another.
			PendingIntent sender = PendingIntent.getBroadcast(getApplication(),
					997, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

			// From KitKat on, set() may be deferred; setWindow with a zero-length window asks for
			// delivery at the given time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				mgr.setWindow(AlarmManager.RTC_WAKEUP,
						calendar.getTimeInMillis(), 0, sender);
			else
				mgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
						sender);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tickHandler.removeMessages(0);
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {

		}

		cancelNotification();
	}

	class VaktindeKilReceiver extends BroadcastReceiver {

		private VaktindeKilReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

				// Ticks stop while the screen is off; screen-on restarts them after 300 ms.
				tickHandler.removeMessages(0);

			} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

				tickHandler.sendEmptyMessageDelayed(0, 300L);

			} else if (intent
					.getAction()
					.equals("com.draverio.ezanvakti.vaktindekilmesaji")) {
				lastPrayerIndex = prefs.getInt("okunansonvakit", 0);
				lastKilIndex = prefs.getInt("kilinansonvakit", 0);
				intervalIndex = prefs.getInt("vaktindesiklik", 2);
				soundChoice = prefs.getInt("vaktindeses", 0);

				// The user has already marked the latest prayer as performed, so reminding ends
				// here.
				if (lastPrayerIndex == lastKilIndex) {
					stopSelf();
					return;
				}

				updateNotification();
				playAlarmSound();
			} else if (intent.getAction().equals(
					"com.draverio.ezanvakti.close_vaktindekil_widget")) {

				// Marks the latest prayer as performed, which also makes any alarm that still
				// fires stop the service.
				prefs.edit().putInt("kilinansonvakit", lastPrayerIndex).apply();
				stopSelf();
			}

		}
	}

	private Handler tickHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {

				updateNotification();

				tickHandler.removeMessages(0);

				long currentTimeMillis = System.currentTimeMillis();
				Date currentTimeDate = new Date(currentTimeMillis);
				// Example: at 12:30:45 getSeconds is 45, so the next tick is in 15 s, at 12:31:00.
				int nextMinute = 60 - currentTimeDate.getSeconds();
				tickHandler.sendEmptyMessageDelayed(0, nextMinute * 1000);
			}
		}
	};

	@SuppressLint("StringFormatMatches")
	private String formatMessage(int hours, int mins) {
		String result = "";
		String timeText = "";

		// With no whole hours the text is "m dk", otherwise "h saat m dk". If currentPrayer
		// matches no branch below, the result stays empty.
		if (hours == 0) {
			timeText = String.format("%d", mins) + " " + getString(R.string.dk);
		} else {
			timeText = String.format("%d", hours) + " " + getString(R.string.saat) + " "
					+ String.format("%d", mins) + " " + getString(R.string.dk);
		}

		if (currentPrayer == 3) {
			result = getString(R.string.vaktindekilmesaj,
					getString(R.string.lblsabah), "" + timeText);
		}

		if (currentPrayer == 4) {
			result = getString(R.string.vaktindekilmesaj,
					getString(R.string.lblogle), "" + timeText);
		}

		if (currentPrayer == 5) {
			result = getString(R.string.vaktindekilmesaj,
					getString(R.string.lblikindi), "" + timeText);
		}

		if (currentPrayer == 6) {
			result = getString(R.string.vaktindekilmesaj,
					getString(R.string.lblaksam), "" + timeText);
		}

		if (currentPrayer == 1) {
			result = getString(R.string.vaktindekilmesaj,
					getString(R.string.lblyatsi), "" + timeText);
		}

		return result;

	}

	private void playAlarmSound() {
		// A new player each time. It releases itself on completion, or in the catch if setup
		// fails. The next alarm is scheduled either way.
		MediaPlayer player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});

		player.reset();
		player.setLooping(false);

		try {

			if (adjustRingtone)
				player.setAudioStreamType(AudioManager.STREAM_RING);
			else
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);

			Resources rs =  getResources();
			AssetFileDescriptor afd = null;

			if(soundChoice == 0){
				afd = rs.openRawResourceFd(R.raw.vaktinde_kil);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
			}
			else{
				afd = rs.openRawResourceFd(R.raw.vaktinde_kil2);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
			}

			afd.close();
			player.prepare();
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
			player.release();

		}

		Calendar calendar = Calendar.getInstance();
		Date time = new Date();
		// Next reminder intervalIndex*5 minutes from now; for example, 3 gives 15 minutes (900000
		// ms).
		time.setTime(time.getTime() + (intervalIndex * 5) * 60 * 1000);

		calendar.setTime(time);

		Intent intent = new Intent("com.draverio.ezanvakti.vaktindekilmesaji");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent sender = PendingIntent.getBroadcast(getApplication(),
				997, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			mgr.setWindow(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					0, sender);
		else
			mgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);

	}

	private void startNotifications() {

		RegionHelper.init(this, prefs);
		updateNotification();
	}

	private void startForegroundNotice() {
		buildNotification();
		// Uses the same id as updateNotification, so later notify calls update this foreground
		// notification.
		startForeground(notificationId, notification);
	}

	private void buildNotification() {

		isOgleKucuk = prefs.getBoolean("ogkucuk", false);

		EzanSettings ezanTimes = new EzanSettings(this);
		Date now = new Date();
		DailyTimes pt = ezanTimes.getDailyTimes();

		lastPrayerIndex = prefs.getInt("okunansonvakit", 0);
		currentPrayer = ezanTimes.getNextVakit().getIndex();

		long lastTime = 0;

		// Picks the start of the prayer period that precedes the next vakit. Both 2 and 3 use
		// sabah.
		if (currentPrayer == 1)
			lastTime = pt.getYatsi().getTime();
		else if (currentPrayer < 4)
			lastTime = pt.getSabah().getTime();
		else if (currentPrayer == 4)
			lastTime = pt.getOgle().getTime();
		else if (currentPrayer == 5)
			lastTime = pt.getIkindi().getTime();
		else if (currentPrayer == 6)
			lastTime = pt.getAksam().getTime();

		long diff = now.getTime() - lastTime;

		// the last prayer time belongs to the previous day
		if (diff < 0) {
			// Example: the next vakit is imsak, yatsi is 22:00 and it is now 01:00. The difference
			// is −21 h, and adding 24 h gives 3 h.
			diff = (now.getTime() - lastTime + 24 * 60 * 60 * 1000);
		}

		// Example: a diff of 95 minutes gives hour 1 and minute 95, so formatMessage receives 1
		// and 35.
		int minute = (int) (diff / 60000);
		int hour = minute / 60;

		Intent clickIntent = new Intent("com.draverio.ezanvakti.close_vaktindekil_widget");
		// The same broadcast serves both the notification tap and the "kildim" action button.
		PendingIntent actionIntent = PendingIntent.getBroadcast(
				getApplicationContext(), 21, clickIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notification = new NotificationCompat.Builder(
				VaktindeKilService.this)
				.setSmallIcon(R.drawable.v2vaktindekilaktif).setAutoCancel(true)
				.setSound(null).setContentIntent(actionIntent)
				.setContentTitle(getString(R.string.vaktindekil))
				.setContentText(formatMessage(hour, minute - hour * 60))
				.addAction(R.drawable.stop_bt_notify, getString(R.string.kildim), actionIntent)
				.build();
	}

	/**
	 * Rebuilds the whole notification so the elapsed time and label are recomputed on every call.
	 */
	public void updateNotification() {
		buildNotification();
		notificationManager.notify(notificationId, notification);
	}

	public void cancelNotification() {
		notificationManager.cancel(notificationId);
	}

}
