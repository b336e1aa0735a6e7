/*
 * Maps an exception to whatever TokenRefresher.isRetryable reports for it.
 */
package app.network2

public class ExceptionMapper(
    private val receiver: TokenRefresher
) : (Exception) -> Any? {

    override fun invoke(error: Exception): Any? {
        return TokenRefresher.isRetryable(error)
    }
}
