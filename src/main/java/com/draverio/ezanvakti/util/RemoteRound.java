/*
 * Draws a square clock face: sixty ticks, every fifth longer and labelled 1 to 12 with 12 on top,
 * then a minute hand and a bitmap both turned by the current minute. onLayout makes width and
 * height equal to the layout width. GunAngles, built by setGun, turns each time stamp of an
 * UpdateTimes into a dial angle counted from its lastSync.
 */
package com.draverio.ezanvakti.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import app.landebex.UpdateTimes;

public class RemoteRound extends View {


	/**
	 * Both are set in onLayout to the laid-out width, so the face is sized from width alone.
	 */
	public float height;
	public float width;
	public Paint middlePaint, smallPaint;
	/**
	 * remoteBitmap and gradient are dereferenced in onDraw but not set in initDrawer, so both must
	 * be assigned before the first draw.
	 */
	public Bitmap remoteBitmap;
	public Time time;
	public GradientDrawable gradient;
	public int gunlesmegen = 22;
	public int buyukcizgisayisi;
	public Paint kucukcizgipaint;
	public GunAngles gun;
	public Paint emailPaint;
	public float carpan = 60;

	public RemoteRound(Context context) {
		super(context);
		initDrawer();
	}

	public RemoteRound(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDrawer();
	}



	
	
	
	public final void initDrawer() {
		
		int color = Color.parseColor("#fc5300");
		
		middlePaint = new Paint();
        middlePaint.setColor(color);
        middlePaint.setStrokeWidth(15);
        middlePaint.setAntiAlias(true);
        middlePaint.setStrokeCap(Paint.Cap.ROUND);
        
      
        smallPaint = new Paint();
        smallPaint.setColor(color);
        smallPaint.setStrokeWidth(8);
        smallPaint.setAntiAlias(true);
        smallPaint.setStrokeCap(Paint.Cap.ROUND);
        
        kucukcizgipaint = new Paint(); 
        kucukcizgipaint.setARGB(255, 255, 255, 255);
        kucukcizgipaint.setStrokeWidth(1.5f); 
        kucukcizgipaint.setAntiAlias(true);
        
     
        
        emailPaint = new Paint(); 
        // Alpha 100 here is replaced at each label in onDraw, where setColor applies an opaque
        // colour.
        emailPaint.setARGB(100, 255, 255, 255);
        emailPaint.setStrokeWidth(4); 
        emailPaint.setAntiAlias(true);
        emailPaint.setTextSize(30);
        
        
       
		
	}
	
	public class GunAngles 
	{
		public float angleB;
		public float angleC;
		public float angleD;
        public float angleE;
        public float angleF;
        public float angleG;
        public UpdateTimes times;
        
        public void compute(final UpdateTimes p) {
  
            // Each angle comes from the whole minutes between lastSync and that stamp, so stamps
            // before lastSync give angles below -90.
            angleB = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastLocation.getTime()));
          
            angleC = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastCity.getTime()));
            

            angleD = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastMethod.getTime()));
            
            angleE = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastDistance.getTime()));
           
            angleF = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastPrefs.getTime()));
           
            angleG = minuteToAngle(minutesOf(p.lastSync.getTime(), p.lastAlarm.getTime()));
            
            
            
            times = p;
            
          
        }
    }


	public final int minutesOf(long sync, long act) { return (int) ((act - sync)/60000); }

    public final float minuteToAngle(int mins) {
        // Half a degree per minute minus 90: 0 minutes gives -90, 180 gives 0, 720 gives 270.
        return 12 * 60f * mins / (24 * 60f) - 90;
    }

	@Override
	public void onDraw(Canvas canvas) {
		

		time = new Time();
		time.setToNow();

		canvas.drawColor(Color.TRANSPARENT);

		int measureWidth = (int) width;
		int measureHeight = (int) height;
		if (measureWidth > measureHeight)
			measureWidth = measureHeight;
		else if (measureHeight > measureWidth)
			measureHeight = measureWidth;

		// Sizes derive from the side: with side 500, mykth is 100, labels sit at radius 250 - 150
		// = 100 and ticks start at radius 200.
		int mykth = measureWidth / 5;// kuramsal boyut.
		buyukcizgisayisi = mykth;
		emailPaint.setTextSize(measureWidth / 12);

		gradient.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		gradient.draw(canvas);

		float cenx = measureWidth / 2f;
		float ceny = measureHeight / 2f;

		Bitmap smallBitmap = Bitmap.createScaledBitmap(remoteBitmap,
				remoteBitmap.getWidth(), measureHeight, true);
		int kucukCizgiSayisi = 60;
		// Angle i is 2πi/60 radians; x uses sin and y uses -cos, so i = 0 is at the top and angles
		// grow clockwise on screen.
		for (int i = 0; i < kucukCizgiSayisi; i++) {
			// i. sayıda işaretçinin oluşturduğu açı
			float angle = (float) (2 * i * Math.PI / kucukCizgiSayisi);
			// buyuk cizgiler olduğunda
			if (i % 5 == 0) {
				int smoff = 3 * buyukcizgisayisi / 2;
				// rakamların merkezden uzaklığı
				float boffsetX = cenx - smoff;
				float boffsetY = ceny - smoff;

				// rakamın merkeze göre konumu
				float bstartx = (float) Math.sin(angle) * boffsetX;
				float bstarty = (float) -Math.cos(angle) * boffsetY;
				// büyük çizginin iç ve dış uçları
				boffsetX = cenx - mykth / 2;
				boffsetY = ceny - mykth / 2;
				// The major tick runs from the tick radius minus side/30 to plus side/50 with
				// integer division: side 500 gives 200 - 16 = 184 to 210.
				float bendx = (float) Math.sin(angle) * (boffsetX - measureHeight / 30);
				float bendy = (float) -Math.cos(angle) * (boffsetY - measureHeight / 30);
				float btstartx = (float) Math.sin(angle) * (boffsetX + measureHeight / 50);
				float btstarty = (float) -Math.cos(angle) * (boffsetY + measureHeight / 50);

				String text;
				if (i == 0) {
					text = "" + 12;
				} else {
					text = "" + i / 5;
				}

				float btextWidth = emailPaint.measureText(text);

				emailPaint.setColor(Color.parseColor("#fc5300"));
				// Centres the label horizontally on its point and lowers the baseline by half the
				// text size so it sits near the point vertically.
				canvas.drawText(text, 0, text.length(), cenx + bstartx
						- (btextWidth / 2), (ceny + bstarty)
						+ (emailPaint.getTextSize() / 2), emailPaint);

				canvas.drawLine(cenx + bendx, ceny + bendy, cenx + btstartx,
						ceny + btstarty, emailPaint);


				// kucuk cizgileri cizmek için değerleri hesapluyoruz
			} else {
				// Minor ticks span only the outer band, from the tick radius to side/50 beyond it.
				float koffsetX = cenx - mykth / 2;
				float koffsetY = ceny - mykth / 2;

				// kucuk cizginin basladıgı andaki + ya da - değerini
				// hesaplıyoruz.
				float kbtendx = (float) Math.sin(angle) * (koffsetX + measureHeight / 50);
				float kbtendy = (float) -Math.cos(angle) * (koffsetY + measureHeight / 50);
				float ktstartx = (float) Math.sin(angle) * koffsetX;
				float ktstarty = (float) -Math.cos(angle) * koffsetY;
				canvas.drawLine(cenx + ktstartx, ceny + ktstarty, cenx
						+ kbtendx, ceny + kbtendy, kucukcizgipaint);

			}

		}

		
			

			// The hand angle is minute·π/30 radians, so minute 15 points right and minute 30 down.
			int angle = time.minute;

			// Dakika çizgisinin uzunluğu.
			float mklength = cenx - (width / 10);

			// Derece kısmını + - biliyoruz bu yüzden bulundugu kısıma göre
			// + - atıyoruz.
		    double middleAngle = 3.1415927f * ((float) angle / 30);
			
			
			canvas.drawLine(cenx, ceny,
					cenx
							+ (float) Math.sin(middleAngle) * mklength,
					ceny
							+ (float) -Math.cos(middleAngle) * mklength,
					smallPaint);

			// save and restore confine the rotation, minute/60 of a full turn about the centre, to
			// the bitmap drawn with its top at y = 0.
			canvas.save();
			canvas.rotate(((float) time.minute / 60) * 360, cenx,
					ceny);
			canvas.drawBitmap(smallBitmap, cenx
					- (remoteBitmap.getWidth() / 2), 0, new Paint());
			canvas.restore();
		 
		
		
	}
	

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		this.height = this.width = right - left;

	}

	public void setGun(UpdateTimes power){
        long sync = power.lastSync.getTime();
        // Stamps of 10000 ms or less after the epoch count as never synced and clear gun instead.
        if (sync > 10 * 1000) {
            gun = new GunAngles();
            gun.compute(power);
        } else
            gun = null;
    }



	

}
