/*
 * Sends one serialized request to a URL and reads back a ResponseMessage. It uses a connection
 * factory that is created lazily, the first time fetch runs. Every failure leaves as a
 * RefreshException: plain exceptions are wrapped with ERROR_3/TYPE_47, and HTTP errors are swapped
 * for the error registered for the unspecified code. When a call was opened, its connection is
 * disconnected in the finally block, whether fetch succeeded or failed.
 */
package app.network2;

import java.net.HttpURLConnection;

public final class HttpFetcher implements FetcherBase {
    /**
     * The factory is built on the first getValue and then reused by every later fetch on this
     * instance.
     */
    public final kotlin.Lazy client = kotlin.LazyKt.lazy(ConnectionFactoryProvider.INSTANCE);

    public final ResponseMessage fetch(RequestContext requestData,
            String url) {
        try {
            // Default code for failures that did not already carry a RefreshException.
            ErrorCode errorCode = ErrorCode.ERROR_3;
            HttpCall call = null;
            try {
                call = ((ConnectionFactory) this.client.getValue()).open(url);
                call.connect();
                call.write(requestData.toByteArray());
                return (ResponseMessage) call.read(ResponseMessage.DEFAULT_INSTANCE);
            } catch (Exception e) {
                // Any other exception is wrapped and keeps only its message as text.
                if (!(e instanceof RefreshException)) {
                    throw new RefreshException(errorCode,
                            ValueType.TYPE_47, e.getMessage());
                }
                RefreshException error = (RefreshException) e;
                // With no open call there is no connection to read from, so the error is rethrown
                // as it is.
                if (call == null) {
                    throw error;
                }
                // An HTTP error is replaced by the error registered for the unspecified code.
                if (kotlin.jvm.internal.Intrinsics.areEqual(error.type, ValueType.TYPE_HTTP_ERROR)) {
                    HttpURLConnection connection = call.connection;
                    try {
                        // The error body is read to the end and its contents are dropped. If
                        // reading fails, the result is a TYPE_ERROR_STREAM error instead.
                        StreamUtils.readAll(connection.getErrorStream());
                        JsErrorCode code = JsErrorCode.JS_CODE_UNSPECIFIED;
                        error = RefreshException.BY_CODE.get(code);
                        // If no error is registered for the unspecified code,
                        // ERROR_0/TYPE_UNMAPPED is used.
                        if (error == null) {
                            error = new RefreshException(ErrorCode.ERROR_0, ValueType.TYPE_UNMAPPED, null);
                        }
                    } catch (Exception e2) {
                        error = new RefreshException(errorCode, ValueType.TYPE_ERROR_STREAM, e2.getMessage());
                    }
                }
                throw error;
            } finally {
                if (call != null) {
                    call.connection.disconnect();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
