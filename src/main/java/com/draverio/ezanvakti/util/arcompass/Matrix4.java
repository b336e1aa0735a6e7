package com.draverio.ezanvakti.util.arcompass;

/** A 4x4 rotation matrix, row major, as SensorManager fills a 16-element array. */
public final class Matrix4 {
	public final float[] values = new float[16];

	public Matrix4() {
		values[0] = values[5] = values[10] = values[15] = 1f;
	}

	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, values, 0, Math.min(16, matrix.length));
	}
}
