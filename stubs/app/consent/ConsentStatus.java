// Stand-in for app.consent.ConsentStatus, the answer of the UMP consent server to a consent-info request (missing). That server
// can't be had: the consent stand-in answers that no form is required (FormStatus.NOT_REQUIRED).
package app.consent;

import zb.FormStatus;

public class ConsentStatus {
    public final FormStatus formStatus;

    public ConsentStatus(FormStatus formStatus) {
        this.formStatus = formStatus;
    }

    public static ConsentStatus notRequired() {
        return new ConsentStatus(FormStatus.NOT_REQUIRED);
    }
}
