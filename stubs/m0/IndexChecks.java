// Stand-in for m0.IndexChecks, the UMP consent SDK's shrunk Guava Preconditions message helper (missing).
package m0;

public final class IndexChecks {
    public static String boundsMessage(int index, int size, String desc) {
        return checks.Logger2.badPositionIndex(index, size, desc);
    }
}
