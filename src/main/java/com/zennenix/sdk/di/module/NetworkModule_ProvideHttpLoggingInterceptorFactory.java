/*
 * Supplies the HttpLoggingInterceptor from NetworkModule.provideHttpLoggingInterceptor. Each get
 * makes the module build a new interceptor at level NONE and passes it through
 * Preconditions.checkNotNull. proxyProvideHttpLoggingInterceptor makes the same call without the
 * check.
 */
package com.zennenix.sdk.di.module;

import unnamed.Factory;
import unnamed.HttpLoggingInterceptor;
import unnamed.Preconditions;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module) {
        // This is ignored unless assertions are enabled; a null module would otherwise fail at
        // get.
        assert module != null;
        this.module = module;
    }

    public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
        return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module);
    }

    public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(NetworkModule instance) {
        return instance.provideHttpLoggingInterceptor();
    }

    @Override
    public final HttpLoggingInterceptor get() {
        return Preconditions.checkNotNull(
                module.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
