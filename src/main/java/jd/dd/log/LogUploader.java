package jd.dd.log;

import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.BaseUploadProgress;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a packed log file of the account to the file server (the form that the image upload
 * sends, with the file as "upload"); the listener gets the file's url tail on success. It runs on
 * the caller's thread.
 */
public class LogUploader {

    private static final String ZIP_CONTENT_TYPE = "application/zip";

    public void post(String myPin, String filePath, BaseUploadProgress listener) {
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        if (file == null || !file.exists()) {
            listener.onError(filePath, "file not found");
            return;
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("aid", String.valueOf(WaiterManager.getInstance().getAidByPin(myPin)))
                .addFormDataPart("appId", ConfigCenter.getClientApp())
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", myPin)
                .addFormDataPart("upload", file.getName(), RequestBody.create(MediaType.parse(ZIP_CONTENT_TYPE), file))
                .build();
        Request request = new Request.Builder()
                .url(ConfigCenter.Domain.DOMAIN_FILE() + "/file/uploadFile.action")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        listener.onStart(filePath, file.length());
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                listener.onError(filePath, response.code() + " " + response.message());
                return;
            }
            Answer entity = BaseGson.instance().gson().fromJson(response.body().string(), Answer.class);
            if (entity != null && entity.code == 0 && !TextUtils.isEmpty(entity.path)) {
                listener.onCompleted(filePath, entity.path, null);
            } else {
                listener.onError(filePath, entity == null ? "empty answer" : entity.desc);
            }
        } catch (Exception e) {
            listener.onError(filePath, e.toString());
        }
    }

    /**
     * The file server's answer: code 0 and the file's path, else a description.
     */
    private static class Answer {
        int code;
        String path;
        String desc;
    }
}
