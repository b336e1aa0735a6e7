// Stand-in for ExtractorInput, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class ExtractorInput {
    public ExtractorInput() {}
    public void skipFully(int a0) {}
    public void peekFully(int a0, int a1, Object a2) {}
}
