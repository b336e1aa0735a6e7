/*
 * Declares the HTTP calls the repository makes. Each method returns a Call that sends nothing
 * until it is enqueued or executed. Every POST form-encodes the caller's string as a single field
 * named data and resolves its path against the base URL of the service's builder.
 */
package com.zennenix.sdk.data.apiservice;

import com.zennenix.sdk.model.ZennenixGeoTempModel;
import com.zennenix.sdk.model.ZennenixInitModel;
import com.zennenix.sdk.model.ZennenixOfflineTemplateModel;
import com.zennenix.sdk.model.response.BaseResponse;
import com.zennenix.sdk.model.response.EventClientResponse;
import com.zennenix.sdk.model.response.NotifyClientResponse;

import unnamed.Call;
import unnamed.Field;
import unnamed.FormUrlEncoded;
import unnamed.GET;
import unnamed.POST;
import unnamed.Url;

public interface ZennenixApiService {

    @FormUrlEncoded
    @POST("initClient.do")
    Call<ZennenixInitModel> init(@Field("data") String json);

    @FormUrlEncoded
    @POST("notifyClient.do")
    Call<NotifyClientResponse> notifyClient(@Field("data") String data);

    @FormUrlEncoded
    @POST("notifyTemplate.do")
    Call<BaseResponse> notifyTemplate(@Field("data") String data);

    @FormUrlEncoded
    @POST("exitEventClient.do")
    Call<BaseResponse> exitClient(@Field("data") String data);

    /**
     * Posts to the same eventClientV3.do path as serverEventOffline. The two differ only in the
     * type the response body is converted into.
     */
    @FormUrlEncoded
    @POST("eventClientV3.do")
    Call<EventClientResponse> serverEvent(@Field("data") String data);

    @FormUrlEncoded
    @POST("eventClientV3.do")
    Call<ZennenixOfflineTemplateModel> serverEventOffline(@Field("data") String data);

    @GET
    Call<BaseResponse> callImpressionLink(@Url String url);

    @FormUrlEncoded
    @POST("notifyLocation.do")
    Call<ZennenixGeoTempModel> notifyLocation(@Field("data") String data);
}
