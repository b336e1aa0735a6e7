// Stand-in for ImageSize (the target size in pixels; ORIGINAL keeps the source size), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.size

class ImageSize(val width: Int, val height: Int) {
  companion object {
    @JvmField val ORIGINAL = ImageSize(Int.MAX_VALUE, Int.MAX_VALUE)
  }
}
