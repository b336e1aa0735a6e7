/*
 * Exposes ApplicationModule.provideSharedPreferences as a Factory<SharedPreferences>. get calls
 * the module afresh each time, caching nothing here, and passes the result through
 * Preconditions.checkNotNull. proxyProvideSharedPreferences reaches the same method without that
 * check.
 */
package com.zennenix.sdk.di.module;

import android.content.SharedPreferences;

import unnamed.Factory;
import unnamed.Preconditions;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module) {
        // This is checked only when assertions are enabled; otherwise a null module is stored and
        // fails at the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<SharedPreferences> create(ApplicationModule module) {
        return new ApplicationModule_ProvideSharedPreferencesFactory(module);
    }

    public static SharedPreferences proxyProvideSharedPreferences(ApplicationModule instance) {
        return instance.provideSharedPreferences();
    }

    @Override
    public final SharedPreferences get() {
        return Preconditions.checkNotNull(
                module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
