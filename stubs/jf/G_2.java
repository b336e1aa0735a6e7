// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): ZoneOffset — U is getTotalSeconds.
package jf;

public final class G_2 {
    public final int totalSeconds;

    public G_2(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public int U() {
        return totalSeconds;
    }
}
