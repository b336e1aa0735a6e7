/*
 * Default behaviour for date-times made of a ChronoDate and a Q_2 time. They answer queries, take
 * the date's chronology, order by date, then time, then chronology id, and convert to an
 * epoch-second count.
 */
package app.chrono;

import java.util.Objects;

import jf.G_2;
import jf.Q_2;

import mf.S_2;
import mf.T_2;

public interface ChronoDateTime extends mf.B_2, Comparable {

    ChronoDate getDate();

    Q_2 getTime();

    @Override
    default Object C(T_2 query) {
        if (query == S_2.G() || query == S_2.F() || query == S_2.D()) {
            return null;
        } else if (query == S_2.C()) {
            return getTime();
        } else if (query == S_2.A()) {
            return getChronology();
        } else if (query == S_2.E()) {
            return mf.A_2.NANOS;
        }
        return query.A(this);
    }

    default int compareDateTime(ChronoDateTime other) {
        int cmp = getDate().compareDate(other.getDate());
        if (cmp == 0) {
            cmp = getTime().V(other.getTime());
            if (cmp == 0) {
                cmp = ((AbstractChronology) getChronology()).getId().compareTo(other.getChronology().getId());
            }
        }
        return cmp;
    }

    default long toEpochSecond(G_2 offset) {
        Objects.requireNonNull(offset, "offset");
        // Epoch day times 86400, plus getTime().U(), minus offset.U(); e.g. day 1, time 3600 and
        // offset 7200 give 86400 + 3600 - 7200 = 82800.
        return ((getDate().getEpochDay() * 86400)
                + getTime().U()) - offset.U();
    }

    default Chronology getChronology() {
        return getDate().getChronology();
    }
}
