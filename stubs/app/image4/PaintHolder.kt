// Stand-in for PaintHolder, part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

import android.graphics.Paint

object PaintHolder {
  @JvmField val PAINT = Paint(Paint.FILTER_BITMAP_FLAG)
}
