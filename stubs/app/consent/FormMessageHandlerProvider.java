// Stand-in for app.consent.FormMessageHandlerProvider, the UMP consent SDK's provider of the form's JavaScript message handler (missing).
package app.consent;

public class FormMessageHandlerProvider implements Provider2 {
    public final Provider2 formProvider;

    public FormMessageHandlerProvider(Object application, Object applicationStorage, Object activityHolder, Object consentInfo, Provider2 formProvider, Object storage) {
        this.formProvider = formProvider;
    }

    @Override
    public FormMessageHandler get() {
        return new FormMessageHandler(ConsentThreads.executor, formProvider);
    }
}
