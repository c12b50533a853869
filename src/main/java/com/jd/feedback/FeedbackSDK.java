/*
 * Static entry point for an Android feedback SDK: init stores the application context and a fresh
 * AppConfig2 that the config setters and getters reach through getConfig, which throws until init
 * has run. Setters fill user, app and partner fields for later requests, and the device getters
 * read Build or DeviceInfoUtils. Each api_ method checks the init state, then builds an RxJava
 * chain that does its work on the io scheduler and calls the listener on the main thread, usually
 * with the result object turned into JSON by Gson. The two upload flows first upload images,
 * require one id per path, and then send the feedback or reply with those ids. Each api_ method
 * has an overload taking a LifecycleOwner, which AutoDispose uses to drop the subscription when
 * that lifecycle ends.
 */
package com.jd.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.jd.feedback.network.FeedbackApi;
import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.jd.push.DeviceInfoUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.jd.push.UuidUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FeedbackSDK {

    /**
     * Intent extra key under which launch hands the image path list to FeedbackActivity.
     */
    public final static String INTENT_KEY_IMAGES2ADD = "imagesToAdd";

    /**
     * Chooses which image library shows pictures: PhotoViewActivity branches on it to load and
     * release images, and setImageModule passes a matching loader on.
     */
    public enum ImageModule {
        Fresco,
        Glide
    }
    /**
     * Static and kept outside AppConfig2, so a later init does not reset it; stays Glide until
     * setImageModule is called.
     */
    private static ImageModule sImageModule = ImageModule.Glide;
    /**
     * Set only by init. Whether it is null is the sole test checkFeedbackSDKState uses to decide
     * if the SDK is initialized.
     */
    private static Context sContext;
    /**
     * Replaced by a new instance on every init call, so values set before a repeated init are
     * lost.
     */
    private static AppConfig2 sConfig;

    public final static String TAG = "FeedbackSDK";
    /**
     * Reported by getSdkVersion; fixed in code, not read from config.
     */
    private final static String SDK_VERSION = "1.3.0";

    /**
     * Callback pair used by the api_ methods. onSuccess gets the raw config string for
     * api_pullconfig and a Gson JSON form of the result object for the other calls.
     */
    public interface FeedbackRequestListener {
        void onSuccess(String result);
        void onFailure(Throwable t);
    }

    /**
     * Marker subtypes that add no methods; they only narrow which listener type an api_ method
     * accepts.
     */
    public interface UploadFeedbackListener extends FeedbackRequestListener {}
    public interface PullConfigListener extends FeedbackRequestListener {}

    /**
     * Holds the request settings for one init. The private constructor means only FeedbackSDK
     * creates it, and its fields are read and written only through FeedbackSDK's static accessors.
     */
    static class AppConfig2 {
        private String hostSecretKey = "YOUR_HOST_SECRET_KEY";// 用于接口请求签名的密钥(服务器端验证用)
        private byte[] aesIV = new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};//用于内容加密的密钥向量
        private String appId = "YOUR_APP_ID";// 应用ID
        private String appKey;// 在开放平台注册的公钥
        private String secret;// 在开放平台注册的私钥
        /**
         * Defaults to an empty string, while build, partner, ext and the user fields stay null
         * until a setter runs.
         */
        private String clientVersion = "";// APP客户端版本号
        private String build;// APP客户端构建版本号
        private String partner;// 商户编号
        private String ext;//扩展字段
        private String source = "Android";// APP客户端来源， android/ios 这种
        /**
         * Evaluated when AppConfig2 is built, so the uuid is fetched at init time; setUuid can
         * replace it afterwards.
         */
        private String uuid = UuidUtils.getUuid();
        private String userId;// 用户ID
        private String userName;// 用户昵称
        private String userPhoneNumber;// 用户手机号
        private String packageName;// 操作系统包名

        private AppConfig2() {
        }
    }

    /**
     * Gatekeeper for config access: throws IllegalStateException before init, otherwise returns
     * the current instance.
     */
    private static AppConfig2 getConfig(){
        checkFeedbackSDKState();
        return sConfig;
    }

    /**
     * 初始化意见反馈SDK，尽可能早的调用，比如在Application.onCreate中调用.如果要填
     * 充配置参数，保证在api**接口调用之前填充.如果在Activity或者Fragment上使用接口，请
     * 在其**onCreate中调用.
     *
     * @param context Android Context
     */
    public static void init(Context context) {
        // A null context fails at once with IllegalStateException, before either static field is
        // touched.
        if (context == null) {
            throw new IllegalStateException("Failed to initial FeedbaseSDK as context is null");
        }
        // Prefers the application context so the static field does not keep an Activity alive;
        // falls back to the given context when getApplicationContext returns null.
        sContext = context.getApplicationContext() != null ?
                context.getApplicationContext() : context;
        // A fresh config on each call, which is why the setters must run after init and why
        // calling init again wipes their earlier values.
        sConfig = new AppConfig2();
        // ConfigApi is given the same stored context, after sContext has been set.
        ConfigApi.init(sContext);
    }

    /**
     * Only sContext is tested; sConfig is not checked here.
     */
    private static void checkFeedbackSDKState() {
        if (sContext == null) {
            throw new IllegalStateException("FeedbackSDK is uninitialized");
        }
    }

    /**
     * 跳转到意见反馈界面.如果需要在反馈之前附加图片，传递图片地址数组.
     *
     * @param context Android Context
     */
    public static void launch(Context context, @Nullable ArrayList<String> imagesToAdd) {
        // Starts FeedbackActivity from the caller's context rather than the stored application
        // context, but still requires init.
        checkFeedbackSDKState();
        Intent startIntent = new Intent(context, FeedbackActivity.class);
        // With null images no extra is written, so the receiving screen finds the key absent
        // rather than an empty list.
        if (imagesToAdd != null) {
            startIntent.putStringArrayListExtra(INTENT_KEY_IMAGES2ADD, imagesToAdd);
        }
        context.startActivity(startIntent);
    }

    /**
     * 扩展信息
     *
     * @param ext 扩展信息
     * @see #getExt()
     */
    public static void setExt(String ext) {
        // Each config setter and getter goes through getConfig, so any of them called before init
        // throws IllegalStateException.
        getConfig().ext = ext;
    }

    public static String getExt() {
        return getConfig().ext;
    }

    /**
     * 设置APP的图片加载模式，默认是Glide.
     *
     * @param imageModule Fresco/Glide
     */
    public static void setImageModule(ImageModule imageModule) {
        // Requires init even though the module field is static and not part of the config.
        checkFeedbackSDKState();
        sImageModule = imageModule;
        // The loader handed on is FrescoImageLoader for Fresco and DefaultImageLoader for any
        // other value, including Glide and null.
        com.yu.bundles.album.b.a(
                sImageModule == ImageModule.Fresco ? new FrescoImageLoader() : new DefaultImageLoader());
    }

    /**
     * 在开放平台注册的密钥
     *
     * @param secret 密钥
     * @see #getSecretKey()
     */
    public static void setSecret(String secret) {
        // Read back by getSecretKey; it is separate from hostSecretKey, which getHostSecretKey
        // returns.
        getConfig().secret = secret;
    }

    public static String getAppKey() {
        return getConfig().appKey;
    }

    /**
     * APP版本号
     *
     * @param clientVersion APP版本
     * @see #getClientVersion()
     */
    public static void setClientVersion(String clientVersion) {
        getConfig().clientVersion = clientVersion;
    }

    public static String getClientVersion() {
        return getConfig().clientVersion;
    }

    /**
     * 商户ID
     *
     * @param partner 商户ID
     * @see #getPartner()
     */
    public static void setPartner(String partner) {
        getConfig().partner = partner;
    }

    public static void setAppKey(String value) {
        // appKey has no default and stays null until this is called after init.
        getConfig().appKey = value;
    }

    public static String getPartner() {
        return getConfig().partner;
    }

    public static String getAppId() {
        // appId has no setter in this class, so this returns the default assigned in AppConfig2.
        return getConfig().appId;
    }

    /**
     * 构建版本
     *
     * @param build 构建版本
     * @see #getBuild()
     */
    public static void setBuild(String build) {
        getConfig().build = build;
    }

    public static byte[] getAesIV() {
        // Returns the stored array itself, not a copy, so a caller that changes its bytes changes
        // what later calls return.
        return getConfig().aesIV;
    }

    public static String getBuild() {
        return getConfig().build;
    }

    public static String getHostSecretKey() {
        // hostSecretKey is never reassigned in this class, so this returns the AppConfig2 default.
        return getConfig().hostSecretKey;
    }

    /**
     * 设置UUID，默认自动生成
     *
     * @param uuid UUID
     */
    public static void setUuid(String uuid) {
        // Overrides the value generated when the config was built; a later init generates a new
        // one again.
        getConfig().uuid = uuid;
    }

    public static String getUuid() {
        return getConfig().uuid;
    }

    /**
     * 应用包名
     *
     * @param packageName 包名
     */
    public static void setPackageName(String packageName) {
        getConfig().packageName = packageName;
    }

    public static String getPackageName() {
        return getConfig().packageName;
    }

    public static String getSecretKey() {
        return getConfig().secret;
    }

    public static Context getContext() {
        checkFeedbackSDKState();
        return sContext;
    }

    public static ImageModule getImageModule() {
        checkFeedbackSDKState();
        return sImageModule;
    }

    public static String getUUID() {
        // Unlike getUuid, this neither reads the config nor checks init: it asks UuidUtils
        // directly, so any value passed to setUuid is not reflected here.
        return UuidUtils.getUuid();
    }

    /**
     * 唯一标识用户的 ID
     *
     * @param userId 用户id
     * @see #getUserId()
     */
    public static void setUserId(String userId) {
        getConfig().userId = userId;
    }

    public static String getUserId() {
        return getConfig().userId;
    }

    /**
     * 用户昵称
     *
     * @param userName 用户昵称
     * @see #getUserName()
     */
    public static void setUserName(String userName) {
        getConfig().userName = userName;
    }

    public static String getUserName() {
        return getConfig().userName;
    }

    /**
     * 用户手机号码
     *
     * @param phoneNumber 用户手机号码
     * @see #getUserPhoneNumber()
     */
    public static void setUserPhoneNumber(String phoneNumber) {
        getConfig().userPhoneNumber = phoneNumber;
    }

    public static String getUserPhoneNumber() {
        return getConfig().userPhoneNumber;
    }

    public static String getModel() {
        // The Build-based getters need no init; those that call DeviceInfoUtils go through
        // getContext and throw before init.
        return Build.MODEL;
    }

    public static String getOsVersion() {
        // String.valueOf turns a null RELEASE into the text "null" instead of returning null.
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getSource() {
        // source is never reassigned in this class, so this returns the AppConfig2 default.
        return getConfig().source;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean getIsJailbroken() {
        // getContext enforces the init check before DeviceInfoUtils runs.
        return DeviceInfoUtils.isJailbroken(getContext());
    }

    public static String getClient() {
        // A constant, independent of the config's source field.
        return "android";
    }

    public static String getNetworkType() {
        return DeviceInfoUtils.getNetworkType(getContext());
    }

    public static String getScreen() {
        return DeviceInfoUtils.getScreen(getContext());
    }

    public static String getResolution() {
        return DeviceInfoUtils.getResolution(getContext());
    }

    public static String getNetworkName() {
        return DeviceInfoUtils.getNetworkName(getContext());
    }

    public static String getNetworkCode() {
        return DeviceInfoUtils.getNetworkCode(getContext());
    }

    public static String getTime() {
        // Current wall-clock time as decimal milliseconds since the Unix epoch, taken fresh on
        // each call.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 拉取配置数据.
     *
     * @param listener 回调
     */
    public static void api_pullconfig(PullConfigListener listener) {
        // Config pull: ConfigApi.pullConfig runs on the io scheduler and its result reaches the
        // listener on the main thread.
        checkFeedbackSDKState();
        ConfigApi.pullConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    // The Disposable is not kept, so this overload cannot be cancelled and can
                    // call the listener after the caller's screen is gone.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String configResponse) {
                        // The config string is passed on as is, without the Gson step the other
                        // api_ methods use.
                        if(listener != null) {
                            listener.onSuccess(configResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        // Logged whether or not a listener was given, so a failure is still
                        // visible with a null listener.
                        Log.e(TAG, "拉取配置失败: " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 拉取配置数据.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param listener 回调
     */
    public static void api_pullconfig(final androidx.lifecycle.LifecycleOwner lifecycleOwner, PullConfigListener listener) {
        checkFeedbackSDKState();
        // Same flow as the overload above, except that AutoDispose ties the subscription to
        // lifecycleOwner and disposes it at the lifecycle event matching the one in which it
        // subscribed (subscribed in onCreate, disposed in onDestroy). After that neither onSuccess
        // nor onFailure is called.
        ConfigApi.pullConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String configResponse) {
                        if(listener != null) {
                            listener.onSuccess(configResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        Log.e(TAG, "拉取配置失败: " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 上传反馈（即普通反馈）
     *
     * @param questionId 问题 ID，用于区分反馈所属类目
     * @param description 反馈文字描述
     * @param contacts 联系方式，可以是电话号码，也可以是邮箱
     * @param imagePaths 多种图片文件路径
     * @param listener 回调
     */
    public static void api_uploadFeedback(final String questionId, final String description,
                                             final String contacts, final List<String> imagePaths,
                                             final UploadFeedbackListener listener) {
        // Plain feedback upload: images first, then one feedback request carrying their ids.
        checkFeedbackSDKState();
        // uploadImages emits uploaded image ids; toList gathers them into one list once that
        // stream completes, so the feedback request waits for the image step to finish.
        ImageUploader.uploadImages(imagePaths)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> uploadedImageIdList)
                            throws Exception {
                        // Count check: with 3 paths but only 2 ids the thrown Exception becomes
                        // onError and no feedback is sent; with an empty path list and no ids, 0 <
                        // 0 is false and the feedback goes out without images. imagePaths must be
                        // non-null because size() is called on it.
                        if (uploadedImageIdList.size() < imagePaths.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackRequestResult>>() {
                    @Override
                    public ObservableSource<FeedbackRequestResult> apply(List<String> uploadedImageIdList) {
                        // Reached only when the count check passes; the ids go to FeedbackApi in
                        // the order toList collected them.
                        return FeedbackApi
                                .uploadFeedback(questionId, description, contacts, uploadedImageIdList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FeedbackRequestResult value) {
                        if(listener != null) {
                            // A new Gson instance serializes each result object, so the listener
                            // only ever sees a JSON string.
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        // Logged alongside the listener call, including failures raised by the
                        // image count check.
                        Log.e(TAG, "上传反馈失败: " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 上传反馈（即普通反馈）.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param questionId 问题 ID，用于区分反馈所属类目
     * @param description 反馈文字描述
     * @param contacts 联系方式，可以是电话号码，也可以是邮箱
     * @param imagePaths 多种图片文件路径
     * @param listener 回调
     */
    public static void api_uploadFeedback(final androidx.lifecycle.LifecycleOwner lifecycleOwner, final String questionId,
                                             final String description, final String contacts,
                                             final List<String> imagePaths,
                                             final UploadFeedbackListener listener) {
        // Same steps as the overload above; AutoDispose disposes the chain when lifecycleOwner's
        // matching lifecycle event arrives, after which the listener is not called.
        checkFeedbackSDKState();
        ImageUploader.uploadImages(imagePaths)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> uploadedImageIdList)
                            throws Exception {
                        // Same rule: fewer returned ids than paths aborts before the feedback
                        // request.
                        if (uploadedImageIdList.size() < imagePaths.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackRequestResult>>() {
                    @Override
                    public ObservableSource<FeedbackRequestResult> apply(List<String> uploadedImageIdList) {
                        return FeedbackApi
                                .uploadFeedback(questionId, description, contacts, uploadedImageIdList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<FeedbackRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FeedbackRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        Log.e(TAG, "上传反馈失败： " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 上传反馈（回复上报）
     *
     * @param sessionId 问题 ID，用于区分反馈所属类目
     * @param imagePaths 多种图片文件路径
     * @param content 反馈文字描述
     * @param listener 回调
     */
    public static void api_uploadReply(final String sessionId, final List<String> imagePaths,
                                          final String content, final FeedbackRequestListener listener) {
        // Reply flow: uploadReplyImages gets the reply content as well as the paths, and the
        // resulting ids are sent with sessionId and content through FeedbackApi.uploadReply.
        checkFeedbackSDKState();
        ImageUploader.uploadReplyImages(imagePaths, content)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> uploadedImageIdList)
                            throws Exception {
                        // A short id list, such as 1 id for 2 paths, stops the reply with an error
                        // instead of sending it with missing images.
                        if (uploadedImageIdList.size() < imagePaths.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackRequestResult>>() {
                    @Override
                    public ObservableSource<FeedbackRequestResult> apply(List<String> uploadedImageIdList) {
                        return FeedbackApi
                                .uploadReply(sessionId, uploadedImageIdList, content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FeedbackRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        // Logged even when no listener was given.
                        Log.e(TAG, "回复上报失败： " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 上传反馈（回复上报）.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param sessionId 问题 ID，用于区分反馈所属类目
     * @param imagePaths 多种图片文件路径
     * @param content 反馈文字描述
     * @param listener 回调
     */
    public static void api_uploadReply(final androidx.lifecycle.LifecycleOwner lifecycleOwner, final String sessionId,
                                          final List<String> imagePaths, final String content,
                                          final FeedbackRequestListener listener) {
        // Lifecycle-bound version of the reply upload; disposal at the matching lifecycle event
        // silences both callbacks.
        checkFeedbackSDKState();
        ImageUploader.uploadReplyImages(imagePaths, content)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> uploadedImageIdList)
                            throws Exception {
                        // Same id-count rule as every upload flow here.
                        if (uploadedImageIdList.size() < imagePaths.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List<String>, ObservableSource<FeedbackRequestResult>>() {
                    @Override
                    public ObservableSource<FeedbackRequestResult> apply(List<String> uploadedImageIdList) {
                        return FeedbackApi
                                .uploadReply(sessionId, uploadedImageIdList, content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<FeedbackRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FeedbackRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(listener != null) {
                            listener.onFailure(t);
                        }
                        Log.e(TAG, "回复上报失败： " + t.getMessage(), t);
                    }
                });
    }

    /**
     * 列表查询接口，获取反馈的状态及最新回复.
     *
     * @param userPhone 用户手机号码
     * @param listener 回调
     */
    public static void api_getFeedbackHistories(String userPhone, final FeedbackRequestListener listener) {
        // History query for a phone number; the result object reaches the listener as Gson JSON on
        // the main thread.
        checkFeedbackSDKState();
        // null skips the check and goes straight to the request. A non-null value must be one or
        // more ASCII digits: "13800138000" passes, while "138-0013" and "" are rejected. A
        // rejection is reported synchronously on the calling thread, is not logged, and sends no
        // request.
        if (userPhone != null && !Pattern.compile("^\\d+$").matcher(userPhone).matches()) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("userPhone must contain digits only"));
            }
            return;
        }
        FeedbackApi.getFeedbackHistories(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageRequestResult>() {
                    // The Disposable is dropped, so this call cannot be cancelled.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "获取历史反馈失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 列表查询接口，获取反馈的状态及最新回复.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param userPhone 用户手机号码
     * @param listener 回调
     */
    public static void api_getFeedbackHistories(androidx.lifecycle.LifecycleOwner lifecycleOwner, String userPhone, final FeedbackRequestListener listener) {
        checkFeedbackSDKState();
        // Same digit rule as the overload above; the rejection path returns before the lifecycle
        // binding is set up.
        if (userPhone != null && !Pattern.compile("^\\d+$").matcher(userPhone).matches()) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("userPhone must contain digits only"));
            }
            return;
        }
        // AutoDispose disposes the subscription with lifecycleOwner, after which no callback
        // reaches the listener.
        FeedbackApi.getFeedbackHistories(userPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "获取历史反馈失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取未读消息数
     *
     * @param listener 回调
     */
    public static void api_getFeedbackStatistics(final FeedbackRequestListener listener) {
        // Unread-count query with no arguments beyond the listener; the result object reaches it
        // as Gson JSON.
        checkFeedbackSDKState();
        FeedbackApi.getFeedbackStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatisticsRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StatisticsRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "获取未读消息失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取未读消息数.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param listener 回调
     */
    public static void api_getFeedbackStatistics(final androidx.lifecycle.LifecycleOwner lifecycleOwner,
                                                    final FeedbackRequestListener listener) {
        checkFeedbackSDKState();
        // Lifecycle-bound version: once lifecycleOwner reaches the matching end event, the result
        // is dropped.
        FeedbackApi.getFeedbackStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<StatisticsRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StatisticsRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "获取未读消息失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取回复列表接口，获取某个反馈信息的列表以及每个节点的详细留言
     *
     * @param sessionId 问题(sessionId)
     * @param categoryId 分类
     * @param listener 回调
     */
    public static void api_getReplyInformation(String sessionId, String categoryId, final FeedbackRequestListener listener) {
        checkFeedbackSDKState();
        // sessionId follows the digits-only rule (null allowed, "" rejected); categoryId is passed
        // to the request unchecked.
        if (sessionId != null && !Pattern.compile("^\\d+$").matcher(sessionId).matches()) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("sessionId must contain digits only"));
            }
            return;
        }
        FeedbackApi.getReplyInformation(sessionId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        // Logged even when no listener was given.
                        Log.e(TAG, "获取回复列表失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取回复列表接口，获取某个反馈信息的列表以及每个节点的详细留言.必须传入生命周期宿主用于绑定订阅，解绑定.
     *
     * @param lifecycleOwner 生命周期宿主
     * @param sessionId 问题(sessionId)
     * @param categoryId 分类
     * @param listener 回调
     */
    public static void api_getReplyInformation(androidx.lifecycle.LifecycleOwner lifecycleOwner, String sessionId,
                                                  String categoryId,
                                        final FeedbackRequestListener listener) {
        checkFeedbackSDKState();
        // Same sessionId rule as the overload above, checked before any subscription or lifecycle
        // binding.
        if (sessionId != null && !Pattern.compile("^\\d+$").matcher(sessionId).matches()) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("sessionId must contain digits only"));
            }
            return;
        }
        // AutoDispose ties this request to lifecycleOwner, so no callback runs after the matching
        // end event.
        FeedbackApi.getReplyInformation(sessionId, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult value) {
                        if(listener != null) {
                            listener.onSuccess(new Gson().toJson(value));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "获取回复列表失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
