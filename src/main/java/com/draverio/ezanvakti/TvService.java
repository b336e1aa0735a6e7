/*
 * Shows a small translucent overlay in the top-right corner and plays an ezan or pre-alert sound
 * whenever a "tv_uyari_verildi" broadcast arrives. onCreate prepares the window parameters, reads
 * preferences and registers the receiver. The receiver copies the intent extras into fields and
 * calls showAlert, which builds the message, attaches the inflated layout and starts a
 * MediaPlayer. When playback ends, after a dua clip for ezan alerts if enabled, stopHandler gets
 * message 1 after repeatDelay and hideAlert removes the overlay and releases the player. onDestroy
 * undoes the same steps.
 */
package com.draverio.ezanvakti;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import unnamed.EzanSettings;
import unnamed.RegionHelper;
import unnamed.SoundResolver;
import unnamed.VakitCodeMapper;

public class TvService extends Service {

	SharedPreferences prefs;
	EzanSettings vakitler;
	/**
	 * Stays -1 until the first broadcast. Selects the sound name in showAlert: values 1 and 3 to 6
	 * for ezan alerts, 1 to 6 for pre-alerts.
	 */
	int vakitIndex = -1;
	long vakitTime;
	/**
	 * 1 means the ezan time itself and 2 a pre-alert that shows minutes remaining; showAlert and
	 * the completion listener both branch on it.
	 */
	int alertType = 0;
	int localIndex = 0;
	private String vakitName, regionCode;

	private WindowManager windowManager;
	LinearLayout overlayLayout;
	WindowManager.LayoutParams params;
	private MediaPlayer mediaPlayer;
	/**
	 * Set only for type 1 alerts. The completion listener reads it to decide whether the dua clip
	 * follows the ezan.
	 */
	private boolean playDua = false;
	private boolean playing = false;
	/**
	 * The overlay stays visible for 3000 ms after the last sound finishes before hideAlert runs.
	 */
	int repeatDelay = 1000 * 3;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		prefs = getSharedPreferences("AYARLAR", 0);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		overlayLayout = new LinearLayout(getApplicationContext());
		// Wrap-content, non-focusable and not touch-modal, so key input and touches outside the
		// overlay still reach whatever is underneath.
		params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,

				WindowManager.LayoutParams.TYPE_TOAST,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
				PixelFormat.TRANSLUCENT);
		RegionHelper.init(this, prefs);
		localIndex = prefs.getInt("local", 0);
		regionCode = VakitCodeMapper.getCode(localIndex);
		// Anchors the overlay top-right, 30 pixels below the top edge.
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		params.y = 30;

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.draverio.ezanvakti.tv_uyari_verildi");
		// Paired with unregisterReceiver in onDestroy; the receiver lives exactly as long as the
		// service.
		registerReceiver(onAlert, filter, null, null);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing a view that is not attached to the window manager would fail, hence the parent
		// check.
		if (overlayLayout != null && overlayLayout.getParent() != null)
			windowManager.removeView(overlayLayout);
		// Drops any pending hide so hideAlert cannot run after the service is gone.
		stopHandler.removeMessages(1);
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
			}
		}
		unregisterReceiver(onAlert);

	}

	private final BroadcastReceiver onAlert = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.draverio.ezanvakti.tv_uyari_verildi")) {

				// Rebuilt on each broadcast so getNextVakit in showAlert sees current times.
				vakitler = new EzanSettings(getApplicationContext());

				// Intents without "vakitAdi" are ignored entirely.
				if (intent.hasExtra("vakitAdi")) {

					try {
						vakitIndex = intent.getExtras().getInt("vakitSirasi");
						vakitTime = intent.getExtras().getLong("saat");
						vakitName = intent.getExtras().getString("vakitAdi");
						alertType = intent.getExtras().getInt("tip");

						if (alertType == 1)
							playDua = prefs.getBoolean("ezanduasi", false);

						showAlert();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		}
	};

	/**
	 * Only message 1 is handled, and it triggers hideAlert.
	 */
	@SuppressLint("HandlerLeak")
	Handler stopHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideAlert();
			}
		}
	};

	private void showAlert() {
		SoundResolver soundResolver = new SoundResolver(this);
		String msg = "";
		String mediaName = "";

		if (alertType == 1) {
			if (vakitIndex == 1) {
				mediaName = "sabahezansesi";
			}
			if (vakitIndex == 3) {
				mediaName = "ogleezansesi";
			}
			if (vakitIndex == 4) {
				mediaName = "ikindiezansesi";
			}
			if (vakitIndex == 5) {
				mediaName = "aksamezansesi";
			}
			if (vakitIndex == 6) {
				mediaName = "yatsiezansesi";
			}
			msg = getString(R.string.ezanivakti, vakitName);
		} else if (alertType == 2) {
			if (vakitIndex == 1) {
				mediaName = "imsakuyarisesi";
			}
			if (vakitIndex == 2) {
				mediaName = "gunesuyarisesi";
			}
			if (vakitIndex == 3) {
				mediaName = "ogleuyarisesi";
			}
			if (vakitIndex == 4) {
				mediaName = "ikindiuyarisesi";
			}
			if (vakitIndex == 5) {
				mediaName = "aksamuyarisesi";
			}
			if (vakitIndex == 6) {
				mediaName = "yatsiuyarisesi";
			}

			Date now = new Date();
			// Minutes to the next vakit, rounded up by one. Example: 270000 ms left is cast to
			// int, divided by 60000 to give 4, then incremented to 5. An exact 300000 ms gives 6.
			long diff = vakitler.getNextVakit().getTime().getTime() - now.getTime();
			int min = (int) diff;
			min /= (60 * 1000);
			min++;

			msg = getString(R.string.vaktine, vakitName, "" + min);

		}

		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View custom = inflater.inflate(R.layout.tv_uyari, null);

			TextView mesaj = (TextView) custom.findViewById(R.id.textView1);
			TextView title = (TextView) custom.findViewById(R.id.textView2);
			TextView name = (TextView) custom.findViewById(R.id.textView3);

			mesaj.setText(msg);
			// Clears the title and name views so only the message shows.
			title.setText(null);
			name.setText(null);
			// Clears earlier content so repeated alerts do not stack views inside the overlay.
			overlayLayout.removeAllViews();
			overlayLayout.addView(custom);

			Animation animation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_in_right);
			overlayLayout.setAnimation(animation);
			overlayLayout.startLayoutAnimation();

			// If the overlay is still attached from an earlier alert, this fails and the error is
			// only logged; the sound still plays.
			try {
				windowManager.addView(overlayLayout, params);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		// Frees the previous alert's player before a new one replaces the field.
		if (mediaPlayer != null) {
			try {
				mediaPlayer.release();
			} catch (Exception e) {
			}
		}
		mediaPlayer = soundResolver.createPlayer(mediaName);
		mediaPlayer.setLooping(false);

		try {
			mediaPlayer.setVolume(0.1f, 0.1f);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			mediaPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Cancels a pending hide from an earlier alert so it cannot remove this new overlay early.
		stopHandler.removeMessages(1);

		mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);

		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {

						// With no dua to follow, schedules the hide and frees the finished player.
						if (alertType == 2 || (alertType == 1 && !playDua)) {
							stopHandler.sendEmptyMessageDelayed(1, repeatDelay);

							try {
								mediaPlayer.release();
							} catch (Exception e) {
							}
						} else {
							// after the ezan, play the dua before hiding the alert
							if (playDua && alertType == 1) {
								// The ezan player is released and replaced by a new player for the
								// ezandua raw resource, played at 0.3 volume.
								mediaPlayer.release();
								mediaPlayer.setOnCompletionListener(null);

								mediaPlayer = new MediaPlayer();

								mediaPlayer.setLooping(false);
								mediaPlayer.setWakeMode(getApplicationContext(),
										PowerManager.PARTIAL_WAKE_LOCK);

								AssetFileDescriptor afd = getResources()
										.openRawResourceFd(R.raw.ezandua);
								try {
									mediaPlayer.setDataSource(
											afd.getFileDescriptor(),
											afd.getStartOffset(),
											afd.getLength());
									mediaPlayer.setVolume(0.3f, 0.3f);
									mediaPlayer.prepare();

									mediaPlayer
											.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

												@Override
												public void onCompletion(
														MediaPlayer mp) {
													// After the dua finishes, the same delayed hide runs
													// as after a plain alert.
													stopHandler
															.sendEmptyMessageDelayed(
																	1, repeatDelay);

													try {
														mediaPlayer.release();
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
									mediaPlayer.start();
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									try {
										afd.close();
									} catch (Exception e) {
									}
								}
							}
						}
					}

				});
		mediaPlayer.start();

	}

	/**
	 * The player may already have been released by a completion listener; any exception from the
	 * player here is ignored.
	 */
	private void hideAlert() {

		if (overlayLayout != null && overlayLayout.getParent() != null)
			windowManager.removeView(overlayLayout);
		overlayLayout.removeAllViews();

		try {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();

			}
		} catch (Exception e) {

		}

	}
}
