// Stand-in for formats.BundledExtractor, an ExoPlayer internal (bundled copy, renamed): an extractor; only the members the bundled code calls.
package formats;

public class BundledExtractor extends extractor.Extractor {
}
