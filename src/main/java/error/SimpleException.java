/*
 * Exception carrying only a message, with no metadata.
 */
package error;

import core.BaseException;

public final class SimpleException extends BaseException {
    public SimpleException(String str) {
        super(str);
    }
}
