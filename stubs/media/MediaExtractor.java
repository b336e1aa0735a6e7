// Stand-in for media.MediaExtractor, an ExoPlayer internal (bundled copy, renamed): an extractor; only the members the bundled code calls.
package media;

public class MediaExtractor extends extractor.ExtractorFactory {
}
