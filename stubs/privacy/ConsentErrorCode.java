// Stand-in for privacy.ConsentErrorCode, the consent flow's error codes in the bundled AppLovin SDK (renamed; no served package holds it); only the constants the bundled code names.
package privacy;

public enum ConsentErrorCode {
    FORM_UNAVAILABLE
}
