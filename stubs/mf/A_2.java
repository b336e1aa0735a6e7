// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): ChronoUnit.
package mf;

public enum A_2 {
    NANOS, MICROS, MILLIS, SECONDS, MINUTES, HOURS, HALF_DAYS, DAYS, WEEKS, MONTHS, YEARS, DECADES, CENTURIES, MILLENNIA, ERAS, FOREVER
}
