// Stand-in for app.consent.RequestParams, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class RequestParams {
    public Object extras;
    public Object consentDebugSettings;
    public Object appId;
    public Object tagForUnderAgeOfConsent;
    public Object language;
    public Object deviceInfo;
    public Object screenInfo;
    public Object appInfo;
    public Object regionDetector;
}
