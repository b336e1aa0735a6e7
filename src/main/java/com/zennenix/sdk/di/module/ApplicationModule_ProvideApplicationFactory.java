/*
 * Adapts ApplicationModule.provideApplication to the Factory<Application> interface. create builds
 * the factory around a module, and get asks the module for the Application on every call and runs
 * it through Preconditions.checkNotNull. proxyProvideApplication calls the module directly, with
 * no null check.
 */
package com.zennenix.sdk.di.module;

import android.app.Application;

import unnamed.Factory;
import unnamed.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Application> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationFactory(module);
    }

    public static Application proxyProvideApplication(ApplicationModule instance) {
        return instance.provideApplication();
    }

    @Override
    public final Application get() {
        return Preconditions.checkNotNull(
                module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
