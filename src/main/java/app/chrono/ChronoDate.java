/*
 * Default query and field handling for dates known by a chronology and an epoch-day count. Dates
 * order first by day, then by chronology id.
 */
package app.chrono;

import mf.P_2;
import mf.S_2;
import mf.T_2;

public interface ChronoDate extends mf.B_2, Comparable {

    Chronology getChronology();

    long getEpochDay();

    @Override
    default Object C(T_2 query) {
        // Four queries give null for a date, S_2.A() gives the chronology and S_2.E() the DAYS
        // unit; any other query is handed back to query.A(this).
        if (query == S_2.G() || query == S_2.F() ||
                query == S_2.D() || query == S_2.C()) {
            return null;
        } else if (query == S_2.A()) {
            return getChronology();
        } else if (query == S_2.E()) {
            return mf.A_2.DAYS;
        }
        return query.A(this);
    }

    @Override
    default boolean E(P_2 field) {
        if (field instanceof mf.D_2) {
            return ((mf.D_2) field).L();
        }
        return field != null && field.M(this);
    }

    default int compareDate(ChronoDate other) {
        int cmp = Long.compare(getEpochDay(), other.getEpochDay());
        // Equal days fall back to the chronology id; the receiver's chronology must be an
        // AbstractChronology or the cast throws.
        if (cmp == 0) {
            cmp = ((AbstractChronology) getChronology()).getId().compareTo(other.getChronology().getId());
        }
        return cmp;
    }
}
