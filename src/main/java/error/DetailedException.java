/*
 * Exception with an optional detail object; detailInfo is transient, so serialization drops it.
 */
package error;

import core.BaseException;
import core.DetailInfo;
import core.ErrorMeta;

public abstract class DetailedException extends BaseException {
    public transient DetailInfo detailInfo;

    public DetailedException(String message, ErrorMeta meta, Throwable cause) {
        super(message, meta, cause);
    }
}
