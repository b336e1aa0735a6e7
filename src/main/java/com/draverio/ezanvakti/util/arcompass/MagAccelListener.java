package com.draverio.ezanvakti.util.arcompass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Builds the rotation matrix from accelerometer and magnetometer readings. */
public final class MagAccelListener implements SensorEventListener {
	private final RotationUpdateDelegate delegate;
	private final float[] gravity = new float[3];
	private final float[] geomagnetic = new float[3];
	private boolean hasGravity, hasGeomagnetic;
	private final float[] matrix = new float[16];

	public MagAccelListener(RotationUpdateDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			System.arraycopy(event.values, 0, gravity, 0, 3);
			hasGravity = true;
		} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			System.arraycopy(event.values, 0, geomagnetic, 0, 3);
			hasGeomagnetic = true;
		}
		if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(matrix, null, gravity, geomagnetic)) {
			delegate.onRotationUpdate(matrix.clone());
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) delegate.onAccurateUpdate(accuracy);
	}
}
