/*
 * Presents a Map of column names to Lists of row values as a read-only Android Cursor. Column
 * names are the map's keys in key-set order, and the row count is the size of the first column's
 * list alone. The move methods change position, which starts at -1, and getString reads the
 * current row from the chosen column's list. The numeric getters parse that string. Blob, type,
 * observer, notification, extras and lifecycle methods are fixed stubs.
 */
package app.cursor;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapCursor implements Cursor {
    public final Map data;
    public String[] columnNames;
    public int position = -1;

    /**
     * A null map becomes an empty HashMap with columnNames left null, so getCount and
     * getColumnCount return 0. If building the name array fails, for example because a key is not
     * a String, columnNames also stays null.
     */
    public MapCursor(Map data) {
        if (data == null || data.keySet() == null) {
            this.data = new HashMap();
        } else {
            this.data = data;
            try {
                columnNames = (String[]) data.keySet().toArray(new String[data.keySet().size()]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the size of the first column's list; no columns, or a missing or non-List value,
     * gives 0. Example: {id=[1,2,3], name=[a,b,c]} with id first returns 3.
     */
    @Override
    public final int getCount() {
        try {
            if (this.columnNames == null || this.columnNames.length == 0) {
                return 0;
            }
            return ((List) this.data.get((Object) this.columnNames[0])).size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    /**
     * Only the upper bound is checked, so a negative offset is accepted even past -1. Example:
     * with 3 rows at position 1, move(1) goes to 2 and move(2) returns false.
     */
    @Override
    public final boolean move(int offset) {
        if (this.position + offset >= getCount()) {
            return false;
        }
        this.position += offset;
        return true;
    }

    @Override
    public final boolean moveToPosition(int position) {
        if (position >= getCount()) {
            return false;
        }
        this.position = position;
        return true;
    }

    @Override
    public final boolean moveToFirst() {
        if (getCount() <= 0) {
            return false;
        }
        this.position = 0;
        return true;
    }

    /**
     * Sets position to the last index of the first column's list, which equals getCount() - 1.
     */
    @Override
    public final boolean moveToLast() {
        if (getCount() <= 0) {
            return false;
        }
        this.position = ((List) this.data.get((Object) this.columnNames[0])).size() - 1;
        return true;
    }

    /**
     * From the initial -1, the first call moves to row 0 when at least one row exists.
     */
    @Override
    public final boolean moveToNext() {
        if (this.position + 1 >= getCount()) {
            return false;
        }
        this.position++;
        return true;
    }

    @Override
    public final boolean moveToPrevious() {
        if (this.position - 1 < 0) {
            return false;
        }
        this.position--;
        return true;
    }

    @Override
    public final boolean isFirst() {
        return this.position == 0;
    }

    /**
     * On an empty cursor the starting position -1 equals getCount() - 1, so this returns true.
     */
    @Override
    public final boolean isLast() {
        return this.position == getCount() - 1;
    }

    @Override
    public final boolean isBeforeFirst() {
        return false;
    }

    @Override
    public final boolean isAfterLast() {
        return false;
    }

    /**
     * Linear scan that returns the first index whose name equals the argument, or -1 when there
     * are no columns or no match.
     */
    @Override
    public final int getColumnIndex(String columnName) {
        if (this.columnNames == null || this.columnNames.length == 0) {
            return -1;
        }
        int i = 0;
        while (i < this.columnNames.length) {
            if (!columnName.equals(this.columnNames[i])) {
                i++;
            } else {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int getColumnIndexOrThrow(String columnName) {
        return 0;
    }

    @Override
    public final String getColumnName(int columnIndex) {
        if (columnIndex < 0 || columnIndex >= columnNames.length) {
            return "";
        }
        return columnNames[columnIndex];
    }

    @Override
    public final String[] getColumnNames() {
        return this.columnNames;
    }

    @Override
    public final int getColumnCount() {
        if (this.columnNames != null) {
            return this.columnNames.length;
        }
        return 0;
    }

    @Override
    public final byte[] getBlob(int columnIndex) {
        return new byte[0];
    }

    /**
     * Out-of-range columns give an empty string, not null. Position is not checked, so a call
     * before any move asks the list for index -1 and throws IndexOutOfBoundsException; a
     * non-String value throws ClassCastException.
     */
    @Override
    public final String getString(int columnIndex) {
        if (columnIndex < 0 || columnIndex >= getColumnCount()) {
            return "";
        }
        return (String) ((List) this.data.get(this.columnNames[columnIndex])).get(this.position);
    }

    @Override
    public final void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
    }

    /**
     * Parses the column's string; any failure, whether a null value, a non-numeric string such as
     * abc or an exception from getString, gives 0. The other numeric getters follow the same rule.
     */
    @Override
    public final short getShort(int columnIndex) {
        try {
            return Short.parseShort(getString(columnIndex));
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public final int getInt(int columnIndex) {
        try {
            return Integer.parseInt(getString(columnIndex));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final long getLong(int columnIndex) {
        try {
            return Long.parseLong(getString(columnIndex));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final float getFloat(int columnIndex) {
        try {
            return Float.parseFloat(getString(columnIndex));
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public final double getDouble(int columnIndex) {
        try {
            return Double.parseDouble(getString(columnIndex));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final int getType(int columnIndex) {
        return 0;
    }

    /**
     * True only when the stored element is null; an out-of-range column yields an empty string and
     * so reports false, and an invalid position throws from getString.
     */
    @Override
    public final boolean isNull(int columnIndex) {
        return getString(columnIndex) == null;
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final boolean requery() {
        return false;
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final void registerContentObserver(ContentObserver observer) {
    }

    @Override
    public final void unregisterContentObserver(ContentObserver observer) {
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public final void setNotificationUri(ContentResolver cr, Uri uri) {
    }

    @Override
    public final Uri getNotificationUri() {
        return null;
    }

    @Override
    public final boolean getWantsAllOnMoveCalls() {
        return false;
    }

    @Override
    public final Bundle getExtras() {
        return null;
    }

    @Override
    public final Bundle respond(Bundle extras) {
        return null;
    }

    @Override
    public final void setExtras(Bundle extras) {
    }
}
