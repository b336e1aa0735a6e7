// Stand-in for DecodeMode (when to read the EXIF orientation), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

enum class DecodeMode { IGNORE, RESPECT_SUPPORTED, RESPECT_ALL }
