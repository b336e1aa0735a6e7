package com.draverio.ezanvakti.util.arcompass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/**
 * The AR layer shown while the phone is held upright: a qibla marker placed across the screen by
 * the angle between the camera heading and the qibla (magnetic) bearing, within the field of view.
 */
public class OverlayView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float[] remapped = new float[16];
	private final float[] angles = new float[3];
	private TextView fovView;
	private boolean perspective = true;
	private double fov = 40.0;
	/** Camera heading against magnetic north, degrees. */
	private float heading;
	private float qiblaBearing, declination;

	public OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setFOVView(TextView view) {
		fovView = view;
	}

	public void setPerspectiveProjection(boolean perspectiveProjection) {
		perspective = perspectiveProjection;
	}

	public void setFOV(double fieldOfView) {
		fov = fieldOfView;
		if (fovView != null) fovView.setText(String.format(Locale.US, "FOV %.0f\u00b0", fov));
		invalidate();
	}

	/** bearing: true bearing to the Kaaba; declination: magnetic declination at the place. */
	public void setKible_Acisi(float bearing, float magneticDeclination) {
		qiblaBearing = bearing;
		declination = magneticDeclination;
		invalidate();
	}

	public void rotateView(Matrix4 rotation) {
		SensorManager.remapCoordinateSystem(rotation.values, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
		SensorManager.getOrientation(remapped, angles);
		heading = (float) ((Math.toDegrees(angles[0]) + 360.0) % 360.0);
		invalidate();
	}

	/** Angle from the camera heading to the qibla, -180..180 (positive = to the right). */
	public float qiblaOffset() {
		float diff = (qiblaBearing - declination - heading) % 360f;
		if (diff > 180f) diff -= 360f;
		if (diff < -180f) diff += 360f;
		return diff;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		float offset = qiblaOffset();
		float half = (float) fov / 2f;
		paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
		paint.setTextSize(h / 20f + 1f);
		if (Math.abs(offset) <= half) {
			// Perspective projection spreads the angle by its tangent, as a camera image does.
			double t = perspective ? Math.tan(Math.toRadians(offset)) / Math.tan(Math.toRadians(half)) : offset / half;
			float x = (float) (w / 2f + t * w / 2f);
			canvas.drawCircle(x, h / 2f, Math.min(w, h) / 12f, paint);
			canvas.drawText("Kaaba", x - paint.measureText("Kaaba") / 2f, h / 2f + Math.min(w, h) / 6f, paint);
		} else {
			String arrow = offset > 0 ? "\u25b6" : "\u25c0";
			canvas.drawText(arrow, offset > 0 ? w - paint.measureText(arrow) * 2 : paint.measureText(arrow), h / 2f, paint);
		}
	}
}
