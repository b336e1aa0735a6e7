// Stand-in for ExifReader; the orientation is read by the served androidx ExifInterface, part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.exif

import androidx.exifinterface.media.ExifInterface
import java.io.InputStream

class ExifReader(input: InputStream) {
  private val exif = ExifInterface(input)

  fun orientation(): Int = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
}
