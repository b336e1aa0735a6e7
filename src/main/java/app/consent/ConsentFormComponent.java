/*
 * Wires the consent form object graph from the services module and the given FormContent: an
 * Application provider, a single-check ConsentConfig provider, the JS message handler provider,
 * the web view factory and the ConsentFormFactory, whose single-check provider ends up in a
 * FormHolder. The holder is created empty and given to the message handler provider before it is
 * filled, so the handler can later reach a form that does not yet exist while the graph is being
 * built. The order matters: the holder must exist first and be filled last.
 */
package app.consent;

public final class ConsentFormComponent {
    public final FormHolder formHolder;

    public ConsentFormComponent(
            CancelClickListener consentServicesModule, FormContent formContent) {
        inject.InstanceProvider applicationProvider = consentServicesModule.applicationProvider;
        ScopedProvider applicationStorageProvider =
                SingleCheck.singleCheck(new ProviderDelegate(applicationProvider));
        // A null FormContent is rejected here, before it is wrapped in an InstanceProvider.
        if (formContent == null) {
            throw new NullPointerException("instance cannot be null");
        }
        inject.InstanceProvider formContentProvider = new inject.InstanceProvider(formContent);
        FormHolder formHolder1 = new FormHolder();
        this.formHolder = formHolder1;
        // The holder goes to the JS listener first and only receives the form provider at the end.
        FormMessageHandlerProvider jsListeners =
                new FormMessageHandlerProvider(
                        applicationProvider,
                        applicationStorageProvider,
                        consentServicesModule.activityHolderProvider,
                        consentServicesModule.consentInfoProvider,
                        formHolder1,
                        consentServicesModule.storageProvider);
        WebViewFactory webViewProvider =
                new WebViewFactory(applicationStorageProvider, jsListeners);

        ScopedProvider cycleListener = consentServicesModule.settingsProvider;
        FormHolder formHolder2 = formHolder1;

        ConsentFormFactory consentFormFactory =
                new ConsentFormFactory(
                        applicationProvider,
                        cycleListener,
                        applicationStorageProvider,
                        consentServicesModule.storageProvider,
                        formContentProvider,
                        webViewProvider);
        ScopedProvider formProvider = SingleCheck.singleCheck(consentFormFactory);
        // The holder must still be empty at this point; a second fill throws IllegalStateException
        // instead of silently replacing the form provider.
        if (formHolder2.form != null) {
            throw new IllegalStateException();
        }
        formHolder2.form = formProvider;
    }
}
