/*
 * Supplies the Content-Type-setting Interceptor from NetworkModule.provideInterceptor. No instance
 * is kept here, so each get makes the module create a new anonymous interceptor. That result is
 * null-checked, while proxyProvideInterceptor returns the module's value unchecked.
 */
package com.zennenix.sdk.di.module;

import unnamed.Factory;
import unnamed.Interceptor;
import unnamed.Preconditions;

public final class NetworkModule_ProvideInterceptorFactory implements Factory<Interceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideInterceptorFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Interceptor> create(NetworkModule module) {
        return new NetworkModule_ProvideInterceptorFactory(module);
    }

    public static Interceptor proxyProvideInterceptor(NetworkModule instance) {
        return instance.provideInterceptor();
    }

    @Override
    public final Interceptor get() {
        return Preconditions.checkNotNull(
                module.provideInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
