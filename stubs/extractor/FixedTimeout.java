// Stand-in for extractor.FixedTimeout, an ExoPlayer internal (bundled copy, renamed): a fixed duration; only the members the bundled code calls.
package extractor;

public class FixedTimeout extends ControllerHolder {
    public final long durationUs;
    public FixedTimeout(long durationUs) { this.durationUs = durationUs; }
}
