/*
 * Singleton ISO chronology with the id "ISO". It passes date creation to N_2.L and exposes the
 * Gregorian leap-year rule.
 */
package app.chrono;

import java.io.Serializable;

import jf.N_2;

public final class IsoChronology extends AbstractChronology implements Serializable {

    /**
     * Singleton instance of the ISO chronology.
     */
    public static final IsoChronology INSTANCE = new IsoChronology();

    /**
     * Restricted constructor.
     */
    private IsoChronology() {
    }

    @Override
    public final ChronoDate date(mf.B_2 temporal) {
        return N_2.L(temporal);
    }

    @Override
    public final String getId() {
        return "ISO";
    }

    public static boolean isLeapYear(long prolepticYear) {
        // The &3 test equals divisibility by 4, even for negative years; e.g. 1900 is not leap,
        // while 2000 and -4 are.
        return ((prolepticYear & 3) == 0) && ((prolepticYear % 100) != 0 || (prolepticYear % 400) == 0);
    }
}
