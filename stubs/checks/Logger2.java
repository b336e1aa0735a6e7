// Stand-in for checks.Logger2, a class of the bundled SDKs renamed by the shrinker; here the index checks of the UMP consent SDK's Guava copy (Preconditions).
package checks;

public class Logger2 {
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) return desc + " (" + index + ") must not be negative";
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }
}
