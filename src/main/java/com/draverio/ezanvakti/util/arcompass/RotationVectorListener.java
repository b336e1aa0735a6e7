package com.draverio.ezanvakti.util.arcompass;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Builds the rotation matrix from the rotation-vector sensor. */
public final class RotationVectorListener implements SensorEventListener {
	private final RotationUpdateDelegate delegate;

	public RotationVectorListener(RotationUpdateDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] matrix = new float[16];
		SensorManager.getRotationMatrixFromVector(matrix, event.values);
		delegate.onRotationUpdate(matrix);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		delegate.onAccurateUpdate(accuracy);
	}
}
