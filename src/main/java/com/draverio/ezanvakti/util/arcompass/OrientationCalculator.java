package com.draverio.ezanvakti.util.arcompass;

/** Turns a rotation matrix into heading, tilt and roll in degrees (out[0], out[1], out[2]). */
public interface OrientationCalculator {
	void getOrientation(Matrix4 rotationMatrix, int displayRotation, float[] out);
}
