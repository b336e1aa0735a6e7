// Stand-in for PlayerError, the error value of the Pangle SDK's video player (renamed); only the members the bundled code calls.
package app.tracking;

public class PlayerError {
    public final int errorCode;
    public final int extraErrorCode;
    public final String errorMessage;

    public PlayerError(int errorCode, int extraErrorCode) {
        this(errorCode, extraErrorCode, null);
    }

    public PlayerError(int errorCode, int extraErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.extraErrorCode = extraErrorCode;
        this.errorMessage = errorMessage;
    }
}
