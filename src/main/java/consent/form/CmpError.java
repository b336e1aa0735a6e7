/*
 * Immutable error value that carries a consent error code and message, plus an optional CMP-level
 * code and message. toString prints all four fields.
 */
package consent.form;

import privacy.ConsentError;
import privacy.ConsentErrorCode;

/**
 * CMP 错误实现。
 */
public final class CmpError implements ConsentError {

    public final ConsentErrorCode code;
    public final String message;
    public final int cmpCode;
    public final String cmpMessage;

    /**
     * Used when there is no CMP detail: cmpCode becomes -1 and cmpMessage becomes an empty string.
     */
    public CmpError(ConsentErrorCode code, String message) {
        this(code, message, -1, "");
    }

    public CmpError(ConsentErrorCode code, String message, int cmpCode, String cmpMessage) {
        this.code = code;
        this.message = message;
        this.cmpCode = cmpCode;
        this.cmpMessage = cmpMessage;
    }

    @Override
    public String toString() {
        return "CmpErrorImpl(code=" + this.code + ", message=" + this.message + ", cmpCode=" + this.cmpCode + ", cmpMessage=" + this.cmpMessage + ")";
    }
}
