// Stand-in for ClickListener2 (source metadata: the density of a resource image), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

class ClickListener2(val density: Int)
