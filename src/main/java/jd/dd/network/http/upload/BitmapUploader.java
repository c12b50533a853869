/*
 * Uploads an image as a multipart POST and turns the server's JSON reply into a completion or
 * error callback. It plugs into FileUpLoader's template: post() calls buildUrl, addFormDataPart
 * and addHeader to build the request, runs the call synchronously, then hands the Response to
 * dealResult here. Success needs both code 0 and a non-empty path. The path and md5 are kept in
 * public fields and also passed to the listener. Parse failures are reported on the calling
 * thread, while the final result from callBackForEnd is posted to the main looper through
 * mHandler.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.BaseGson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BitmapUploader extends FileUpLoader {

    private static final String TAG = "BitmapUploader";
    /**
     * Server-relative path of the uploaded image, filled from the reply's path field in
     * dealSuccess; it stays null until a reply is parsed.
     */
    public String mResultUrlTail;
    public String md5;

    public BitmapUploader() {
    }

    @Override
    public String buildUrl() {
        // The trailing '?' leaves the query empty; every parameter travels in the multipart body
        // instead.
        return ConfigCenter.Domain.DOMAIN_FILE() + "/file/uploadImg.action?";
    }

    @Override
    public boolean preDeal(String filePath) {
        return true;
    }

    @Override
    protected void dealResult(Response response) {
        // With no listener there is nobody to report to, so the response is closed unread.
        if (mProgressListener == null) {
            if (response != null) {
                response.close();
            }
            return;
        }
        if (response == null) {
            mProgressListener.onError(null, "response is null");
            return;
        }
        // A non-2xx reply is closed before reporting because its body is never read; the error
        // text is the status code and message, e.g. "500 Internal Server Error".
        if (!response.isSuccessful()) {
            response.close();
            mProgressListener.onError(mLocalFilePath, response.code() + " " + response.message());
            return;
        }
        dealSuccess(response);
    }

    private void dealSuccess(Response response) {
        try {
            // string() reads the whole body and closes it, so this path needs no explicit close.
            String data = response.body().string();
            BitmapUploaderEntity entity = BaseGson.instance().gson()
                    .fromJson(data, BitmapUploaderEntity.class);
            mResultUrlTail = entity.path;
            md5 = entity.md5;
            // A reply with code 0 and a non-empty path ends in onCompleted; any other code, or an
            // empty path, ends in onError carrying the server's desc.
            callBackForEnd(entity.code == 0, entity);
        } catch (Exception e) {
            mProgressListener.onError(mLocalFilePath,
                    "response parse cause error " + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void callBackForEnd(boolean success, final BitmapUploaderEntity loaderResult) {
        // Both conditions must hold: code 0 with an empty path is still treated as a failure.
        if (success && !TextUtils.isEmpty(mResultUrlTail)) {
            if (mProgressListener != null) {
                // Posted to the main looper so listeners can touch the UI; mResultUrlTail and md5
                // are read when the runnable runs, not when it is posted.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener
                                .onCompleted(mLocalFilePath, mResultUrlTail, md5);
                    }
                });
            }
        } else {
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onError(mLocalFilePath, loaderResult.desc);
                    }
                });
            }
        }
    }

    @Override
    public void addFormDataPart(MultipartBody.Builder builder, File file) {
        // The base fields aid, appId, clientType and pin go first, then the image under the form
        // name upload with the fixed file name tmp.img whatever the source file is called.
        super.addFormDataPart(builder, file);

        builder.addFormDataPart(
                "upload",
                "tmp.img",
                RequestBody.create(MediaType.parse(IMAGE_CONTENT_TYPE), file));
        builder.addFormDataPart("forceNewAuthCode", "1");
    }

    @Override
    public void addHeader(Request.Builder builder, File file) {
        super.addHeader(builder, file);
        // Replaces any earlier Content-Type with image/jpeg and appends FileUpLoader's static
        // BOUNDARY string.
        builder.removeHeader("Content-Type").addHeader("Content-Type", IMAGE_CONTENT_TYPE + "; boundary=" + BOUNDARY);
    }

    /**
     * Callback shape that carries compressed and original sizes plus a failure flag alongside the
     * paths.
     */
    public interface TBitMapUploaderListener {
        void onCompleted(String localPath, String serverPath, String text, String compressSize, String originSize, boolean failFlag);

        void onError(String localPath, String text, String originSize, boolean failFlag);
    }

    /**
     * Gson target for the upload reply: code 0 means success, path is the stored image location,
     * desc is the message passed to onError.
     */
    public static class BitmapUploaderEntity {
        @SerializedName("code")
        @Expose()
        public int code;

        @SerializedName("md5")
        @Expose
        public String md5;

        @SerializedName("desc")
        @Expose()
        public String desc;

        @SerializedName("path")
        @Expose()
        public String path;
    }

    @Override
    public void cancel() {
        // Sets the volatile flag shared with the base class; it does not close the HTTP call
        // itself.
        STOP = true;
    }
}
