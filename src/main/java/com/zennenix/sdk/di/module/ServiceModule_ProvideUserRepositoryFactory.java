/*
 * Sits in the middle of the service chain: it consumes whatever ZennenixApiService its provider
 * yields. Its product is the ZennenixRepository type that ServiceModule.provideZennenixService
 * takes. Both fields are fixed at construction and only read afterwards, so one factory instance
 * can serve any number of gets.
 */
package com.zennenix.sdk.di.module;

import com.zennenix.sdk.data.apiservice.ZennenixApiService;
import com.zennenix.sdk.data.repository.ZennenixRepository;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

/**
 * Produces the ZennenixRepository through provideUserRepository: a new ZennenixRepositoryImpl built over
 * the ZennenixApiService the provider returns on each get().
 */
public final class ServiceModule_ProvideUserRepositoryFactory implements Factory<ZennenixRepository> {
    private final ServiceModule module;
    /**
     * This provider is asked once per get, so each new repository wraps a shared or a fresh API
     * service, as the provider decides.
     */
    private final Provider<ZennenixApiService> zennenixApiServiceProvider;

    public ServiceModule_ProvideUserRepositoryFactory(ServiceModule module,
            Provider<ZennenixApiService> zennenixApiServiceProvider) {
        assert module != null;
        this.module = module;
        // This acts only with assertions enabled; otherwise a null provider surfaces as a
        // NullPointerException in get.
        assert zennenixApiServiceProvider != null;
        this.zennenixApiServiceProvider = zennenixApiServiceProvider;
    }

    public static Factory<ZennenixRepository> create(ServiceModule module,
            Provider<ZennenixApiService> zennenixApiServiceProvider) {
        return new ServiceModule_ProvideUserRepositoryFactory(module, zennenixApiServiceProvider);
    }

    /**
     * Bypasses the null check in get(), and the caller supplies the ZennenixApiService itself.
     */
    public static ZennenixRepository proxyProvideUserRepository(ServiceModule instance,
            ZennenixApiService zennenixApiService) {
        return instance.provideUserRepository(zennenixApiService);
    }

    @Override
    public final ZennenixRepository get() {
        // The provider is called before the module, and the null check then covers the repository,
        // not the API service passed in.
        return Preconditions.checkNotNull(
                module.provideUserRepository(zennenixApiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
