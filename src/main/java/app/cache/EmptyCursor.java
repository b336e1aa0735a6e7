/*
 * A Cursor with no rows and no columns: the numeric getters return zero, getString returns null
 * and isNull reports true.
 */
package app.cache;

import android.database.AbstractCursor;

public final class EmptyCursor extends AbstractCursor {
    @Override // android.database.Cursor
    public final int getCount() {
        return 0;
    }

    @Override // android.database.Cursor
    public final double getDouble(int i) {
        return 0.0d;
    }

    @Override // android.database.Cursor
    public final float getFloat(int i) {
        return 0.0f;
    }

    @Override // android.database.Cursor
    public final int getInt(int i) {
        return 0;
    }

    @Override // android.database.Cursor
    public final long getLong(int i) {
        return 0L;
    }

    @Override // android.database.Cursor
    public final short getShort(int i) {
        return (short) 0;
    }

    @Override // android.database.Cursor
    public final String getString(int i) {
        return null;
    }

    @Override // android.database.Cursor
    public final boolean isNull(int i) {
        // Every column reads as null, which matches getString returning null.
        return true;
    }

    @Override // android.database.Cursor
    public final String[] getColumnNames() {
        // With an empty name array, AbstractCursor's column-index lookups find no column.
        return new String[0];
    }
}
