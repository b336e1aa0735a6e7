/*
 * Produces the Converter.Factory from NetworkModule.provideFactory, which wraps a Gson in a
 * GsonConverterFactory. Each get first pulls a Gson from gsonProvider and then calls the module,
 * so whether that Gson is shared depends on the provider. proxyProvideFactory takes the Gson from
 * the caller and skips the null check.
 */
package com.zennenix.sdk.di.module;

import unnamed.Converter;
import unnamed.Factory;
import unnamed.Gson;
import unnamed.Preconditions;
import unnamed.Provider;

public final class NetworkModule_ProvideFactoryFactory implements Factory<Converter.Factory> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvideFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        assert module != null;
        this.module = module;
        // Like the module assert, this one is active only with assertions enabled.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<Converter.Factory> create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvideFactoryFactory(module, gsonProvider);
    }

    public static Converter.Factory proxyProvideFactory(NetworkModule instance, Gson gson) {
        return instance.provideFactory(gson);
    }

    @Override
    public final Converter.Factory get() {
        return Preconditions.checkNotNull(
                module.provideFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
