// Stand-in for app.consent.ControllerHolder, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.consent;

public class ControllerHolder {
    public static ControllerHolder GEO_OVERRIDE_EEA;
    public static ControllerHolder GEO_OVERRIDE_NON_EEA;
    public static ControllerHolder GEO_OVERRIDE_REGULATED_US_STATE;
    public static ControllerHolder GEO_OVERRIDE_OTHER;
    public static ControllerHolder PREVIEWING_DEBUG_MESSAGES;
}
