// Stand-in for ContainerFragment, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.collect;

public class ContainerFragment {
    public static app.collect.ExitConfirmListener DEFAULT;
    public ContainerFragment() {}
    public int size() { return 0; }
    public com.google.android.exoplayer2.source.MediaSource.MediaPeriodId get(int a0) { return null; }
    public boolean isEmpty() { return false; }
    public boolean contains(com.google.android.exoplayer2.source.MediaSource.MediaPeriodId a0) { return false; }
}
