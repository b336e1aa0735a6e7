/*
 * Turns each ZennenixApiService request into an asynchronous call that reports through the SDK's
 * Callback. All eight methods follow one pattern: build the request from the given string, enqueue
 * it, then call onError with the original Throwable on a transport failure, onError with a new
 * Exception on a non-success status, or onSuccess with the body. The service arrives through the
 * constructor and is never reassigned afterwards, so every method talks to the same instance.
 */
package com.zennenix.sdk.data.repository.impl;

import com.zennenix.sdk.data.Callback;
import com.zennenix.sdk.data.apiservice.ZennenixApiService;
import com.zennenix.sdk.data.repository.ZennenixRepository;
import com.zennenix.sdk.model.ZennenixGeoTempModel;
import com.zennenix.sdk.model.ZennenixInitModel;
import com.zennenix.sdk.model.ZennenixOfflineTemplateModel;
import com.zennenix.sdk.model.response.BaseResponse;
import com.zennenix.sdk.model.response.EventClientResponse;
import com.zennenix.sdk.model.response.NotifyClientResponse;

import unnamed.ApiCallback;
import unnamed.Call;
import unnamed.Response;

public class ZennenixRepositoryImpl implements ZennenixRepository {

    /**
     * Assigned only in the constructor. Every request method dereferences it, so it must be
     * non-null before any call.
     */
    private ZennenixApiService mZennenixApiService;

    public ZennenixRepositoryImpl(ZennenixApiService zennenixApiService) {
        mZennenixApiService = zennenixApiService;
    }

    /**
     * Only a successful HTTP status reaches onSuccess, and the body passed there can be null when
     * the server sends none. Any other status calls onError, so the listener learns that the
     * request failed.
     */
    @Override
    public void init(String data, final Callback<ZennenixInitModel> listener) {
        mZennenixApiService
                .init(data)
                .enqueue(new ApiCallback<ZennenixInitModel>() {
                    @Override
                    public void onFailure(Call<ZennenixInitModel> call, Throwable t) {
                        // Reached when no HTTP status was obtained, for example on a lost
                        // connection. The Throwable is handed on unwrapped.
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<ZennenixInitModel> call, Response<ZennenixInitModel> response) {
                        // isSuccessful means a 2xx status. For example, 200 or 204 go to
                        // onSuccess, while 404 or 500 go to onError with the response's string
                        // form appended to the message.
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Same callback rules as init: success status gives onSuccess, transport failure gives
     * onError, and any other status also gives onError.
     */
    @Override
    public void notifyClient(String data, final Callback<NotifyClientResponse> listener) {
        mZennenixApiService
                .notifyClient(data)
                .enqueue(new ApiCallback<NotifyClientResponse>() {
                    @Override
                    public void onFailure(Call<NotifyClientResponse> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<NotifyClientResponse> call, Response<NotifyClientResponse> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Posts to notifyTemplate.do and reports only a BaseResponse. A 500 status, for example,
     * arrives as onError with "Unsuccessful response: " followed by the response.
     */
    @Override
    public void notifyTemplate(String data, final Callback<BaseResponse> listener) {
        mZennenixApiService
                .notifyTemplate(data)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Posts to exitEventClient.do. The listener must handle onError too, because both a dropped
     * connection and a non-2xx status end up there.
     */
    @Override
    public void exitClient(String data, final Callback<BaseResponse> listener) {
        mZennenixApiService
                .exitClient(data)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Uses eventClientV3.do and parses the body as EventClientResponse. Pick serverEventOffline
     * instead when the same request's reply should be read as a ZennenixOfflineTemplateModel.
     */
    @Override
    public void serverEvent(String data, final Callback<EventClientResponse> listener) {
        mZennenixApiService
                .serverEvent(data)
                .enqueue(new ApiCallback<EventClientResponse>() {
                    @Override
                    public void onFailure(Call<EventClientResponse> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<EventClientResponse> call, Response<EventClientResponse> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Same endpoint and same data as serverEvent. Only the converted body type differs, so the
     * listener receives a ZennenixOfflineTemplateModel or null.
     */
    @Override
    public void serverEventOffline(String data, final Callback<ZennenixOfflineTemplateModel> listener) {
        mZennenixApiService
                .serverEventOffline(data)
                .enqueue(new ApiCallback<ZennenixOfflineTemplateModel>() {
                    @Override
                    public void onFailure(Call<ZennenixOfflineTemplateModel> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<ZennenixOfflineTemplateModel> call, Response<ZennenixOfflineTemplateModel> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Here data is not form content but a complete address, fetched with GET. A relative string
     * would be resolved against the base URL instead of being used as is.
     */
    @Override
    public void callImpressionLink(String data, final Callback<BaseResponse> listener) {
        mZennenixApiService
                .callImpressionLink(data)
                .enqueue(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

    /**
     * Same callback rules as init. A non-success status calls onError.
     */
    @Override
    public void notifyLocation(String data, final Callback<ZennenixGeoTempModel> listener) {
        // Posts to notifyLocation.do. The listener's onSuccess receives a ZennenixGeoTempModel, or
        // null when a 2xx reply carries no body.
        mZennenixApiService
                .notifyLocation(data)
                .enqueue(new ApiCallback<ZennenixGeoTempModel>() {
                    @Override
                    public void onFailure(Call<ZennenixGeoTempModel> call, Throwable t) {
                        listener.onError(t);
                    }

                    @Override
                    public void onResponse(Call<ZennenixGeoTempModel> call, Response<ZennenixGeoTempModel> response) {
                        if (response.isSuccessful()) {
                            listener.onSuccess(response.body());
                        } else {
                            listener.onError(new Exception("Unsuccessful response: " + response));
                        }
                    }
                });
    }

}
