// Stand-in for ExifMimeTypes (the image types whose EXIF orientation is read), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls. The served ExifInterface says which types it reads.
package app.image4

import androidx.exifinterface.media.ExifInterface

object ExifMimeTypes {
  @JvmField val SUPPORTED = Types()

  class Types {
    operator fun contains(mimeType: String): Boolean = ExifInterface.isSupportedMimeType(mimeType)
  }
}
