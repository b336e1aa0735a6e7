/*
 * Builds the HTTP stack piece by piece. provideGson feeds provideFactory, and the two interceptors
 * feed provideOkHttpClient. That client and the converter factory then feed provideRetrofit, which
 * points at ZennenixConstant.API_URL. The factory classes beside this module call these methods
 * along that same dependency order.
 */
package com.zennenix.sdk.di.module;

import com.zennenix.sdk.di.scope.ApplicationScope;
import com.zennenix.sdk.util.ZennenixConstant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.Converter;
import unnamed.Gson;
import unnamed.GsonBuilder;
import unnamed.GsonConverterFactory;
import unnamed.HttpLoggingInterceptor;
import unnamed.Interceptor;
import unnamed.OkHttpClient;
import unnamed.Request;
import unnamed.Response;
import unnamed.Retrofit;

public class NetworkModule {
    /**
     * Gson uses this pattern for Date values: a two-digit day and month, then a four-digit year,
     * separated by dots.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";

    @ApplicationScope
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but makes it log nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    @ApplicationScope
    Interceptor provideInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // header() replaces any Content-Type already on the request rather than adding a
                // second one.
                Request request = originalRequest.newBuilder()
                        .header("Content-Type", "application/json")
                        .build();

                return chain.proceed(request);
            }
        };
    }

    @ApplicationScope
    Gson provideGson() {
        return new GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .create();
    }

    @ApplicationScope
    Converter.Factory provideFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @ApplicationScope
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor, Interceptor customInterceptor) {
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before customInterceptor sets Content-Type.
        return new OkHttpClient.Builder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(customInterceptor)
                .build();
    }

    @ApplicationScope
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Converter.Factory factory) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative endpoint paths of the generated API resolve against this base URL.
        builder.baseUrl(ZennenixConstant.API_URL)
                .addConverterFactory(factory)
                .client(okHttpClient);

        return builder.build();
    }
}
