// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): LocalTime — V is compareTo, U is toSecondOfDay.
package jf;

public final class Q_2 {
    public final int secondOfDay;
    public final int nano;

    public Q_2(int secondOfDay, int nano) {
        this.secondOfDay = secondOfDay;
        this.nano = nano;
    }

    public int V(Q_2 other) {
        int cmp = Integer.compare(secondOfDay, other.secondOfDay);
        return cmp != 0 ? cmp : Integer.compare(nano, other.nano);
    }

    public int U() {
        return secondOfDay;
    }
}
