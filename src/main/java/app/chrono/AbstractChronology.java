/*
 * Identity for chronologies rests on the id string alone. Ordering, equality and hashing all come
 * from getId(), and the text form is the id itself.
 */
package app.chrono;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractChronology implements Chronology {

    private static final ConcurrentHashMap idCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap nameCache = new ConcurrentHashMap<>();

    static {
        Locale locale = new Locale("ja", "JP", "JP");
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a Chronology; the order is plain String order
        // of the two ids.
        Chronology other = (Chronology) obj;
        return getId().compareTo(other.getId());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any AbstractChronology with an equal id counts as equal, whatever its subclass.
        if (obj instanceof AbstractChronology) {
            return compareTo((Chronology) obj) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getClass().hashCode() ^ getId().hashCode();
    }

    @Override
    public final String toString() {
        return getId();
    }
}
