// Stand-in for ScrollRunnable, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.collect;

public class ScrollRunnable {
    public ScrollRunnable() {}
    public ScrollRunnable(int a0) {}
    public void put(com.google.android.exoplayer2.source.MediaSource.MediaPeriodId a0, com.google.android.exoplayer2.Timeline a1) {}
    public app.collect.ErrorCode build() { return null; }
}
