/*
 * Keeps a foreground service alive while it fetches and installs the app's local databases,
 * starting one background task for each database that is missing, too small or out of date.
 * onStartCommand decides which tasks to start and adds each one to pendingTasks. Every task ends
 * by posting message 0 to the handler created in onCreate. The handler lowers the counter and,
 * once it reaches zero, releases the wake lock and stops the service. Most archives are unpacked
 * into the databases directory. Translation scripts and the bundled update script are replayed
 * line by line inside a single SQLite transaction.
 */
package com.draverio.ezanvakti.kuran;

import app.util5.AppUtils;


import app.quran2.QuranDatabase;

import app.db.QuranDbHelper;
import app.db.TranslationDbHelper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Base64;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import androidx.core.app.NotificationCompat;

import zip.ZipExtractor;

public class UpdateKuranService extends Service {

	public NotificationManager notificationManager;
	public Notification notification;
	/**
	 * The same id is used for notify, startForeground and cancel, so one notification is shown,
	 * taken over as the foreground notification and later removed.
	 */
	public final int notificationId = 979;
	/**
	 * Used both as the builder's channel and as the id of the channel created on Android 8.0 and
	 * later.
	 */
	public String channelId = "silence";
	public CharSequence channelName;
	public Handler handler;
	/**
	 * Counts started tasks that have not yet reported back. It is changed only on the main thread,
	 * in onStartCommand and in the handler, so it needs no locking.
	 */
	public int pendingTasks = 0;
	public PowerManager.WakeLock wakeLock;
	/**
	 * Set in onDestroy so that tasks finishing after the service has stopped neither release the
	 * wake lock nor call stopSelf again.
	 */
	public boolean destroyed = false;
	public SharedPreferences prefs;
	/**
	 * Written under "follow_reading_db" only after the positions archive has been unpacked without
	 * error.
	 */
	public int followReadingDb = 2;

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported, so the service can only be started.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		try {
			// The call is guarded so that a failure here still lets the handler below be created.
			startForegroundNotification();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Each finished task posts a message; the service stops once all of them are done
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				
				if (!destroyed) {
					if (msg.what == 0) {
						pendingTasks--;
						
						// For example, with three tasks started the messages take the counter from
						// 3 to 2, then 1, then 0, and the service stops on the third message.
						if (pendingTasks < 1) {
							try {
								if (wakeLock != null && wakeLock.isHeld()) {
									wakeLock.release();
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
							stopDownloadService();
						}
					}
				}
			}
		};
	}

	public final void showNotification() {
		String contentTitle = "db downloading";
		
		try {
			notificationManager = null;
			
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
			notificationBuilder.setSmallIcon(R.drawable.notification_stand_by);
			notificationBuilder.setContentTitle(contentTitle);
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);
			notificationBuilder.setSound(null);
			// Notification channels exist only from Android 8.0 (API 26), which is above N_MR1, so
			// the channel is created only there.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				notificationBuilder.setChannelId(channelId);
				channelName = "silence";
				NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN);
				channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				channel.setBypassDnd(true);
				channel.setShowBadge(false);
				channel.setSound(null, null);
				notificationManager.createNotificationChannel(channel);
			}
			notification = notificationBuilder.build();
			// This assignment replaces whatever flags the builder set, leaving only the ongoing
			// flag.
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			
			notificationManager.notify(notificationId, notification);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void startForegroundNotification() {
		showNotification();
		
		// If showNotification failed, notification may be null; startForeground then throws, and
		// the exception is caught in onCreate.
		startForeground(notificationId, notification);
	}
	
	public final void stopDownloadService() {
		try {
			
			if (notificationManager != null) {
				notificationManager.cancel(notificationId);
			}
			
			stopSelf();
		}
		catch (Exception e) {
			// stopSelf is still called when cancelling the notification throws.
			stopSelf();
		}
	}
	
	@Override
	public void onDestroy() {
		
		// The flag is set before anything else, so messages already queued are ignored from here
		// on.
		destroyed = true;
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			// Passing true removes the foreground notification along with the foreground state.
			stopForeground(true);
		}
		
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		
		try {
			// If the cast or the field access throws, the same "AYARLAR" file is opened directly
			// instead.
			prefs = ((EzanVaktiApplication) getApplication()).prefs;
		}
		catch (Exception e) {
			prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}
		
		// The default is 1. This value controls the optional downloads below: contents only for 1,
		// names for 1 or 2.
		int local = prefs.getInt("local", 1);
		
		boolean kuranTable = false;
		boolean queryUpdate = false;
		File quranDb = getDatabasePath("quran.db3");
		if (quranDb.exists()) {
			long queryLastLine = 0;
				
			// Count the lines of the bundled update script
			try (java.io.InputStream is = getAssets().open("update_kuran.sql");
				 java.io.InputStream bis = new BufferedInputStream(is)) {
				byte[] data = new byte[1024];
				int count;
				boolean noNewLineAtEndOfFile = false;
				int lineCount = 0;
				while ((count = bis.read(data)) != -1) {
					for (int lastLineIndex = 0; lastLineIndex < count; lastLineIndex++) {
						if (data[lastLineIndex] == '\n') {
							lineCount++;
						}
					}
					// Only the last chunk's value survives the loop. For "a\nb" one '\n' is
					// counted and the last byte is 'b', giving 2 lines; "a\nb\n" also gives 2.
					noNewLineAtEndOfFile = data[count - 1] != '\n';
				}
				if (noNewLineAtEndOfFile) {
					lineCount++;
				}
				// If the asset cannot be read, queryLastLine stays 0.
				queryLastLine = lineCount;
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			
			// Any difference triggers a replay, not only an increase. ApplyUpdateTask stores the
			// number of lines it read under this key.
			if (prefs.getInt("qupdatelastline", 0) != queryLastLine) {
				queryUpdate = true;
			}
		}
		else {
			kuranTable = true;
		}
		
		QuranDatabase database = new QuranDatabase(this, 5);
		
		// Holds the translation keys still to be fetched; an empty list means none are needed.
		ArrayList<String> sqlList = app.template.AppUtils.getRequiredResourceKeys(database, local);
		// When quran.db3 is missing the task is started even for an empty list. It then does
		// nothing but still counts as pending.
		if (!quranDb.exists() || !sqlList.isEmpty()) {
			new DownloadSqlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sqlList);
			pendingTasks++;
		}

		// The full Quran archive is also fetched when the file exists but has no "sureler" table.
		if (kuranTable || !database.tableExists("sureler")) {
			new DownloadQuranTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			pendingTasks++;
		}

		// The tasks below run only on a fast connection, while the two above are started
		// regardless of the network.
		boolean hasConnection = AppUtils.isConnectedOrTv(getBaseContext());
		
		if (hasConnection && AppUtils.hasFastConnection(getBaseContext())) {
			File zikirmatik = getDatabasePath("prays.db3");
			File konular = getDatabasePath("contents.db3");
			File hisnulMuslim = getDatabasePath("hisnul_muslim.db3");
			File names = getDatabasePath("names.db");
			
			if (!zikirmatik.exists()) {
				new DownloadZipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "prays.zip", "");
				pendingTasks++;
			}
			
			if (!konular.exists() && local == 1) {
				new DownloadZipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "contents.zip", "");
				pendingTasks++;
			}
			
			if (!hisnulMuslim.exists()) {
				new DownloadZipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "hisnul.zip", "");
				pendingTasks++;
			}
			
			if (!names.exists() && (local == 1 || local == 2)) {
				// The fourth argument makes params.length greater than 2, so this archive is
				// unpacked with a password derived from "names.zip".
				new DownloadZipTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "names.zip", "", "names.zip");
				pendingTasks++;
			}
			
			if (queryUpdate) {
				new ApplyUpdateTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				pendingTasks++;
			}

			File positions = getDatabasePath("positions.db_");

			positions.length();
			// A download starts when the file is missing or smaller than 9879000 bytes. In the
			// package "com.draverio.ezanvaktilite" an existing file is kept whatever its size.
			if (!positions.exists() || (positions.exists() &&  positions.length() < 9879000 && !getPackageName().equals("com.draverio.ezanvaktilite"))) {
				new DownloadPositionsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				pendingTasks++;
			}
		}
		
		if (pendingTasks > 0) {
			try {
				PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UpdateKuranService");
				// 1000*60*5 = 300000 ms, so the lock expires after five minutes even if some task
				// never reports.
				wakeLock.acquire(1000 * 60 * 5);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			// Nothing was started, so no message will ever arrive and the service must stop here.
			stopDownloadService();
		}
		
		// The system will not restart the service after killing it; the checks run again only on
		// the next start.
		return START_NOT_STICKY;
	}

	/**
	 * Takes three parameters: the archive name, a path prefix placed between the base URL and the
	 * name, and an optional third value used for the password.
	 */
	public class DownloadZipTask extends AsyncTask<String, Integer, String> {

		public String basePath = AppUtils.getEncodedDownloadUrl();
		
		@Override
		public String doInBackground(String... params) {

			String file = params[0];
			String url = params[1];
			
			try {
				// For example, ("prays.zip", "") downloads basePath + "/prays.zip" into the cache
				// as "prays.zip".
				if (AppUtils.downloadFile(basePath + "/" + url + file, getCacheDir() + "/" + file)) {

					// A third parameter names the key for the archive password
					if (params.length > 2) {
						// The parent of getDatabasePath("test") is the app's databases directory.
						// Base64.encode without NO_WRAP appends a line break, which trim removes.
						ZipExtractor.extract(getCacheDir() + "/" + file,
								getDatabasePath("test").getParentFile().getAbsolutePath(),
								new String(Base64.encode(params[2].getBytes(), Base64.URL_SAFE)).trim());
					}
					else {
						ZipExtractor.extract(getCacheDir() + "/" + file,
										getDatabasePath("test").getParentFile().getAbsolutePath(), null);
					}

					try {
						// The cached archive is deleted only when the download succeeded.
						new File(getCacheDir() + "/" + file).delete();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			catch (Exception e) {}
			
			// Every failure above is swallowed, so onPostExecute still runs and the task is
			// counted as done.
			return null;
		}
		
		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(String result) {
			// Message 0 is the only one the handler acts on. Every task posts it after 100 ms.
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	public class DownloadQuranTask extends AsyncTask<Void, Integer, String> {

		@Override
		public String doInBackground(Void... params) {
			String quranVersion = "v4/";
			String quranUrl = AppUtils.getEncodedDownloadUrl() + "/kuran/" + quranVersion + "quranv4.zip";
			String quranZipFile = getCacheDir() + "/quranv4.zip";
			if (AppUtils.downloadFile(quranUrl, quranZipFile)) {
				try {
					// The password comes from the URL-safe Base64 of the archive name, the same
					// scheme used for the other named archives.
					ZipExtractor.extract(quranZipFile, getDatabasePath("test").getParentFile().getAbsolutePath(),
							new String(Base64.encode("quranv4.zip".getBytes(), Base64.URL_SAFE)).trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// The archive is deleted whether or not extraction succeeded.
					new File(quranZipFile).delete();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(String result) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}

	public class DownloadSqlTask extends AsyncTask<ArrayList<String>, Integer, String> {

		/**
		 * Each key is fetched as this URL plus key + ".zip".
		 */
		public String url = AppUtils.getEncodedDownloadUrl() + "/kuran/translations/";

		@SafeVarargs
		@Override
		public final String doInBackground(ArrayList<String>... lists) {

			ArrayList<String> sqlList = lists[0];

			for (String trFile : sqlList) {

				// Leftover files from an earlier run are removed, so the import below only reads a
				// freshly extracted script.
				File exTrFile = new File(getCacheDir() + "/" + trFile + ".sql");
				if (exTrFile.exists()) {
					exTrFile.delete();
				}
				File zipFle = new File(getCacheDir() + "/" + trFile + ".zip");
				if (zipFle.exists()) {
					zipFle.delete();
				}

				if (AppUtils.downloadFile(url + trFile + ".zip", getCacheDir() + "/" + trFile + ".zip")) {
					try {
						// The archive is expected to unpack to key + ".sql" in the cache, with a
						// password derived from the key.
						ZipExtractor.extract(getCacheDir() + "/" + trFile + ".zip",
								getCacheDir().getAbsolutePath(),
								new String(Base64.encode(trFile.getBytes(), Base64.URL_SAFE)).trim());
					}
					catch (Exception e) {
						// On failure only the archive is removed. Opening the .sql below then
						// fails, and that error is caught.
						File file = new File(getCacheDir() + "/" + trFile + ".zip");
						if (file.exists()) {
							file.delete();
						}
					}

					try {
						// Each script runs in one transaction. If any line throws,
						// setTransactionSuccessful is skipped and endTransaction rolls back the
						// whole file.
						SQLiteDatabase transactionDB = TranslationDbHelper.getInstance(UpdateKuranService.this).getWritableDatabase();
						transactionDB.beginTransaction();
						try (java.io.FileInputStream is = new java.io.FileInputStream(getCacheDir() + "/" + trFile + ".sql");
                             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
							String line = reader.readLine();

							int progress = 1;
							// readLine returns null at the end of the file, which
							// TextUtils.isEmpty treats as empty. The first blank line also ends
							// the import.
							while (!TextUtils.isEmpty(line)) {
                                transactionDB.execSQL(line);
                                // Progress is published, but onProgressUpdate does nothing with
                                // it.
                                publishProgress(progress);
								line = reader.readLine();
								progress++;
							}

							transactionDB.setTransactionSuccessful();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
						finally {
							transactionDB.endTransaction();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return null;
		}

		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPreExecute () {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(String result) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	public class ApplyUpdateTask extends AsyncTask<Integer, Integer, String> {
		
		@Override
		public String doInBackground(Integer... params) {
			
			try {
				QuranDbHelper qh = new QuranDbHelper(getApplicationContext());
				SQLiteDatabase db = qh.getWritableDatabase();
				
				db.beginTransaction();
				java.io.BufferedReader reader = null;
				try {
					java.io.InputStream is = getAssets().open("update_kuran.sql");

					reader = new java.io.BufferedReader(new InputStreamReader(is));
					String line = reader.readLine();
					
					// Only the lines after the last applied one are executed
					int lastLine = prefs.getInt("qupdatelastline", 51);
					int lineNumber = 0;
					while (!TextUtils.isEmpty(line)) {
						lineNumber++;
						
						if (lineNumber > lastLine) {
							db.execSQL(line);
						}
						
						line = reader.readLine();
					}
					db.setTransactionSuccessful();
					
					// Written only after the transaction is marked successful. For a script with
					// no blank lines it equals the count made in onStartCommand, so the next start
					// finds nothing to replay.
					prefs.edit().putInt("qupdatelastline", lineNumber).apply();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				finally {
					db.endTransaction();
					reader.close();
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(String result) {
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
	
	public class DownloadPositionsTask extends AsyncTask<Void, Integer, String> {

		/**
		 * Set when the download or the extraction fails, and read in onPostExecute.
		 */
		public boolean fallback = false;
		public String positionsFile = getCacheDir() + "/positionsV21.zip";
		// With the app.backend setting, the file on its download host
		public String encoedUrl = AppUtils.backend() != null ? Base64.encodeToString((AppUtils.getEncodedDownloadUrl() + "/kuran/positionsV21.zip").getBytes(), Base64.URL_SAFE)
				: "aHR0cHM6Ly9kb3dubG9hZC5lemFudmFrdGlwcm8uY29tL2t1cmFuL3Bvc2l0aW9uc1YyMS56aXA=";
		
		@Override
		public String doInBackground(Void... params) {

			// encoedUrl holds a Base64 form of the address in both branches, so it is decoded
			// before the download.
			if (AppUtils.downloadFile(new String(Base64.decode(encoedUrl.getBytes(), Base64.URL_SAFE)), positionsFile)) {
				try {
					// Unlike the other archives, the password is taken from a string resource
					// rather than the file name.
					ZipExtractor.extract(positionsFile, getDatabasePath("test").getParentFile().getAbsolutePath(),
									  getString(R.string.ppk));
				} catch (Exception e) {
					fallback = true;
					e.printStackTrace();
				}
			}
			else {
				fallback = true;
			}
			try {
				// The cached archive is removed in every case, including a failed download.
				new File(positionsFile).delete();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		public void onProgressUpdate(Integer... values) {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public void onPostExecute(String result) {
			if (!fallback) {
				// Written straight to the "AYARLAR" preferences rather than through the prefs
				// field, and only when fallback was never set.
				getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit().putInt("follow_reading_db", followReadingDb).apply();
			}
			handler.sendEmptyMessageDelayed(0, 100);
		}
	}
}
