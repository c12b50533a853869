/*
 * Uploads one video file as a task run through HttpTaskRunner and reports start, progress,
 * completion or error to an UploadProgressListener. The constructor fixes the endpoint from a
 * config switch via getPath, so the switch is read once per instance. run() sends a multipart form
 * with account fields, a JSON extParam and the video, executes it synchronously and closes the
 * response after dealUploadResult. The reply is tried first as a ResponsePojo with playUrl and
 * frameUrl, then as the older Result with only path. If neither yields a URL, the raw body is
 * reported as an error.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.network.http.okhttp.UploadProgressListener;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoUpLoader extends HttpTaskRunner {
    private static final String PATH_UPLOAD_VIDEO = "https://files.example/file/uploadVideo.action";
    private static final String PATH_UPLOAD_VIDEO_WITH_PHOTO = "https://files.example/uploadfile/file/uploadVideoWithPhoto.action";

    private final String myPin;
    private UploadProgressListener mProgressListener;
    private String mUploadFilePath;
    private String mUrl;

    public VideoUpLoader(String myPin, String filePath, UploadProgressListener listener) {
        this.myPin = myPin;
        // The endpoint is chosen here, so a switch change after construction does not affect this
        // instance.
        this.mUrl = getPath();
        this.mUploadFilePath = filePath;
        this.mProgressListener = listener;
    }

    /**
     * Left empty because the URL is already set in the constructor.
     */
    @Override
    protected void buildUrl() {
    }

    private void uploadVideo(String url, String videoPath) throws IOException {
        File videoFile = new File(videoPath);
        // extParam is sent as a JSON string, e.g. {"source":"dd-customer-service"}; Gson reads the
        // private field by reflection.
        ExtParam extParam =new ExtParam();
        extParam.source = "dd-customer-service";
        String extParamStr = new Gson().toJson(extParam);

        // setType(FORM) makes the body multipart/form-data; the video goes last under the form
        // name upload with the fixed file name video.mp4.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("aid", WaiterManager.getInstance().getAidByPin(myPin))
                .addFormDataPart("appId", ConfigCenter.getClientApp())
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", myPin)
                .addFormDataPart("extParam", extParamStr)
                .addFormDataPart("upload", "video.mp4", RequestBody.create(MediaType.parse("video/mpeg4"), videoFile))
                .build();

        LogUtils.d("begin to real upload video. pin:" + this.myPin);
        FileRequestBody fileRequestBody = new FileRequestBody(multipartBody, new FileRequestBody.LoadingListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(mUploadFilePath, progress, total);
                }
            }
        });

        Request request = new Request.Builder().url(url).post(fileRequestBody).build();
        OkHttpClient.Builder builderInit = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all 10 seconds here, independent of FileUpLoader's
        // constants.
        OkHttpClient okHttpClient = ShooterOkhttp3Instrumentation.builderInit(builderInit).connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor()).build();


        // An IOException thrown here happens before the try, skips the finally and reaches run()'s
        // catch.
        Response response = ShooterOkhttp3Instrumentation.newCall(okHttpClient, request).execute();
        //返回结果处理
        try {
            dealUploadResult(response);
        } finally {
            // Closing in finally releases the connection even when the body was never read or
            // parsing threw.
            response.close();
        }
    }

    /**
     * 结果返回处理
     */
    private void dealUploadResult(Response response) throws IOException {
        // Without a listener the reply is ignored; uploadVideo still closes it.
        if (mProgressListener == null) {
            return;
        }
        if (response == null) {
            mProgressListener.onError(mUploadFilePath, "response is null");
        }
        if (!response.isSuccessful()) {
            mProgressListener.onError(mUploadFilePath, response.code() + " " + response.message());
        } else {
            // The body is read once into a string so both parse attempts below can reuse it.
            String data = response.body().string();
            try {
                ResponsePojo responsePojo = new Gson().fromJson(data, ResponsePojo.class);
                // Both URLs must be non-empty; a null parse result or missing data object throws,
                // and the catch falls through to the next attempt.
                if(!TextUtils.isEmpty(responsePojo.data.frameUrl) && !TextUtils.isEmpty(responsePojo.data.playUrl)){
                    // 返回播放地址与封面帧地址
                    mProgressListener.onCompleted(mUploadFilePath, responsePojo.data.playUrl, responsePojo.data.frameUrl);
                    return;
                }
            } catch (Exception e){
                //ignore
            }

            try {
                // Fallback shape: a non-empty path completes with an empty frame URL.
                Result results = new Gson().fromJson(data, Result.class);
                if (!TextUtils.isEmpty(results.path)){
                    // 只返回视频的地址
                    mProgressListener.onCompleted(mUploadFilePath, results.path, ""); //无封面帧地址，置空
                    return;
                }
            } catch (Exception e){
                // ignore
            }

            // Reached when neither shape gave a URL; the raw body is appended, or nothing if it is
            // empty.
            mProgressListener.onError(mUploadFilePath, "response cause error " + (TextUtils.isEmpty(data) ? "" : data));
        }
    }

    /**
     * 获取配置中的路径
     */
    private String getPath() {
        // 配置开关是否打开封面帧功能
        final IJMConfigProvider config = AppConfig.getInst().mJMConfigProvider;
        final String VIDEO = "video";
        // Falls back to the plain endpoint when no config provider is set or the switch is off.
        final boolean post = config!=null ? config.getSwitchAsBoolean(VIDEO, "videoUploadFrameSwitch", false) : false;
        return post ? PATH_UPLOAD_VIDEO_WITH_PHOTO : PATH_UPLOAD_VIDEO;
    }

    /**
     * Logs long text in chunks of 2000 characters; e.g. 4500 characters give pieces 0–2000,
     * 2000–4000 and 4000–4500.
     */
    public static void log(String tag, String text) {
        if (text.length() > 2000) {
            for (int i = 0; i < text.length(); i += 2000) {
                if (i + 2000 < text.length()) {
                    LogUtils.d(tag, text.substring(i, i + 2000));
                } else {
                    LogUtils.d(tag, text.substring(i, text.length()));
                }
            }
        } else {
            LogUtils.d(tag, text);
        }
    }

    @Override
    public void run() {
        if (mProgressListener != null) {
            // Reports the start before any bytes are sent, passing -1 as the second argument.
            mProgressListener.onStart(mUploadFilePath, -1);
        }
        try {

            uploadVideo(mUrl, mUploadFilePath);
        } catch (IOException e) {
            if (mProgressListener != null) {
                mProgressListener.onError(mUploadFilePath, e.getMessage() + "");
            }
        }
    }

    private static class ExtParam {
        private String source;
    }

    /**
     * Older reply shape, read only as the fallback in dealUploadResult.
     */
    @Deprecated
    private static class Result {
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("desc")
        @Expose
        public String desc;
        @SerializedName("path")
        @Expose
        public String path;
    }

    /**
     * Newer reply shape; resultCode and resultMsg are parsed, but only the URLs inside data decide
     * the outcome.
     */
    private static class ResponsePojo {
        @SerializedName("resultCode")
        @Expose
        public String resultCode;
        @SerializedName("resultMsg")
        @Expose
        public String resultMsg;
        @SerializedName("data")
        @Expose
        public Data data;
    }

    private static class Data {
        @SerializedName("frameUrl")
        @Expose
        public String frameUrl;
        @SerializedName("playUrl")
        @Expose
        public String playUrl;
    }
}
