/*
 * Supplies a fresh ConsentRequestBuilder on each get. It reads the Application and the
 * ConsentConfig from its two providers at call time, not at construction.
 */
package app.consent;

import android.app.Application;

import y0.DelayedRefreshRunnable;

public final class ConsentRequestBuilderFactory implements Supplier {
    public final ValueProvider applicationSupplier;
    public final ValueProvider configSupplier;

    public ConsentRequestBuilderFactory(DelayedRefreshRunnable applicationProvider, Factory configFactory) {
        this.applicationSupplier = applicationProvider;
        this.configSupplier = configFactory;
    }

    @Override
    public final ConsentRequestBuilder get() {
        // Both values are cast on retrieval, so a provider yielding another type throws
        // ClassCastException here.
        Application application = (Application) this.applicationSupplier.get();
        ConsentConfig config = (ConsentConfig) this.configSupplier.get();
        return new ConsentRequestBuilder(application, config);
    }
}
