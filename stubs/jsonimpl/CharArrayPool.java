// Stand-in for kotlinx-serialization-json CharArrayPool (renamed by the shrinker): reusable char buffers of the string writer.
package jsonimpl;

public final class CharArrayPool {
    public static final CharArrayPool INSTANCE = new CharArrayPool();
    public static final collections.ArrayDeque arrays = new collections.ArrayDeque();
    public static int charsTotal;
    /** At most this many chars stay pooled. */
    public static final int MAX_CHARS = 1024 * 1024;

    public static void release(char[] array) {
        synchronized (INSTANCE) {
            if (charsTotal + array.length < MAX_CHARS) {
                charsTotal += array.length;
                arrays.addLast(array);
            }
        }
    }
}
