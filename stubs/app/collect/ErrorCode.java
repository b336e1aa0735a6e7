// Stand-in for ErrorCode, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.collect;

public enum ErrorCode {
    EMPTY;
    public com.google.android.exoplayer2.Timeline get(com.google.android.exoplayer2.source.MediaSource.MediaPeriodId a0) { return null; }
}
