/*
 * Downloads recitation audio files for a page, surah, juz or the whole Quran while running as a
 * foreground service. onStartCommand reads the request extras and posts message 0 to the handler,
 * which shows a notification and runs ListBuildTask to collect every audio part whose mp3 is not
 * yet in audioDir. When that task completes it posts message 1, which starts up to maxWorkers
 * PartDownloadTask workers that pull parts from the shared pendingParts queue. Workers report
 * per-file progress through message 55, and each worker that ends posts message 2, which finishes
 * the run once no worker is still busy. A stop broadcast clears the downloading flag, and each
 * worker checks that flag before taking its next part.
 */
package com.draverio.ezanvakti.kuran;

import storage.FileUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import app.quran2.QuranDatabase;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Locale;

import androidx.core.app.NotificationCompat;

import model.AudioInfo;
import model.Verse;
import model.VerseList;

import app.util5.AppUtils;

public class KuranDownloadService extends Service {

	public QuranDatabase quranDb;
	public VerseList currentPage;
	public Verse currentAyah;
	/**
	 * One slot per worker, holding that worker's current file progress already scaled to its share
	 * of the total, from 0 up to percentPerPart.
	 */
	public float[] partProgress;
	/**
	 * Queue of parts still to fetch: ListBuildTask fills it, workers remove from the front, and
	 * parts whose download failed are appended again.
	 */
	public ArrayList<AudioInfo> pendingParts;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Lowered to 2 in onCreate on a slow connection, and used there to size partProgress and
	 * workerBusy, so it must not grow after onCreate.
	 */
	public int maxWorkers = 4;
	public int workerCount;
	/**
	 * Counts parts found already on disk plus parts that went through the download step; message
	 * 55 multiplies it by percentPerPart.
	 */
	public int doneCount = 0;
	public float totalProgress = 0;
	public boolean downloading = false;
	/**
	 * 1 while the worker at that index is running its loop, 0 once it has ended; message 2 counts
	 * the nonzero slots.
	 */
	public int[] workerBusy;
	/**
	 * Share of the overall 100 percent that one part represents, for example 100 / 40 pending
	 * parts = 2.5.
	 */
	public float percentPerPart;
	/**
	 * Once it reaches 3, every worker stops taking new parts.
	 */
	public int failCount = 0;
	public int listType = 0; // 0=sayfa 1=sure 2=cüz 3=kuran
	/**
	 * Lets message 55 refresh the notification at most once every 300 ms.
	 */
	public long lastUpdateTime = 0;
	public int localSetting;
	public String audioDir;
	/**
	 * The notification and percent broadcast are refreshed only when the rounded total rises above
	 * this value; it is reset on each start.
	 */
	public int lastPercent = 0;
	public StopReceiver stopReceiver;
	/**
	 * Set in onDestroy so that late handler messages and stop broadcasts are ignored.
	 */
	public boolean destroyed = false;
	public NotificationManager notificationManager;
	public NotificationCompat.Builder notificationBuilder;
	public Notification notification;
	public int notificationId = 800;

	/**
	 * A worker that loops over the shared queue until it is empty, three failures have happened,
	 * or downloading is cleared; the index passed to execute selects its slot in partProgress and
	 * workerBusy.
	 */
	public class PartDownloadTask extends AsyncTask<Integer, Integer, String> {

		public boolean failed = false;
		public int partIndex = 0;
		/**
		 * Base address for all parts; a reciter subfolder and the remote file name are appended
		 * per part.
		 */
		public String url = AppUtils.getEncodedDownloadUrl() + "/sesler/";

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(Integer... i) {
			try {
				// Without an argument, or with an index outside the slot arrays, the worker ends
				// at once without touching the queue.
				partIndex = i[0];
				partProgress[partIndex] = 0.0f;
			} catch (Exception ex) {
				return null;
			}
			while (true) {
				AudioInfo ai;
				String dosya;
				String dosyam;
				String baseUrl;
				try {
					// The queue and stop checks run again before each part, so a stop takes effect
					// only after the file in progress.
					if (pendingParts.size() <= 0)
						break;
					if (failCount >= 3 || !downloading)
						break;
					workerBusy[partIndex] = 1;
					// The workers share the queue, so each part is taken by one of them only (a lost race
					// finds the queue empty and ends that worker through the catch below).
					synchronized (pendingParts) {
						ai = pendingParts.remove(0);
					}
					// The local name and the remote name differ: for reciter 5, surah 2, part 7
					// the local file is 5-2-7.mp3 and the remote one is 5_002-07.mp3.
					dosya = ai.reciter + "-" + ai.surah + "-" + ai.part + ".mp3";
					String surahNo = String.format(Locale.ENGLISH, "%03d", ai.surah);
					// Reciter 19 gets a three-digit part number (19_002-007.mp3); every other
					// reciter gets two digits.
					String ayetNo = ai.reciter == 19 ? String.format(Locale.ENGLISH, "%03d", ai.part) : String.format(Locale.ENGLISH, "%02d", ai.part);
					dosyam = ai.reciter + "_" + surahNo + "-" + ayetNo + ".mp3";
					File file = new File(audioDir + dosya);
					// A file already on disk counts as done without any network access.
					if (file.exists()) {
						doneCount++;
						continue;
					}
					baseUrl = url;
					// Reciter 19 uses its own folder, reciters above 8 use folder 2/, and the rest
					// use the base folder directly.
					if (ai.reciter == 19) {
						baseUrl = baseUrl + ai.reciter + "/";
					} else if (ai.reciter > 8) {
						baseUrl = baseUrl + "2/";
					}
				} catch (Exception ex) {
					break;
				}
				URL link = null;
				long dosyaBoyutu;
				try {
					// A first connection is used only to read the content length; any failure
					// while opening it or reading the length leaves the size at 0.
					link = new URL(baseUrl + dosyam);
					URLConnection feedUrl = null;
					try {
						feedUrl = link.openConnection();
						feedUrl.connect();
					} catch (Exception e) {
						e.printStackTrace();
						pendingParts.add(ai);
					}
					dosyaBoyutu = feedUrl.getContentLength();
				} catch (Exception e) {
					e.printStackTrace();
					dosyaBoyutu = 0;
				}
				// Responses under 10240 bytes count as a failure, and the loop moves on to the
				// next part without writing a file.
				if (dosyaBoyutu < 1024 * 10) {
					failCount++;
					continue;
				}
				try {
					int count;
					// The body is read through a second connection opened by openStream.
					InputStream input = new BufferedInputStream(link.openStream());
					File newDir = new File(audioDir);
					if (!newDir.exists())
						newDir.mkdirs();
					OutputStream output = new FileOutputStream(audioDir + dosya);
					byte data[] = new byte[1024 * 16];
					int total = 0;
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						int percent = (int) ((total * 100.0f) / dosyaBoyutu);
						publishProgress(percent);
						output.write(data, 0, count);
					}
					publishProgress(100);
					output.flush();
					output.close();
					input.close();
				} catch (Exception ex) {
					try {
						ex.printStackTrace();
						failed = true;
						// The partial file is deleted so that the existence checks here and in
						// ListBuildTask do not treat it as complete; the part is then queued
						// again.
						new File(audioDir + dosya).delete();
						pendingParts.add(ai);
						failCount++;
					} catch (Exception ex2) {
						break;
					}
				}
				doneCount++;
			}
			return null;
		}

		@Override
		public void onProgressUpdate(Integer... progress) {
			// For example, 25 percent of a file with percentPerPart 2.5 stores 0.625 in this
			// worker's slot.
			partProgress[partIndex] = (progress[0] * percentPerPart) / 100;
			// The handler throttles message 55, so posting it on every chunk is cheap.
			handler.sendEmptyMessageDelayed(55, 1);
		}

		@Override
		public void onPostExecute(String tutar) {
			try {
				// Marks this worker idle before message 2 counts busy workers, and zeroes its slot
				// so its last file is not added on top of doneCount.
				workerBusy[partIndex] = 0;
				handler.sendEmptyMessage(2);
				partProgress[partIndex] = 0.0f;
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Runs on the thread that created the service and dispatches the steps of a run: 0 starts the
	 * list build, 1 launches workers, 2 handles a worker ending, 55 recomputes progress, and 7
	 * stops.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (destroyed) // servis öldü zaten
				return;
			switch (msg.what) {
				case 0:
					// Without a connection the run ends at once with an error broadcast instead of
					// building the list.
					if (!AppUtils.isConnectedOrTv(getBaseContext())) {
						removeNotification();
						broadcastError();
						stopDownloading();
						return;
					} else
						createDownloadNotification();
					new ListBuildTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					break;
				case 1:
					if (pendingParts.size() > 0) {

						if (!wakeLock.isHeld()) {
							// The wake lock timeout grows with the queue at 30 seconds per part,
							// for example 40 parts give 1,200,000 ms.
							wakeLock.acquire(pendingParts.size() * 30000L);
						}
						// Never more workers than parts: with 3 parts and 4 allowed workers, only
						// 3 start.
						workerCount = Math.min(pendingParts.size(), maxWorkers);
						for (int i = 0; i < workerCount; i++) {
							PartDownloadTask task = new PartDownloadTask();
							executeOnPool(task, i);
						}
					} else
						stopDownloading();

					break;
				case 2:
					int busy = 0;
					try {
						for (int i = 0; i < workerCount; i++)
							if (workerBusy[i] > 0)
								busy++;
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Another worker is still running and will post its own message 2 when it
					// ends.
					if (busy >= 1)
						return;
					removeNotification();
					broadcastFinished();
					stopDownloading();
					break;
				case 55:
					if (System.currentTimeMillis() - lastUpdateTime < 300)
						return;
					lastUpdateTime = System.currentTimeMillis();
					// Finished parts plus in-flight slots, for example 10 done times 2.5 plus
					// slots of 0.625 and 1.2 gives 26.825.
					totalProgress = doneCount * percentPerPart;
					for (int i = 0; i < maxWorkers; i++)
						totalProgress += partProgress[i];

					refreshProgressNotification();
					// An exact match of 100 schedules a stop one second later.
					if (totalProgress == 100) {
						handler.sendEmptyMessageDelayed(7, 1000);
					}
					break;
				case 7:
					stopDownloading();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder b = new NotificationCompat.Builder(this, "download");
		b.setContentTitle("Download");
		b.setContentText("Preparing required files");
		b.setContentInfo("%0");
		b.setOnlyAlertOnce(true);
		b.setOnlyAlertOnce(true);
		notificationBuilder = b;
		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
		String channelName = getString(R.string.worker_channel_name);
		// Notification channels exist only from API 26 upward, which is what the check above N_MR1
		// selects.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			notificationBuilder.setChannelId("ongoing_channel_id");
			NotificationChannel notificationChannel = new NotificationChannel("ongoing_channel_id", channelName, NotificationManager.IMPORTANCE_LOW);
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationChannel.setBypassDnd(false);
			notificationChannel.setShowBadge(false);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		notification = this.notificationBuilder.build();
		try {
			startForeground(notificationId, notification);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Mp3Download");

		try {
			if (!AppUtils.hasFastConnection(getBaseContext())) {
				maxWorkers = 2;
			}
		} catch (Exception ex) {

		}
		partProgress = new float[maxWorkers];
		workerBusy = new int[maxWorkers];
		for (int i = 0; i < maxWorkers; i++) {
			partProgress[i] = 0.0f;
			workerBusy[i] = 0;
		}

		stopReceiver = new StopReceiver();
		// komutlarý dinle
		IntentFilter intentFilterStatic = new IntentFilter();
		intentFilterStatic.addAction("com.draverio.ezanvakti.DOWNLOAD_DURDUR");
		LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, intentFilterStatic);

		IntentFilter intentFilterDynamic = new IntentFilter();
		intentFilterDynamic.addAction("com.draverio.ezanvakti.DOWNLOAD_DURDUR");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			registerReceiver(stopReceiver, intentFilterDynamic, RECEIVER_EXPORTED);
		} else
			registerReceiver(stopReceiver, intentFilterDynamic);

	}

	@Override
	public void onDestroy() {
		// The flag is set first so that handler messages still queued are ignored.
		destroyed = true;
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
		} catch (Exception ex) {

		}
		try {
			unregisterReceiver(stopReceiver);
		} catch (Exception ex) {

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			stopForeground(true);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs;
		try {
			prefs = ((EzanVaktiApplication) getApplication()).preferences;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Falls back to the named preference file when the application object does not supply
			// preferences.
			prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE);
		}
		this.audioDir = FileUtils.getDirectory(this, "ses", FileUtils.isExternalStorageAvailable(this) && prefs.getBoolean("preferexternal", false));
		pendingParts = new ArrayList<AudioInfo>();
		localSetting = prefs.getInt("local", 1);
		// A request without a reciter only schedules a stop after 50 ms.
		if (!intent.hasExtra("reciter")) // kill myself
		{
			handler.sendEmptyMessageDelayed(7, 50);
			return START_NOT_STICKY;
		}
		quranDb = new QuranDatabase(this, intent.getIntExtra("reciter", 5));
		// Defaults when extras are absent: reciter 5, page 0 and verse id 1001.
		currentPage = quranDb.loadVerses(intent.getIntExtra("sayfa", 0), false, false);
		currentAyah = quranDb.getVerseById(intent.getIntExtra("ayet", 1001), false);
		doneCount = 0;
		totalProgress = 0;
		failCount = 0;
		listType = intent.getIntExtra("tip", 0);
		lastPercent = 0;
		handler.sendEmptyMessage(0); // listebuildtask çalýþacak
		return START_NOT_STICKY;
	}

	public final void executeOnPool(PartDownloadTask task, int i) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, i);
	}

	public final void broadcastFinished() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.draverio.ezanvakti.DOWNLOAD_BITTI"));
	}

	public final void broadcastError() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.draverio.ezanvakti.DOWNLOAD_HATA"));
	}

	public void stopDownloading() {
		// Workers finish their current file and then exit, because they check this flag before
		// each part.
		downloading = false;
		broadcastFinished();
		try {
			if (wakeLock.isHeld())
				wakeLock.release();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Drops the foreground state and its notification; stopSelf is not called here.
		stopForeground(true);

	}

	/**
	 * Builds the full part list for the chosen scope in the background and queues only the parts
	 * whose file is missing; completion always posts message 1.
	 */
	public class ListBuildTask extends AsyncTask<Integer, Integer, String> {

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(Integer... i) {
			ArrayList<AudioInfo> allAudioParts = new ArrayList<AudioInfo>();
			if (listType == 0) // sayfa
			{
				if (currentPage == null)
					return null;
				// Covers the parts from the first to the last verse of the loaded page.
				allAudioParts = quranDb.getAudioParts(currentPage.verses.get(0).id, ((Verse) StringHelper.getFromEnd(currentPage.verses, 1)).id);
			} else if (listType == 1) // sure
			{
				if (currentAyah == null)
					return null;
				int surah = currentAyah.surah;
				quranDb.database = quranDb.quranHelper.getReadableDatabase();
				allAudioParts = new ArrayList<AudioInfo>();
				AudioInfo previous = new AudioInfo();
				int reciter = quranDb.reciterId;
				// Ayah-based reciters get one file per ayah plus a part 0 per surah; the other
				// reciters use the rows of the audioparts table.
				boolean ayahBased = QuranDatabase.isSpecialReciter(reciter);
				try {
					if (ayahBased) {
						// If the surah row is missing, the count stays 0 and only part 0 is
						// queued.
						Cursor cursor = quranDb.database.query("sureler", new String[]{"*"}, "Id = " + surah, null, null, null, null);
						int ayahCount = 0;
						while (cursor.moveToNext()) {
							ayahCount = cursor.getInt(cursor.getColumnIndex("AyetSayi"));
						}
						cursor.close();
						// The loop includes both ends, so a surah with 7 ayahs yields parts 0 to
						// 7, that is 8 files.
						for (int ayah = 0; ayah <= ayahCount; ayah++) {
							AudioInfo audio = new AudioInfo();
							audio.part = ayah;
							audio.surah = surah;
							audio.reciter = reciter;
							allAudioParts.add(audio);
						}
					} else {
						Cursor cursor = quranDb.database.query("audioparts", new String[]{"*"},
								"surah = " + surah + " and reciter =" + reciter + " ", null, null, null, null);
						while (cursor.moveToNext()) {
							AudioInfo audio = new AudioInfo();
							audio.part = cursor.getInt(cursor.getColumnIndex("part"));
							audio.surah = cursor.getInt(cursor.getColumnIndex("surah"));
							audio.reciter = reciter;
							// skip repeated rows of the same part
							if (audio.surah == previous.surah && audio.part == previous.part)
								continue;
							allAudioParts.add(audio);
							previous = audio;
						}
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				quranDb.database.close();
			} else if (listType == 2) // juz
			{
				if (currentAyah == null)
					return null;
				int juz = currentAyah.juz;
				// A juz is fetched as the part range between its first and last verse.
				Verse ilk = quranDb.getFirstVerseOfJuz(juz);
				Verse son = quranDb.getLastVerseOfJuz(juz);
				allAudioParts = quranDb.getAudioParts(ilk.id, son.id);
			} else if (listType == 3) { // kuran
				if (currentAyah == null)
					return null;
				quranDb.database = quranDb.quranHelper.getReadableDatabase();
				allAudioParts = new ArrayList<AudioInfo>();
				int reciter = quranDb.reciterId;
				if (QuranDatabase.isSpecialReciter(reciter)) {
					try {
						Cursor cursor = quranDb.database.query("ayetler", new String[]{"*"}, "Id >=0 ", null, null, null, null);
						while (cursor.moveToNext()) {
							int sure = cursor.getInt(cursor.getColumnIndex("Sure"));
							int ayet = cursor.getInt(cursor.getColumnIndex("Ayet"));
							// As in the surah branch, part 0 of each surah is queued just before
							// its first ayah.
							if (ayet == 1) {
								AudioInfo audio = new AudioInfo();
								audio.part = 0;
								audio.surah = sure;
								audio.reciter = reciter;
								allAudioParts.add(audio);
							}
							AudioInfo audio = new AudioInfo();
							audio.part = ayet;
							audio.surah = sure;
							audio.reciter = reciter;
							allAudioParts.add(audio);
						}
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						Cursor cursor = quranDb.database.rawQuery("Select * from audioparts WHERE reciter =" + reciter, null);
						AudioInfo previous = new AudioInfo();
						try {
							while (cursor.moveToNext()) {
								AudioInfo audio = new AudioInfo();
								audio.part = cursor.getInt(cursor.getColumnIndex("part"));
								audio.surah = cursor.getInt(cursor.getColumnIndex("surah"));
								audio.reciter = reciter;
								// skip repeated rows of the same part
								if (audio.surah == previous.surah && audio.part == previous.part)
									continue;
								allAudioParts.add(audio);
								previous = audio;
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							cursor.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					quranDb.database.close();
				}
			}
			try {
				for (int x = 0; x < allAudioParts.size(); x++) {
					AudioInfo ai = allAudioParts.get(x);
					String dosya = ai.reciter + "-" + ai.surah + "-" + ai.part + ".mp3";
					File file = new File(audioDir + dosya);
					// Parts already on disk are never queued, so a later run resumes with only the
					// missing files.
					if (!file.exists()) {
						pendingParts.add(ai);
					}
				}
			} catch (Exception ex) {
			}
			if (pendingParts.size() != 0) {
				// Set only when there is work, for example 40 missing parts give 2.5 each.
				percentPerPart = 100f / (float) pendingParts.size();

				// The .nomedia marker keeps the Android media scanner from listing these
				// recitation files.
				File nomediafile = new File(audioDir, ".nomedia");
				if (!nomediafile.exists()) {
					try {
						nomediafile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		public void onProgressUpdate(Integer... progress) {

		}

		@Override
		public void onPostExecute(String tutar) {
			// With an empty queue, downloading stays false and message 1 goes straight to
			// stopDownloading.
			if(pendingParts.size()>0)
				downloading = true;
			handler.sendEmptyMessageDelayed(1, 10);
		}
	}

	public final void removeNotification() {
		notificationManager.cancel(notificationId);
	}

	/**
	 * Replaces the builder with one on the download channel, adds a stop action limited to this
	 * package, shows it under the same id as the foreground notification, and broadcasts 0
	 * percent.
	 */
	public final void createDownloadNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download");
		builder.setContentTitle("Download");
		builder.setContentText("analyzing files");
		builder.setContentInfo("%0");
		builder.setOnlyAlertOnce(true);
		builder.setPriority(NotificationCompat.PRIORITY_LOW);
		builder.setChannelId("download");
		builder.setOnlyAlertOnce(true);
		notificationBuilder = builder;
		Intent intent = new Intent("com.draverio.ezanvakti.DOWNLOAD_DURDUR");
		intent.setPackage(getPackageName());
		// Above API 30 the pending intent must state its mutability explicitly, so FLAG_MUTABLE is
		// added there.
		int flags = Build.VERSION.SDK_INT > Build.VERSION_CODES.R
				? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE
				: PendingIntent.FLAG_CANCEL_CURRENT;
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 33, intent, flags);
		notificationBuilder.addAction(R.drawable.shape_settings_dialog_sponsor, getString(R.string.str_durdur), pendingIntent);

		notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			NotificationChannel notificationChannel = new NotificationChannel("download", "Download", NotificationManager.IMPORTANCE_LOW);
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			notificationChannel.setBypassDnd(false);
			notificationChannel.setShowBadge(true);
			notificationChannel.enableVibration(true);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		notification = this.notificationBuilder.build();
		notificationManager.notify(notificationId, notification);
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.draverio.ezanvakti.DOWNLOAD_YUZDE").putExtra("oran", 0));
	}

	public final void refreshProgressNotification() {
		// Rounding means 26.825 shows as 27, and the notification is updated only when this
		// rounded value goes up.
		int percent = Math.round(totalProgress);
		if (percent > lastPercent) {
			// yüzde deðiþtiyse
			NotificationCompat.Builder builder = notificationBuilder;
			builder.setContentTitle("Download");
			builder.setContentText(percent + "%");
			builder.setContentInfo(percent + "%");
			builder.setOnlyAlertOnce(true);
			builder.setChannelId("download");
			builder.setProgress(100, percent, false);
			builder.setSmallIcon(android.R.drawable.stat_sys_download);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				NotificationChannel notificationChannel = new NotificationChannel("download", "Download", NotificationManager.IMPORTANCE_LOW);
				notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				notificationChannel.setBypassDnd(false);
				notificationChannel.setShowBadge(true);
				notificationChannel.enableVibration(true);
				notificationManager.createNotificationChannel(notificationChannel);
			}
			notification = this.notificationBuilder.build();
			notificationManager.notify(notificationId, notification);
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.draverio.ezanvakti.DOWNLOAD_YUZDE").putExtra("oran", percent));
			lastPercent = percent;
		}

	}



	/**
	 * Only clears the downloading flag; each worker ends after its current file, and the last one
	 * to end triggers message 2.
	 */
	public class StopReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (destroyed) // servis öldü zaten
				return;
			String action = intent.getAction();
			switch (action) {
				case "com.draverio.ezanvakti.DOWNLOAD_DURDUR":
					downloading = false;
					break;
			}
		}
	}
}
