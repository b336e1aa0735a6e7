// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): TemporalQuery — A is queryFrom.
package mf;

public interface T_2 {
    Object A(B_2 temporal);
}
