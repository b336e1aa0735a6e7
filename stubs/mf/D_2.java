// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): ChronoField — L is isDateBased.
package mf;

public enum D_2 implements P_2 {
    NANO_OF_SECOND(false), SECOND_OF_MINUTE(false), MINUTE_OF_HOUR(false), HOUR_OF_DAY(false), DAY_OF_WEEK(true),
    DAY_OF_MONTH(true), DAY_OF_YEAR(true), EPOCH_DAY(true), MONTH_OF_YEAR(true), YEAR(true), ERA(true);

    private final boolean dateBased;

    D_2(boolean dateBased) {
        this.dateBased = dateBased;
    }

    public boolean L() {
        return dateBased;
    }

    public boolean M(B_2 temporal) {
        return temporal.E(this);
    }
}
