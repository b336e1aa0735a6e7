// Stand-in for TimeOffset, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package media;

public class TimeOffset {
    public TimeOffset() {}
    public TimeOffset(long a0) {}
}
