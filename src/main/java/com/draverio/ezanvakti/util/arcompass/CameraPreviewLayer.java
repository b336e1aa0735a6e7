package com.draverio.ezanvakti.util.arcompass;

/**
 * The camera preview behind the AR overlay. The camera is no longer opened (PusulaActivity only
 * tells the user so), so only the field-of-view callback it reports through remains.
 */
public final class CameraPreviewLayer {
	/** Told the preview size and its horizontal/vertical field of view in degrees. */
	public interface FOVUpdateDelegate {
		void onFOVUpdate(int width, int height, float fovH, float fovV, float adjustedFOVH, float adjustedFOVV);
	}
}
