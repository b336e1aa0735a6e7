/*
 * Wraps NetworkModule.provideGson as a Factory<Gson>. provideGson builds a new GsonBuilder result
 * each time and nothing is cached here, so every get yields a separate Gson with the dd.MM.yyyy
 * date format.
 */
package com.zennenix.sdk.di.module;

import unnamed.Factory;
import unnamed.Gson;
import unnamed.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public NetworkModule_ProvideGsonFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new NetworkModule_ProvideGsonFactory(module);
    }

    public static Gson proxyProvideGson(NetworkModule instance) {
        return instance.provideGson();
    }

    @Override
    public final Gson get() {
        return Preconditions.checkNotNull(
                module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
