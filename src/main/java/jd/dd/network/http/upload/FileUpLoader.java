/*
 * Base for multipart file uploads that run synchronously on the calling thread and report through
 * an UploadProgressListener. Each post() stores the pin, listener and path in instance fields,
 * then asks the subclass for the URL (buildUrl), form parts (addFormDataPart) and headers
 * (addHeader). It wraps the body in a FileRequestBody that forwards byte progress and executes the
 * call on a fresh OkHttpClient. The Response goes to the subclass's dealResult, and exceptions
 * become onError. Two overlapping posts on one instance would overwrite each other's listener, pin
 * and path.
 */
package jd.dd.network.http.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.network.http.okhttp.UploadProgressListener;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 附件上传基类。
 *
 */
public abstract class FileUpLoader {

    /**
     * Generated once per process and shared by every subclass and instance; subclasses may put it
     * into a Content-Type header.
     */
    protected static final String BOUNDARY = UUID.randomUUID().toString();

    public static final String FILE_CONTENT_TYPE = "multipart/form-data";
    public static final String IMAGE_CONTENT_TYPE = "image/jpeg";

    /**
     * Timeouts in seconds: CONNECTION_TIME for connect and read, WRITE_TIME for sending the body
     * in the path-based post.
     */
    protected final static int CONNECTION_TIME = 10;
    protected final static int WRITE_TIME = 30;
    protected String myPin; //当前用户的pin
    public String mLocalFilePath;
    /**
     * Volatile so a cancel() from another thread is seen by any code that reads the flag.
     */
    public volatile boolean STOP = false;
    protected UploadProgressListener mProgressListener;

    protected Handler mHandler;

    public FileUpLoader() {
        // Bound to the main looper, so subclasses posting from the upload thread move their
        // callbacks onto the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 预处理filePath，可能需要转换文件路径等。默认不处理。
     *
     * @param filePath 文件路径
     * @return 是否需要继续上传
     */
    protected boolean preDeal(String filePath)
    {
        return true;
    }

    /**
     * 组装上传路径
     *
     * @return 文件上传路径
     */
    protected abstract String buildUrl();

    /**
     * 处理结果。
     *
     * @param response http请求返回结果对象。
     */
    protected abstract void dealResult(Response response);

    /**
     * 添加FormDataPart
     *
     * @param builder   MultipartBody.Builder
     * @param file 当前文件内容，在实现类中可以用于根据文件后缀名创建不同header
     */
    protected void addFormDataPart(MultipartBody.Builder builder, File file) {
        // aid is looked up from the pin that post() stores, so this must run after myPin is
        // assigned.
        builder.addFormDataPart("aid", WaiterManager.getInstance().getAidByPin(myPin))
                .addFormDataPart("appId", ConfigCenter.getClientApp())
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", myPin);
    }

    /**
     * 添加Header
     *
     * @param builder   Request.Builder
     * @param file 当前文件内容，在实现类中可以用于根据文件后缀名创建不同header
     */
    protected void addHeader(Request.Builder builder, File file) {
        builder.addHeader("Pragma", "no-cache");
        builder.addHeader("Cache-Control", "no-cache");
        // The User-Agent is replaced with a fixed browser string rather than added beside OkHttp's
        // default.
        builder.removeHeader("User-Agent").addHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Accept", "*/*");
    }

    public void cancel() {
        STOP = true;
    }

    /**
     * Path-based upload: a false from preDeal or an empty URL stops the upload without any
     * callback to the listener.
     */
    public void post(String myPin, final String filePath, UploadProgressListener progressListener) {
        mProgressListener = progressListener;
        this.myPin = myPin;
        mLocalFilePath = filePath;
        if (!preDeal(filePath)) {
            return;
        }
        String tmpUrl = buildUrl();
        if (TextUtils.isEmpty(tmpUrl)) {
            return;
        }
        // Existence is not checked here, unlike the File overload; any failure while writing the
        // body surfaces through the catch below.
        final File file = new File(filePath);
        //构建body请求参数
        MultipartBody.Builder builder = new MultipartBody.Builder();
        addFormDataPart(builder, file);
        MultipartBody mbr = builder.build();
        LogUtils.d("begin to real upload file. pin:" + this.myPin);
        // Wraps the built multipart body so each chunk written reports progress with the original
        // path, e.g. onProgress(path, 4096, 102400).
        FileRequestBody fileRequestBody = new FileRequestBody(mbr, new FileRequestBody.LoadingListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(filePath, progress, total);
                }
            }
        });

        Request.Builder requestBuilder = new Request.Builder();
        addHeader(requestBuilder, file);
        Request request = requestBuilder
                .url(tmpUrl)
                .post(fileRequestBody)
                .build();

        OkHttpClient.Builder builderInit = new OkHttpClient.Builder();
        // A new client is built per call, with the monitoring wrapper applied before the timeouts
        // and the LogInterceptor.
        OkHttpClient okHttpClient = ShooterOkhttp3Instrumentation.builderInit(builderInit).connectTimeout(CONNECTION_TIME, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIME, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor()).build();

        try {
            //同步获取请求结果
            Response response = ShooterOkhttp3Instrumentation.newCall(okHttpClient, request).execute();
            // From here dealResult owns the response and is responsible for reading or closing it.
            dealResult(response);
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressListener != null) {
                mProgressListener.onError(filePath, e.getMessage());
            }
        }
    }

    /**
     * File-based upload: unlike the path overload it skips preDeal and leaves mLocalFilePath
     * untouched, and it reports an empty URL or missing file to the listener; progress and errors
     * carry a null path.
     */
    public void post(String myPin, File file, UploadProgressListener progressListener) {
        mProgressListener = progressListener;
        this.myPin = myPin;
        String tmpUrl = buildUrl();
        if (TextUtils.isEmpty(tmpUrl)) {
            if (mProgressListener != null) {
                mProgressListener.onError(null, "url is null");
            }
            return;
        }
        // Rejects a null file, an empty one (length 0) or a missing one; null is tested first, so
        // length() is never called on null.
        if (file==null || file.length() == 0 || !file.exists()) {
            if (mProgressListener != null) {
                mProgressListener.onError(null, "file is not exist");
            }
            return;
        }

        //构建body请求参数
        MultipartBody.Builder builder = new MultipartBody.Builder();
        addFormDataPart(builder, file);
        MultipartBody mbr = builder.build();
        LogUtils.d("begin to real upload file. pin:" + this.myPin);
        FileRequestBody fileRequestBody = new FileRequestBody(mbr, new FileRequestBody.LoadingListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(null, progress, total);
                }
            }
        });

        Request.Builder requestBuilder = new Request.Builder();
        addHeader(requestBuilder, file);
        Request request = requestBuilder
                .url(tmpUrl)
                .post(fileRequestBody)
                .build();

        OkHttpClient.Builder builderInit = new OkHttpClient.Builder();
        // Same client setup as the path overload, except the write timeout uses CONNECTION_TIME
        // (10 seconds) instead of WRITE_TIME.
        OkHttpClient okHttpClient = ShooterOkhttp3Instrumentation.builderInit(builderInit).connectTimeout(CONNECTION_TIME, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIME, TimeUnit.SECONDS)
                .writeTimeout(CONNECTION_TIME, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor()).build();
        try {
            Response response = ShooterOkhttp3Instrumentation.newCall(okHttpClient, request).execute();
            dealResult(response);
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressListener != null) {
                mProgressListener.onError(null, e.getMessage());
            }
        }
    }
}
