/*
 * Declares three Retrofit calls that POST form-encoded fields to a path chosen by the caller. Each
 * returns an RxJava Observable and differs only in the result type the response body is converted
 * to.
 */
package com.jd.feedback.network;

import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

import java.util.Map;

public interface IFeedbackApiService {
    String baseUrl = "https://api.m.jd.com";

    /**
     * The functionId fills the whole path after the host. With encoded=false, Retrofit
     * percent-encodes the map's names and values.
     */
    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<FeedbackRequestResult> requestFeedback(
            @Path("functionId") String functionId,
            @FieldMap(encoded = false) Map<String, String> params);

    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<MessageRequestResult> requestMessages(
            @Path("functionId") String functionId,
            @FieldMap(encoded = false) Map<String, String> params);

    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<StatisticsRequestResult> requestStatistics(
            @Path("functionId") String functionId,
            @FieldMap(encoded = false) Map<String, String> params);
}
