/*
 * Uploads a local video in two steps: a multipart POST asks the file domain for a signature, then
 * the file itself is posted with OkHttp to the upload URL that comes back. putBodys fills the form
 * fields, encodedBody writes them by hand between BOUNDARY lines, and the constructor sets the
 * matching Content-Type header. When parse gets the signature reply it keeps payUrl in mPlayUrl
 * and runs uploadVideo at once on the same thread. dealUploadResult then checks the storage reply
 * and hands mPlayUrl to onCompleted. Failures seen in parse, networkError, uploadVideo and
 * dealUploadResult reach the listener as onError with the file path; nothing is reported when the
 * listener is null.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.network.http.okhttp.UploadProgressListener;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 上传小视频
 */
public class VideoUpLoaderOSS extends HttpTaskRunner {

    private static final String FILE_CONTENT_TYPE = "multipart/form-data";
    /**
     * Generated once when the class loads and shared by every instance; the header set in the
     * constructor and the part delimiters in encodedBody must use this same value, or the server
     * cannot split the parts.
     */
    private static final String BOUNDARY = UUID.randomUUID().toString();

    private final String myPin;
    // 待上传的文件路径
    private final String mUploadFilePath;
    // 上传进度回调
    private final UploadProgressListener mProgressListener;
    /**
     * Play address taken from the signature reply in parse; it is only read later by
     * dealUploadResult, which passes it to onCompleted.
     */
    private String mPlayUrl;

    /**
     * 构造函数
     *
     * @param myPin            登录pin
     * @param uploadFilePath   待上传的文件路径
     * @param progressListener 上传进度回调
     */
    public VideoUpLoaderOSS(String myPin, String uploadFilePath, UploadProgressListener progressListener) {
        this.myPin = myPin;
        this.mUploadFilePath = uploadFilePath;
        this.mProgressListener = progressListener;
        mMethod = "POST";
        setRequestProperty("Content-Type", FILE_CONTENT_TYPE + "; boundary=" + BOUNDARY);
    }

    /**
     * 处理上传的返回结果
     *
     * @param response 返回结果
     */
    private void dealUploadResult(Response response) throws IOException {
        // With no listener the upload result is not read at all; the caller closes the response.
        if (mProgressListener == null) {
            return;
        }
        if (response == null) {
            mProgressListener.onError(mUploadFilePath, "uploadVideo error response is null");
            return;
        }

        // A status outside 200..299 is reported with its code and reason, e.g. "uploadVideo error
        // code:403 message: Forbidden".
        if (!response.isSuccessful()) {
            mProgressListener.onError(mUploadFilePath, "uploadVideo error code:" + response.code() + " message: " + response.message());
            return;
        }

        ResponseBody body = response.body();
        if (body == null) {
            mProgressListener.onError(mUploadFilePath, "uploadVideo error response.body is empty");
            return;
        }

        // string() reads the whole body into memory; the response is closed by the finally block
        // in uploadVideo, not here.
        String result = body.string();
        ResponseOSS responseOSS = BaseGson.instance().gson().fromJson(result, ResponseOSS.class);

        // A reply that parses to null, or whose code is anything but 0, counts as failure; code
        // defaults to -1, so a reply without a code field fails too.
        if (responseOSS == null || responseOSS.isFailure()) {
            mProgressListener.onError(mUploadFilePath, "uploadVideo error response is error . msg: " + ResponseOSS.getMessage(responseOSS));
            return;
        }
        // The play URL passed on comes from the signature step; nothing from the storage reply
        // besides its code is used.
        mProgressListener.onCompleted(mUploadFilePath, mPlayUrl, null);

    }

    /**
     * 上传视频
     *
     * @param url      上传的url地址
     * @param filePath 文件路径
     */
    private void uploadVideo(String url, String filePath) throws IOException {
        File file = new File(filePath);
        // Checked again because the file may have gone away since putBodys ran; a missing file is
        // reported and no request is sent.
        if (!file.exists()) {
            if (mProgressListener != null) {
                mProgressListener.onError(mUploadFilePath, "uploadVideo error file is not exists.");
            }
            return;
        }

        // The name is URL-encoded as UTF-8 before it becomes the part's filename, e.g. "my
        // clip.mp4" becomes "my+clip.mp4".
        final String fileName = URLEncoder.encode(file.getName(), StandardCharsets.UTF_8.toString());
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("video_file", fileName, RequestBody.create(MediaType.parse("video/mpeg4"), file))
                .build();

        LogUtils.d(TAG, "begin to real upload video. pin:" + this.myPin + ",file.getName():" + file.getName());

        // Wraps the multipart body so each chunk written reports current and total bytes to
        // onProgress, tagged with the original path rather than the file name.
        FileRequestBody fileRequestBody = new FileRequestBody(requestBody, (current, total) -> {
            if (mProgressListener != null) {
                mProgressListener.onProgress(VideoUpLoaderOSS.this.mUploadFilePath, current, total);
            }
        });

        Request request = new Request.Builder()//创建Request
                .url(url)
                .post(fileRequestBody).build();

        // A new client is built for each upload, with 10 s allowed to connect or between reads and
        // 30 s between writes.
        OkHttpClient client = ShooterOkhttp3Instrumentation.builderInit(new OkHttpClient.Builder())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build();

        Call call = ShooterOkhttp3Instrumentation.newCall(client, request);
        // execute blocks the calling thread; an IOException thrown here propagates to parse, which
        // reports it as a handle error.
        Response response = call.execute();
        try {
            dealUploadResult(response);
        } finally {
            // Closing in finally frees the connection even when dealUploadResult returns early,
            // throws, or never reads the body.
            response.close();
        }

    }

    @Override
    protected void buildUrl() {
        this.mUrl = ConfigCenter.Domain.DOMAIN_FILE() + "/file/getUploadVideoSignature.action";
    }

    @Override
    public String encodedBody() {
        // The pairs are rebuilt through putBodys on every call; if putBodys added nothing, the
        // result is just the closing delimiter.
        clearBody();
        putBodys();
        StringBuilder dataString = new StringBuilder();
        Iterator<BasicNameValuePair> iter;
        try {
            for (iter = mPostBodyes.iterator(); iter.hasNext(); ) {
                BasicNameValuePair pair = iter.next();
                // Each field becomes one part, e.g. pin=abc gives "--BOUNDARY", CRLF,
                // Content-Disposition: form-data; name="pin", CRLF, an empty line, then abc and
                // CRLF.
                dataString.append("--").append(BOUNDARY).append("\r\n");
                dataString.append("Content-Disposition: form-data; name=\"")
                        .append(pair.getName()).append("\"").append("\r\n")
                        .append("\r\n").append(pair.getValue()).append("\r\n");
            }
            // The delimiter with a trailing "--" ends the form; any exception while appending is
            // swallowed and whatever was built so far is returned.
            dataString.append("--").append(BOUNDARY).append("--").append("\r\n");
        } catch (Exception ignored) {
        }
        return dataString.toString();
    }

    @Override
    public void networkError(int responseCode) {
        // The signature request failed, so no upload starts; the listener only hears the HTTP
        // code.
        super.networkError(responseCode);
        if (mProgressListener != null) {
            mProgressListener.onError(mUploadFilePath, "getUploadVideoSignature network error. code = " + responseCode);
        }
    }

    /**
     * 获取签名的返回值，包含 payUrl 和 uploadUrl
     *
     * @param responseString 上传参数的服务器返回的结果
     */
    @Override
    public void parse(String responseString) throws JSONException {
        try {
            ResponseSign responseSign = BaseGson.instance().gson().fromJson(responseString, ResponseSign.class);
            // Both URLs must be non-empty; if either is missing the upload is not attempted.
            if (responseSign == null || responseSign.isUnavailable()) {
                if (mProgressListener != null) {
                    mProgressListener.onError(mUploadFilePath, "getUploadVideoSignature response error.");
                }
            } else {
                // 进行上传
                mPlayUrl = responseSign.payUrl;
                // The upload runs inside parse on its current thread, so parse returns only after
                // the upload and dealUploadResult have finished.
                uploadVideo(responseSign.uploadUrl, mUploadFilePath);
            }
        } catch (Exception e) {
            if (mProgressListener != null) {
                mProgressListener.onError(mUploadFilePath, "getUploadVideoSignature handle error. e: " + e.getMessage());
            }
        }
    }

    @Override
    public void putBodys() {
        // Fields are added only when the waiter for myPin is known and the path names an existing
        // file; otherwise the body stays empty.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter == null) {
            return;
        }

        if (TextUtils.isEmpty(mUploadFilePath)) {
            return;
        }

        File file = new File(mUploadFilePath);
        if (!file.exists()) {
            return;
        }

        // pin and appId come from the waiter record rather than the myPin field, and fileSize is
        // the byte length read at this moment.
        putPostBody("pin", waiter.getMyPin());
        putPostBody("appId", ConfigCenter.getClientApp(waiter.getMyPin()));
        putPostBody("aid", waiter.getAid());
        putPostBody("fileName", file.getName());
        putPostBody("fileSize", file.length());
        putPostBody("clientType", "android");
        putPostBody("type", 3);
    }

    /**
     * oss 返回之后的结果
     */
    public static class ResponseOSS implements Serializable {
        @SerializedName("code")
        @Expose
        public int code = -1;

        @SerializedName("message")
        @Expose
        public String message;

        public static String getMessage(ResponseOSS ossResponse) {
            if (ossResponse == null) {
                // Null-safe so an error message can be built even when the reply failed to parse.
                return "oss is null";
            }
            return ossResponse.message;
        }

        public boolean isFailure() {
            return code != 0;
        }
    }

    /**
     * 通过签名获取上传地址的接口返回
     */
    public static class ResponseSign implements Serializable {
        /**
         * 上传地址
         */
        @SerializedName("uploadUrl")
        @Expose
        public String uploadUrl;

        /**
         * 播放地址
         */
        @SerializedName("payUrl")
        @Expose
        public String payUrl;

        /**
         * True when either URL is null or empty, since TextUtils.isEmpty treats both the same.
         */
        public boolean isUnavailable() {
            return TextUtils.isEmpty(payUrl) || TextUtils.isEmpty(uploadUrl);
        }
    }
}
