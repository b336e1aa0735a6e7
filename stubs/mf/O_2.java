// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): a temporal that a chronology is taken from.
package mf;

public interface O_2 extends B_2 {
}
