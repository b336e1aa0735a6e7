/*
 * Turns an HTTP response into a ParsedResponse. The returned raw response carries a
 * FixedResponseBody with the original type and length, while the original body is handled here.
 * For 2xx codes other than 204 and 205, the body goes through a ResponseBodyWrapper to the
 * converter. For 204 and 205 it is just closed, and for any other code it is read fully and
 * closed. Any throwable is rethrown as it came.
 */
package ads.tpat;

import stream.Buffer;

import http.CallFactory;
import http.HttpResponse;
import http.HttpResponseBody;
import http.HttpResponseBuilder;

import client.HttpClient;

import convert.BodyConverter;

import util.Closeables;

import java.io.IOException;

public final class ResponseParser {
    public final CallFactory client;
    public final BodyConverter converter;

    public ResponseParser(HttpClient client, BodyConverter converter) {
        this.client = client;
        this.converter = converter;
    }

    public final ParsedResponse parseResponse(HttpResponse response) {
        try {
            HttpResponseBody body = response.body;
            if (body == null) {
                // A response without a body yields null, not a ParsedResponse.
                return null;
            }
            HttpResponseBuilder builder = response.newBuilder();
            builder.body = new FixedResponseBody(body.contentType(), body.contentLength());
            HttpResponse rawResponse = builder.build();
            int code = rawResponse.code;
            if (code >= 200 && code < 300) {
                // Example: 200 goes to the converter, 204 closes the body and returns a null body,
                // and 404 skips this block for the error branch below.
                if (code != 204 && code != 205) {
                    ResponseBodyWrapper catchingBody = new ResponseBodyWrapper(body);
                    try {
                        Object parsedBody = converter.convert(catchingBody);
                        if (!rawResponse.isSuccessful()) {
                            throw new IllegalArgumentException("rawResponse must be successful response");
                        }
                        return new ParsedResponse(rawResponse, parsedBody);
                    } catch (RuntimeException e) {
                        // If the converter failed because a read of the stream failed, the
                        // recorded IOException is thrown in place of the converter's exception.
                        IOException failure = catchingBody.failure;
                        if (failure == null) {
                            throw e;
                        }
                        throw failure;
                    }
                }
                body.close();
                if (!rawResponse.isSuccessful()) {
                    throw new IllegalArgumentException("rawResponse must be successful response");
                }
                return new ParsedResponse(rawResponse, null);
            }
            ParsedResponse parsed;
            try {
                Buffer buffer = new Buffer();
                // The error body is drained into a local buffer that is not kept, and the result
                // carries a null body.
                body.source().readAll(buffer);
                body.contentType();
                body.contentLength();
                if (rawResponse.isSuccessful()) {
                    throw new IllegalArgumentException("rawResponse should not be successful response");
                }
                parsed = new ParsedResponse(rawResponse, null);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On failure the body is closed with the pending exception passed along, and
                    // that exception then continues outward.
                    Closeables.closeFinally(body, e);
                }
            }
            // On the normal path the body is closed with no pending exception before returning.
            Closeables.closeFinally(body, null);
            return parsed;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions through without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
