// Stand-in for app.consent.ConsentDebugParam, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class ConsentDebugParam {
    public static ConsentDebugParam GEO_OVERRIDE_EEA;
    public static ConsentDebugParam GEO_OVERRIDE_NON_EEA;
    public static ConsentDebugParam GEO_OVERRIDE_REGULATED_US_STATE;
    public static ConsentDebugParam GEO_OVERRIDE_OTHER;
    public static ConsentDebugParam PREVIEWING_DEBUG_MESSAGES;
}
