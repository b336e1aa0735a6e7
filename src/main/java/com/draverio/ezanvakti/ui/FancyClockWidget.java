/*
 * Stacks a top spacer, a KerahatWidget and a square FancyClockView sized from the screen width in
 * a vertical layout. It drives both children from the base class's per-second tick through its own
 * PrayerRefreshListener.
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
import com.draverio.ezanvakti.ui.view.FancyClockView;

import fonts.FontLoader;

import app.toolbar.PrayerRefreshListener;

public class FancyClockWidget extends BaseEzanWidget {
	
	public boolean enabled = false;
	public FancyClockView clockView;
	public KerahatWidget kerahatWidget;

	public FancyClockWidget(Context context) {
		super(context);
		
		buildLayout();
	}
	
	public final void buildLayout() {
		// refreshListener is set by a field initializer, so it already exists when this runs after
		// super(context), and the base tick only starts on attach, after all children exist.
		setCallback(refreshListener);
		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
		setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		Space space2 = new Space(getContext());
		space2.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, (int)(40*density)));
		addView(space2);
		
		// The iftarsayaci preference, false when absent, becomes the kerahat widget's iftarEnabled
		// flag.
		kerahatWidget = new KerahatWidget(getContext(), cityInfo.kerahatMinutes, ((EzanVaktiApplication)getContext().getApplicationContext()).prefs.getBoolean("iftarsayaci", false));
		LayoutParams kerahatWidgetLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		kerahatWidgetLayoutParams.topMargin = (int)density * 10;
		kerahatWidget.setId(R.id.vakitGoruntuleKerahatLayout);
		kerahatWidget.setLayoutParams(kerahatWidgetLayoutParams);
		addView(kerahatWidget);
		int screenSizeInDp = getContext().getResources().getConfiguration().screenWidthDp;
		int width;
		// Side length in dp chosen by screen width. Density is applied before the cast to int, so
		// density 2.75 with 320 gives 880 px.
		if (screenSizeInDp < 361) {
			width = 250;
		} else if (screenSizeInDp < 411) {
			width = 320;
		}  else if (screenSizeInDp < 641) {
			width = 350;
		} else {
			width = 360;
		}

		clockView = new FancyClockView(getContext());
		LayoutParams clockViewLayoutParams = new LinearLayout.LayoutParams((int)(density * width), (int)(density * width));
		clockView.setLayoutParams(clockViewLayoutParams);
		// If the font fails to load, the exception is swallowed and the clock keeps its default
		// typeface.
		try {
			Typeface type = FontLoader.load(R.font.digits_font, getContext());
			clockView.setTypeface(type);
		} catch (Exception e) {
		}
		clockView.setId(R.id.vakittanKalanGostergeLayout);
		addView(clockView);
	}
	
	public PrayerRefreshListener refreshListener = new PrayerRefreshListener() {

		@Override
		public void onTimeChanged() {
			// Runs every second, but kerahatWidget.update only acts at second 59 or after two
			// minutes without an accepted update.
			clockView.onSecondTick(seconds);
			kerahatWidget.update(seconds, upcomingTimes, todayTimes);
		}

		// Kerahat entry and exit reported by the base tick change nothing here, and the same holds
		// for onCityChanged below.
		@Override
		public void onRetryRequested() {

		}

		@Override
		public void onRefreshRequested() {
			// Reloads both children after a times update or after the base tick moves on to a new
			// next prayer.
			kerahatWidget.setKerahatThings();
			clockView.loadData();
		}

		@Override
		public void onCityChanged() {

		}
	};
}
