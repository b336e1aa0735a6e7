// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): LocalDate — an ISO date by epoch day; L is from(temporal).
package jf;

import app.chrono.ChronoDate;
import app.chrono.Chronology;
import app.chrono.IsoChronology;

public final class N_2 implements ChronoDate {
    public final long epochDay;

    public N_2(long epochDay) {
        this.epochDay = epochDay;
    }

    public static N_2 L(mf.B_2 temporal) {
        Object date = temporal.C(mf.S_2.B());
        if (date instanceof N_2) return (N_2) date;
        if (temporal instanceof ChronoDate) return new N_2(((ChronoDate) temporal).getEpochDay());
        throw new java.time.DateTimeException("Unable to obtain LocalDate from TemporalAccessor: " + temporal);
    }

    public Chronology getChronology() {
        return IsoChronology.INSTANCE;
    }

    public long getEpochDay() {
        return epochDay;
    }

    public int compareTo(Object other) {
        return compareDate((ChronoDate) other);
    }

    @Override
    public String toString() {
        return java.time.LocalDate.ofEpochDay(epochDay).toString();
    }
}
