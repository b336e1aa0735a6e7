// Stand-in for Decoder, part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

interface Decoder {
  suspend fun load(): BitmapGradientDrawable
}
