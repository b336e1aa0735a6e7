// Stand-in for protobuf's Timestamps helper as the bundled reCAPTCHA client's copy names it (D3_2; C3_2
// is its per-thread date format): the range check of a Timestamp and the RFC 3339 date format.
package app.network2;

import com.google.protobuf.Timestamp;

public final class D3_2 {
    public static final C3_2 A = new C3_2();

    public static Timestamp A(Timestamp timestamp) {
        long seconds = timestamp.getSeconds();
        int nanos = timestamp.getNanos();
        if (seconds < -62135596800L || seconds > 253402300799L || nanos < 0 || nanos >= 1000000000) {
            throw new IllegalArgumentException("Timestamp is not valid: seconds " + seconds + ", nanos " + nanos);
        }
        return timestamp;
    }
}
