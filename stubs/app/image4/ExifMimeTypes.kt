// Stand-in for ExifMimeTypes (the image types whose EXIF orientation is read), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

object ExifMimeTypes {
  @JvmField val SUPPORTED: Set<String> = setOf("image/jpeg", "image/webp", "image/heic", "image/heif")
}
