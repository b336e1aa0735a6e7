/*
 * Provider that builds a new ConsentInfo on each get() from the injected Application, the
 * ConsentConfig from the storage provider, and the shared executor held in
 * ConsentThreads.executor.
 */
package app.consent;

import android.app.Application;

public final class ConsentInfoProvider implements ListItem {
    public final Provider2 applicationProvider;
    public final Provider2 storageProvider;

    public ConsentInfoProvider(
            inject.InstanceProvider applicationProvider,
            ScopedProvider storageProvider) {
        this.applicationProvider = applicationProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public ConsentInfo get() {
        Application application = (Application) applicationProvider.get();
        ConsentConfig consentConfig = (ConsentConfig) storageProvider.get();
        ConsentExecutor consentExecutor = ConsentThreads.executor;
        util.AppContext.requireNonNull(consentExecutor);
        return new ConsentInfo(application, consentConfig, consentExecutor);
    }
}
