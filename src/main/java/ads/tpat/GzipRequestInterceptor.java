/*
 * Compresses outgoing request bodies with gzip. When a request has a body and no Content-Encoding
 * header, the body is written through a gzip sink into an in-memory buffer. A copy of the request
 * is then sent with Content-Encoding set to gzip and a GzipResponseBody over that buffer. Other
 * requests pass through unchanged.
 */
package ads.tpat;

import stream.Buffer;
import stream.GzipSink;
import stream.GzipSinkWrapper;

import chain.InterceptorChain;

import http.HttpInterceptor;
import http.HttpRequest;
import http.HttpRequestBody;
import http.HttpRequestBuilder;
import http.HttpResponse;

public final class GzipRequestInterceptor implements HttpInterceptor {

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpRequest originalRequest = chain.request;
        HttpRequestBody body = originalRequest.body;
        // An existing Content-Encoding is left alone so an already encoded body is not compressed
        // again.
        if (body != null && originalRequest.headers.get("Content-Encoding") == null) {
            HttpRequestBuilder builder = originalRequest.newBuilder();
            builder.headers.set("Content-Encoding", "gzip");
            Buffer buffer = new Buffer();
            GzipSinkWrapper gzippedSink = new GzipSinkWrapper(buffer);
            GzipSink sink = new GzipSink(gzippedSink);
            // The whole body is compressed before sending so the new body's length is known up
            // front.
            body.writeTo(sink);
            sink.close();
            GzipResponseBody gzippedBody = new GzipResponseBody(body, buffer);
            builder.method(originalRequest.method, gzippedBody);
            return chain.proceed(builder.build());
        }
        return chain.proceed(originalRequest);
    }
}
