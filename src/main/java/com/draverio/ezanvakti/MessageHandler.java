/*
 * Runs the activity's numbered main-thread tasks, each chosen by msg.what. Code 10 does startup
 * work: data, alarms, the alert-sound setup, and a remote-configuration fetch whose success calls
 * applyRemoteConfig. Code 12 checks the support page template and then starts downloadRecipes on a
 * background thread. The other codes show a toast, drive intro, progress and recreate steps, apply
 * a city pair, or collapse the floating buttons. Every case reads and writes fields and
 * preferences of the one HolderActivity passed to the constructor.
 */
package com.draverio.ezanvakti;

import time.TimeUtil;

import app.landebex.AlertChannelManager;
import app.landebex.AppHelper;
import app.landebex.SoundPrefs;
import app.landebex.SoundSetupTask;
import app.landebex.SupportTemplateTask;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.draverio.ezanvakti.util.models.RamazanTarifi;

import broadcast.LocalBroadcast;

import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.concurrent.CompletableFuture;

import com.google.android.gms.tasks.TaskExecutors;

import app.util5.AppUtils;

import zip.ZipExtractor;

public class MessageHandler extends Handler {

	public final HolderActivity activity;

	/**
	 * Create with the owning activity whose state gets mutated by messages.
	 */
	public MessageHandler(HolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			try {
				Toast.makeText(activity, "Subscription done. Please restart app for removing ads.",
						Toast.LENGTH_SHORT).show();
			} catch (Exception eprm) {
				eprm.printStackTrace();
			}

			break;
		case 10:

			HolderActivity.prepareData(activity);
			HolderActivity.scheduleAlarms(activity);

			// Only above API 25 (Android 8.0 and later) is the alert sound set up, and only while
			// the morning sound file is missing.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
				if (!new File(activity.getFilesDir() + "/uyari/sabahezansesi.mp3").exists()) {
					new Thread(new SoundSetupTask(new AlertChannelManager(activity, activity.prefs))).start();
				}

			}

			try {
				FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
						.build();
				// The remote config instance is stored on the activity. Each later call, including
				// those in applyRemoteConfig, reads it back from there.
				HolderActivity.setRemoteConfig(activity, FirebaseRemoteConfig.getInstance());
				HolderActivity.getRemoteConfig(activity).setConfigSettingsAsync(configSettings);
				HolderActivity.getRemoteConfig(activity).setDefaultsAsync(R.xml.remote_config_defaults);
				if (HolderActivity.getRemoteConfig(activity) != null) {

					try {
						// Cached values younger than 3600 seconds are reused instead of fetched.
						// The success listener runs on the main thread, so applyRemoteConfig may
						// touch preferences and the activity directly.
						Task<Void> fetchTask = HolderActivity.getRemoteConfig(activity).fetch(3600);
						fetchTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
								ignored -> applyRemoteConfig((Void) ignored));
						fetchTask.addOnFailureListener(e -> onFetchFailure(e));
					} catch (Exception e) {
						e.printStackTrace();
					}

					// This broadcast is sent right after the listeners are attached, without
					// waiting for the fetch to finish.
					LocalBroadcast.getInstance(activity).sendBroadcast(new Intent("com.draverio.ezanvakti.uyariverildi"));
				}
			} catch (Exception e) {
			}

			break;

		case 11:
			// A destroyed activity skips both intro steps.
			if (!activity.destroyed) {
				HolderActivity.showIntro(activity);
				HolderActivity.hideIntro(activity);
			}

			break;

		case 12:
			if (!activity.supportChecked) {

				SoundPrefs supportInfo = new SoundPrefs();
				SharedPreferences prefs = activity.prefs;
				supportInfo.context = activity;
				supportInfo.preferences = prefs;

				// MIUI version code, or -1 when not available
				String launcherVersion;
				try {
					Class systemProperties = Class.forName("android.os.SystemProperties");
					launcherVersion = (String) systemProperties.getMethod("get", String.class)
							.invoke(systemProperties, "ro.miui.ui.version.code");
					// An empty property value or any failed reflective call gives "-1".
					if (TextUtils.isEmpty(launcherVersion)) {
						launcherVersion = "-1";
					}
				} catch (Exception e) {
					e.printStackTrace();
					launcherVersion = "-1";
				}

				// For one manufacturer the key is the SDK level as text. For all others it is the
				// property read above.
				supportInfo.key = Build.MANUFACTURER.equalsIgnoreCase("huawei")
						? "" + Build.VERSION.SDK_INT : launcherVersion;
				supportInfo.defaultValue = Build.VERSION.SDK_INT;

				boolean supportMissing = !new File(activity.getFilesDir() + "/support.html").exists();
				if (supportMissing) {
					new Thread(new SupportTemplateTask(supportInfo)).start();
				}

				// A launcher key or OS level that differs from the stored one resets the
				// "supportGosterme" flag to false.
				if (!supportInfo.key.equalsIgnoreCase(supportInfo.preferences.getString("supportLauncher", "0"))
						|| supportInfo.defaultValue != supportInfo.preferences.getInt("supportOs", 0)) {
					StringHelper.putBooleanApply(supportInfo.preferences, "supportGosterme", false);
				}

				// 8640000000 ms = 100 days (8,640,000,000 / 86,400,000). The template is rebuilt
				// after that interval or when the OS version changes, unless a missing file has
				// already started a build above.
				if (!supportMissing && (Calendar.getInstance().getTimeInMillis() - supportInfo.preferences.getLong("supportLastCheck", 0L) > 8640000000L
						|| supportInfo.defaultValue != supportInfo.preferences.getInt("supportOs", 0))) {
					new Thread(new SupportTemplateTask(supportInfo)).start();
				}

			}

			// The recipe download starts on every message 12, even when supportChecked is already
			// true.
			CompletableFuture.runAsync(() -> downloadRecipes());
			break;

		case 14:
			try {
				activity.hideProgress();
				activity.recreate();
			} catch (Exception e) {
			}

			break;
		case 19:
			HolderActivity.refreshFragment(activity);
			break;

		case 22:
			// The city pair travels in msg.obj, and a null object makes this case do nothing.
			HolderActivity.CityPair cityPair = (HolderActivity.CityPair) msg.obj;
			if (cityPair != null) {

				HolderActivity.applyCity(activity, cityPair);
			}
			break;
		case 23:
			activity.hideProgress();
			HolderActivity.restartUi(activity);
			break;

		case 30:

			// The two side buttons shrink and become unclickable only if they are currently
			// expanded. The assistant button is dimmed to 0.2 alpha and tinted white in every
			// case.
			if (activity.animating) {

				activity.leftFab.startAnimation(
						AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_down_up));
				activity.rightFab.startAnimation(
						AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.scale_down_up));
				activity.leftFab.setClickable(false);
				activity.rightFab.setClickable(false);
				activity.animating = false;
			}
			activity.assistantFab.animate().alpha(0.2f).setDuration(300).start();
			activity.assistantFab.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.white)));

			break;
		}
	}

	public static void onFetchFailure(Exception e) {
		// fetch failures are ignored
	}

	public static void dismissDialog(DialogInterface dialog, int id) {
		dialog.dismiss();
	}

	public final void applyRemoteConfig(Void ignored) {
		// activate() makes the fetched values current, so every read below sees the new fetch.
		HolderActivity.getRemoteConfig(activity).activate();

		long sira = HolderActivity.getRemoteConfig(activity).getLong("feast_pray_delay");

		final String HICRI_VERSION = "hicri_version";

		long hicriVersion = HolderActivity.getRemoteConfig(activity).getLong(HICRI_VERSION);

		activity.prefs.edit().putInt("hicriversion", (int) hicriVersion).apply();

		long bayramGecikmesi = HolderActivity.getRemoteConfig(activity).getLong("feast_pray_delay");

		// Only positive delays are stored. A remote value of 0 leaves the earlier stored delay in
		// place.
		if (bayramGecikmesi > 0) {
			activity.prefs.edit().putInt("feast_pray_delay", (int) bayramGecikmesi).apply();

		}

		final boolean living = HolderActivity.getRemoteConfig(activity).getBoolean("makkah_live_youtube");
		activity.prefs.edit().putBoolean("makkah_live_youtube", living).apply();

		String source = HolderActivity.getRemoteConfig(activity).getString("makkah_live_source");
		activity.prefs.edit().putString("makkah_live_source", source).apply();

		int hicriRemoteDuzeltmeInt = (int) HolderActivity.getRemoteConfig(activity).getLong("hijri_offsetint");
		int currentRemote = activity.prefs.getInt("remotehijriduzeltme", 0);

		// The user's offset follows the remote value only while it still equals the previous
		// remote value. For example, with previous remote 0, user offset 0 and new remote 1, both
		// keys become 1. A user offset of -1 would stay -1, while "remotehijriduzeltme" still
		// becomes 1.
		if (hicriRemoteDuzeltmeInt != currentRemote) {

			if (hicriRemoteDuzeltmeInt == 0 && !activity.prefs.contains("hijri_offsetint")) {

				activity.prefs.edit().remove("hijri_offsetint").apply();

			} else if (currentRemote == activity.prefs.getInt("hicriduzeltmeint", 0)) {

				TimeUtil.putInt(activity.prefs, "hicriduzeltmeint", hicriRemoteDuzeltmeInt);

			}

			TimeUtil.putInt(activity.prefs, "remotehijriduzeltme", hicriRemoteDuzeltmeInt);

		}

		activity.prefs.edit().putString("adsource", HolderActivity.getRemoteConfig(activity).getString("adsource"))
				.apply();

		activity.prefs.edit()
				.putString("facebook_banner_id",
						HolderActivity.getRemoteConfig(activity).getString("facebook_ad_placementid"))
				.apply();

		int onceki = activity.prefs.getInt("follow_reading_db", 0);

		long simdiki = HolderActivity.getRemoteConfig(activity).getLong("follow_reading_db");

		// A higher remote version deletes the old positions database file, stores the new version
		// and rebuilds data through prepareData. An equal or lower version changes nothing.
		if (onceki < simdiki) {

			// yeni db eski dbsil
			File eskiFile = activity.getDatabasePath("positions.db_");

			if (eskiFile.exists()) {
				eskiFile.delete();
			}

			activity.prefs.edit().putInt("follow_reading_db", (int) HolderActivity.getRemoteConfig(activity).getLong("follow_reading_db"))
					.apply();

			HolderActivity.prepareData(activity);

		}

		// These two flags go to the "HICRIGUNLER" and "SEHIRLER" preference files rather than the
		// activity's main preferences.
		SharedPreferences hicriData = activity.getSharedPreferences("HICRIGUNLER", Context.MODE_PRIVATE);
		hicriData.edit().putBoolean("iscalculate", HolderActivity.getRemoteConfig(activity).getBoolean("hicri_calculate")).apply();

		SharedPreferences ezanVaktiData = activity.getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
		ezanVaktiData.edit()
				.putBoolean("diyanethilatfixedisha",
						HolderActivity.getRemoteConfig(activity).getBoolean("diyanet_high_lattitude_fixed_isha"))
				.apply();

	}

	/**
	 * Download and unpack the recipe data of the current year while the Hijri
	 * month is 8 or 9.
	 */
	public final void downloadRecipes() {
		// Runs on a background thread. The steps go in order: check the "local" preference
		// (default 1), then a Hijri month of 8 or 9 without offset, then the missing file, then
		// connectivity. For year Y, the archive at "/recipes/Y/recipesY.zip" is unpacked to
		// files/recipesY.json.
		Context ctx = activity;

		AppHelper li = new AppHelper(ctx);

		try {
			li.prefs = ((EzanVaktiApplication) ctx.getApplicationContext()).prefs;
		} catch (Exception ex) {
			li.prefs = ctx.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}
		if (li.prefs.getInt("local", 1) == 1) {

			com.draverio.ezanvakti.util.HicriHesap.HijriCalendar hc = new com.draverio.ezanvakti.util.HicriHesap.HijriCalendar(
					Calendar.getInstance(), 0, ctx);

			if (hc.getMonth() == 9 || hc.getMonth() == 8) {
				File destinationFile = new File(ctx.getFilesDir().getAbsolutePath() + "/recipes"
						+ Calendar.getInstance().get(Calendar.YEAR) + ".json");

				if (!destinationFile.exists()) {
					if (AppUtils.isConnectedOrTv(ctx)) {

						String adi = "recipes" + Calendar.getInstance().get(Calendar.YEAR);
						try {
							String zipAdresi = AppUtils.getDownloadUrl() + "/recipes/"
									+ Calendar.getInstance().get(Calendar.YEAR) + "/" + adi + ".zip";

							if (AppUtils.downloadFile(zipAdresi,
									ctx.getCacheDir() + "/recipes.zip")) {
								// The third argument is the zip file name encoded as URL-safe
								// Base64. trim() removes the line break that this encoding adds at
								// the end.
								ZipExtractor.unzip(ctx.getCacheDir() + "/recipes.zip",
										ctx.getFilesDir().getAbsolutePath(),
										new String(Base64.encode(
												(adi + ".zip").getBytes(), Base64.URL_SAFE))
														.trim());

								try {
									File fd = new File(ctx.getCacheDir() + "/recipes.zip");
									fd.delete();

								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									FileReader recipeReader = new FileReader(
											ctx.getFilesDir().getAbsolutePath() + "/recipes"
													+ Calendar.getInstance().get(Calendar.YEAR)
													+ ".json");
									try {
										// The parse only checks the JSON. Any read or parse
										// exception deletes the extracted file, so a later call
										// downloads it again.
										RamazanTarifi data = new Gson().fromJson(recipeReader, RamazanTarifi.class);
									} finally {
										recipeReader.close();
									}

								} catch (Exception ert) {
									// bozuk json
									ert.printStackTrace();
									destinationFile.delete();
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}

			}

		}

	}

}
