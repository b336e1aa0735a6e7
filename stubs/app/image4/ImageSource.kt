// Stand-in for ImageSource (the image source: its bytes and metadata), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

interface ImageSource {
  fun source(): okio.Source
  fun metadata(): Any?
}
