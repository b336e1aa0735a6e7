/*
 * Maps an UpdateTimes to its lastSync in epoch milliseconds; any other argument type throws
 * ClassCastException.
 */
package app.landebex;

import java.util.function.ToLongFunction;

public final class DateToLongFunction
        implements ToLongFunction {

    @Override
    public long applyAsLong(Object value) {
        return ((UpdateTimes)value).lastSync.getTime();
    }
}
