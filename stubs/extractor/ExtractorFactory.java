// Stand-in for extractor.ExtractorFactory, an ExoPlayer internal (bundled copy, renamed): an extractor; only the members the bundled code calls.
package extractor;

public class ExtractorFactory extends Extractor {
}
