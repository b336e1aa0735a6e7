/*
 * Plays one local audio file as a sequence of chapters in a foreground service, with a
 * notification, a stop action and a pause during incoming calls. Each chapter record from
 * JawshanReader gives a start offset in milliseconds (cityId, with -1 meaning none) and a chapter
 * number (districtId). A bound client calls prepare() first, then selectChapter(), which builds a
 * MediaPlayer through loadAndPrepare(); preparedListener then starts playback and schedules
 * handler message 0. Message 0 fires when the next chapter's offset is reached, advances
 * currentChapter and nextChapter, reschedules itself and tells listeners through local broadcasts.
 * The state is shared fields, and the handler, receiver and call listener all stop acting once
 * destroyed is set.
 */
package com.draverio.sesservisi;

import app.landebex.CityInfo;
import app.landebex.JawshanReader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draverio.ezanvakti.CevsenOkuyanActivity;
import com.draverio.ezanvakti.PlaybackHost;
import com.draverio.ezanvakti.R;

import java.io.File;
import java.util.Calendar;

import androidx.core.app.NotificationCompat;

import storage.FileUtils;

public class CevsenService extends Service {
	public MediaPlayer mediaPlayer;
	public NotificationManager notificationManager;
	/**
	 * Used both as the notification id and as the foreground service id, so stop paths that cancel
	 * it also remove the foreground notification.
	 */
	public int notificationId = 997;
	public Notification notification;
	public JawshanReader chapterProvider;
	public CityInfo currentChapter;
	public CityInfo nextChapter;
	public String filePath;
	public int bookIndex;
	/**
	 * Divides every timer delay, because the chapter offsets are measured in media time and not in
	 * wall-clock time.
	 */
	public float playbackSpeed = 1;
	public boolean playing = false;
	public boolean destroyed = false;
	/**
	 * Set when the client unbinds or asks to stop during playback; each path that ends playback
	 * checks it and calls stopSelf() instead of stopping at once.
	 */
	public boolean stopPending = false;
	/**
	 * Set only when the call listener itself paused the player, so the idle state never resumes
	 * playback that the user had paused.
	 */
	public boolean resumeAfterCall = false;
	/**
	 * Extra offset applied once after preparation, overriding the chapter start; it is reset to 0
	 * after each use.
	 */
	public int seekPosition = 0;
	public CallStateListener callStateListener;
	/**
	 * Handles message 0 (chapter boundary reached), 89 (load and prepare), 88 (re-announce the
	 * chapter) and 2 (end of track); every message is ignored once the service is destroyed.
	 */
	public Handler handler = new Handler() {
		// Last playback position read; if getCurrentPosition() throws, the earlier value is kept
		// for the comparison below.
		public int position = 0;
		@Override
		public void handleMessage(Message msg) {
			if (!destroyed)
				switch (msg.what) {
					case 0: {
						// Moves on to the next chapter once playback reaches its start position
						if (nextChapter.cityId == -1 || mediaPlayer == null) {
							handler.removeMessages(0);
							break;
						}
						try {
							position = mediaPlayer.getCurrentPosition();
						} catch (Exception ex) {
							ex.printStackTrace();

						}
						// The boundary test compares media time, so a timer that fires early just
						// falls through and is rescheduled for the time still remaining.
						if (nextChapter.cityId <= position) {
							currentChapter = nextChapter;
							// A chapter number above 101 ends playback: the player is torn down
							// and the chapter fields are cleared, so the client sees no current
							// chapter.
							if (nextChapter.districtId > 101) {
								sendStopBroadcast();
								playing = false;
								currentChapter = null;
								nextChapter = null;
								try {
									mediaPlayer.stop();
									mediaPlayer.release();
									mediaPlayer = null;
								} catch (Exception ex) {
								}
								handler.removeMessages(0);
								try {
									if (stopPending)
										stopSelf();
								} catch (Throwable e) {
									e.printStackTrace();
								}
								break;
							}
							// Loads the following record so the next timer targets its start
							// offset.
							nextChapter = chapterProvider.loadJawshan(bookIndex, currentChapter.districtId + 1);
							broadcastBabChanged();

						}
						// Schedules the next boundary check from the time still to play; for
						// example, at speed 1.5 with the next start at 60000 and the position at
						// 30000, the delay is 30000 / 1.5 + 2 = 20002 ms, and at speed 1 it is
						// 30000 + 10 ms.
						if(playing && nextChapter.cityId>0) {
							if (playbackSpeed != 1 && nextChapter.cityId != -1)
								handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (int) ((nextChapter.cityId - position) / playbackSpeed) + 2);
							else
								handler.sendEmptyMessageDelayed(0, nextChapter.cityId - position + 10);
						}
						break;
					}
					case 89: {
						loadAndPrepare();
						break;
					}
					case 88: {

						broadcastBabChanged();
						break;
					}
					// Posted 100 ms after completion; it clears the chapter state and releases the
					// player, so any later call that touches mediaPlayer must check it for null.
					case 2: {
						playing = false;
						sendStopBroadcast();
						playing = false;
						handler.removeMessages(0);
						currentChapter = null;
						nextChapter = null;
						mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
						try {
							if (stopPending)
								stopSelf();
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
		}

	};
	/**
	 * Registered both locally and system-wide in onCreate, so the notification's stop action and
	 * local senders reach the same teardown.
	 */
	public final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getAction();
			if (!destroyed && intent.getAction().equals("com.draverio.ezanvakti.cevsen.notification.stop")) {
				try {
					if (mediaPlayer != null) {
						mediaPlayer.stop();
						handler.removeMessages(0);
						handler.removeMessages(9);
						handler.removeMessages(2);
						handler.removeMessages(99);
						handler.removeMessages(88);
						mediaPlayer.release();
						mediaPlayer = null;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				notificationManager.cancel(notificationId);
				playing = false;
				sendStopBroadcast();
				if (stopPending)
					stopSelf();
			}
		}
	};

	/**
	 * Cancels the pending boundary timer so it cannot advance chapters on a finished player, then
	 * defers teardown to message 2.
	 */
	public final void onTrackCompleted(MediaPlayer mp) {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(2, 100);
	}

	/**
	 * Seeks to the current chapter's start, applies the speed and then any one-shot seekPosition,
	 * so an explicit seek wins over the chapter start.
	 */
	public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			playing = true;
			showNotification();
			if (currentChapter.cityId != -1)
				mediaPlayer.seekTo(currentChapter.cityId);
			broadcastBabChanged();

			mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams()
					.setSpeed(playbackSpeed));
			if(seekPosition > 0) {
				mediaPlayer.seekTo(seekPosition);
			}
			seekPosition = 0;
			mediaPlayer.start();
			// The first boundary delay is the gap between the two chapter offsets; for example,
			// starts at 10000 and 25000 at speed 1 give 15010 ms.
			if (nextChapter.cityId > 0) {
				if (playbackSpeed != 1 && nextChapter.cityId != -1)
					handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + (int) ((nextChapter.cityId - currentChapter.cityId) / playbackSpeed) + 2);
				else
					handler.sendEmptyMessageDelayed(0, nextChapter.cityId - currentChapter.cityId + 10);
			}
		}
	};
	/**
	 * Client interface: prepare() must run before selectChapter(), because it creates
	 * chapterProvider and sets filePath.
	 */
	public final PlaybackHost.PlaybackCallback binder = new PlaybackHost.PlaybackCallback() {

		@Override
		public void onBufferReady() {
			// Rebinding cancels a deferred stop and, while audio plays, re-sends the chapter
			// broadcast after 500 ms so the returning screen can sync.
			stopPending = false;
			if (mediaPlayer == null)
				return;
			if (mediaPlayer.isPlaying()) {
				handler.sendEmptyMessageDelayed(88, 500);
			}
		}

		@Override
		public boolean isPlaying() {
			boolean result = false;
			try {
				if (mediaPlayer != null)
					result = mediaPlayer.isPlaying();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Refreshes the cached flag from the player, so a player that has stopped on its own
			// is reported as not playing.
			playing = result;
			return result;
		}


		@Override
		public void onStopRequested() {
			// While playing, the stop is only recorded; an idle service releases its player and
			// stops at once.
			if (playing)
				stopPending = true;
			else {
				try {
					if (mediaPlayer != null)
						mediaPlayer.release();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				stopSelf();
			}
		}

		@Override
		public void prepare() {
			// The audio file is expected at a fixed name inside the "ses" folder; loadAndPrepare()
			// does nothing if it is missing.
			filePath = FileUtils.getFolderPath(CevsenService.this, "ses", false) + "cevsen.mp3";
			chapterProvider = new JawshanReader(CevsenService.this);
		}

		@Override
		public void stop() {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				handler.removeMessages(0);
				handler.removeMessages(2);
				handler.removeMessages(99);
				handler.removeMessages(88);
				mediaPlayer.release();
				mediaPlayer = null;
			}
			playing = false;
			sendStopBroadcast();
			showNotification();
		}

		@Override
		public void pause() {
			if (mediaPlayer == null)
				return;
			// Toggles: a playing player is paused and its timers are cleared, while a paused one
			// resumes and message 0 recomputes the boundary from the current position.
			if (mediaPlayer.isPlaying()) {
				handler.removeMessages(0);
				handler.removeMessages(2);
				handler.removeMessages(99);
				mediaPlayer.pause();
				playing = false;

			} else {
				playing = true;
				mediaPlayer.start();

				handler.sendEmptyMessage(0);

			}
			refreshNotification();
		}

		@Override
		public void selectChapter(int chapterIndex) {
			try {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					playing = false;
					mediaPlayer.release();
					mediaPlayer = null;
				}
			} catch (Exception ex) {

			}
			// Drops any existing player first, then loads the chosen chapter and its successor
			// before preparing anew.
			currentChapter = chapterProvider.loadJawshan(bookIndex, chapterIndex);
			nextChapter = chapterProvider.loadJawshan(bookIndex, currentChapter.districtId + 1);
			loadAndPrepare();
		}

		@Override
		public int getChapterNumber() {
			if (currentChapter == null)
				return -1;
			return currentChapter.districtId;
		}
	};

	/**
	 * Returning true marks the error as handled, so MediaPlayer does not call the completion
	 * listener for it.
	 */
	public static boolean handleError(MediaPlayer mp, int what, int extra) {
		return true;
	}

	public void refreshNotification() {
		showNotification();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			callStateListener = new CallStateListener();
			manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}catch (Exception e){

		}

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction("com.draverio.ezanvakti.cevsen.notification.stop");
		LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, commandFilter);
		// The same receiver is registered a second time with the system; onDestroy unregisters
		// both registrations.
		if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.N_MR1)
			registerReceiver(stopReceiver,commandFilter,Context.RECEIVER_EXPORTED);
		else
			registerReceiver(stopReceiver,commandFilter);
		// Builds notification before startForeground needs it; on Q and later the media playback
		// type is passed.
		showNotification();
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
				startForeground(notificationId, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
			else
				startForeground(notificationId, notification);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Set first so that handler messages, the receiver and the call listener running during
		// teardown are ignored.
		destroyed = true;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			stopForeground(true);
		}
		try {
			if (callStateListener != null)
				((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
			try {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying())
						mediaPlayer.stop();
					mediaPlayer.release();
				}
				mediaPlayer = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			unregisterReceiver(stopReceiver);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		notificationManager.cancel(notificationId);
		super.onDestroy();
	}

	/**
	 * Pauses on ringing and resumes on returning to idle; every other state, including an active
	 * call, changes nothing.
	 */
	public class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if(!destroyed) {
				try {
					switch (state) {
						case TelephonyManager.CALL_STATE_IDLE:
							try {
								if (resumeAfterCall)
									mediaPlayer.start();
								resumeAfterCall = false;
							} catch (Exception ex) {
							}
							break;
						case TelephonyManager.CALL_STATE_RINGING:
							try {
								if (mediaPlayer != null) {
									if (mediaPlayer.isPlaying()) {
										mediaPlayer.pause();
										resumeAfterCall = true;
									}
								}

							} catch (Exception ex) {
							}
							break;
						default:
							break;
					}
				}catch (Exception e){

				}
			}
		}
	}


	public final void showNotification() {
		// Midnight today is the idle notification time; while playing it is replaced by the
		// current time.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		Intent notificationIntent = new Intent(this, CevsenOkuyanActivity.class);
		NotificationCompat.Builder s = null;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 21, notificationIntent, android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
		Intent intent = new Intent("com.draverio.ezanvakti.cevsen.notification.stop");
		// Addressed to this app only: the dynamically registered stopReceiver picks it up.
		intent.setPackage(getPackageName());
		PendingIntent pendingStopIntent = PendingIntent.getBroadcast(this,2, intent, android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.R ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

		try {
			s = new NotificationCompat.Builder(this, "player_channel_id");
			s.setSmallIcon(R.drawable.prayer_notificationicon);
			s.setContentIntent(contentIntent);

			s.setContentTitle(getString(R.string.app_name));
			s.setContentText("Player");
			s.setSound(null);
			s.setWhen(cal.getTimeInMillis());
			// While playing, the notification gains the stop action and shows the chapter number;
			// if currentChapter is null the text stays "Player".
			if (playing) {
				s.setWhen(Calendar.getInstance().getTimeInMillis());
				s.setSmallIcon(R.drawable.cevsenpinoffice);
				s.addAction(R.drawable.notification_stop, getString(R.string.notification_stop), pendingStopIntent);
				try {
					s.setContentText((currentChapter.districtId) + ". " + getString(R.string.cevsen));
				} catch (Exception ex) {
				}

			}
			notification = s.build();
			// Channel creation runs on each call from API 26 on, with low importance so updates
			// make no sound.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
				NotificationManager notificationManager =
						(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

				CharSequence name = "Player";
				int importance = NotificationManager.IMPORTANCE_LOW;
				NotificationChannel mChannel = new NotificationChannel("player_channel_id", name, importance);
				// Configure the notification channel.
				mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				mChannel.setBypassDnd(true);
				mChannel.setShowBadge(false);
				notificationManager.createNotificationChannel(mChannel);
			}
			if (notification != null || notificationManager != null) {
				notificationManager.notify(notificationId, notification);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return;
	}

	/* (non-Javadoc)
     * @see android.app.Service#onBind(android.content.Intent)
     */
	@Override
	public IBinder onBind(Intent intent) {
		// Same rebind handling as onBufferReady, done for a fresh bind.
		stopPending = false;
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			handler.sendEmptyMessageDelayed(88, 500);
		}
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {

		// Unbinding while playing keeps the service alive until playback ends; otherwise it stops
		// now.
		if (playing)
			stopPending = true;
		else {
			sendStopBroadcast();
			stopSelf();
		}
		return super.onUnbind(intent);
	}

	/**
	 * Sends the current chapter number under "babindex" only when its cityName is set; a null
	 * currentChapter throws inside the try and is only logged.
	 */
	public final void broadcastBabChanged() {
		try {
			if (currentChapter.cityName != null) {
				Intent intent = new Intent("com.draverio.ezanvakti.BAB_DEGISTI").putExtra("babindex", currentChapter.districtId);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}
			if (playing) {
				refreshNotification();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Also cancels the playback notification, so each stop path removes it along with the
	 * broadcast.
	 */
	public final void sendStopBroadcast() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.draverio.ezanvakti.DURDU"));
		notificationManager.cancel(notificationId);
	}

	/**
	 * Requires currentChapter; with no chapter or no audio file on disk it returns without
	 * touching the player.
	 */
	public final void loadAndPrepare() {
		if (currentChapter != null) {
			nextChapter = chapterProvider.loadJawshan(bookIndex, currentChapter.districtId + 1);
			if (new File(filePath).exists()) {

				try {
					if (mediaPlayer != null) {
						if (mediaPlayer.isPlaying())
							mediaPlayer.stop();
						mediaPlayer.release();
						mediaPlayer = null;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// A new player is built for every load, with the old one released first, so the
				// listeners always belong to the current instance.
				mediaPlayer = new MediaPlayer();
				try {
					mediaPlayer.setOnErrorListener(CevsenService::onPlayerError);
				} catch (Exception ex) {
				}
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnCompletionListener(completionListener);
				mediaPlayer.setLooping(false);
				mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
				try {

					mediaPlayer.setDataSource(filePath);

					mediaPlayer.setOnPreparedListener(preparedListener);
					// Synchronous preparation; once it completes, preparedListener starts
					// playback, and on failure the player is released and clients get the stop
					// broadcast.
					mediaPlayer.prepare();
				} catch (Exception ex) {
					ex.printStackTrace();
					mediaPlayer.release();
					mediaPlayer = null;
					sendStopBroadcast();
				}
			}
		}
	}

	public final MediaPlayer.OnCompletionListener completionListener = mp -> onTrackCompleted(mp);
	public static boolean onPlayerError(MediaPlayer mp, int what, int extra) {
		return handleError(mp, what, extra);
	}
}
