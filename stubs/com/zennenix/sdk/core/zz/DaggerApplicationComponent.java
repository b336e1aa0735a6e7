// Stand-in for com.zennenix.sdk.core.zz.DaggerApplicationComponent, the Zennenix SDK's generated application component (missing): built from its
// modules, it provides the SDK's Gson, its preferences and its update manager.
package com.zennenix.sdk.core.zz;

import android.app.Application;

import com.google.gson.Gson;

import java.util.function.Supplier;

public final class DaggerApplicationComponent extends ApplicationComponentImpl {
    private final Gson gson = new GsonBuilder().create();
    private final PreferenceStore preferenceStore;
    private final UpdateManager updateManager = new UpdateManager();

    public final Supplier<Gson> gsonProvider = () -> gson;
    public final Supplier<PreferenceStore> preferenceStoreProvider;

    private DaggerApplicationComponent(Application application) {
        preferenceStore = new PreferenceStore(application, "zennenix-shared_preferences", null, false);
        preferenceStoreProvider = () -> preferenceStore;
    }

    public UpdateManager updateManager() {
        return updateManager;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = applicationModule;
            return this;
        }

        /**
         * Both modules are dropped with no null check, unlike Dagger's generated builders, which
         * reject a null module with a NullPointerException.
         */
        public Builder configurationModule(ConfigurationModule configurationModule) {
            return this;
        }

        public Builder defaultModule(DefaultModule defaultModule) {
            return this;
        }

        public DaggerApplicationComponent build() {
            return new DaggerApplicationComponent(NullChecks.checkNotNull(applicationModule, "applicationModule").application);
        }
    }
}
