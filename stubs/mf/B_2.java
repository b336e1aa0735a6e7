// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): TemporalAccessor — C is query, E is isSupported.
package mf;

public interface B_2 {
    Object C(T_2 query);

    boolean E(P_2 field);
}
