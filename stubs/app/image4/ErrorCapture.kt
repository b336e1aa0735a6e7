// Stand-in for ErrorCapture (keeps a read failure and ends the input, so the caller can rethrow it after BitmapFactory), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ErrorCapture(delegate: Source) : ForwardingSource(delegate) {
  var error: Exception? = null

  override fun read(sink: Buffer, byteCount: Long): Long {
    return try {
      super.read(sink, byteCount)
    } catch (e: Exception) {
      error = e
      -1
    }
  }
}
