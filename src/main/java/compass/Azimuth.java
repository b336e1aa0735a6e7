package compass;

/** A compass heading in degrees, folded into 0 (inclusive) … 360 (exclusive): -90 becomes 270. */
public final class Azimuth {
    public final float value;

    public Azimuth(float degrees) {
        float folded = degrees % 360f;
        this.value = folded < 0f ? folded + 360f : folded;
    }
}
