// Stand-in for BitmapGradientDrawable (a decode result: the drawable and whether it was sampled or scaled), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

import android.graphics.drawable.Drawable

class BitmapGradientDrawable(val drawable: Drawable, val isSampled: Boolean)
