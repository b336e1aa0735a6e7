// Stand-in for ScaleMode, part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.size

enum class ScaleMode { FILL, FIT }
