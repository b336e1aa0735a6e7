/*
 * Tracking item tied to a float offset and ordered by that offset.
 */
package tracking;

public final class FloatOffsetTrack extends TrackingItem implements Comparable {

    public final float offset;

    public FloatOffsetTrack(float offset, String url, Boolean retryable) {
        super(url, retryable);
        this.offset = offset;
    }

    @Override
    public final void markDirty() {
        this.dirty = true;
    }

    /**
     * A null other sorts this item after it. Because both comparisons are false for NaN, a NaN
     * offset compares equal to anything.
     */
    @Override
    public final int compareTo(Object obj) {
        FloatOffsetTrack other = (FloatOffsetTrack) obj;
        if (other == null) {
            return 1;
        }
        if (this.offset > other.offset) {
            return 1;
        }
        return this.offset < other.offset ? -1 : 0;
    }
}
