/*
 * Builds a list from the owner's file for use as a Callable. When the file exists and X_2.K gives
 * non-empty content, that content is parsed with UnclosedAdFile.LOG using a serializer for
 * List<GeneralUtils>. Every other outcome returns a fresh empty ArrayList.
 */
package app.cleanup

import app.support.GeneralUtils
import app.util3.AppUtils
import com.google.android.play.core.integrity.X_2
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.reflect.typeOf

class CachedListLoader(val owner: UnclosedAdFile) : Callable<List<Any?>> {
    override fun call(): List<Any?> {
        val loader = this.owner
        var list: List<Any?>
        try {
            val file = loader.file
            var content: String? = null
            if (file.exists()) {
                try {
                    // Any exception from X_2.K is caught here and leaves content null.
                    content = X_2.K(file)
                } catch (e: IOException) {
                    e.message
                } catch (e: Exception) {
                    e.message
                }
            }
            // Null content from a missing file or a failed call, and empty content, both skip
            // parsing.
            if (content != null && content.isNotEmpty()) {
                val json = UnclosedAdFile.LOG
                list = json.parse(
                    AppUtils.getSerializer(
                        json.resolver,
                        typeOf<List<GeneralUtils>>()
                    ),
                    content
                ) as List<Any?>
            } else {
                list = ArrayList<Any?>()
            }
        } catch (e: Exception) {
            e.message
            // Parse or cast failures also land here, so the caller gets an empty list instead of
            // an exception.
            list = ArrayList<Any?>()
        }
        return list
    }
}
