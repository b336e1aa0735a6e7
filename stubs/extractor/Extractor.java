// Stand-in for Extractor, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class Extractor {
    public Extractor() {}
}
