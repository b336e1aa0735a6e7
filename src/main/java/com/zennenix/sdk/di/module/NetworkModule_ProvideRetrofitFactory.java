/*
 * Assembles Retrofit from an OkHttpClient and a Converter.Factory, both taken from providers on
 * every get and handed to NetworkModule.provideRetrofit. The client brings the timeouts and
 * interceptors, and the factory brings JSON conversion, so the two upstream chains join here.
 * proxyProvideRetrofit lets a caller pass both parts directly, without the null check.
 */
package com.zennenix.sdk.di.module;

import unnamed.Converter;
import unnamed.Factory;
import unnamed.OkHttpClient;
import unnamed.Preconditions;
import unnamed.Provider;
import unnamed.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;
    /**
     * This is resolved before factoryProvider on each get, since Java evaluates arguments left to
     * right.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Converter.Factory> factoryProvider;

    public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Converter.Factory> factoryProvider) {
        assert module != null;
        this.module = module;
        // These asserts run only when assertions are enabled, so they do not guard an ordinary
        // build.
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
    }

    public static Factory<Retrofit> create(NetworkModule module,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Converter.Factory> factoryProvider) {
        return new NetworkModule_ProvideRetrofitFactory(module, okHttpClientProvider, factoryProvider);
    }

    public static Retrofit proxyProvideRetrofit(NetworkModule instance,
            OkHttpClient okHttpClient,
            Converter.Factory factory) {
        return instance.provideRetrofit(okHttpClient, factory);
    }

    @Override
    public final Retrofit get() {
        return Preconditions.checkNotNull(
                module.provideRetrofit(okHttpClientProvider.get(), factoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
