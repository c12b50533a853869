package com.jd.feedback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.feedback.network.IFeedbackApiService;
import com.jd.feedback.network.result.FeedbackRequestResult;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the feedback's pictures one by one (multipart POST feedbackImage to the feedback service) and hands on
 * the url the service gives each; a picture that fails is left out, so the caller sees fewer urls than paths.
 */
class ImageUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static Observable<String> uploadImages(List<String> imagePaths) {
        return uploadReplyImages(imagePaths, null);
    }

    /** The pictures of a reply carry the feedback's id (or the reply's text) with them. */
    static Observable<String> uploadReplyImages(List<String> imagePaths, String tag) {
        return Observable.fromIterable(imagePaths).concatMap(path -> {
            String url = upload(path, tag);
            return url == null ? Observable.<String>empty() : Observable.just(url);
        });
    }

    private static String upload(String path, String tag) {
        String host = System.getProperty("jm.api.host");
        File file = new File(path);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("appId", FeedbackSDK.getAppId())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        if (tag != null) {
            body.addFormDataPart("sessionId", tag);
        }
        Request request = new Request.Builder()
                .url((TextUtils.isEmpty(host) ? IFeedbackApiService.baseUrl + "/" : host) + "feedbackImage")
                .post(body.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            FeedbackRequestResult result = new Gson().fromJson(response.body().string(), FeedbackRequestResult.class);
            return result == null ? null : result.getImageUrl();
        } catch (Exception e) {
            return null;
        }
    }
}
