/*
 * Exception that keeps the response it arose from and exposes it through getData. The source is
 * transient, so it is lost on serialization.
 */
package error;

import core.BaseException;
import core.ErrorMeta;
import core.ResponseData;

public abstract class SourcedException extends BaseException {
    public final transient ResponseData source;

    public SourcedException(ResponseData source, String message, ErrorMeta meta, NumberFormatException e) {
        super(message, meta, e);
        this.source = source;
    }

    @Override
    public Object getData() {
        return getSource();
    }

    public ResponseData getSource() {
        return this.source;
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
