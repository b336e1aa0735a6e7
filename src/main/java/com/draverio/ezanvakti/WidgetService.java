/*
 * Keeps a foreground notification alive that shows a countdown and six time values from
 * EzanSettings, refreshed at each minute boundary. onStartCommand reads preferences into fields,
 * builds a placeholder notification, calls reloadSettings, arms tickHandler and then calls
 * startOngoing. Each tick calls updateNotification. That either rebuilds the notification through
 * refreshData, buildRemoteViews and applyColors, or, on a television UI at API 21 or higher, posts
 * a content recommendation whose image comes from createTvBitmap. ActionReceiver reacts to screen
 * and app broadcasts by pausing or resuming ticks, changing colors or the repository, or stopping
 * the service.
 */
package com.draverio.ezanvakti;

import android.animation.ArgbEvaluator;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.app.recommendation.ContentRecommendation;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Date;

import unnamed.DailyTimes;
import unnamed.EzanSettings;
import unnamed.NextPrayer;
import unnamed.RegionHelper;
import unnamed.TimeFormatter;

public class WidgetService extends Service {

	/*
	 * ayarlar
	 */
	SharedPreferences prefs;
	/**
	 * Read from preference is24 (default true) and passed with every time value to
	 * TimeFormatter.a.
	 */
	boolean is24Hour;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it lives exactly as long as the
	 * service.
	 */
	ActionReceiver screenReceiver;
	TimeFormatter timeFormatter;

	/*
	 * veriler
	 */
	EzanSettings repository;
	DailyTimes dailyTimes;
	NextPrayer nextPrayer;

	/*
	 * notification
	 */
	private int notificationId = 999;
	/**
	 * Assigned in onStartCommand before the first update; every notify and cancel here uses
	 * notificationId, so each update replaces the single notification that startForeground shows.
	 */
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Set in onStartCommand to ten days ahead and reused by every rebuilt notification, so its
	 * timestamp stays fixed.
	 */
	private long notificationWhen;
	/**
	 * Filled with minutesLeft by splitting the total minutes: 125 gives hoursLeft 2 and
	 * minutesLeft 5.
	 */
	int hoursLeft;
	int minutesLeft;
	String ongoingText;
	/**
	 * applyColors reads 0 as transparent background, 1 as white and 2 as black; any other value
	 * leaves the layout's own colors.
	 */
	int backColor = 0;
	/**
	 * applyColors reads 1 as black text and 0 as grey text; other values keep the layout colors.
	 */
	int textColor = 0;
	/**
	 * Chooses the short2 layout, changes the progress bar width and skips the extra label textView
	 * in applyColors.
	 */
	boolean compactLayout = false;
	/**
	 * Set in onCreate and used by buildRemoteViews to scale padding from dp to pixels.
	 */
	DisplayMetrics metrics;

	/**
	 * Set in onStartCommand to true only when the UI mode type is television; it routes updates to
	 * the recommendation path.
	 */
	boolean isNightMode = false;

	/**
	 * Tv için görsel bir bitmap üretir
	 */
	private Bitmap createTvBitmap(EzanSettings settings, int hoursLeft, int minutesLeft) {
		Bitmap img = null;

		android.content.res.Resources resources = getApplicationContext().getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();

		// The canvas is 250 by 150 dp in pixels; at density 2.0 that is 500 by 300.
		img = Bitmap.createBitmap((int) (250 * metrics.density), (int) ((150) * metrics.density), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(img);

		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so it must be measured and laid out by hand before it can be
		// drawn.
		View view = layoutInflater.inflate(R.layout.tv_recommandation_layout, null);
		view.setDrawingCacheEnabled(true);

		// EXACTLY specs force the view to the canvas size, so the drawing cache matches the bitmap
		// one to one.
		int WidthSpec = View.MeasureSpec.makeMeasureSpec(c.getWidth(), View.MeasureSpec.EXACTLY);
		int HeightSpec = View.MeasureSpec.makeMeasureSpec(c.getHeight(), View.MeasureSpec.EXACTLY);

		view.measure(WidthSpec, HeightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		Paint paint = new Paint();

		DailyTimes dt;
		dt = settings.g();
		TimeFormatter tf = new TimeFormatter();

		((TextView) view.findViewById(R.id.textView7)).setText(tf.a(dt.c(), is24Hour));
		((TextView) view.findViewById(R.id.textView8)).setText(tf.a(dt.d(), is24Hour));
		((TextView) view.findViewById(R.id.textView9)).setText(tf.a(dt.e(), is24Hour));
		((TextView) view.findViewById(R.id.textView10)).setText(tf.a(dt.f(), is24Hour));
		((TextView) view.findViewById(R.id.textView11)).setText(tf.a(dt.g(), is24Hour));
		((TextView) view.findViewById(R.id.textView12)).setText(tf.a(dt.h(), is24Hour));

		((TextView) view.findViewById(R.id.textView2)).setText(String.format("%02d", hoursLeft) + ":" + String.format("%02d", minutesLeft));

		// Its b() value picks the label through getPrayerName; values outside 1 to 6 leave an
		// empty label.
		NextPrayer n = settings.d();

		((TextView) view.findViewById(R.id.textView1)).setText(getPrayerName(getApplicationContext(), n.b()));

		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		// The drawing cache is only valid after measure and layout above; the cached bitmap is
		// copied into img, which is returned.
		c.drawBitmap(view.getDrawingCache(), 0, 0, paint);

		return img;

	}

	/**
	 * Bildirim üzerinde gözüken layoutu oluştuan yer
	 */
	private RemoteViews buildRemoteViews(int totalMinutesLeft, int currentIcon) {
		RemoteViews contentView = null;

		// Picks one of two notification layouts; both must contain every view id set below.
		if (compactLayout) {
			contentView = new RemoteViews(getPackageName(), R.layout.ongoing_notification_layout_short2);
		} else {
			contentView = new RemoteViews(getPackageName(), R.layout.ongoing_notification_layout_short);
		}

		contentView.setImageViewResource(R.id.imageView, R.drawable.icon);

		contentView.setTextViewText(R.id.textView2, ongoingText);
		// Hours are padded with a space, not a zero, so 5 hours 7 minutes shows as " 5:07".
		contentView.setTextViewText(R.id.textView1, String.format("%2d", hoursLeft) + ":" + String.format("%02d", minutesLeft));
		contentView.setTextViewText(R.id.textView11, timeFormatter.a(dailyTimes.b, is24Hour));
		contentView.setTextViewText(R.id.textView12, timeFormatter.a(dailyTimes.c, is24Hour));
		contentView.setTextViewText(R.id.textView13, timeFormatter.a(dailyTimes.d, is24Hour));
		contentView.setTextViewText(R.id.textView14, timeFormatter.a(dailyTimes.e, is24Hour));
		contentView.setTextViewText(R.id.textView15, timeFormatter.a(dailyTimes.f, is24Hour));
		contentView.setTextViewText(R.id.textView16, timeFormatter.a(dailyTimes.g, is24Hour));

		// The countdown bar only appears in the final hour and needs API 16 or higher for
		// setViewPadding.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && totalMinutesLeft < 61) {

			int spw = getApplicationContext().getResources().getConfiguration().smallestScreenWidthDp;

			// Bar width in dp: 320 for the full layout on screens wider than 320dp, otherwise 280;
			// the compact layout uses 295 or 262.
			int w = 280;
			if (!compactLayout) {
				if (spw > 320) {
					w = 320;
				}
			} else {
				if (spw > 320) {
					w = 295;
				} else {
					w = 262;
				}
			}

			// Right padding grows with minutes left; with w 320, density 2 and 30 minutes it is
			// 320*2/60*30 = 320 px.
			contentView.setViewPadding(R.id.linearLayout2, (int) metrics.density, (int) metrics.density, (int) (((float) w) * metrics.density / 60 * totalMinutesLeft), (int) metrics.density);
			ArgbEvaluator evaluator = new ArgbEvaluator();
			// The fraction is 1 - minutes/60, so 60 minutes gives the first color, 0 minutes the
			// second and 30 minutes the midpoint.
			int color = (Integer) evaluator.evaluate((float) (1 - ((float) 1 / 60 * totalMinutesLeft)), Color.parseColor("#74CE3B"), Color.parseColor("#FF0000"));
			contentView.setInt(R.id.textView9, "setBackgroundColor", color);
		} else {
			// Reached when 61 or more minutes are left, or on API below 16; in the second case the
			// block below makes the bar visible again without padding set.
			contentView.setViewVisibility(R.id.linearLayout2, View.GONE);
		}

		// Within the last hour the image shows the per-minute icon found by refreshData instead of
		// the app icon.
		if (totalMinutesLeft < 61) {
			contentView.setViewVisibility(R.id.linearLayout2, View.VISIBLE);
			contentView.setImageViewResource(R.id.imageView, currentIcon);
		} else {
			contentView.setImageViewResource(R.id.imageView, R.drawable.icon);
		}

		return applyColors(contentView);
	}

	/**
	 * Bildirimi belirtilenn renklere göre boyar ayarlar
	 */
	private RemoteViews applyColors(RemoteViews rv) {
		try {

			// Backgrounds for the three known backColor values; the image gets its own tint so it
			// stays distinct.
			if (backColor == 1) {
				rv.setInt(R.id.linearLayout1, "setBackgroundColor", Color.WHITE);
				rv.setInt(R.id.imageView, "setBackgroundColor", Color.parseColor("#cbcbcb"));
			} else if (backColor == 2) {
				rv.setInt(R.id.linearLayout1, "setBackgroundColor", Color.BLACK);
				rv.setInt(R.id.imageView, "setBackgroundColor", Color.TRANSPARENT);
			} else if (backColor == 0) {
				rv.setInt(R.id.linearLayout1, "setBackgroundColor", Color.TRANSPARENT);
				rv.setInt(R.id.imageView, "setBackgroundColor", getResources().getColor(R.color.bronz));
			}

			rv.setInt(R.id.button, "setBackgroundResource", R.drawable.widget_ayar_bt_beyaz);

			// The same color goes on time values (11 to 16), labels (21 to 26) and both countdown
			// texts.
			if (textColor == 1) {
				rv.setInt(R.id.textView2, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView1, "setTextColor", Color.BLACK);
				if (!compactLayout) {
					rv.setInt(R.id.textView, "setTextColor", Color.BLACK);
				}
				rv.setInt(R.id.textView11, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView12, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView13, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView14, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView15, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView16, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView21, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView22, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView23, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView24, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView25, "setTextColor", Color.BLACK);
				rv.setInt(R.id.textView26, "setTextColor", Color.BLACK);

			} else if (textColor == 0) {
				rv.setInt(R.id.textView2, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView1, "setTextColor", Color.parseColor("#cbcbcb"));
				if (!compactLayout) {
					rv.setInt(R.id.textView, "setTextColor", Color.parseColor("#cbcbcb"));
				}
				rv.setInt(R.id.textView11, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView12, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView13, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView14, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView15, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView16, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView21, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView22, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView23, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView24, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView25, "setTextColor", Color.parseColor("#cbcbcb"));
				rv.setInt(R.id.textView26, "setTextColor", Color.parseColor("#cbcbcb"));
			}

			// Runs after the base text color so the highlight wins; value n highlights column n-1,
			// and 1 wraps to the sixth column (textView16 and textView26).
			if (nextPrayer.b() == 1) {
				rv.setInt(R.id.textView16, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView26, "setTextColor", Color.parseColor("#fc5300"));
			}
			if (nextPrayer.b() == 2) {
				rv.setInt(R.id.textView11, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView21, "setTextColor", Color.parseColor("#fc5300"));
			}
			if (nextPrayer.b() == 3) {
				rv.setInt(R.id.textView12, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView22, "setTextColor", Color.parseColor("#fc5300"));
			}
			if (nextPrayer.b() == 4) {
				rv.setInt(R.id.textView13, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView23, "setTextColor", Color.parseColor("#fc5300"));
			}
			if (nextPrayer.b() == 5) {
				rv.setInt(R.id.textView14, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView24, "setTextColor", Color.parseColor("#fc5300"));
			}
			if (nextPrayer.b() == 6) {
				rv.setInt(R.id.textView15, "setTextColor", Color.parseColor("#fc5300"));
				rv.setInt(R.id.textView25, "setTextColor", Color.parseColor("#fc5300"));
			}

			Intent ayarIntent = new Intent(this, OngoingConfigActivity.class);
			// Request code 21 keeps this PendingIntent apart from the content intent, which uses
			// 20.
			rv.setOnClickPendingIntent(R.id.button, PendingIntent.getActivity(getApplicationContext(), 21, ayarIntent, PendingIntent.FLAG_UPDATE_CURRENT));

			rv.setTextViewText(R.id.textView21, getString(R.string.lblimsak));
			rv.setTextViewText(R.id.textView22, getString(R.string.lblgunes));
			rv.setTextViewText(R.id.textView23, getString(R.string.lblogle));
			rv.setTextViewText(R.id.textView24, getString(R.string.lblikindi));
			rv.setTextViewText(R.id.textView25, getString(R.string.lblaksam));
			rv.setTextViewText(R.id.textView26, getString(R.string.lblyatsi));

			if (!compactLayout)
				rv.setTextViewText(R.id.textView, getString(R.string.vaktincikmasina));

		} catch (Exception e) {
		}
		// If any call above throws, the views come back with only the settings applied before the
		// failure.
		return rv;
	}

	/**
	 * Namaz ısmını döndürür
	 */
	private String getPrayerName(Context c, int index) {
		// Returns an empty string for any index outside 1 to 6.
		String name = "";
		switch (index) {
		case 1:
			name = c.getString(R.string.sabaha);
			break;
		case 4:
			name = c.getString(R.string.ikindiye);
			break;
		case 3:
			name = c.getString(R.string.ogleye);
			break;
		case 2:
			name = c.getString(R.string.gunese);
			break;
		case 6:
			name = c.getString(R.string.yatsiya);
			break;
		case 5:
			name = c.getString(R.string.aksama);
			break;
		}
		return name;
	}

	private void reloadSettings() {
		// Local prefs hides the field; RegionHelper.a gets this instance, then the notification is
		// rebuilt.
		SharedPreferences prefs = this.getSharedPreferences("AYARLAR", MODE_PRIVATE);
		RegionHelper.a(getApplicationContext(), prefs);
		updateNotification();
	}

	private void startOngoing() {
		refreshData();
		// refreshData runs first so startForeground gets a fully built notification, even on the
		// television path, where updateNotification does not build one.
		startForeground(notificationId, notification);
	}

	/**
	 * Bildirim içeriğini yeniler
	 */
	private void refreshData() {
		/*
		 * vakitleri al
		 */
		dailyTimes = repository.g();
		// Compares day of week only; when the stored times carry another weekday, the repository
		// is rebuilt and the times reloaded.
		if (dailyTimes.c().getDay() != new Date().getDay()) {
			repository = new EzanSettings(getApplicationContext());
			dailyTimes = repository.g();
		}

		/*
		 * üstte yazacak metni al
		 */
		if (repository.o() == 0) {
			/*
			 * konum bazlı
			 */
			new EzanSettings(getApplicationContext());

			// If t() is empty, the header text is q() and r() joined by a comma; otherwise t() is
			// used as is.
			if (repository.t().equals("")) {
				ongoingText = repository.q() + "," + repository.r();
			} else {
				ongoingText = repository.t();
			}

		} else {
			ongoingText = repository.h();
		}

		nextPrayer = repository.d();

		/*
		 * kalan vakti dakika cinsinden hesapla
		 */
		Date NOW = new Date();
		// Whole minutes from now to the a time of d(), truncated by integer division; 125.9
		// minutes becomes 125.
		int totalMinutesLeft = (int) ((repository.d().a.getTime() - NOW.getTime()) / 60000);
		hoursLeft = totalMinutesLeft / 60;
		minutesLeft = totalMinutesLeft - hoursLeft * 60;
		/*
		 * icon identify
		 */
		int currentIcon = 0;
		/*
		 * bildirime basılınca HolderActivity'ye gider
		 */
		PendingIntent contentIntent = PendingIntent.getActivity(this, 20, new Intent(this, HolderActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// The small icon set here is replaced below when a per-minute drawable exists.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.transparent).setAutoCancel(true).setContentIntent(contentIntent).setVisibility(Notification.VISIBILITY_PUBLIC).setWhen(notificationWhen).setSound(null);

		if (totalMinutesLeft < 61) {
			// Looks up a drawable named dk plus the minute count, such as dk7; getIdentifier
			// returns 0 when none exists, which falls back to the transparent icon.
			String iconName = "dk" + totalMinutesLeft;
			currentIcon = this.getResources().getIdentifier(iconName, "drawable", this.getPackageName());
			if (currentIcon != 0) {
				mBuilder.setSmallIcon(currentIcon);
			} else {
				mBuilder.setSmallIcon(R.drawable.transparent);
			}
		} else {
			mBuilder.setSmallIcon(R.drawable.transparent);
		}

		notification = mBuilder.build();
		// The custom view replaces the builder's content; currentIcon is also drawn inside it.
		notification.contentView = buildRemoteViews(totalMinutesLeft, currentIcon);

	}

	/**
	 * Periyodik olarak bildirimi ve ekran açıldığında bildirimi güncelleyen
	 * handler
	 */
	private Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:

				// The update runs on the handler's thread, the same thread the broadcasts use, so
				// notification, hoursLeft and the other fields are written from one thread.
				updateNotification();

				// Clearing pending ticks before posting keeps exactly one minute-tick queued.
				tickHandler.removeMessages(0);
				long tm = System.currentTimeMillis();
				
				Date now = new Date(tm);
				// Delay to the next full minute: at 12:00:45 it is 15 seconds; at second 0 it is a
				// full 60.
				int s = 60 - now.getSeconds();
				/*
				 * dakikalar tikledi...
				 */
				tickHandler.sendEmptyMessageDelayed(0, s * 1000);
				// sonrakine kalan süre
				break;
			}

		}
	};

	/**
	 * Bildirim verileri güncellenir, eğer ki tvdeysek duruma göre yeni bir tv
	 * kartı da oluşturur
	 */
	public void updateNotification() {
		// A television UI at API 21 or higher gets only the recommendation; every other device
		// rebuilds and reposts the ongoing notification.
		if (isNightMode && android.os.Build.VERSION.SDK_INT >= 21) {
			updateTvRecommendation();
		}
		/*
		 * tv değilse yada android 5.0 altı ise normal bildirimi oluştur
		 */
		else {
			refreshData();
			notificationManager.notify(notificationId, notification);
		}
	}

	/**
	 * Bildirimi iptal eder. Widget kapandığında bu yöntemle bildirimi de
	 * iptal ederiz
	 */
	public void cancelNotification() {
		// Uses the same id as notify and startForeground.
		notificationManager.cancel(notificationId);
	}

	/**
	 * Android tv üzerinde gözüken görseli oluşturur
	 */
	public void updateTvRecommendation() {
		if (android.os.Build.VERSION.SDK_INT >= 21  ) {
			// Returns without work unless the UI mode is television.
			if(!isNightMode)
				return;
			
			Runnable longRunnable = new Runnable() {
				public void run() {
					/*
					 * vakitleri al
					 */
					dailyTimes = repository.g();
					// Same weekday check and reload as in refreshData.
					if (dailyTimes.c().getDay() != new Date().getDay()) {
						repository = new EzanSettings(getApplicationContext());
						dailyTimes = repository.g();
					}
					
					ongoingText = repository.h();

					/*
					 * üstte yazacak metni al
					 */
					if (repository.o() == 0) {
						/*
						 * konum bazlı
						 */

						if (repository.t().equals("")) {
							ongoingText = repository.q() + "," + repository.r();
						} else {
							ongoingText = repository.t();
						}

					}

					nextPrayer = repository.d();

					/*
					 * kalan vakti dakika cinsinden hesapla
					 */
					Date NOW = new Date();
					int totalMinutesLeft = (int) ((repository.d().a.getTime() - NOW.getTime()) / 60000);
					hoursLeft = totalMinutesLeft / 60;
					minutesLeft = totalMinutesLeft - hoursLeft * 60;
					/*
					 * bildirime basılınca HolderActivityTv açılır
					 */
					PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 20, new Intent(getApplicationContext(), HolderActivityTv.class), PendingIntent.FLAG_UPDATE_CURRENT);

					// The title comes from h() directly, and the card image is drawn from the same
					// repository.
					ContentRecommendation.Builder builder = new ContentRecommendation.Builder().setBadgeIcon(R.drawable.small_icon_mm);

					// General
					builder.setTitle(repository.h());
					builder.setColor(getApplicationContext().getResources().getColor(R.color.bronz));

					Bitmap tvBitmap = createTvBitmap(repository, hoursLeft, minutesLeft);
					if (tvBitmap != null) {
						builder.setContentImage(tvBitmap);
					}

					// Add to the notification.
					ContentRecommendation rec = builder.build();
					// The card is posted under notificationId, replacing the ongoing notification.
					Notification notification = rec.getNotificationObject(getApplicationContext());
					notification.contentIntent = contentIntent;

					// Emit the notification.
					notificationManager.notify(notificationId, notification);
				}
			};
			// Each call starts a new thread that runs the whole build and post, and that thread
			// also writes the shared fields above.
			new Thread(longRunnable).start();
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Listens for screen on and off plus the app's close, language, theme and profile actions.
		screenReceiver = new ActionReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction("com.draverio.ezanvakti.close_ongoing_widget");
		filter.addAction("com.draverio.ezanvakti.dil_degisti");
		filter.addAction("com.draverio.ezanvakti.tema_degisti");
		filter.addAction("com.draverio.ezanvakti.profil_degisti");
		registerReceiver(screenReceiver, filter);

		metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();
	}

	@Override
	public void onDestroy() {
		// Stops the receiver and tick chain before removing the notification, so neither can post
		// it again.
		unregisterReceiver(screenReceiver);
		tickHandler.removeMessages(0);
		cancelNotification();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        // Recomputed on every start command.
        isNightMode = ((UiModeManager) this.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

		prefs = this.getSharedPreferences("AYARLAR", MODE_PRIVATE);
		is24Hour = prefs.getBoolean("is24", true);
		// When no value is stored, black text is the default above API 19 and grey text otherwise.
		textColor = prefs.getInt("ogtextcolor", Build.VERSION.SDK_INT > 19 ? 1 : 0);
		backColor = prefs.getInt("ogbackcolor", backColor);
		compactLayout = prefs.getBoolean("ogissigdir", false);

		repository = new EzanSettings(this);

		// On Xiaomi, the compact layout and white background become the defaults; stored values
		// still take precedence.
		if (Build.MANUFACTURER.equals("Xiaomi")) {
			compactLayout = prefs.getBoolean("ogissigdir", true);
			backColor = prefs.getInt("ogbackcolor", 1);
		}

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 20, new Intent(this, HolderActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		// 86400000*10 = 864,000,000 ms, which fits in an int; the timestamp is ten days from now.
		notificationWhen = new Date().getTime() + 86400000 * 10;
		notification = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.transparent).setAutoCancel(true).setContentIntent(contentIntent).setWhen(notificationWhen).setSound(null).build();

		// Replaces all builder flags, including auto-cancel, with ongoing only.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		timeFormatter = new TimeFormatter();

		// timeFormatter, notificationManager and repository must be set before this, since it
		// triggers the first update.
		reloadSettings();
		tickHandler.sendEmptyMessageDelayed(0, 15);
		startOngoing();
		// START_STICKY asks the system to restart the service after it is killed; onStartCommand
		// then runs again.
		return START_STICKY;
	}

	class ActionReceiver extends BroadcastReceiver {

		/**
		 * Constructed only by onCreate.
		 */
		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Screen off cancels ticks; screen on posts one at once, which restarts the
				// minute-aligned chain.
				if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
					tickHandler.removeMessages(0);
				} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
					tickHandler.removeMessages(0);
					tickHandler.sendEmptyMessage(0);
				} else if (intent.getAction().equals("com.draverio.ezanvakti.close_ongoing_widget")) {
					// Stores isongoing false, cancels every notification of the app and stops the
					// service, which leads to onDestroy.
					prefs.edit().putBoolean("isongoing", false).apply();

					NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
					manager.cancelAll();

					stopSelf();
				} else if (intent.getAction().equals("com.draverio.ezanvakti.dil_degisti")) {
					reloadSettings();
				} else if (intent.getAction().equals("com.draverio.ezanvakti.tema_degisti")) {
					if (intent.hasExtra("ogtextcolor")) {
						textColor = intent.getIntExtra("ogtextcolor", 0);
					}

					if (intent.hasExtra("ogbackcolor")) {
						backColor = intent.getIntExtra("ogbackcolor", 0);
					}
					// Layout size is read with default false, even where onStartCommand used true
					// for Xiaomi.
					compactLayout = prefs.getBoolean("ogissigdir", false);
					updateNotification();
				} else if (intent.getAction().equals("com.draverio.ezanvakti.profil_degisti")) {
					/*
					 * profil degisti
					 */
					repository = new EzanSettings(getApplicationContext());
					updateNotification();
				}
			} catch (Exception e) {
			}
		}

	}
}
