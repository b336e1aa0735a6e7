/*
 * Runs the decode on the calling coroutine's context once a semaphore permit is held, which limits
 * how many decodes run at once.
 */
package app.image4

import app.request.DecodeOptions
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BitmapLoader(
  val request: ImageSource,
  val options: DecodeOptions,
  val semaphore: Semaphore,
  val fragment: DecodeMode,
) : Decoder {

  /**
   * runInterruptible lets cancelling the coroutine interrupt the blocking decode.
   */
  override suspend fun load(): BitmapGradientDrawable = semaphore.withPermit {
    runInterruptible(block = BitmapDecodeTask(this@BitmapLoader))
  }
}
