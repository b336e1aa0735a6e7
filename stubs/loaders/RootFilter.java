// Stand-in for RootFilter, a kotlin-reflect internal (bundled library copy, renamed; used by app/quran/proto/ValueUtils.kt).
package loaders;

public final class RootFilter {
    public static final RootFilter ROOT = new RootFilter();
}
