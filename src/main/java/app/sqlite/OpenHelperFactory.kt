/*
 * Builds a fresh SQLiteOpenHelper on each invoke from config. When a name is set and
 * noBackupDirectory is on, the database goes in noBackupFilesDir by absolute path. Write-ahead
 * logging is always applied afterwards.
 */
package app.sqlite

import android.database.sqlite.SQLiteOpenHelper
import java.io.File

class OpenHelperFactory(
    @JvmField val config: OpenHelperConfig,
) : () -> SQLiteOpenHelper {

    override operator fun invoke(): SQLiteOpenHelper = with(config) {
        if (name != null && noBackupDirectory) {
            val file = File(context.noBackupFilesDir, name)
            DatabaseHelper(context, file.absolutePath, CorruptionHandler(), version, callback)
        } else {
            DatabaseHelper(context, name, CorruptionHandler(), version, callback)
        }.apply {
            setWriteAheadLoggingEnabled(writeAheadLogging)
        }
    }
}
