// Stand-in for StreamReader, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package formats;

public class StreamReader extends extractor.Extractor {
    public StreamReader() {}
}
