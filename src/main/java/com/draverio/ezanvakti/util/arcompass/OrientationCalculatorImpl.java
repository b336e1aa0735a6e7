package com.draverio.ezanvakti.util.arcompass;

import android.hardware.SensorManager;

/**
 * out[0] is the heading (0-360, magnetic north = 0) of the top of the screen, or of the camera
 * direction while the phone is held upright; out[1] is the tilt of the screen from upright (0 =
 * upright, 90 = flat); out[2] is the roll.
 */
public final class OrientationCalculatorImpl implements OrientationCalculator {
	private final float[] angles = new float[3];
	private final float[] remapped = new float[16];

	@Override
	public void getOrientation(Matrix4 rotationMatrix, int displayRotation, float[] out) {
		SensorManager.getOrientation(rotationMatrix.values, angles);
		float pitch = (float) Math.toDegrees(angles[1]);
		float roll = (float) Math.toDegrees(angles[2]);
		float azimuth = angles[0];
		// Held upright the flat-phone azimuth is unstable; the camera axis (-Z) gives the heading.
		if (Math.abs(pitch) > 45f) {
			SensorManager.remapCoordinateSystem(rotationMatrix.values, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
			float[] upright = new float[3];
			SensorManager.getOrientation(remapped, upright);
			azimuth = upright[0];
		}
		out[0] = (float) ((Math.toDegrees(azimuth) + 360.0) % 360.0);
		out[1] = 90f - Math.abs(pitch);
		out[2] = roll;
	}
}
