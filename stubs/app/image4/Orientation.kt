// Stand-in for Orientation (EXIF flip and rotation), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

class Orientation(val isFlipped: Boolean, val rotation: Int) {
  companion object {
    @JvmField val NONE = Orientation(false, 0)
  }
}
