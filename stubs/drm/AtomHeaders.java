// Stand-in for ExoPlayer's package-private mp4 Atom header helpers, which its library does not expose.
package drm;

public final class AtomHeaders {
    private AtomHeaders() {
    }

    /** The version byte of a full box's version-and-flags word. */
    public static int parseFullAtomVersion(int fullAtomInt) {
        return 0x000000FF & (fullAtomInt >> 24);
    }
}
