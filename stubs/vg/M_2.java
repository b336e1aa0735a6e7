// Stand-in for a renamed ExoPlayer HLS playlist (its cache key and base URIs), used by app/util3/AppUtils.kt.
package vg;

public class M_2 {
    public String cacheKey;
    public java.util.List<Entry> B = new java.util.ArrayList<>();

    /** The cache key, or null. */
    public String E() { return cacheKey; }

    /** A base URI. */
    public static class Entry {
        public String A;
    }
}
