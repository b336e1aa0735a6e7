package com.zennenix.sdk.di.module;

import com.zennenix.sdk.data.apiservice.ZennenixApiService;
import com.zennenix.sdk.data.repository.ZennenixRepository;
import com.zennenix.sdk.data.repository.impl.ZennenixRepositoryImpl;
import com.zennenix.sdk.data.service.ZennenixService;
import com.zennenix.sdk.data.service.impl.ZennenixServiceImpl;
import com.zennenix.sdk.di.scope.ApplicationScope;

import unnamed.Retrofit;

/**
 * Wires the layers in one direction: Retrofit to ZennenixApiService, that to ZennenixRepository, and
 * that to ZennenixService.
 */
public class ServiceModule {
    @ApplicationScope
    public ZennenixApiService provideZennenixApiService(Retrofit retrofit) {
        // Retrofit builds the implementation of the ZennenixApiService interface from its
        // declarations.
        return retrofit.create(ZennenixApiService.class);
    }

    @ApplicationScope
    ZennenixRepository provideUserRepository(ZennenixApiService zennenixApiService) {
        return new ZennenixRepositoryImpl(zennenixApiService);
    }

    @ApplicationScope
    ZennenixService provideZennenixService(ZennenixRepository zennenixRepository) {
        return new ZennenixServiceImpl(zennenixRepository);
    }
}
