/*
 * Builds a full-height vertical layout holding a KerahatWidget, a square GaugeView, a countdown
 * text and a date view, with weighted spacers between them. Its own PrayerRefreshListener updates
 * the gauge, the countdown and the kerahat widget on each per-second tick of the base class.
 */
package com.draverio.ezanvakti.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.ui.view.GaugeView;
import com.draverio.ezanvakti.ui.view.MiladiHicriGunView;
import com.draverio.ezanvakti.ui.view.VaktinCikmasinaTextView;

import fonts.FontLoader;

import app.toolbar.PrayerRefreshListener;

public class GaugageWidget extends BaseEzanWidget {

	public int lastState = -1;
	public boolean enabled = false;

	public GaugeView gaugeView;
	public KerahatWidget kerahatWidget;

	public VaktinCikmasinaTextView countdownText;
	public MiladiHicriGunView dateView;

	public GaugageWidget(Context context) {
		super(context);
		buildLayout();

	}

	private void buildLayout() {
		// refreshListener is non-null here because field initializers run after super(context)
		// returns and before this constructor body calls buildLayout.
		setCallback(refreshListener);
		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		Context context = getContext();
		Space space = new Space(context);
		LinearLayout.LayoutParams spaceLayoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The three spacers have weights 0.1, 0.01 and 0.4, which split the leftover vertical
		// space about 20%, 2% and 78%, so the content sits toward the top.
		spaceLayoutParams.weight = 0.1f;
		space.setLayoutParams(spaceLayoutParams);
		addView(space);

		kerahatWidget = new KerahatWidget(getContext(), cityInfo.kerahatMinutes, ((EzanVaktiApplication)getContext().getApplicationContext()).prefs.getBoolean("iftarsayaci", false));
		LayoutParams kerahatWidgetLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		kerahatWidgetLayoutParams.topMargin = (int)density * 10;
		kerahatWidget.setId(R.id.vakitGoruntuleKerahatLayout);
		kerahatWidget.setLayoutParams(kerahatWidgetLayoutParams);
		addView(kerahatWidget);


		int screenSizeInDp = getContext().getResources().getConfiguration().screenWidthDp;
		int width;
		// Gauge side length in dp chosen by screen width, then scaled by the screen density.
		if (screenSizeInDp < 360) {
			width = 250;
		} else if (screenSizeInDp < 410) {
			width = 330;
		} else if (screenSizeInDp < 640) {
			width = 340;
		} else {
			width = 360;
		}

		gaugeView = new GaugeView(getContext());
		// Example: a 400 dp wide screen picks 330, so at density 3 the gauge is 990 px square.
		LayoutParams gaugeViewLayoutParams = new LinearLayout.LayoutParams((int)(density * width), (int)(density * width));
		gaugeView.setLayoutParams(gaugeViewLayoutParams);
		// A failed font load is ignored, and the gauge keeps its default typeface.
		try {
			Typeface type = FontLoader.load(R.font.digits_font, getContext());
			gaugeView.setTypeface(type);
		} catch (Exception e) {
		}
		gaugeView.setId(R.id.vakittanKalanGostergeLayout);
		addView(gaugeView);


		Context context2 = getContext();
		Space space2 = new Space(context2);
		LinearLayout.LayoutParams space2LayoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		space2LayoutParams.weight = 0.01f;
		space2.setLayoutParams(space2LayoutParams);
		addView(space2);

		Context context3 = getContext();
		countdownText = new VaktinCikmasinaTextView(context3);
		LayoutParams vakittanKalanLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		countdownText.setId(R.id.vakittanKalanLayout);
		countdownText.setLayoutParams(vakittanKalanLayoutParams);
		addView(countdownText);

		Context context4 = getContext();
		dateView = new MiladiHicriGunView(context4, false);
		LayoutParams miladiHicriLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dateView.setId(R.id.vaktiniCikmasinLayout);
		dateView.setLayoutParams(miladiHicriLayoutParams);
		addView(dateView);


		Context context5 = getContext();
		Space space3 = new Space(context5);
		LinearLayout.LayoutParams space3LayoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		space3LayoutParams.weight = 0.4f;
		space3.setLayoutParams(space3LayoutParams);
		addView(space3);
	}

	public PrayerRefreshListener refreshListener = new PrayerRefreshListener() {

		@Override
		public void onTimeChanged() {
			
			// Runs once per second from the base tick, which has just computed hours, minutes and
			// seconds for the current next prayer.
			gaugeView.onSecondTick(seconds);
			countdownText.setTime(hours, minutes, seconds);
			// The kerahat widget ignores most of these calls and only refreshes at second 59 or
			// once two minutes have passed since its last accepted update.
			kerahatWidget.update(seconds, upcomingTimes, todayTimes);
		}

		// Kerahat entry and exit events are ignored here, and so is onCityChanged below.
		@Override
		public void onRetryRequested() {

		}

		@Override
		public void onRefreshRequested() {
			// Called after a times update or when the base tick rebuilds the prayer times, so that
			// the kerahat text and the gauge pick up the new data.
			kerahatWidget.setKerahatThings();
			gaugeView.refresh();
		}

		@Override
		public void onCityChanged() {


		}
	};
}
