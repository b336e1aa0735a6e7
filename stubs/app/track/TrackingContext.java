// Stand-in for the VAST error-code enum of the ad SDK's video player (renamed); each constant carries its VAST error code for the [ERRORCODE] macro.
package app.track;

public enum TrackingContext {
    WRAPPER_TIMEOUT(301), NO_ADS_VAST_RESPONSE(303), GENERAL_LINEAR_AD_ERROR(400), UNDEFINED_ERROR(900);

    public final int code;

    TrackingContext(int code) {
        this.code = code;
    }
}
