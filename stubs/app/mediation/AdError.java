// Stand-in for app.mediation.AdError, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.mediation;

public class AdError implements ads.api.SignalData {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
