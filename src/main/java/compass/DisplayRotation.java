package compass;

/** The four screen rotations (Surface.ROTATION_0 … ROTATION_270) that the compass remaps its axes for. */
public enum DisplayRotation {
    ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
}
