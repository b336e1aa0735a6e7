// Stand-in for SourceFactory, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.source;

public class SourceFactory {
    public SourceFactory() {}
}
