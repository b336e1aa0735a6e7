// Stand-in for app.consent.ConsentComponent, the UMP consent SDK's component (missing): the provider of its one consent information.
package app.consent;

public class ConsentComponent {
    public final ConsentInfoManager consentInformation =
            new ConsentInfoManager(new ConsentInfoRequester(ConsentThreads.executor));
    public final Provider2 consentInformationProvider = () -> consentInformation;
}
