/*
 * Decodes an image from the loader's source into a drawable using one buffered stream. A
 * bounds-only pass on a peeked copy reads the size and MIME type, and EXIF orientation is read
 * from another peek when the decode mode allows it. The full decode then samples and
 * density-scales the image toward the requested size. Flips and rotations are redrawn onto a new
 * bitmap, ErrorCapture's stored error is checked after each read, and the result records whether
 * the image was sampled or scaled.
 */
package app.image4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import app.dimension.Dimensions
import app.exif.ExifReader
import app.size.ImageSize
import app.size.ScaleMode
import com.google.android.play.core.integrity.w_2
import okio.buffer
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Written as a plain function so BitmapLoader can run it as an interruptible block.
 */
class BitmapDecodeTask(private val input: BitmapLoader) : () -> BitmapGradientDrawable {

  override fun invoke(): BitmapGradientDrawable {
    val boundsOptions = BitmapFactory.Options()
    val source = this.input
    val request = source.request
    val options = this.input.options
    // Read errors are kept in ErrorCapture, because BitmapFactory swallows them; they are rethrown
    // after each pass.
    val errorCaptureSource = ErrorCapture(request.source())
    val bufferedSource = errorCaptureSource.buffer()

    // Determine the dimensions of the image.
    boundsOptions.inJustDecodeBounds = true
    val peekSource = bufferedSource.peek() // Prevent bufferedSource from exhausting the wrapped source.
    BitmapFactory.decodeStream(peekSource.inputStream(), null, boundsOptions)
    errorCaptureSource.error?.let { throw it }
    boundsOptions.inJustDecodeBounds = false

    val paint = PaintHolder.PAINT
    val mimeType = boundsOptions.outMimeType
    // RESPECT_SUPPORTED reads EXIF only for the MIME types listed in ExifMimeTypes.SUPPORTED.
    val readExif = when (this.input.fragment) {
      DecodeMode.RESPECT_SUPPORTED -> mimeType != null && ExifMimeTypes.SUPPORTED.contains(mimeType)
      DecodeMode.IGNORE -> false
      DecodeMode.RESPECT_ALL -> true
    }
    val exifOrientation: Orientation = if (readExif) {
      val exifInterface = ExifReader(ExifInputStream(bufferedSource.peek().inputStream()))
      // EXIF orientation codes 2, 4, 5 and 7 are mirrored.
      val orientationCode = exifInterface.orientation()
      val isFlipped = orientationCode == 2 || orientationCode == 7 ||
          orientationCode == 4 || orientationCode == 5
      // For example, code 6 gives a 90 degree rotation with no flip, and code 7 gives 90 degrees
      // with a flip.
      val rotation = when (exifInterface.orientation()) {
        3, 4 -> 180
        5, 8 -> 270
        6, 7 -> 90
        else -> 0
      }
      Orientation(isFlipped, rotation)
    } else {
      Orientation.NONE
    }
    errorCaptureSource.error?.let { throw it }

    boundsOptions.inMutable = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      options.colorSpace?.let { boundsOptions.inPreferredColorSpace = it }
    }
    boundsOptions.inPremultiplied = options.premultiplied
    val outWidth: Int
    val outHeight: Int
    val rotation = exifOrientation.rotation
    // A quarter turn swaps the sides: a 4000x3000 source becomes a 3000x4000 output.
    if (rotation == 90 || rotation == 270) {
      outWidth = boundsOptions.outHeight
      outHeight = boundsOptions.outWidth
    } else {
      outWidth = boundsOptions.outWidth
      outHeight = boundsOptions.outHeight
    }

    // Determine the output config.
    val isFlipped = exifOrientation.isFlipped
    var outConfig = options.config

    // When a flip or rotation will be drawn and the config is null or passes the w_2.O check,
    // ARGB_8888 is forced for the redraw.
    if ((isFlipped || rotation > 0) && (outConfig == null || w_2.O(outConfig))) {
      outConfig = Bitmap.Config.ARGB_8888
    }

    // For JPEG this replaces ARGB_8888 with RGB_565 when allowed.
    if (options.allowRgb565 && outConfig == Bitmap.Config.ARGB_8888 && boundsOptions.outMimeType == "image/jpeg") {
      outConfig = Bitmap.Config.RGB_565
    }

    // A 16-bit float source keeps RGBA_F16 unless a hardware config was requested.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && boundsOptions.outConfig == Bitmap.Config.RGBA_F16 &&
        outConfig != Bitmap.Config.HARDWARE) {
      outConfig = Bitmap.Config.RGBA_F16
    }
    boundsOptions.inPreferredConfig = outConfig
    val metadata = request.metadata()
    val resizeApplied = metadata is ResourceDensityMetadata
    val context = options.context
    val localDisplayMetrics = context.resources.displayMetrics

    // Resource images with density metadata at original size are scaled by source and display
    // density instead of by target size.
    if (resizeApplied && options.sizeMode == ImageSize.ORIGINAL) {
      // Decode the image using the density scale factor.
      boundsOptions.inSampleSize = 1
      boundsOptions.inScaled = true
      boundsOptions.inDensity = (metadata as ResourceDensityMetadata).density
      boundsOptions.inTargetDensity = localDisplayMetrics.densityDpi
    } else if (outWidth <= 0 || outHeight <= 0) {
      // Decode the image with no scaling.
      boundsOptions.inSampleSize = 1
      boundsOptions.inScaled = false
    } else {
      // Decode the image by downsampling to the needed orientation and size.
      // The original size keeps the source dimensions.
      val targetWidth =
        if (options.sizeMode == ImageSize.ORIGINAL) outWidth
        else Dimensions.toPx(options.sizeMode.width, options.gradientKind)
      val targetHeight =
        if (options.sizeMode == ImageSize.ORIGINAL) outHeight
        else Dimensions.toPx(options.sizeMode.height, options.gradientKind)

      // Integer division rounds down, and highestOneBit keeps a power of two. A 4000x3000 image
      // with a 1000x1000 target gives 4 and 2, so FILL picks 2 and FIT picks 4. A target larger
      // than the source gives 0, which coerceAtLeast lifts to 1.
      val widthInSampleSize = Integer.highestOneBit(outWidth / targetWidth)
      val heightInSampleSize = Integer.highestOneBit(outHeight / targetHeight)
      boundsOptions.inSampleSize =
        when (options.gradientKind) {
          ScaleMode.FILL -> widthInSampleSize.coerceAtMost(heightInSampleSize)
          ScaleMode.FIT -> widthInSampleSize.coerceAtLeast(heightInSampleSize)
        }.coerceAtLeast(1)

      val inputSize = outWidth / boundsOptions.inSampleSize.toDouble() to
              outHeight / boundsOptions.inSampleSize.toDouble()
      // Continuing the example, FILL decodes at 2000x1500, so scale is max(0.5, 0.667), which is
      // 0.667.
      val scale =
        when (options.gradientKind) {
          ScaleMode.FILL -> max(targetWidth / inputSize.first, targetHeight / inputSize.second)
          ScaleMode.FIT -> min(targetWidth / inputSize.first, targetHeight / inputSize.second)
        }
      // With downscaleOnly, an image smaller than the target is left unscaled.
      if (options.downscaleOnly && scale > 1) {
        boundsOptions.inScaled = false
      } else {
        boundsOptions.inScaled = scale != 1.0
        if (boundsOptions.inScaled) {
          if (scale > 1) {
            // BitmapFactory scales by inTargetDensity / inDensity. Fixing one side at
            // Int.MAX_VALUE makes that ratio equal scale with the most precision: a scale of 2
            // gives an inDensity of about MAX / 2.
            boundsOptions.inDensity = (Int.MAX_VALUE / scale).roundToInt()
            boundsOptions.inTargetDensity = Int.MAX_VALUE
          } else {
            boundsOptions.inDensity = Int.MAX_VALUE
            boundsOptions.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
          }
        }
      }
    }
    // use closes the buffered source, and with it the wrapped source, after the full decode.
    val outputBitmap: Bitmap? = bufferedSource.use {
      BitmapFactory.decodeStream(it.inputStream(), null, boundsOptions)
    }
    errorCaptureSource.error?.let { throw it }
    checkNotNull(outputBitmap) {
      "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
    }

    // Sets the display density on the bitmap so the drawable is not scaled again by density.
    outputBitmap.setDensity(localDisplayMetrics.densityDpi)

    // Apply any required transformations.
    if (isFlipped || rotation > 0) {
      val matrix = Matrix()
      val pivotX = outputBitmap.width / 2f
      val pivotY = outputBitmap.height / 2f
      if (isFlipped) {
        matrix.postScale(-1f, 1f, pivotX, pivotY)
      }
      if (rotation > 0) {
        matrix.postRotate(rotation.toFloat(), pivotX, pivotY)
      }
      val mappedBounds = RectF(0f, 0f, outputBitmap.width.toFloat(), outputBitmap.height.toFloat())
      matrix.mapRect(mappedBounds)
      // Rotating about the centre can move the bounds into negative coordinates, so the matrix is
      // shifted back to the origin.
      if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
        matrix.postTranslate(-mappedBounds.left, -mappedBounds.top) // Ensure all pixels are in positive index space.
      }
      val (width, height) =
          (if (rotation == 90 || rotation == 270) {
            outputBitmap.height to outputBitmap.width
          } else {
            outputBitmap.width to outputBitmap.height
          })
      // Bitmap.config can be null, so ARGB_8888 is used in that case.
      val safeConfig = outputBitmap.config ?: Bitmap.Config.ARGB_8888
      val output = Bitmap.createBitmap(width, height, safeConfig)
      with(Canvas(output)) {
        drawBitmap(outputBitmap, matrix, paint)
        // The source bitmap is recycled once it is drawn, so only the transformed copy is
        // returned.
        outputBitmap.recycle()
      }
      // The flag is true when the image was sampled down or density-scaled.
      return BitmapGradientDrawable(BitmapDrawable(context.resources, output),
          boundsOptions.inSampleSize > 1 || boundsOptions.inScaled)
    } else {
      return BitmapGradientDrawable(BitmapDrawable(context.resources, outputBitmap),
          boundsOptions.inSampleSize > 1 || boundsOptions.inScaled)
    }
  }
}
