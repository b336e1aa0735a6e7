// Stand-in for app.consent.ConsentStatus, the UMP consent SDK's consent info update result (shrunk): whether a form is needed; only the members the bundled code calls.
package app.consent;

public class ConsentStatus {
    public zb.FormStatus formStatus;
}
