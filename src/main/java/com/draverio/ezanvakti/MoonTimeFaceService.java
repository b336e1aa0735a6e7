/*
 * Draws a watch face whose 12-hour dial shows the day's prayer periods as labelled arcs ahead of
 * the hour hand, along with hands, a day/night disc, a city name and two date strings. getData
 * reads prayer times from the "EZAN" shared preferences, and setGun turns them into a list of
 * MTVakit entries holding each period's start angle and label sizes. onDraw and its helpers read
 * that list and the current-time angle on every frame. A broadcast, plus hourly or day-change
 * checks in both the tick and handler paths, reload the data. When no data is present the service
 * connects to Google Play services, and on connection a thread sends a request message to every
 * connected node. Paints and bitmaps are built on the first onDraw, and getData must not run
 * before that because setGun measures text with those paints.
 */
package com.draverio.ezanvakti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.draverio.ezanvakti.util.ContextHelper;
import com.draverio.ezanvakti.util.Gun;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The service is also the API client's connection listener, so onConnected and onConnectionFailed
 * below share isConnect with the engine's tick code.
 */
public class MoonTimeFaceService extends CanvasWatchFaceService implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Update rate in milliseconds for interactive mode.
     */
    private static final long NORMAL_UPDATE_RATE_MS = 1000;
    private static final String TAG = "DigitalWatchFaceService";
    
    /**
     * Update rate in milliseconds for mute mode. We update every minute, like in ambient mode.
     */
    private static final long MUTE_UPDATE_RATE_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Built in Engine.onCreate and connected only from the tick paths while no data is loaded;
     * SendToDataLayerThread disconnects it after sending.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Every message sent to a connected node uses this path.
     */
    public static final String PATH_VAKIT_REQUIRE = "/EzanVaktiPro/Require";
    /**
     * Set true when connect() is called and reset by onConnected or onConnectionFailed, so the
     * once-per-tick check does not call connect() again while a connection is pending.
     */
    private boolean isConnect = false;
    /**
     * Holds 0 to 6 from vaktiHesapla and is compared with MTVakit.mVakitSirasi to pick the label
     * placed beside the hour hand.
     */
    private int AKTIF_VAKIT_INDEX = 0;
    /**
     * Null means no prayer data; onDraw then skips the period lines, labels, halo, disc and text,
     * and the tick paths try to connect.
     */
    ArrayList<MTVakit> bugun;
    /**
     * Set by setGun; vaktiHesapla reads its six times and the tick paths read its date for the
     * day-change check.
     */
    Gun gunBugun;
    /**
     * Set at the end of each setGun, so the hourly reload check only applies after one successful
     * load.
     */
    private Date sonGuncellemeSaati;
    // şu an hangi vakitte olunduğunu buluyor
    private void vaktiHesapla(){
  		// The six times are tested in ascending order, so the first one still ahead wins. At 14:00
  		// with ogle at 13:00 and ikindi at 16:30 the index is 3. Callers check bugun first,
  		// because gunBugun is null until setGun runs.
  		Date d = new Date();
  		if (d.getTime()<gunBugun.getImsak().getTime()){
  			AKTIF_VAKIT_INDEX = 0;
  		}else if(d.getTime()<gunBugun.getGunes().getTime()){
  			AKTIF_VAKIT_INDEX = 1;
  		}else if(d.getTime()<gunBugun.getOgle().getTime()){
  			AKTIF_VAKIT_INDEX = 2;
  		}else if(d.getTime()<gunBugun.getIkindi().getTime()){
  			AKTIF_VAKIT_INDEX = 3;
  		}else if(d.getTime()<gunBugun.getAksam().getTime()){
  			AKTIF_VAKIT_INDEX = 4;
  		}else if(d.getTime()<gunBugun.getYatsi().getTime()){
  			AKTIF_VAKIT_INDEX = 5;
  		}else{
  			AKTIF_VAKIT_INDEX = 6;
  		}
    }
     /**
      * Passes the stored preference value straight through with this service as the context.
      */
     private void setLocale(int bolge){
         ContextHelper.setLocale(this,bolge);
     }

    /**
     * One period on the dial. Its start angle marks where the period begins, and its measured name
     * and time widths drive label placement and shrinking.
     */
    public class MTVakit{
    	/**
    	 * Position in the list from setGun, matched against AKTIF_VAKIT_INDEX; 0 is the
    	 * after-midnight entry, which has no time text.
    	 */
    	public int mVakitSirasi;
    	/**
    	 * Unwrapped angle from today's midnight at half a degree per minute, so next-day entries
    	 * go past 720.
    	 */
    	public float mStartAngle;
    	public String mNametext;
    	public String mVakitText;
    	public float mTextAngle=0f;
    	/**
    	 * Angle the time text spans; mTextAngle spans name plus time plus TEXT_PAD, and
    	 * fixFontSize rewrites both.
    	 */
    	public float mVakitAngle=0f;
    	public float mTextLenght=0f;
    	public float mVakitLenght=0f;
    }
    /**
     * Half a degree per minute, so 720 minutes make a full turn as on a 12-hour dial: 900 minutes
     * (15:00) gives 450, which is 90 degrees past the top.
     */
    private float minToDegree(int min)
    {
    	return 720f*min/1440f;
    }
    /**
     * Whole minutes between two epoch-millisecond values, truncated toward zero; 119 seconds gives
     * 1, and the result is negative when to is earlier.
     */
    private int minDiff(long from,long to)
    {
        return (int)((to-from)/60000);
    }
    /**
     * Degrees that an arc of the given pixel length spans on a circle whose diameter is the second
     * argument, since the circumference is pi times the diameter; with a diameter of 320 one pixel
     * is about 0.358 degrees.
     */
    private float sizeToDegree(float size,int inches)
    {
    	return 360f*size/((float)Math.PI*inches);
    }
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * All drawing and timing live here, while the prayer list and the API client are fields of the
     * outer service shared by the receiver, the handler and the connection callbacks.
     */
    private class Engine extends CanvasWatchFaceService.Engine {
        static final int MSG_UPDATE_TIME = 0;
        /**
         * Starts at one second and switches to one minute in mute mode through
         * setInteractiveUpdateRateMs.
         */
        long mInteractiveUpdateRateMs = NORMAL_UPDATE_RATE_MS;
        /**
         * mArc runs clockwise and carries the period labels and city name; outerArc runs
         * counterclockwise and carries the two dates.
         */
        Path mArc,outerArc;
        Paint mVakitTextPaint,mVakitTimePaint,mDottedPaint;
        Bitmap vakitLineBitmap,yelkovanBitmap,akrepBitmap,haleBitmap,ortaNoktaBitmap,bgBitmap,ggBitmap,ggBg,ggOn;
        RectF oval;
        /**
         * Degrees of the dial kept free behind the hour hand: lines and labels only appear in the
         * 290 degrees (580 minutes) after the current time.
         */
        private float KAPATICI_ACISI = 70;
        /**
         * Padding in degrees between labels, and between a label and the next period's line.
         */
        private float TEXT_PAD = 3f;
        private float vakitTextSize;
        int textPadding;
        /**
         * pixelAcisi is degrees per pixel on the face circle, geceOrtasiAcisi rotates the night
         * layer of the disc, and gecmisVakitAcisi is the hour hand angle.
         */
        private float pixelAcisi,geceOrtasiAcisi,gecmisVakitAcisi;
        /**
         * Both become the shorter side of the surface on the first frame, so the face is always
         * drawn square; zero means setup has not run yet.
         */
        int mHeight = 0;
        int mWidth = 0;
        /**
         * Minutes from midnight to the midpoint between sunrise and sunset, set by setGun and used
         * to turn the day/night disc.
         */
        int gunOrtasiDK = 0;
        int gecmisDk = 0;
        private String sehirAdi,miladiText,hicriText;
        @Override
        public void onCreate(SurfaceHolder holder) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onCreate");
            }
            super.onCreate(holder);
            mDottedPaint = new Paint();
            mDottedPaint.setARGB(100, 255, 255, 255);
            mDottedPaint.setAntiAlias(true);
            mDottedPaint.setStyle(Paint.Style.STROKE);
            mDottedPaint.setStrokeWidth(3);
            mDottedPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 5));

            // Only built here; connect() is called later from the tick paths when no data is
            // loaded.
            mGoogleApiClient = new GoogleApiClient.Builder(MoonTimeFaceService.this)
                    .addApi(Wearable.API)
                    .addConnectionCallbacks(MoonTimeFaceService.this)
                    .addOnConnectionFailedListener(MoonTimeFaceService.this)
                    .build();
            
            // Also called on every visible change; the mRegisteredReceiver flag makes the repeated
            // call a no-op.
            registerReceiver();
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onInterruptionFilterChanged: " + interruptionFilter);
            }
            super.onInterruptionFilterChanged(interruptionFilter);

            // Only INTERRUPTION_FILTER_NONE counts as mute; any other filter restores the
            // one-second rate.
            boolean inMuteMode = (interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE);
            setInteractiveUpdateRateMs(inMuteMode ? MUTE_UPDATE_RATE_MS : NORMAL_UPDATE_RATE_MS);
        }
        public void setInteractiveUpdateRateMs(long updateRateMs) {
            // An unchanged rate returns early, so the handler chain is not restarted for nothing.
            if (updateRateMs == mInteractiveUpdateRateMs) {
                return;
            }
            mInteractiveUpdateRateMs = updateRateMs;

            // Stop and restart the timer so the new update rate takes effect immediately.
            if (shouldTimerBeRunning()) {
                updateTimer();
            }
        }

        private void updateTimer() {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "updateTimer");
            }
            // Pending messages are dropped first so at most one self-rescheduling chain runs.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }
        

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onVisibilityChanged: " + visible);
            }
            if (visible) {
                // Kicks off the handler chain; the handler only reschedules itself while
                // shouldTimerBeRunning holds.
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
                registerReceiver();
            } else {
                mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
                unregisterReceiver();
            }
        }
        /**
         * Listens for the app's own data-arrived broadcast and redraws with the stored data.
         */
        private final BroadcastReceiver SystemIntentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context mcontext, Intent mIntent) {
                String action = mIntent.getAction();
                if (action.equals("com.draverio.ezanvakti.DATA_GELDI")) {
                    // yeni data geldiyse tekrar alıyor
                    if (mWidth != 0) {
                        // Runs only after the first onDraw has set mWidth, because setGun measures
                        // text with paints that are created there.
                        getData();
                    }
                    if (bugun!=null){
                      vaktiHesapla();
                    }
                    invalidate();
                }

            }
        };
        /**
         * Tracks registration so that registering twice, or unregistering when not registered
         * (which throws IllegalArgumentException), never happens.
         */
        private boolean mRegisteredReceiver = false;
        private void registerReceiver() {
            if (mRegisteredReceiver) {
                return;
            }
            mRegisteredReceiver = true;
            IntentFilter intentToReceiveFilter = new IntentFilter( "com.draverio.ezanvakti.DATA_GELDI");
            MoonTimeFaceService.this.registerReceiver(SystemIntentReceiver, intentToReceiveFilter);
        }

        private void unregisterReceiver() {
            if (!mRegisteredReceiver) {
                return;
            }
            mRegisteredReceiver = false;
            MoonTimeFaceService.this.unregisterReceiver(SystemIntentReceiver);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // One-time setup on the first frame: the square size, the degree-per-pixel factor,
            // every scaled bitmap, the paints, the text circles and the first data load.
            if (mWidth==0) {
                mWidth = bounds.width();
                mHeight = bounds.height();
                if (mWidth>mHeight){
                	mWidth = mHeight;
                }
                if (mHeight>mWidth){
                	mHeight = mWidth;
                }
                pixelAcisi = sizeToDegree(1f,mWidth);
                vakitTextSize = (float)mWidth/20f;
                Bitmap mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_line);
                // Scales each hand or line bitmap to half the face height and keeps its aspect: a
                // 400-pixel-tall source on a 320 face gives a ratio of 2.5, so its width is
                // divided by 2.5.
                float oran = mTempBitmap.getHeight()/((float)mHeight/2f);
                vakitLineBitmap = Bitmap.createScaledBitmap(mTempBitmap, (int)(mTempBitmap.getWidth()/oran), mHeight/2, true);
                
                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_akrep);
                oran = mTempBitmap.getHeight()/((float)mHeight/2f);
                akrepBitmap = Bitmap.createScaledBitmap(mTempBitmap, (int)(mTempBitmap.getWidth()/oran), mHeight/2, true);
                
                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_yelkovan);
                oran = mTempBitmap.getHeight()/((float)mHeight/2f);
                yelkovanBitmap = Bitmap.createScaledBitmap(mTempBitmap, (int)(mTempBitmap.getWidth()/oran), mHeight/2, true);
                
                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_hale);
                // The halo and background fill the whole square, and the disc layers are a quarter
                // of it.
                haleBitmap = Bitmap.createScaledBitmap(mTempBitmap, mWidth, mHeight, true);

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt__orta);
                // The centre dot is 17/600 of the face, about 9 pixels on a 320 face.
                ortaNoktaBitmap = Bitmap.createScaledBitmap(mTempBitmap, 17*mWidth/600, 17*mHeight/600, true);

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_bg);
                bgBitmap = Bitmap.createScaledBitmap(mTempBitmap, mWidth, mHeight, true);

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_gg_bg);
                ggBg = Bitmap.createScaledBitmap(mTempBitmap, mWidth/4, mHeight/4, true);

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_gg_ust);
                ggOn = Bitmap.createScaledBitmap(mTempBitmap, mWidth/4, mHeight/4, true);

                mVakitTextPaint = new Paint();
                mVakitTextPaint.setARGB(150,255, 255, 255);
                mVakitTextPaint.setAntiAlias(true);
                mVakitTextPaint.setTextSize(vakitTextSize);

                mVakitTimePaint = new Paint();
                mVakitTimePaint.setARGB(150,255, 255, 255);
                mVakitTimePaint.setAntiAlias(true);
                mVakitTimePaint.setTextSize(vakitTextSize*2f/3f);
                
                // Inset of 25/600 of the face, 13 pixels at 320, used for the label circle and as
                // the label offset.
                textPadding = 25*mWidth/600;
                mArc = new Path();
                outerArc = new Path();
                oval = new RectF(textPadding, textPadding, mWidth-textPadding, mHeight-textPadding);
                // addArc with angle 0 starts at 3 o'clock and sweeps clockwise, which is why the
                // text rotations below subtract 90 to measure from 12 o'clock.
                mArc.addArc(oval,0f,360f);

                RectF oval2 = new RectF(textPadding/2, textPadding/2, mWidth-textPadding/2, mHeight-textPadding/2);
                // The negative sweep makes the path counterclockwise, so text placed at the bottom
                // runs left to right and stays upright.
                outerArc.addArc(oval2,0f,-360f);
                // Needs pixelAcisi and the paints made above, and it sets geceOrtasiAcisi, which
                // the disc composition below uses.
                getData();

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_gg_gunduz);
                ggBitmap = Bitmap.createScaledBitmap(mTempBitmap, mWidth/4, mHeight/4, true);

                mTempBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mt_gg_gece);
                Bitmap temp = Bitmap.createScaledBitmap(mTempBitmap, mWidth/4, mHeight/4, true);
                // Composes the disc once: the night layer, turned by geceOrtasiAcisi, is drawn
                // over the day layer into ggBitmap, which drawMoonPhase then rotates as a whole.
                Canvas c = new Canvas(ggBitmap);
                c.drawBitmap(ggBitmap, new Matrix(),null);
                c.save();
                c.rotate(geceOrtasiAcisi, c.getWidth() / 2, c.getHeight() / 2);
                c.drawBitmap(temp, new Matrix(),null);
                c.restore();
            }
            // Local midnight of today, the origin for the hour-hand angle.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.MINUTE,0);
            c.set(Calendar.SECOND,0);
            c.set(Calendar.MILLISECOND,0);
            // Minutes since midnight, e.g. 14:30 gives 870 minutes and an angle of 435, which
            // points at half past two.
            gecmisDk = minDiff(c.getTime().getTime(),Calendar.getInstance().getTime().getTime());
            gecmisVakitAcisi = minToDegree(gecmisDk);
            // Offsets the background by how far the surface exceeds the square side, which is zero
            // on a square screen.
            canvas.drawBitmap(bgBitmap, bounds.width()-mWidth,bounds.height()-mHeight, new Paint());
            if (bugun!=null){
	            // Starts at 1 because entry 0 begins at midnight and gets no start line.
	            for (int i=1;i<bugun.size();i++){
	            	drawVakitStartLine(canvas, bugun.get(i));
	            }
	            // Each entry is labelled with the next entry as its end, so the last entry only
	            // bounds the one before it.
	            for (int i=0;i<bugun.size()-1;i++){
	            	drawVakitNames(canvas,bugun.get(i),bugun.get(i+1));
	            }
	            // Layer order: halo and disc, then hands, then city and dates, with the centre dot
	            // last so it covers the hand pivots.
	            drawHale(canvas);
                drawMoonPhase(canvas);
	        }
            drawSaat(canvas);


            if (bugun!=null) {
                canvas.save();
                // City and dates use a smaller size; fixFontSize sets the size again for each
                // label on the next frame.
                mVakitTextPaint.setTextSize(mHeight/40);
                // Rotating back by half the text's angular width centres the city name on 12
                // o'clock.
                canvas.rotate(-pixelAcisi * mVakitTextPaint.measureText(sehirAdi) / 2f - 90f, mWidth / 2, mHeight / 2);
                canvas.drawTextOnPath(sehirAdi, mArc, 0, 0, mVakitTextPaint);
                canvas.restore();
                float paddd;
                // A Moto 360 gets 15 degrees of gap on each side of the bottom centre instead of
                // 6.
                if (Build.MODEL.equals("Moto 360")) {
                    paddd = TEXT_PAD * 5;
                } else {
                    paddd = TEXT_PAD * 2;
                }
                canvas.save();
                // Starts the Gregorian date its own angular width plus the gap to the left of 6
                // o'clock, so it ends the gap's width short of the bottom centre.
                canvas.rotate(90f + pixelAcisi * mVakitTextPaint.measureText(miladiText) + paddd, mWidth / 2, mHeight / 2);
                canvas.drawTextOnPath(miladiText, outerArc, 0, 0, mVakitTextPaint);
                canvas.restore();

                canvas.save();
                // Starts the Hijri text the gap's width to the right of 6 o'clock, so the two
                // dates sit on either side of the bottom centre.
                canvas.rotate(90f - paddd, mWidth / 2, mHeight / 2);
                canvas.drawTextOnPath(hicriText, outerArc, 0, 0, mVakitTextPaint);
                canvas.restore();
            }

            canvas.drawBitmap(ortaNoktaBitmap, mWidth/2-ortaNoktaBitmap.getWidth()/2,mHeight/2-ortaNoktaBitmap.getHeight()/2, new Paint());
        }

        private void drawMoonPhase(Canvas canvas) {
            // The disc is centred one third of the way across and at mid-height.
            int ggCenterX = mWidth/3;
            float mXstart = ggCenterX-ggBg.getWidth()/2;
            float mYstart = mHeight/2-ggBg.getHeight()/2;
            canvas.drawBitmap(ggBg, mXstart, mYstart, new Paint());

            canvas.save();
            // Turns by a quarter degree per minute from the day's midpoint, one full turn per 1440
            // minutes: six hours after midday gives 360 minutes and 90 degrees.
            canvas.rotate(minToDegree(gecmisDk-gunOrtasiDK) / 2f, ggCenterX, mHeight / 2);
            canvas.drawBitmap(ggBitmap, mXstart, mYstart, new Paint());
            canvas.restore();

            // The top layer is drawn without rotation, so only the composed day/night layer turns
            // beneath it.
            canvas.drawBitmap(ggOn, mXstart, mYstart, new Paint());
        }

        private void drawSaat(Canvas canvas){
        	canvas.save();
        	// The hour hand and the period lines share gecmisVakitAcisi, so a line meets the hand
        	// exactly when its period begins.
        	canvas.rotate(gecmisVakitAcisi,mWidth/2,mHeight/2);
        	canvas.drawBitmap(akrepBitmap, mWidth/2-akrepBitmap.getWidth()/2,0, new Paint());
        	canvas.restore();

        	canvas.save();
        	Date d = new Date();
        	// Six degrees per whole minute, so the minute hand jumps once a minute and ignores
        	// seconds.
        	canvas.rotate((float)(d.getMinutes()*6),mWidth/2,mHeight/2);
        	canvas.drawBitmap(yelkovanBitmap, mWidth/2-yelkovanBitmap.getWidth()/2,0, new Paint());
        	canvas.restore();
        }
        private void drawVakitNames(Canvas canvas,MTVakit vakit,MTVakit sonrakiVakit){
    		// Draws a label only if its period has not fully passed (the next start is not behind
    		// the hand) and it begins before the window that KAPATICI_ACISI leaves free behind the
    		// hand ends.
    		if (!(sonrakiVakit.mStartAngle < gecmisVakitAcisi) && !(vakit.mStartAngle>(gecmisVakitAcisi+360f-KAPATICI_ACISI))){
    			
    			mVakitTextPaint.setTextSize(fixFontSize(vakit,sonrakiVakit));
    			
    			float textAcisi;
    			// The active period's label is centred between the hand and the next start. If it
    			// would run into the next line it is pulled back to end TEXT_PAD before it: hand
    			// 420, next 500, width 40 gives 440, which fits below 497.
    			if (vakit.mVakitSirasi == AKTIF_VAKIT_INDEX){
    				textAcisi = ((gecmisVakitAcisi+sonrakiVakit.mStartAngle)/2f) - vakit.mTextAngle/2f;
    				//eğer araçta yer kalmıyorsa düşüyor.
    				if (textAcisi+vakit.mTextAngle>(sonrakiVakit.mStartAngle-TEXT_PAD)){
    					textAcisi =  (sonrakiVakit.mStartAngle-TEXT_PAD) - vakit.mTextAngle;
    				}
    			}else{
    				// When the next period starts past the window's end, the label is centred
    				// between its own start and that end, but never closer to its start than
    				// TEXT_PAD.
    				if (sonrakiVakit.mStartAngle>(gecmisVakitAcisi+360f-KAPATICI_ACISI)){
    					textAcisi = ((vakit.mStartAngle+(gecmisVakitAcisi+360f-KAPATICI_ACISI))/2f) - vakit.mTextAngle/2f;
    					if (textAcisi<(vakit.mStartAngle+TEXT_PAD)){
        					textAcisi =  vakit.mStartAngle+TEXT_PAD;
        				}
    				}else{
    					// Otherwise the label is centred on the whole slot between the two starts.
    					textAcisi = ((vakit.mStartAngle+sonrakiVakit.mStartAngle)/2f) - vakit.mTextAngle/2f;
    				}
    			}
    			
    			canvas.save();
    			// Subtracting 90 converts the 12 o'clock-based angle to the arc's 3 o'clock start.
    			canvas.rotate(textAcisi-90f,mWidth/2,mHeight/2);
                // A positive vertical offset on the clockwise circle pushes the text toward the
                // centre.
                canvas.drawTextOnPath(vakit.mNametext, mArc, 0, textPadding*15/10, mVakitTextPaint);
                canvas.restore();
                
                // Entry 0 has no time text, so only its name is drawn.
                if (vakit.mVakitSirasi>0){
	                canvas.save();
	    			// Rotates past the name by the label width minus the time width, so the time
	    			// sits at the end of the label's span.
	    			canvas.rotate((textAcisi-90f) + (vakit.mTextAngle - vakit.mVakitAngle),mHeight/2,mHeight/2);
	                
	                canvas.drawTextOnPath(vakit.mVakitText, mArc, 0, textPadding * 14 / 10, mVakitTimePaint);
	                canvas.restore();
                }
    		}
        	
        	
        }
        private void drawVakitStartLine(Canvas canvas,MTVakit vakit){
        	// A start line is drawn only strictly inside the visible window; a period starting
        	// exactly at the hand angle gets no line.
        	if(vakit.mStartAngle>gecmisVakitAcisi && vakit.mStartAngle<(gecmisVakitAcisi+360f-KAPATICI_ACISI)){
        		canvas.save();
            	canvas.rotate(vakit.mStartAngle,mWidth/2,mHeight/2);
            	canvas.drawBitmap(vakitLineBitmap, mWidth/2-vakitLineBitmap.getWidth()/2, 0, new Paint());
            	canvas.restore();
        	}
        }
        private void drawHale(Canvas canvas){
        	canvas.save();
        	// The halo turns with the hour hand.
        	canvas.rotate(gecmisVakitAcisi,mWidth/2,mHeight/2);
        	canvas.drawBitmap(haleBitmap,0,0, new Paint());
        	canvas.restore();
        }
        
        private float fixFontSize(MTVakit v,MTVakit s){
        	// The available slot is the angle between this period's start and the next one's.
        	float aci = s.mStartAngle - v.mStartAngle;
        	float tsize = vakitTextSize;
        	// v is measured again at full size first, since an earlier frame may have shrunk it
        	// and both paints.
        	mVakitTextPaint.setTextSize(tsize);
        	mVakitTimePaint.setTextSize(tsize*2f/3f);
        	v.mTextLenght = mVakitTextPaint.measureText(v.mNametext);
        	v.mVakitLenght = v.mVakitText == null ? 0 : mVakitTimePaint.measureText(v.mVakitText);
        	v.mVakitAngle = pixelAcisi * v.mVakitLenght;
        	v.mTextAngle = pixelAcisi * (v.mTextLenght+v.mVakitLenght) + (v.mVakitText == null ? 0 : TEXT_PAD);
        	// A slot wider than its label keeps the full size.
        	if (aci>v.mTextAngle){
        		return tsize;
        	}else{
	        	// Shrinks both paints by 10% per pass until name plus time fit the slot, or the
	        	// size drops below mHeight/40. At 320 px that runs 16 → 14.4 → … → 7.65 after
	        	// seven passes. It rewrites v's lengths and angles and leaves both paints at
	        	// the last size, and the caller positions the label with these values.
	        	while (aci<v.mTextAngle) {
					tsize = tsize * 0.9f;
					mVakitTextPaint.setTextSize(tsize);
                    mVakitTimePaint.setTextSize(tsize*2f/3f);
					v.mTextLenght = mVakitTextPaint.measureText(v.mNametext);
                    v.mVakitLenght= mVakitTimePaint.measureText(v.mVakitText);
					v.mTextAngle = pixelAcisi * (v.mTextLenght + v.mVakitLenght)+TEXT_PAD;
					v.mVakitAngle = pixelAcisi * v.mVakitLenght;
					if (tsize<(float)mHeight/40f){
	        			return tsize;
	        		}
				}
        	}
        	
        	
        	return tsize;
        }
        

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "updating time");
            }
            // Data is reloaded when more than an hour (3600000 ms) has passed since the last load,
            // or when the loaded day's weekday differs from today's.
            long d = new Date().getTime();
            // her saat samp güncelle
            if (
                    (sonGuncellemeSaati != null && (d - sonGuncellemeSaati.getTime()) > 3600000)
                            || (bugun != null && gunBugun.getTarih().getDay() != new Date().getDay())){
                // gun değiştiyse data yi tekrar alıyor
                bugun=null;
                getData();
                if (bugun!=null){
                    vaktiHesapla();
                }
            }

            // Connects only while no data exists and no attempt is pending; onConnected then asks
            // the phone for data.
            if (bugun == null && isConnect == false)
            {
            	mGoogleApiClient.connect();
            	isConnect = true;
            }
            if (bugun!=null){
              vaktiHesapla();
            }
            invalidate();
            if (shouldTimerBeRunning()) {
                long timeMs = System.currentTimeMillis();
                // Aligns the next update to the next whole period: at ...1234 ms with a 1000 ms
                // rate the delay is 766.
                long delayMs = mInteractiveUpdateRateMs
                        - (timeMs % mInteractiveUpdateRateMs);
                mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
                mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
            }

            invalidate();
        }

        /**
         * Handle updating the time periodically in interactive mode.
         */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    case MSG_UPDATE_TIME:
                        if (Log.isLoggable(TAG, Log.VERBOSE)) {
                            Log.v(TAG, "updating time");
                        }

                        long d = new Date().getTime();
                        // her saat samp güncelle
                        if (
                                (sonGuncellemeSaati != null && (d - sonGuncellemeSaati.getTime()) > 3600000)
                                        || (bugun != null && gunBugun.getTarih().getDay() != new Date().getDay())){
                            // gun değiştiyse data yi tekrar alıyor
                            bugun=null;
                            getData();
                            if (bugun!=null){
                              vaktiHesapla();
                            }
                        }
                        if (bugun == null && isConnect == false)
                        {
                        	mGoogleApiClient.connect();
                        	isConnect = true;
                        }
                        if (bugun!=null){
                          vaktiHesapla();
                        }
        				invalidate();
                        if (shouldTimerBeRunning()) {
                            long timeMs = System.currentTimeMillis();
                            long delayMs = mInteractiveUpdateRateMs
                                    - (timeMs % mInteractiveUpdateRateMs);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
                        }
                        break;
                }
            }
        };
        private boolean shouldTimerBeRunning() {
            // Interactive updates run only while visible and not ambient; ambient mode relies on
            // onTimeTick.
            return isVisible() && !isInAmbientMode();
        }
        // bugun datasını ayarlıyor
        private void setGun(Gun bgun,Gun ygun,String sehir,String miladi,String hicri) {
        	// Builds a new list each time, in dial order: the after-midnight entry, today's six
        	// times, then tomorrow's imsak, gunes and ogle, which end the window late in the day.
        	bugun = new ArrayList<MTVakit>();
        	// Times are shown in 24-hour hours and minutes in the default locale.
        	SimpleDateFormat dt = new SimpleDateFormat("HH:mm");
        	sehirAdi  = sehir;
        	miladiText = miladi;
        	hicriText = hicri;
        	gunBugun = bgun;
        	//gece yarısından (0) başlayan yatsı
        	MTVakit vakit = new MTVakit();
            vakit.mStartAngle =minToDegree(0);
            vakit.mNametext = getResources().getString(R.string.lblyatsi).toUpperCase();
            vakit.mVakitSirasi = 0;
            // Measured at whatever size the paints hold now; fixFontSize measures again before
            // every draw.
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mTextAngle = pixelAcisi * vakit.mTextLenght;
            bugun.add(vakit);
        	
        	vakit = new MTVakit();
            // Every start angle counts from today's midnight, taken from bgun's date.
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(),bgun.getImsak().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblimsak).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getImsak());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 1;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);



            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(),bgun.getGunes().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblgunes).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getGunes());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 2;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(),bgun.getOgle().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblogle).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getOgle());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 3;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(), bgun.getIkindi().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblikindi).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getIkindi());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 4;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(), bgun.getAksam().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblaksam).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getAksam());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 5;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);
            
            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(), bgun.getYatsi().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblyatsi).toUpperCase();
            vakit.mVakitText = dt.format(bgun.getYatsi());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 6;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            //imsak
            vakit = new MTVakit();
            // Tomorrow's times are still measured from today's midnight, so they run past 720:
            // 05:10 tomorrow is 1750 minutes, or 875 degrees.
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(),ygun.getImsak().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblimsak).toUpperCase();
            vakit.mVakitText = dt.format(ygun.getImsak());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 7;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(), ygun.getGunes().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblgunes).toUpperCase();
            vakit.mVakitText = dt.format(ygun.getGunes());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 8;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            //ogle
            vakit = new MTVakit();
            vakit.mStartAngle =minToDegree( minDiff(bgun.getTarih().getTime(), ygun.getOgle().getTime()));
            vakit.mNametext = getResources().getString(R.string.lblogle).toUpperCase();
            vakit.mVakitText = dt.format(ygun.getOgle());
            vakit.mVakitLenght = mVakitTimePaint.measureText(vakit.mVakitText);
            vakit.mVakitSirasi = 8;
            vakit.mTextLenght = mVakitTextPaint.measureText(vakit.mNametext);
            vakit.mVakitAngle = pixelAcisi * vakit.mVakitLenght;
            vakit.mTextAngle = pixelAcisi * (vakit.mTextLenght+vakit.mVakitLenght)+TEXT_PAD;
            bugun.add(vakit);

            // Reference point for the hourly reload in the tick paths.
            sonGuncellemeSaati = new Date();
            // With sunrise at 06:00 and sunset at 18:00 the day is 720 minutes and its midpoint is
            // minute 720, noon.
            int gunUzunlugu = minDiff(bgun.getGunes().getTime(),bgun.getAksam().getTime());
            gunOrtasiDK = minDiff(bgun.getTarih().getTime(),bgun.getGunes().getTime())+(gunUzunlugu/2);
            // Half the night minus half the day: with a 900-minute day and a 540-minute night this
            // is 270 - 450 = -180, and halving it gives -90 minutes, a rotation of -45 for the
            // night layer.
            int gecefark = minDiff(bgun.getAksam().getTime(),ygun.getGunes().getTime())/2;
            gecefark = gecefark-gunUzunlugu/2;
            geceOrtasiAcisi = minToDegree(gecefark/2);
            // Computes the active index for the new data before any frame uses it.
            vaktiHesapla();
        }
        private void getData() {
            // Missing keys read as 0 and empty strings, so fields fall back to the epoch until the
            // phone has stored data.
            SharedPreferences prefs = getSharedPreferences(
                    "EZAN", Context.MODE_PRIVATE);
                Gun gun=new Gun();
                gun.getTarih().setTime(prefs.getLong("bugun_gun",0));
                gun.getImsak().setTime(prefs.getLong("bugun_imsak",0));
                gun.getGunes().setTime(prefs.getLong("bugun_gunes",0));
                gun.getOgle().setTime(prefs.getLong("bugun_ogle",0));
                gun.getIkindi().setTime(prefs.getLong("bugun_ikindi",0));
                gun.getAksam().setTime(prefs.getLong("bugun_aksam",0));
                gun.getYatsi().setTime(prefs.getLong("bugun_yatsi",0));
                //next day
                Gun ygun=new Gun();
                ygun.getTarih().setTime(prefs.getLong("yarin_gun",0));
                ygun.getImsak().setTime(prefs.getLong("yarin_imsak",0));
                ygun.getGunes().setTime(prefs.getLong("yarin_gunes",0));
                ygun.getOgle().setTime(prefs.getLong("yarin_ogle",0));
                ygun.getIkindi().setTime(prefs.getLong("yarin_ikindi",0));
                ygun.getAksam().setTime(prefs.getLong("yarin_aksam",0));
                ygun.getYatsi().setTime(prefs.getLong("yarin_yatsi",0));
                
                String sehir = prefs.getString("sehir", "");
                String hicri = prefs.getString("hicri", "");
                
            Calendar c = Calendar.getInstance();

            c.set(Calendar.HOUR_OF_DAY,0);
            c.set(Calendar.MINUTE,0);
            c.set(Calendar.SECOND,0);
            c.set(Calendar.MILLISECOND,0);
            // The day's date becomes local midnight of the current day, replacing the stored value
            // read above.
            gun.setTarih(c.getTime());
            
            //TEST DATA
            c.set(Calendar.HOUR_OF_DAY,4);
            c.set(Calendar.MINUTE,40);
            gun.setImsak(c.getTime());
            c.set(Calendar.HOUR_OF_DAY,6);
            c.set(Calendar.MINUTE,20);
            gun.setGunes(c.getTime());
            c.set(Calendar.HOUR_OF_DAY,13);
            c.set(Calendar.MINUTE,10);
            gun.setOgle(c.getTime());
            c.set(Calendar.HOUR_OF_DAY,16);
            c.set(Calendar.MINUTE,41);
            gun.setIkindi(c.getTime());
            c.set(Calendar.HOUR_OF_DAY,18);
            c.set(Calendar.MINUTE,52);
            gun.setAksam(c.getTime());
            c.set(Calendar.HOUR_OF_DAY,22);
            c.set(Calendar.MINUTE,8);
            gun.setYatsi(c.getTime());
            // Runs before setGun fetches the label strings from resources.
            setLocale(prefs.getInt("local",1));
            // Any date more than 10000 ms past the epoch counts as loaded.
            if (gun.getTarih().getTime()>10000)
            {
                // The Gregorian text is today's day of month, weekday name and year in the default
                // locale.
                setGun(gun,ygun,sehir,new SimpleDateFormat("dd EEEE yyyy").format(new Date()),hicri);
            }
            else // daha veri çekilmemiş
            {
            	// Clearing the list stops prayer drawing and makes the next tick request data.
            	bugun = null;
            }
            
        }
    }


    @Override
    public void onConnected(Bundle bundle) {
    	// Clears the pending flag and sends on a new thread, because the blocking await calls
    	// cannot run on the main thread.
    	isConnect = false;
    	new  SendToDataLayerThread("","").start();
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Clearing the flag lets a later tick try connecting again.
        isConnect = false;
    }
    //wear e bir tane mesaj yolluyor ki telefon data datayi yollasin
    class SendToDataLayerThread extends Thread {
        String path, message;
        
        // Constructor to send a message to the data layer
        SendToDataLayerThread(String p, String msg) {
            path = p;
            message = msg;
        }
        
        public void run() {
            
            // Sends only if still connected when the thread starts; otherwise it does nothing and
            // the client stays as it is.
            if (mGoogleApiClient.isConnected()) {
                // Blocks this thread until the list of connected nodes arrives.
                NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi
                        .getConnectedNodes(mGoogleApiClient).await();
                for (Node node : nodes.getNodes()) {
                    // Sends the request to each node in turn, blocking on each; the payload is the
                    // string's bytes in the platform default charset.
                    MessageApi.SendMessageResult result = Wearable.MessageApi
                            .sendMessage(mGoogleApiClient, node.getId(),
                                    PATH_VAKIT_REQUIRE, "Guncelle".getBytes()).await();
                }
                // Disconnecting after all sends means the next request needs a new connect from a
                // tick while no data is loaded.
                mGoogleApiClient.disconnect();
            }
        }
    }

}
