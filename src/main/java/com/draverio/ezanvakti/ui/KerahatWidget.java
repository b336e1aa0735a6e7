/*
 * Shows a rounded red pill with a countdown toward or out of the kerahat window near the next
 * prayer and, when iftarEnabled is set, a second countdown chosen in updateCountdown. While
 * attached it ticks every three seconds and rereads the times from EzanVaktiApplication in
 * setKerahatThings. When a kerahat message and iftar mode both apply, successive ticks alternate
 * the two texts.
 */
package com.draverio.ezanvakti.ui;

import com.draverio.ezanvakti.R;
import time.TimeUtil;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.util.ui.SanFransiscoMediumTextView;

import java.util.Date;

public class KerahatWidget extends LinearLayout {

	public SanFransiscoMediumTextView textView;
	public int textColor = Color.WHITE;
	public int backgroundColor = Color.RED;
	/**
	 * Window length in minutes, converted at 60,000 ms per minute and added to or subtracted from
	 * prayer times.
	 */
	public int kerahatMinutes;
	/**
	 * Set whenever setKerahatThings shows a kerahat message and cleared when no kerahat case
	 * applies; the tick reads it to decide which text to show.
	 */
	public boolean inKerahat = false;
	public boolean iftarEnabled = false;
	/**
	 * Flips on each tick while both inKerahat and iftar mode hold, so the text alternates every
	 * three seconds.
	 */
	public boolean toggle = false;
	/**
	 * Widest the text view has been; its minimum width only grows, so the pill never shrinks as
	 * the digits change.
	 */
	public int maxTextWidth = 0;
	public long lastUpdate = 0;
	public UpdateTimes todayTimes;
	public NextPrayer upcomingTimes;
	public float density;

	public KerahatWidget(Context context, int kerahatMinutes, boolean iftarEnabled) {
		super(context);
		this.kerahatMinutes = kerahatMinutes;
		this.iftarEnabled = iftarEnabled;

		initView();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		tickHandler.sendEmptyMessage(0);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		tickHandler.removeMessages(0);
	}

	public final Handler tickHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// alternate between kerahat and iftar texts when both apply
				if (!iftarEnabled) {
					setKerahatThings();
				} else if (iftarEnabled && inKerahat) {
					if (toggle) {
						updateCountdown();
						toggle = false;
					} else {
						setKerahatThings();
						toggle = true;
					}
				} else if (iftarEnabled) {
					setKerahatThings();
					if (!inKerahat) {
						updateCountdown();
					}
				}

				// Schedules the next tick at the next multiple of 3000 ms of uptime, so a tick at
				// 10,000 ms leads to one at 12,000.
				tickHandler.sendEmptyMessageAtTime(0, SystemClock
						.uptimeMillis()
						+ 3000
						- (SystemClock.uptimeMillis() % 3000));
			}
		}
	};

	public final void updateCountdown() {
		String title;
		long timestamp;
		Date date = new Date();
		// Picks the first target still ahead: today's lastLocation, then today's lastPrefs, then
		// tomorrow's lastLocation from the application's PrayerTimes. todayTimes must already be
		// set, which initView ensures.
		if (todayTimes.lastLocation.getTime() > date.getTime()) {
			title = getContext().getString(R.string.kerahat_remaining);
			timestamp = todayTimes.lastLocation.getTime();
		} else if (date.getTime() <= todayTimes.lastPrefs.getTime()) {
			title = getContext().getString(R.string.iftar_remaining);
			timestamp = todayTimes.lastPrefs.getTime();
		} else {
		    title = getContext().getString(R.string.kerahat_remaining);
		    PrayerTimes pt = ((EzanVaktiApplication)getContext().getApplicationContext()).getPrayerTimes();
			timestamp = pt.tomorrow.lastLocation.getTime();
		}
		long timeDifference = (timestamp - date.getTime());

		// Example: 5,400,000 ms left gives 5400 s, which is 1 hour and 30 minutes; seconds are
		// dropped, so the shown minutes round down.
		int totalSeconds = (int) (timeDifference / 1000);
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		String minutesText;
		String hoursText = null;
		if (hours > 0) {
			hoursText = String.format("%2d", hours);
			minutesText = String.format(" %2d", minutes);
		} else {
			minutesText = String.format(" %2d", minutes);
		}
		
		String text;
		if (hours > 0) {
			text = title + "\n" + hoursText + " " + getContext().getString(R.string.saatyok) + minutesText + " "
					+ getContext().getString(R.string.dakika_kisa);
			
		} else {
			text = title + "\n" + minutesText + " "
					+ getContext().getString(R.string.dakika_kisa);
		}

		setText(text);
	}

	public void setKerahatThings() {

		Date date = new Date();
		// Both fields are reread from the application on every call, replacing whatever update
		// stored.
		upcomingTimes = ((EzanVaktiApplication)getContext().getApplicationContext()).getPrayerTimes().getNextPrayer();

		todayTimes = ((EzanVaktiApplication)getContext().getApplicationContext()).getPrayerTimes().today;


		long timeDifference2;

		// Index 2 counts down to lastCity. Index 3 first checks the kerahatMinutes after lastCity
		// and then counts to kerahatMinutes before lastMethod. Index 5 counts to kerahatMinutes
		// before lastPrefs. With 45 minutes the offset is 2,700,000 ms.
		if (upcomingTimes.nextPrayerIndex == 2) {
			timeDifference2 = (todayTimes.lastCity
					.getTime() - date.getTime());
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
		} else if (upcomingTimes.nextPrayerIndex == 3 && date.getTime() < ((todayTimes.lastCity
				.getTime() + (kerahatMinutes * 60000L)))) {
			long remaining = (todayTimes.lastCity.getTime() + (kerahatMinutes * 60000L))
					- date.getTime();
			int totalSeconds = (int) (remaining / 1000);
			int minutes = (totalSeconds / 60) % 60;
			int hours = totalSeconds / 3600;
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
			// The ends-in text always includes the hours field, even when it is zero.
			if (remaining > 0) {
				setText(getContext().getString(R.string.kerahat_ends_in) + "\n" + String.format(" %2d", hours) + " "
						+ getContext().getString(R.string.saatyok) + String.format(" %2d", minutes) + " "
						+ getContext().getString(R.string.dakika_kisa));
			}
			// Returns early so that the starts-in text below does not overwrite the ends-in text.
			inKerahat = true;
			return;
		} else if (upcomingTimes.nextPrayerIndex == 3 && date.getTime() < ((todayTimes.lastMethod
				.getTime() - (kerahatMinutes * 60000L)))) {
			timeDifference2 = (todayTimes.lastMethod.getTime() - (kerahatMinutes * 60000L))
					- date.getTime();
			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
		} else if (upcomingTimes.nextPrayerIndex == 5 && date.getTime() < ((todayTimes.lastPrefs
				.getTime() - (kerahatMinutes * 60000L)))) {
			timeDifference2 = (todayTimes.lastPrefs.getTime() - (kerahatMinutes * 60000L))
					- date.getTime();

			if (textView.getVisibility() == View.GONE) {
				textView.setVisibility(View.VISIBLE);
			}
		} else {
			// No kerahat case applies, and the pill stays visible in iftar mode so the tick can
			// show the iftar countdown in it.
			if (!iftarEnabled) {
				textView.setVisibility(View.GONE);
			}
			inKerahat = false;
			return;
		}

		setKerahateKalanSure(timeDifference2);
		inKerahat = true;
	}

	private void setKerahateKalanSure(long timeDifference) {

		int totalSeconds = (int) (timeDifference / 1000);

		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		String minutesText;
		String hoursText = null;
		if (hours > 0) {
			hoursText = String.format(" %2d", hours);
			minutesText = String.format(" %2d", minutes);
		} else {
			minutesText = String.format(" %2d", minutes);
		}

		String text = null;
		if (hours > 0) {
			text = getContext().getString(R.string.kerahat_starts_in) + "\n" + hoursText + " " + getContext().getString(R.string.saatyok) + minutesText + " "
					+ getContext().getString(R.string.dakika_kisa);
			
		} else {
			text = getContext().getString(R.string.kerahat_starts_in) + "\n" + minutesText + " "
					+ getContext().getString(R.string.dakika_kisa);
		}

		setText(text);
	}

	private void setText(String text) {
		textView.setText(text);

		// getWidth reports the size from the last layout pass, not the size of the text just set.
		int currentTextViewWidth = textView.getWidth();
		if (currentTextViewWidth > maxTextWidth) {
			textView.setMinWidth(currentTextViewWidth);
			maxTextWidth = currentTextViewWidth;
		}
	}

	public final void initView() {
		density = getContext().getResources().getDisplayMetrics().density;
		lastUpdate = TimeUtil.now();
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		setGravity(Gravity.RIGHT);
		setOrientation(HORIZONTAL);
		setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		setPadding(0, 0, 0, 0);
		setLayoutParams(layoutParams);

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setCornerRadius(12f * density);
		gradientDrawable.setColor(backgroundColor);

		textView = new SanFransiscoMediumTextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);

		textView.setPadding(0, 0, (int) (16f * density), 0);

		LayoutParams textViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The negative end margin pushes the pill 16 dp past the row's end, and the 17 dp end
		// padding keeps the text clear of that overhang.
		textViewLayoutParams.setMarginEnd((int) (-16 * density));
		textView.setPadding((int)(4 * density), (int)(4 * density), (int) (17 * density), (int)(4 * density));
		textView.setGravity(Gravity.CENTER);
		textView.setLayoutParams(textViewLayoutParams);
		textView.setTextColor(textColor);
		textView.setBackground(gradientDrawable);
		textView.setElevation(2f * density);
		if (!iftarEnabled) {
			textView.setVisibility(GONE);
		}
		addView(textView);

		// This must come after the text view is added, because it changes the view's text and
		// visibility; it also fills todayTimes for updateCountdown.
		setKerahatThings();
	}

	public void update(int secs, NextPrayer upcoming, UpdateTimes todays) {
		// Throttles the parent's per-second calls: it acts at second 59 or when more than 120,000
		// ms have passed since the last accepted call. Removing the queued tick before sending a
		// new one keeps a single loop running.
		if (secs == 59 || TimeUtil.now() - lastUpdate > (60000 * 2)) {
			upcomingTimes = upcoming;
			todayTimes = todays;
			lastUpdate = TimeUtil.now();
			tickHandler.removeMessages(0);
			tickHandler.sendEmptyMessage(0);

		}
	}
}
