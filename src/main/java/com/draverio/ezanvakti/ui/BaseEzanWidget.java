/*
 * Counts down to the next prayer once per second while attached to a window, and passes each tick
 * and each state change to the PrayerRefreshListener that a subclass installs. Prayer data comes
 * from the EzanVaktiApplication and is reloaded when a local broadcast reports a city change or a
 * times update. When the next prayer time passes, the tick rebuilds the data, stores it back on
 * the application and broadcasts the update action, which this widget's own receiver also handles.
 */
package com.draverio.ezanvakti.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.LinearLayout;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import com.draverio.ezanvakti.EzanVaktiApplication;

import broadcast.LocalBroadcast;

import java.util.Date;

import app.toolbar.PrayerRefreshListener;

public class BaseEzanWidget extends LinearLayout {

	public UpdateTimes todayTimes;
	public NextPrayer upcomingTimes;
	public PrayerTimes cityInfo;
	public Context context;
	public PrayerRefreshListener callback;
	/**
	 * Time left until the next prayer, split into parts and rewritten on each tick just before
	 * onTimeChanged is called.
	 */
	public int hours;
	public int minutes;
	public int seconds;
	public float density;
	/**
	 * True while the kerahat window near the next prayer is in effect, so the listener hears only
	 * about entering and leaving the window, not about every tick.
	 */
	public boolean alertActive = false;

	public BaseEzanWidget(Context context) {
		super(context);
		this.context = context;
		// The application context must be an EzanVaktiApplication, or this cast throws
		// ClassCastException.
		cityInfo = ((EzanVaktiApplication) context.getApplicationContext())
				.getPrayerTimes();
		upcomingTimes = cityInfo.getNextPrayer();
		todayTimes = cityInfo.today;
		density = getContext().getResources().getDisplayMetrics().density;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Starts the tick loop at once; from then on, each tick schedules the next one.
		tickHandler.sendEmptyMessage(0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.draverio.ezanvakti.sehirdegisti");
		filter.addAction("com.draverio.ezanvakti.vhguncelle");
		filter.addAction("com.draverio.ezanvakti.tema_degisti");
		LocalBroadcast.getInstance(context).registerReceiver(settingsReceiver,
				filter);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		LocalBroadcast
				.getInstance(getContext())
				.unregisterReceiver(settingsReceiver);
		// Removing the queued tick ends the loop, because a tick only runs when a message is
		// waiting.
		tickHandler.removeMessages(0);
	}

	public void setCallback(PrayerRefreshListener callback) {
		this.callback = callback;
	}

	public final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent.getAction() == null) {
					return;
				}
				// A city change and a times update both reload the three fields, but only the
				// update asks the listener to refresh. The theme action and unknown actions return
				// before the immediate tick.
				if (intent.getAction().equals(
						"com.draverio.ezanvakti.sehirdegisti")) {
					cityInfo = ((EzanVaktiApplication) BaseEzanWidget.this.context
							.getApplicationContext()).getPrayerTimes();
					upcomingTimes = cityInfo.getNextPrayer();
					todayTimes = cityInfo.today;
				} else if (intent.getAction().equals(
						"com.draverio.ezanvakti.vhguncelle")) {
					cityInfo = ((EzanVaktiApplication) BaseEzanWidget.this.context
							.getApplicationContext()).getPrayerTimes();
					upcomingTimes = cityInfo.getNextPrayer();
					todayTimes = cityInfo.today;
					if (callback != null) {
						callback.onRefreshRequested();
					}
				} else if (intent.getAction().equals(
						"com.draverio.ezanvakti.tema_degisti")) {
					return;
				} else {
					return;
				}
				tickHandler.sendEmptyMessage(0);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * A Handler built with no arguments binds to the looper of the thread that creates the widget,
	 * so the widget must be created on a thread with a looper, such as the UI thread.
	 */
	public final Handler tickHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Clears queued ticks so that an immediate tick sent from attach or from the
				// receiver does not leave two loops running.
				tickHandler.removeMessages(0);
				try {
					Date now = new Date();
					long timeDifference = upcomingTimes.nextPrayerDate
							.getTime() - now.getTime();
					// The target time has passed. The tick rebuilds the times, lets the listener
					// reset and refresh, publishes the new data and retries one second later
					// instead of showing a negative countdown.
					if (timeDifference < 0) {
						cityInfo = new PrayerTimes(context);
						todayTimes = cityInfo.today;
						if (callback != null) {
							callback.onCityChanged();
							callback.onRefreshRequested();
						}
						upcomingTimes = cityInfo.getNextPrayer();
						((EzanVaktiApplication) context.getApplicationContext())
								.setPrayerTimes(cityInfo);
						LocalBroadcast
								.getInstance(context)
								.sendBroadcast(
										new Intent(
												"com.draverio.ezanvakti.vhguncelle"));
						alertActive = false;
						tickHandler.sendEmptyMessageDelayed(0, 1000);
						return;
					}
					// Example: 3,725,000 ms left gives 3725 s, which is 1 hour, 2 minutes and 5
					// seconds.
					int totalSeconds = (int) (timeDifference / 1000);
					minutes = (totalSeconds / 60) % 60;
					hours = totalSeconds / 3600;
					seconds = totalSeconds % 60;
					if (timeDifference < -5000) {
						return;
					}
					
					if (callback != null) {
						callback.onTimeChanged();
					}

					if (upcomingTimes.nextPrayerIndex == 3
							|| upcomingTimes.nextPrayerIndex == 5) {

						// kerahatMinutes in ms, so 45 minutes gives 2,700,000. For index 3 the
						// window also covers that span after lastCity, and for index 3 or 5 it
						// covers the same span before the next prayer.
						long kerahat = cityInfo.kerahatMinutes * 60 * 1000L;
						boolean kerahatTime = false;
						if (upcomingTimes.nextPrayerIndex == 3) {

							long dwt = (todayTimes.lastCity.getTime() + kerahat)
									- now.getTime();

							if (dwt > 0) {
								kerahatTime = true;
							}

						}

						long bwt = cityInfo.getNextPrayer().nextPrayerDate
								.getTime() - now.getTime();

						if (bwt < kerahat) {
							kerahatTime = true;

						}

						// Only transitions reach the listener: entering the window calls
						// onRetryRequested once, and leaving it calls onCityChanged once.
						if (kerahatTime && !alertActive) {
							alertActive = true;
							if (callback != null)
								callback.onRetryRequested();
						} else if (!kerahatTime && alertActive) {
							alertActive = false;
							if (callback != null)
								callback.onCityChanged();
						}
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Aligns the next tick to the next whole second of uptime, so a tick at 12,345 ms
				// schedules the next one for 13,000.
				tickHandler.sendEmptyMessageAtTime(0, SystemClock
						.uptimeMillis()
						+ 1000
						- (SystemClock.uptimeMillis() % 1000));
			}
		}
	};
}
