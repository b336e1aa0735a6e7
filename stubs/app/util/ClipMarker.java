// Stand-in for a renamed Pangle view tag key, used by app/util3/AppUtils.kt.
package app.util;

public final class ClipMarker {
    public static final int tagKey = com.draverio.ezanvakti.R.id.clip_marker;
}
