// Stand-in for Dimensions (a target side in pixels), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.dimension

import app.size.ScaleMode

object Dimensions {
  @JvmStatic fun toPx(px: Int, scale: ScaleMode): Int = px
}
