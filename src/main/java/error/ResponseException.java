/*
 * Exception built from a response, taking metadata from it only when non-null.
 */
package error;

import core.ResponseData;

public final class ResponseException extends SourcedException {
    public ResponseException(ResponseData source, String message) {
        super(source, message, source == null ? null : source.getMeta(), null);
    }
}
