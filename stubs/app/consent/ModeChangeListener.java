// Stand-in for app.consent.ModeChangeListener, the UMP consent SDK's provider of the form's JavaScript message handler (missing).
package app.consent;

public class ModeChangeListener implements Provider2 {
    public final Provider2 formProvider;

    public ModeChangeListener(Object application, Object applicationStorage, Object activityHolder, Object consentInfo, Provider2 formProvider, Object storage) {
        this.formProvider = formProvider;
    }

    @Override
    public LanguageCodes get() {
        return new LanguageCodes(ConsentThreads.executor, formProvider);
    }
}
