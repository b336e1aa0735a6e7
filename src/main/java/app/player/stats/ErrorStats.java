/*
 * Takes a PlayerError's code, extra code and message when constructed and adds settable timing
 * fields. fillJson writes all five values into a JSONObject.
 */
package app.player.stats;

import app.tracking.PlayerError;

import org.json.JSONObject;

public final class ErrorStats implements JsonFiller {

    public final int errorCode;
    public final int extraErrorCode;
    public final String errorMessage;
    public long totalDuration;
    public long buffersTime;

    /**
     * playerError must be non-null. Its values are read once here, so later changes to it do not
     * show up in this object.
     */
    public ErrorStats(PlayerError playerError) {
        errorCode = playerError.errorCode;
        extraErrorCode = playerError.extraErrorCode;
        errorMessage = playerError.errorMessage;
    }

    @Override
    public final void fillJson(JSONObject root) {
        if (root == null) return;
        try {
            root.put("buffers_time", buffersTime);
            root.put("total_duration", totalDuration);
            root.put("error_code", errorCode);
            root.put("extra_error_code", extraErrorCode);
            // org.json's put with a null value removes the key, so a null message leaves
            // error_message out.
            root.put("error_message", errorMessage);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
