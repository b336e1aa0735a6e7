/*
 * Acts as a cursor factory that reports Event(query) to the service before building a plain
 * SQLiteCursor. The event is sent first, so the service sees every query even if cursor
 * construction then fails.
 */
package app.sqlite

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import kotlin.jvm.functions.Function4
import service.ServiceInterface

class SqliteCursorFactory(
    @JvmField val service: ServiceInterface,
) : Function4<SQLiteDatabase, SQLiteCursorDriver, String?, SQLiteQuery, SQLiteCursor> {

    override operator fun invoke(
        db: SQLiteDatabase,
        masterQuery: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): SQLiteCursor {
        service.onEvent(Event(query))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
