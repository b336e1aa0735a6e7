package com.draverio.ezanvakti.util.arcompass;

/** Receives the device rotation (a 4x4 rotation matrix) and the compass sensor accuracy (0-3). */
public interface RotationUpdateDelegate {
	void onRotationUpdate(float[] newMatrix);

	void onAccurateUpdate(int accuracy);
}
