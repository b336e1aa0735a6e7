// Stand-in for DecodeOptions (what a decode is asked for), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import app.size.ImageSize
import app.size.ScaleMode

class DecodeOptions(
  val context: Context,
  val config: Bitmap.Config?,
  val colorSpace: ColorSpace?,
  val sizeMode: ImageSize,
  val gradientKind: ScaleMode,
  val allowRgb565: Boolean,
  val premultiplied: Boolean,
  val downscaleOnly: Boolean,
)
