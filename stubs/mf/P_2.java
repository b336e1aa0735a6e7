// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): TemporalField — M is isSupportedBy.
package mf;

public interface P_2 {
    boolean M(B_2 temporal);
}
