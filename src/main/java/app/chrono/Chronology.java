/*
 * Chronology contract: an id, equality and a date factory, plus a lookup that reads the chronology
 * from any O_2 temporal.
 */
package app.chrono;

import java.util.Objects;

import mf.O_2;
import mf.S_2;

public interface Chronology extends Comparable {

    static Chronology from(O_2 temporal) {
        Objects.requireNonNull(temporal, "temporal");
        // A null answer to the S_2.A() query falls back to the ISO singleton.
        Chronology obj = (Chronology) temporal.C(S_2.A());
        IsoChronology defaultObj = IsoChronology.INSTANCE;
        if (obj != null) {
            return obj;
        }
        Objects.requireNonNull(defaultObj, "defaultObj");
        return defaultObj;
    }

    String getId();

    @Override
    boolean equals(Object obj);

    ChronoDate date(mf.B_2 temporal);
}
