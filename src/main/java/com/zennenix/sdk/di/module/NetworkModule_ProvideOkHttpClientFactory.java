/*
 * Builds the OkHttpClient by resolving both interceptors from their providers and then calling
 * NetworkModule.provideOkHttpClient with them. The logging interceptor goes in as the first
 * argument, so the client adds it ahead of the custom one. Nothing is stored between calls, so
 * each get produces a new client, whose interceptors are shared or fresh as the providers decide.
 */
package com.zennenix.sdk.di.module;

import unnamed.Factory;
import unnamed.HttpLoggingInterceptor;
import unnamed.Interceptor;
import unnamed.OkHttpClient;
import unnamed.Preconditions;
import unnamed.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;
    /**
     * This provider fills the first interceptor argument, and that position fixes its place in the
     * client's interceptor chain.
     */
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final Provider<Interceptor> interceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<Interceptor> interceptorProvider) {
        assert module != null;
        this.module = module;
        assert loggingInterceptorProvider != null;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    public static Factory<OkHttpClient> create(NetworkModule module,
            Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
            Provider<Interceptor> interceptorProvider) {
        return new NetworkModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, interceptorProvider);
    }

    public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
            HttpLoggingInterceptor interceptor,
            Interceptor customInterceptor) {
        return instance.provideOkHttpClient(interceptor, customInterceptor);
    }

    @Override
    public final OkHttpClient get() {
        // Both providers are evaluated left to right before the module runs, and a failure in
        // either stops the client from being built.
        return Preconditions.checkNotNull(
                module.provideOkHttpClient(loggingInterceptorProvider.get(), interceptorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
