package jd.dd.network.http.okhttp;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The chat's multipart file upload on its HTTP client (Http.uploadFile; written from its caller, the chat's
 * StreamUploadTask): files under their form names, text parameters, a tag to cancel it by, the upload's
 * progress to the callback; call posts it on the client's threads (a failed call or a non-2xx answer is a failure).
 */
public class UploadRequest {

    private final HttpPostProgressCallback mProgress;
    private final Map<String, File> mFiles = new LinkedHashMap<>();
    private final Map<String, String> mParams = new LinkedHashMap<>();
    private String mUrl;
    private String mTag;
    private Request mRequest;

    UploadRequest(HttpPostProgressCallback progress) {
        mProgress = progress;
    }

    public UploadRequest file(String name, File file) {
        mFiles.put(name, file);
        return this;
    }

    public Map<String, File> getFiles() {
        return mFiles;
    }

    public UploadRequest param(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public UploadRequest tag(String tag) {
        mTag = tag;
        return this;
    }

    public UploadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public UploadRequest build() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> e : mFiles.entrySet()) {
            File file = e.getValue();
            body.addFormDataPart(e.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            if (e.getValue() != null) body.addFormDataPart(e.getKey(), e.getValue());
        }
        if (!TextUtils.isEmpty(mUrl) && (!mFiles.isEmpty() || !mParams.isEmpty())) {
            RequestBody counted = new FileRequestBody(body.build(), (progress, total) -> {
                if (mProgress != null) mProgress.onProgress(progress, total);
            });
            Request.Builder builder = new Request.Builder().url(mUrl).post(counted);
            if (mTag != null) builder.tag(mTag);
            mRequest = builder.build();
        }
        return this;
    }

    public void call(final BaseCallBack callBack) {
        if (mRequest == null) {
            callBack.fail(new IOException("upload has no url or nothing to send: " + mUrl));
            return;
        }
        Http.getInstance().newCall(mRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        callBack.success(response);
                    } else {
                        callBack.fail(new IOException("HTTP " + response.code() + " " + mUrl));
                    }
                } catch (IOException e) {
                    callBack.fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
