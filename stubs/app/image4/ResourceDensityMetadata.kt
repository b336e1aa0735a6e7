// Stand-in for ResourceDensityMetadata (source metadata: the density of a resource image), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

class ResourceDensityMetadata(val density: Int)
