// Stand-in for ClickListener3, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package extractor;

public class ClickListener3 {
    public ClickListener3() {}
    public void skipFully(int a0) {}
    public void peekFully(int a0, int a1, Object a2) {}
}
