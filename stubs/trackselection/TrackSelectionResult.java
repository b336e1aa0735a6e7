// Stand-in for trackselection.TrackSelectionResult, ExoPlayer's track selection override (bundled copy, renamed): a track group and the chosen track indices; only the members the bundled code calls.
package trackselection;

public class TrackSelectionResult implements com.google.android.exoplayer2.Bundleable {
    public static final String KEY_GROUP = "0";
    public static final String KEY_TRACKS = "1";
    public final com.google.android.exoplayer2.source.TrackGroup mediaTrackGroup;
    public final java.util.List<Integer> trackIndices;
    public TrackSelectionResult(com.google.android.exoplayer2.source.TrackGroup group, java.util.List<Integer> tracks) { mediaTrackGroup = group; trackIndices = tracks; }
    @Override public android.os.Bundle toBundle() {
    android.os.Bundle bundle = new android.os.Bundle();
    bundle.putBundle(KEY_GROUP, mediaTrackGroup.toBundle());
    int[] tracks = new int[trackIndices.size()];
    for (int i = 0; i < tracks.length; i++) tracks[i] = trackIndices.get(i);
    bundle.putIntArray(KEY_TRACKS, tracks);
    return bundle;
    }
}
