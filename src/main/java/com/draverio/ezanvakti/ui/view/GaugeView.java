/*
 * Draws a 270-degree gauge for the current prayer period: a gradient-colored arc, the period's
 * icon and name, its start and end times, and a round marker that glides along the arc to the
 * share of the period already passed. initViews and refresh load today's times from the
 * application's PrayerTimes and call guncelle, which stores the period length and elapsed time in
 * minutes. onSecondTick recomputes once a minute or after two quiet minutes and starts the sweep
 * animation, whose frames update mTheta and redraw. onDraw builds the gradient, icon and texts
 * once while loaded is false. Only refresh clears that flag, so later ticks move the marker but
 * keep the colors and labels.
 */
package com.draverio.ezanvakti.ui.view;

import com.draverio.ezanvakti.R;
import time.TimeUtil;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GaugeView extends View implements ValueAnimator.AnimatorUpdateListener {

    public int viewHeight;
    public int viewWidth;

    /**
     * Half of paddedSize from onMeasure; the marker travels on a circle of this radius.
     */
    public int radius = 0;

    /**
     * The initializer sets strokeSize to 20 dp before initViews converts it to pixels.
     */
    public GaugeView(Context context) {
        super(context);
        initViews(context);
    }

     public RectF gecenSureArc = new RectF();

     public Paint gecenSureArcFacePaint;
     public Paint sayiPaint;
     public Paint labelPaint;

     /**
      * View center; onDraw positions the marker relative to it.
      */
     public int centerX;
     public int centerY;
     /**
      * A drawable bounded around the origin, so translating the canvas places its center.
      */
     public Drawable hatRimDrawable;

     /**
      * Box for the icon bitmap; the period name is drawn just below its bottom edge.
      */
     public RectF iconRect = new RectF();
     public Rect iconBounds = new Rect();

     // Gecen suure Repository bulunuyor
     public PrayerTimes repository;

     /**
      * maxMilis holds the period length and gecenMilis the elapsed time, both in minutes; guncelle
      * sets them, and startSweepAnimation and onDraw divide by maxMilis.
      */
     public int maxMilis = 0;
     public int gecenMilis = 0;
     public int sweepAngle = 0;
     /**
      * False until onDraw has built the gradient shader and texts; refresh resets it.
      */
     public boolean loaded = false;
     public UpdateTimes gcVakitler;
     public NextPrayer prayerApiTimes;

    public String tutulanMetin = "";

    public ValueAnimator sweeper;

     /**
      * Same period selection as the clock view: nextPrayerIndex 1 to 6 picks a start and end from
      * gcVakitler, index 1 spans midnight, and any other index keeps the previous values.
      */
     public final void guncelle() {

         if (prayerApiTimes.nextPrayerIndex == 1) {
             long tt = TimeUtil.now();
             if (gcVakitler.lastAlarm.getTime() < tt) {
                 maxMilis = minutesBetween(gcVakitler.lastAlarm,
                         repository.tomorrow.lastLocation);
                 gecenMilis = minutesBetween(gcVakitler.lastAlarm,
                         new Date ());
             } else {
                 // Before today's lastAlarm, the start is that time minus 24 hours; at 02:00 with
                 // lastAlarm 21:30 and lastLocation 05:30, the period is 480 minutes with 270
                 // elapsed.
                 maxMilis = minutesBetween(new Date (gcVakitler.lastAlarm.getTime() - 24 * 60 * 60 * 1000),
                         gcVakitler.lastLocation);
                 gecenMilis = minutesBetween(new Date (gcVakitler.lastAlarm.getTime() - 24 * 60 * 60 * 1000),
                         new Date ());
             }

         } else if (prayerApiTimes.nextPrayerIndex == 2) {
             maxMilis = minutesBetween(gcVakitler.lastLocation, gcVakitler.lastCity);
             gecenMilis = minutesBetween(gcVakitler.lastLocation,
                     new Date());
         } else if (prayerApiTimes.nextPrayerIndex == 3) {
             maxMilis = minutesBetween(gcVakitler.lastCity, gcVakitler.lastMethod);
             gecenMilis = minutesBetween(gcVakitler.lastCity,
                     new Date());

         } else if (prayerApiTimes.nextPrayerIndex == 4) {
             maxMilis = minutesBetween(gcVakitler.lastMethod, gcVakitler.lastDistance);
             gecenMilis = minutesBetween(gcVakitler.lastMethod,
                     new Date());
         } else if (prayerApiTimes.nextPrayerIndex == 5) {
             maxMilis = minutesBetween(gcVakitler.lastDistance, gcVakitler.lastPrefs);
             gecenMilis = minutesBetween(gcVakitler.lastDistance,
                     new Date());
         } else if (prayerApiTimes.nextPrayerIndex == 6) {
             maxMilis = minutesBetween(gcVakitler.lastPrefs, gcVakitler.lastAlarm);
             gecenMilis = minutesBetween(gcVakitler.lastPrefs,
                     new Date());
         }
     }

     /**
      * Returns the string resource for the prayer index and, as a side effect, replaces icon with
      * the matching drawable bitmap; any other index gives an empty name and keeps the current
      * icon.
      */
     private String getMetin() {

         String ikonDurum;

         if (prayerApiTimes.nextPrayerIndex == 1) {
             ikonDurum = (getContext().getString(R.string.yatsi));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_yatsi);

         } else if (prayerApiTimes.nextPrayerIndex == 2) {
             ikonDurum = (getContext().getString(R.string.imsak));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_imsak);
         } else if (prayerApiTimes.nextPrayerIndex == 3) {
             ikonDurum = (getContext().getString(R.string.gunes));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_gunes);
         } else if (prayerApiTimes.nextPrayerIndex == 4) {
             ikonDurum = (getContext().getString(R.string.ogle));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_ogle);
         } else if (prayerApiTimes.nextPrayerIndex == 5) {
             ikonDurum = (getContext().getString(R.string.ikindi));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_ikindi);
         } else if (prayerApiTimes.nextPrayerIndex == 6) {
             ikonDurum = (getContext().getString(R.string.aksam));
             icon = loadBitmapFromDrawable(R.drawable.gauge_icon_aksam);
         } else {
             ikonDurum = "";
         }

         return ikonDurum;
     }

     public long gecenBekle = 0;

    public boolean use24Hour;

    /**
     * Formats the start time of the current period, the field guncelle counts from, as HH:mm or as
     * 12-hour hh:mm with an AM/PM marker of the default locale, depending on use24Hour. 17:05
     * gives 17:05 or 05:05 PM. For index 1 the clock time matches even when the period began the
     * day before.
     */
    private String getOncekiVakitString() {
        String dateFormatFillZero = "hh:mm aa";
        String ikonZaman = "";

        if (prayerApiTimes.nextPrayerIndex == 1) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastAlarm);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastAlarm);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 2) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastLocation);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastLocation);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 3) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastCity);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastCity);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 4) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastMethod);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastMethod);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 5) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastDistance);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastDistance);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 6) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastPrefs);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastPrefs);
            }
        } else {
            ikonZaman = "";
        }

        return ikonZaman;
    }
    /**
     * Formats the end time of the current period with the same two patterns.
     */
    private String getSonrakiVakitString() {
        String dateFormatFillZero = "hh:mm aa";
        String ikonZaman = "";

        if (prayerApiTimes.nextPrayerIndex == 1) {
            if (use24Hour) {
                // For index 1 the end time comes from tomorrow's values once today's lastAlarm
                // has passed, otherwise from today's, matching the period used in guncelle.
                ikonZaman = new SimpleDateFormat("HH:mm").format (
                        (gcVakitler.lastAlarm.getTime() < TimeUtil.now() ?
                                repository.tomorrow : gcVakitler)
                                .lastLocation);
            } else {
                ikonZaman = new SimpleDateFormat(dateFormatFillZero).format (
                        (gcVakitler.lastAlarm.getTime() < TimeUtil.now() ?
                                repository.tomorrow : gcVakitler)
                                .lastLocation);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 2) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastCity);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastCity);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 3) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastMethod);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastMethod);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 4) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastDistance);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastDistance);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 5) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastPrefs);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastPrefs);
            }
        } else if (prayerApiTimes.nextPrayerIndex == 6) {
            if (use24Hour) {
                ikonZaman = new SimpleDateFormat ("HH:mm").format (gcVakitler.lastAlarm);
            } else {
                ikonZaman = new SimpleDateFormat (dateFormatFillZero).format (gcVakitler.lastAlarm);
            }
        } else {
            ikonZaman = "";
        }

        return ikonZaman;
    }

     // Gives an opportunity to draw a drawable to
     // a Bitmap
     public final Bitmap loadBitmapFromDrawable (// Resource of drawable
                                    int drawableId) {
         Drawable drawable = getContext().getDrawable(drawableId);
         // Return null early if input drawable is null
         if (drawable == null) {
             return null;
         }
         // Create a Bitmap to copy the drawable into
         Bitmap bitmap = Bitmap.createBitmap(
                 drawable.getIntrinsicWidth(),
                 drawable.getIntrinsicHeight(),
                 Bitmap.Config.ARGB_8888);

         // Return null if the Bitmap is null
         if (bitmap == null) {
             return null;
         }

         // Boom. Draw the drawable to the canvas and return the Bitmap
         Canvas canvas = new Canvas(bitmap);
         // A drawable draws into its bounds, and new drawables have empty bounds, so this must
         // come before draw.
         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
         return bitmap;
     }

     /**
      * Starts as the imsak icon; getMetin replaces it.
      */
     public Bitmap icon;
     public Paint iconPaint;

    /**
     * Unlike refresh, this neither redraws nor animates; onAttachedToWindow starts the first
     * sweep.
     */
    public final void initViews(Context context) {

        Resources resources = getResources();

        float density = context.getResources().getDisplayMetrics().density;

        gecenBekle=  TimeUtil.now();

        use24Hour = ((EzanVaktiApplication) getContext ()
                .getApplicationContext ()).prefs
                .getBoolean ("is24", true);

        // The marker: a black oval with a 2 px white outline.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setStroke(
                1 * 2,
                Color.WHITE);

        // The stroke is scaled by the screen density
        this.strokeSize = (int) (density * this.strokeSize);

        /** Now we have the background ready */
        this.hatRimDrawable = gradientDrawable;
        // One stroke wide and centered on (0,0), so the marker is as wide as the arc.
        this.hatRimDrawable.setBounds(
                -(this.strokeSize / 2),
                -(this.strokeSize / 2),
                this.strokeSize / 2,
                this.strokeSize / 2);

        this.icon =  loadBitmapFromDrawable(R.drawable.gauge_icon_imsak);

        // Padding equal to strokeSize shrinks paddedSize in onMeasure by twice the stroke, keeping
        // the thick arc inside the view. With density 2.75 the default 20 becomes 55.
        this.setPadding(this.strokeSize, this.strokeSize, this.strokeSize, this.strokeSize);

        gecenSureArcFacePaint = new Paint();
        gecenSureArcFacePaint.setAntiAlias(true);
        gecenSureArcFacePaint.setStyle (Paint.Style.STROKE);
        gecenSureArcFacePaint.setStrokeWidth(this.strokeSize);
        gecenSureArcFacePaint.setStrokeCap (Paint.Cap.ROUND);

        sayiPaint = new Paint();
        sayiPaint.setAntiAlias(true);
        sayiPaint.setColor (resources.getColor(com.draverio.ezanvakti.R.color.nightmode_color));
        // 22 dp for the period name and 15 dp for the time labels.
        sayiPaint.setTextSize(resources.getDisplayMetrics().density*22);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor (resources.getColor(com.draverio.ezanvakti.R.color.nightmode_color));
        labelPaint.setTextSize(resources.getDisplayMetrics().density*15);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        // A multiply of 0 drops each pixel's own color and the add supplies nightmode_color, so
        // the icon keeps its alpha shape but turns that single color.
        LightingColorFilter colorFilter = new LightingColorFilter(0, getResources ().getColor(com.draverio.ezanvakti.R.color.nightmode_color));
        iconPaint.setColorFilter (colorFilter);

        // 700 ms decelerating animation over int values; each frame calls onAnimationUpdate.
        sweeper = new ValueAnimator();
        sweeper.setDuration(700);
        sweeper.setInterpolator(new DecelerateInterpolator());
        sweeper.addUpdateListener(this);

        repository = ((EzanVaktiApplication) getContext ()
                .getApplicationContext ()).getPrayerTimes ();

        gcVakitler = repository.today;
        prayerApiTimes = repository.getNextPrayer();
        guncelle();
    }

     /**
      * Clearing loaded makes the next onDraw rebuild the gradient and texts for the possibly new
      * period; the marker then animates from its current angle.
      */
     public void refresh() {

         loaded = false;

         repository = ((EzanVaktiApplication) getContext ()
                 .getApplicationContext ()).getPrayerTimes ();
         gcVakitler = repository.today;
         prayerApiTimes = repository.getNextPrayer();

         guncelle();

        invalidate();
        startSweepAnimation();
     }

    public final int minutesBetween(Date startDate, Date endDate) {
        return (int) ((endDate.getTime () - startDate.getTime ())/(1000*60));
    }

     // Gets called for each second on the clock
     public void onSecondTick(int waitMills) {

         // Same recompute rule as the clock view, but here the redraw and sweep happen only on
         // those recomputes.
         if (waitMills==59||(TimeUtil.now() - gecenBekle)>2*60*1000) {

             guncelle();

             invalidate();
             startSweepAnimation();

             gecenBekle =  (new Date().getTime());
         }

     }

     /**
      * Animates the marker to the share of the 270 degree arc that has
      * already passed in the current prayer period.
      */
     public final void startSweepAnimation () {

         // Abort early if animation's already running
         if (this.sweeper.isRunning()) return;

         // durationSeconds holds the target angle in degrees, the elapsed share of the 270-degree
         // arc computed in integer math; with 75 of 300 minutes passed, 270 times 75 / 300 gives
         // 67.
         int durationSeconds = 0;


         if(gecenMilis !=0){
             durationSeconds = (270 * (gecenMilis) / (maxMilis));
         }

         // A negative elapsed count wraps by adding 270; -30 of 300 minutes gives -27, then 243.
         if (durationSeconds<0){
             durationSeconds+=270;
         }
         // Animate from the current position to the new one
         this.sweeper.setIntValues(this.mTheta, durationSeconds);

         // Set it loose!
         this.sweeper.start();
     }

     // Current position of the marker on the arc, in degrees
     public int mTheta;

     public int iconTransX;
     public int iconTransY;

     /**
      * Polar offset at mTheta - 45 degrees. onDraw subtracts it from the center, which mirrors the
      * point: mTheta 0 lands bottom-left at the arc's 135-degree start, and 270 lands bottom-right
      * at its end.
      */
     public final void updateIconOffset() {
         iconTransX = (int) (this.radius * Math.cos(Math.toRadians(mTheta - 45)));
         iconTransY = (int) (this.radius * Math.sin(Math.toRadians(mTheta - 45)));
     }

     @Override

     public void onAnimationUpdate (
             // The animation object
             ValueAnimator animation) {

         // Reads from sweeper rather than the argument; the listener is registered only on
         // sweeper, so both are the same animator.
         this.mTheta = (Integer) this.sweeper.getAnimatedValue();

         this.invalidate();
     }

     @Override
     public void onAttachedToWindow() {
         super.onAttachedToWindow();

         // The first sweep runs from mTheta 0, the arc start, to the current share.
         startSweepAnimation();
     }

    /**
     * Measured in onDraw while loaded is false; null until the first draw.
     */
    public Rect textBounds;
     public String metinOncekiVakit = "";
     public String metinSonrakiVakit = "";
     public Rect bilgitextBoundsSonraki;

     @Override
     public void onDraw(Canvas canvas) {

          if (!loaded) {

             int index = prayerApiTimes.nextPrayerIndex;
             // Gradient positions are fractions of a full turn, rotated below so 0 sits at the arc
             // start. The arc covers 270 of 360 degrees, so only positions up to 0.75 show, and
             // stops at 0.76 and 0.90 fall in the undrawn gap.
             float[] positions;
             int[] colors;
                 if (index==3) {
                     // kerahatMinutes as a fraction of the period: with 45 of 300 minutes, gecemmm
                     // is 0.15, bitisKerahat 0.65 and bitisKerahat2 0.65 - 20/300, about 0.583.
                     float gecemmm = (repository.kerahatMinutes / (float) maxMilis);

                     float bitisKerahat = (0.80f - gecemmm);
                     float bitisKerahat2 = (0.80f - gecemmm - (20f / (maxMilis)));

                     // Any value under 0.001 is replaced with 0.1.
                     if(bitisKerahat2<0.001f){
                         bitisKerahat2 = 0.1f;
                     }

                         // Continuing the example, kerStart is 0.10 and kerOrta about 0.342, so
                         // the arc goes from red to green by 0.10, stays green to 0.342, reaches
                         // yellow at 0.583 and red at 0.65.
                         float kerStart = gecemmm - 0.05f;
                         float kerEnd=bitisKerahat2;
                         float kerOrta = (kerStart+kerEnd)/2f;

                         float lastStop = 0.90f;

                         colors = new int[]{
                                 colorRed,
                                 colorGreen,
                                 colorGreen,
                                 colorYellow,
                                 colorRed,
                                 colorRed,
                                 colorRed
                         };
                         positions = new float[]{
                                 0.0f,
                                 kerStart,
                                 kerOrta,
                                 kerEnd,
                                 bitisKerahat,
                                 0.76f,
                                 lastStop
                         };


                 } else if(index==5){

                     // With 45 of 180 minutes, gecemmm is 0.25, bitisKerahat 0.55 and
                     // bitisKerahat2 0.55 - 10/180, about 0.494.
                     float gecemmm = repository.kerahatMinutes / (float) maxMilis;

                     float bitisKerahat= (0.80f - gecemmm);
                     float bitisKerahat2= (0.80f - gecemmm - (10f / (maxMilis)));

                     if(bitisKerahat2<0.001f){
                         bitisKerahat2 = 0.1f;
                     }

                         float lastStop = 0.90f;

                         // Green at 0 turns yellow at bitisKerahat2 and red at bitisKerahat,
                         // staying red to 0.76.
                         colors = new int[]{
                                 colorGreen,
                                 colorYellow,
                                 colorRed,
                                 colorRed,
                                 colorGreen
                         };

                         positions = new float[]{
                                 0.0f,
                                 bitisKerahat2,
                                 bitisKerahat,
                                 0.76f,
                                 lastStop
                         };

                 }else {
                     // A fixed 50/maxMilis below 0.80: a 500-minute period gives 0.70, with green
                     // to 0.35, yellow at 0.70 and red at 0.76, while a 60-minute period gives a
                     // negative value that becomes 0.1.
                     float bitisKerahat2 = (0.80f - 20f / (maxMilis) - 30f / (maxMilis));

                     if(bitisKerahat2<0.001f){
                         bitisKerahat2 = 0.1f;
                     }

                     float lastStop = 0.90f;

                     colors = new int[]{
                             colorGreen,
                             colorGreen,
                             colorYellow,
                             colorRed,
                             colorGreen
                     };

                     positions = new float[]{
                             0.0f,
                             bitisKerahat2 / 2,
                             bitisKerahat2,
                             0.76f,
                             lastStop
                     };
                 }

             Shader shader = new SweepGradient (this.gecenSureArc.centerX (),
                     this.gecenSureArc.centerY (),
                     colors,
                     positions);
             // Turn the gradient so that it begins where the arc starts (135 degrees)
             Matrix matrix = new Matrix();
             matrix.postRotate(135, this.gecenSureArc.centerX (), this.gecenSureArc.centerY ());
             shader.setLocalMatrix(matrix);
             // The shader stays on the paint until loaded is cleared and this block runs again.
             this.gecenSureArcFacePaint.setShader (shader);

             loaded = true;

             // getMetin also replaces icon, so the bitmap drawn below follows the index.
             tutulanMetin = getMetin();
             textBounds = new Rect();
             sayiPaint.getTextBounds(tutulanMetin, 0, tutulanMetin.length(), textBounds);

                 metinSonrakiVakit = getSonrakiVakitString();
                 bilgitextBoundsSonraki = new Rect();
                 // Only the end-time bounds are measured; they give the height for both time
                 // labels and the width for right-aligning the end time.
                 labelPaint.getTextBounds(metinSonrakiVakit, 0, metinSonrakiVakit.length(), bilgitextBoundsSonraki);

                 metinOncekiVakit = getOncekiVakitString();
             }

         // Fixed 270-degree arc from 135 degrees at the bottom-left, clockwise through the top to
         // 45 degrees at the bottom-right.
         canvas.drawArc(this.gecenSureArc, 135, 270, false, gecenSureArcFacePaint);

         // A null source rectangle draws the whole bitmap scaled into iconRect.
         canvas.drawBitmap(icon, null, this.iconRect, iconPaint);

         // Subtracting exactCenterX centers the name; its baseline sits one text height below the
         // icon.
         canvas.drawText(tutulanMetin,  this.viewWidth / 2f- textBounds.exactCenterX(), this.iconRect.bottom + textBounds.height(), sayiPaint);
         // The start time begins at a quarter of the width and the end time ends at three
         // quarters; both baselines sit a tenth of the height plus a text height above the bottom.
         canvas.drawText(metinOncekiVakit,   this.viewWidth/4f, this.viewHeight - bilgitextBoundsSonraki.height() -(this.viewHeight/10f), labelPaint);
         canvas.drawText(metinSonrakiVakit,   this.viewWidth - bilgitextBoundsSonraki.width() - this.viewWidth/4f, this.viewHeight -bilgitextBoundsSonraki.height() -(this.viewHeight/10f), labelPaint);

         this.updateIconOffset();

         // Nothing is drawn after this translation, which moves the origin, and with it the
         // marker's center, onto the arc.
         canvas.translate (this.centerX - this.iconTransX, this.centerY - this.iconTransY);
         this.hatRimDrawable.draw(canvas);
     }

    /**
     * In dp until initViews multiplies it by the density, then in pixels.
     */
    public int strokeSize = 20;

    /**
     * Gradient colors used by onDraw.
     */
    public int colorGreen = Color.parseColor("#B1E83B");;
    public int colorYellow = Color.YELLOW;
    public int colorRed = Color.parseColor("#D10303");;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int size = Math.min(this.viewWidth, this.viewHeight);

        this.centerX = (int) (this.viewWidth * 0.5f);
        this.centerY = (int) (this.viewHeight * 0.5f);
        // With a 1080 by 1080 view and a 55 px stroke, paddedSize is 970 and radius 485, and the
        // arc box is a 970 px square centered in the view.
        int paddedSize = size - this.getPaddingLeft() * 2;
        this.radius = paddedSize / 2;

         // sizeIcon is half the height, and the offset below centers the icon square horizontally
         // with its top at 0.
         int sizeIcon = this.viewHeight / 2;

        // For arcs, we just have to bound them to a rectangle
        this.gecenSureArc.set(
                this.viewWidth / 2f - paddedSize / 2f,
                this.viewHeight / 2f - paddedSize / 2f,
                this.viewWidth / 2f - paddedSize / 2f + paddedSize,
                paddedSize + (this.viewHeight / 2f - paddedSize / 2f));

        this.iconRect.set(0, 0, sizeIcon, sizeIcon);
        this.iconRect.offset((this.viewWidth - sizeIcon) / (float) 2,
                (this.viewHeight - sizeIcon) / (float) 2 - sizeIcon / (float) 2);

        this.iconBounds.set(0, 0, sizeIcon, sizeIcon);

        // super.onMeasure stores the same default sizes read above as the measured dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * onDraw measures text only while loaded is false, so layout keeps the bounds from the earlier
     * typeface until refresh.
     */
    public void setTypeface(Typeface fontMonthFace) {
        sayiPaint.setTypeface(fontMonthFace);
        labelPaint.setTypeface(fontMonthFace);
        invalidate();
    }

 }
