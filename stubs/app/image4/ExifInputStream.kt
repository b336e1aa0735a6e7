// Stand-in for ExifInputStream (the stream the EXIF reader reads), part of the bundled copy of an image-decoding library (renamed) that the first commit does not hold; only the members the bundled decoder calls.
package app.image4

import java.io.FilterInputStream
import java.io.InputStream

class ExifInputStream(input: InputStream) : FilterInputStream(input)
