package com.jd.feedback.network;

import android.text.TextUtils;

import com.jd.feedback.FeedbackSDK;
import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The feedback service's calls: each posts its functionId with the SDK's common fields (app, user, device) and the
 * call's own. The host is IFeedbackApiService.baseUrl, or the setting jm.api.host when it is set.
 */
public class FeedbackApi {
    private static IFeedbackApiService sService;

    static synchronized IFeedbackApiService service() {
        if (sService == null) {
            String host = System.getProperty("jm.api.host");
            sService = new Retrofit.Builder()
                    .baseUrl(TextUtils.isEmpty(host) ? IFeedbackApiService.baseUrl + "/" : host)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(IFeedbackApiService.class);
        }
        return sService;
    }

    static Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        put(params, "appId", FeedbackSDK.getAppId());
        put(params, "appKey", FeedbackSDK.getAppKey());
        put(params, "uuid", FeedbackSDK.getUuid());
        put(params, "userId", FeedbackSDK.getUserId());
        put(params, "userName", FeedbackSDK.getUserName());
        put(params, "clientVersion", FeedbackSDK.getClientVersion());
        put(params, "build", FeedbackSDK.getBuild());
        put(params, "partner", FeedbackSDK.getPartner());
        put(params, "ext", FeedbackSDK.getExt());
        put(params, "source", FeedbackSDK.getSource());
        put(params, "client", FeedbackSDK.getClient());
        put(params, "sdkVersion", FeedbackSDK.getSdkVersion());
        put(params, "model", FeedbackSDK.getModel());
        put(params, "brand", FeedbackSDK.getBrand());
        put(params, "osVersion", FeedbackSDK.getOsVersion());
        put(params, "networkType", FeedbackSDK.getNetworkType());
        put(params, "screen", FeedbackSDK.getResolution());
        put(params, "time", FeedbackSDK.getTime());
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public static Observable<FeedbackRequestResult> pullConfig() {
        return service().requestFeedback("feedbackConfig", params());
    }

    public static Observable<FeedbackRequestResult> uploadFeedback(String questionId, String description,
                                                                 String contacts, List<String> imageIds) {
        Map<String, String> params = params();
        put(params, "type", questionId);
        put(params, "content", description);
        put(params, "phone", contacts);
        params.put("images", TextUtils.join(",", imageIds));
        return service().requestFeedback("feedbackSubmit", params);
    }

    public static Observable<FeedbackRequestResult> uploadReply(String sessionId, List<String> imageIds, String content) {
        Map<String, String> params = params();
        put(params, "sessionId", sessionId);
        put(params, "content", content);
        params.put("images", TextUtils.join(",", imageIds));
        return service().requestFeedback("feedbackReply", params);
    }

    public static Observable<MessageRequestResult> getFeedbackHistories(String userPhone) {
        Map<String, String> params = params();
        put(params, "phone", userPhone);
        return service().requestMessages("feedbackHistories", params);
    }

    public static Observable<StatisticsRequestResult> getFeedbackStatistics() {
        return service().requestStatistics("feedbackStatistics", params());
    }

    public static Observable<MessageRequestResult> getReplyInformation(String sessionId, String categoryId) {
        Map<String, String> params = params();
        put(params, "sessionId", sessionId);
        put(params, "categoryId", categoryId);
        return service().requestMessages("feedbackReplies", params);
    }
}
