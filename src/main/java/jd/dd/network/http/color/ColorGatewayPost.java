/*
 * Base class for POST calls to the unified gateway. The constructor sets the signature and
 * optional risk headers. buildUrl addresses the gateway with the subclass's function id, and
 * putBodys sends the signed form fields. parse then takes one of three paths: a risk interception,
 * parseResponse followed by succeed, or failed. The risk path starts a verification, and a passed
 * verification rebuilds the headers and runs execute again. succeed and failed both call the
 * subclass hooks, record a monitor result and end in onFinished, whose timing and codes
 * baseMonitor then reports.
 */
package jd.dd.network.http.color;

import com.jd.sdk.imlogic.utils.GatewaySignatureHelper;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.dependency.IJmRiskProvider;
import jd.dd.encrypt.color.EncryptTool;
import jd.dd.encrypt.color.HttpRiskTool;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.mta.MtaService;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.newhttp.NetException;
import jd.dd.utils.ErrorReporter;
import jd.dd.utils.ManifestUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * 统一网关http POST请求
 * 统一网关功能号接口请求基类
 */
public abstract class ColorGatewayPost extends HttpTaskRunner implements IJmRiskProvider.Listener {

    public static String TAG = ColorGatewayPost.class.getSimpleName();

    /**
     * 返回当前特征码对应的成功数据
     */
    protected boolean mIsSucceed;
    /**
     * 宿主 Activity 的弱引用，用于触发风控验证
     */
    protected final WeakReference<Activity> mActivity;
    /**
     * 当前登录账号 pin
     */
    private final String mMyPin;
    /**
     * geson对象
     */
    private final Gson mGson;
    /**
     * 解析结果异常码.
     */
    public int code;
    public int subCode;
    /**
     * 服务器返回信息
     */
    public String msg;
    /**
     * body 转成的json字符串，用来提供给实现类转换model
     */
    private String mDataJson;
    /**
     * 原始的json字符串，用来给需要解析 国际化字段的子类提供原始json
     */
    protected String mResponseContent;
    /**
     * 开始执行的时候的时间戳
     */
    private long mBeginTime;
    /**
     * 执行消耗的时间
     */
    private long mElapsedTime;
    /**
     * 监控的异常
     */
    private Exception mMonitorException;
    /**
     * 监控的结果
     */
    private boolean mMonitorResult;
    /**
     * risk 返回的 rpId
     */
    protected String mRpId;

    /**
     * With no activity the weak reference holds null, so a risk verification started by parse gets
     * a null Activity.
     */
    public ColorGatewayPost(String myPin) {
        this(null, myPin);
    }

    /**
     * isOpenRisk and isOpenJdGuard are overridable methods called from this constructor, so a
     * subclass override runs before that subclass's own fields are initialised and should not
     * depend on them.
     */
    public ColorGatewayPost(Activity activity, String myPin) {
        //初始化弱饮用
        mActivity = new WeakReference<>(activity);
        //初始化宿主小号
        mMyPin = myPin;
        //初始化gson
        mGson = new Gson();
        //设置网关 POST 请求
        mMethod = "POST";
        //网关签名各种参数
        EncryptTool.encryptColorHeaderJECIfNeed(mMyPin, this);
        //risk  风控信息
        if (isOpenRisk()) {
            HttpRiskTool.addRegularHeader(AppConfig.getInst().mAppContext, mMyPin, this);
            HttpRiskTool.addCookie(AppConfig.getInst().mAppContext, mMyPin, this);
        }
        //当且仅当开放JDGuard功能时才使用application/x-www-form-urlencoded参数格式
        if (isOpenJdGuard() && isJDGuardEnable()) {
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }
    }

    /**
     * For a function id of "abc" the result is the configured host followed by "?functionId=abc".
     */
    @Override
    protected void buildUrl() {
        //网关域名和功能号
        mUrl = ConfigCenter.ColorGateway.HOST_COLOR() + "?functionId=" + getFunctionId();
    }

    /**
     * 请求参数，返回null时请求体为空字符串
     */
    protected abstract Map<String, Object> postParams();

    /**
     * 取消请求，并置空回调
     */
    @Override
    public void cancel() {
        // Listeners are cleared before the base cancel, so no callback reaches the caller after
        // cancelling.
        setOnEventListener(null);
        setOnEventInThreadListener(null);
        super.cancel();
    }

    /**
     * 执行请求
     */
    @Override
    public void execute() {
        // A re-run after a passed risk verification resets this, so the elapsed time covers only
        // the latest attempt.
        mBeginTime = SystemClock.elapsedRealtime();
        super.execute();
    }

    /**
     * 是否开启风控验证
     */
    protected boolean isOpenRisk() {
        return false;
    }

    /**
     * 是否开启JDGuard功能。
     */
    protected boolean isOpenJdGuard() {
        return true;
    }

    /**
     * 接口定义的特征码
     */
    protected abstract String getFunctionId();

    protected Gson getGson() {
        return mGson;
    }

    /**
     * An empty or null pin gives null without asking WaiterManager.
     */
    protected Waiter getWaiter() {
        if (TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        return WaiterManager.getInstance().getWaiter(mMyPin);
    }

    /**
     * 网络错误
     */
    @Override
    public void networkError2(int code, Exception e) {
        // failed always receives a non-null exception; for code 500 with no exception its message
        // is "Exception code is 500".
        failed(e != null ? e : new Exception("Exception code is " + code));
    }

    /**
     * 业务数据解析，子类按需重写
     *
     * @param code
     * @param msg
     * @param dataJson
     */
    protected void parseData(int code, String msg, String dataJson) throws Exception {
    }

    protected void onSuccess(String dataJson) {

    }

    protected void onFailure(int code, String msg) {

    }

    /**
     * 请求结束（成功、失败或被风控拦截）时调用
     */
    protected void onFinished(ColorGatewayPost gatewayPost) {
        // Measured from the last execute, so it is only meaningful once execute has run.
        mElapsedTime = SystemClock.elapsedRealtime() - mBeginTime;
        LogUtils.i(TAG, "[" + getFunctionId() + "] elapsed:" + mElapsedTime);
    }

    @Override
    public void onRiskFailed(int code, @NonNull String msg) {
        // The listener is removed before anything else, so one verification is handled only once.
        HttpRiskTool.removeHandleListener(this, getFunctionId());
        LogUtils.e("HttpRisk", "---> Risk验证失败 from " + getFunctionId() + " ### code :" + code + ",msg:" + msg);
    }

    @Override
    public void onRiskSucceed(@NonNull String token) {
        HttpRiskTool.removeHandleListener(this, getFunctionId());
        LogUtils.i("HttpRisk", "---> Risk验证通过 from " + getFunctionId() + " ### isOpenRisk:" + isOpenRisk());
        // When risk is off, the verification result is only logged and the request is not sent
        // again.
        if (isOpenRisk()) {
            /** 1.清除以前的请求头
             *  2.加入必要的风控信息 */
            clearRiskHeader();
            EncryptTool.encryptColorHeaderJECIfNeed(mMyPin, this);
            HttpRiskTool.addRegularHeader(AppConfig.getInst().mAppContext, mMyPin, this);
            HttpRiskTool.addCookie(AppConfig.getInst().mAppContext, mMyPin, this);
            HttpRiskTool.addRpExt(token, mRpId, this);
            // Sends the request again with the rebuilt headers, so parse runs once more on the new
            // response.
            execute();
        }
    }

    @Override
    public void onWillConnect(HttpURLConnection conn) {
        /**当且仅当开放JDGuard功能时，方才使用JD Guard进行加密*/
        if (isOpenJdGuard() && isJDGuardEnable()) {
            // Uses the same condition as the form Content-Type set in the constructor; the body
            // JSON is rebuilt from postParams at connect time.
            HttpRiskTool.addJDGuardInterceptor(this, conn, postParamsJson());
        }
    }

    /**
     * Enabled by default: both a missing config provider and a missing switch give true.
     */
    private boolean isJDGuardEnable() {
        IJMConfigProvider configProvider = AppConfig.getInst().mJMConfigProvider;
        if (configProvider == null) {
            return true;
        }
        return configProvider.getSwitchAsBoolean("DDJDGuard", "isEnable", true);
    }

    /**
     * note:函数标记为 final，子类通过 {@link #parseData(int, String, String)} 进行处理
     *
     * @param result
     */
    @Override
    public final void parse(String result) {
        // Any exception in the steps below, whether unparsable JSON or a business code mismatch,
        // skips the callbacks and goes to failed.
        try {
            /**
             * !!!!! 数据解析错误或者空，会发生异常，下面的回调将不会调用 !!!!!!
             */
            ColorResponsePojo colorResponsePojo = getGson().fromJson(result, ColorResponsePojo.class);
            // On the risk path neither onSuccess nor onFailure is called; the monitor result is
            // recorded as a failure, and onFinished still runs.
            if (interceptRiskResponse(colorResponsePojo)) {
                if (colorResponsePojo.getDisposal() != null) {
                    mRpId = colorResponsePojo.getDisposal().getRpId();
                }
                HttpRiskTool.addHandleListener(this, getFunctionId());
                HttpRiskTool.triggerRisk(mActivity.get(), result, getFunctionId());
                saveMonitorResult(new Exception("intercept risk rpId:" + mRpId));
                onFinished(this);
            } else {
                // The raw text is kept before parsing so subclasses can read fields that the model
                // does not map.
                this.mResponseContent = result;
                parseResponse(result, colorResponsePojo);
                succeed(mDataJson);
            }
        } catch (Exception e) {
            // A NetException supplies the server's message; any other exception uses a fixed
            // localized string resource.
            if (e instanceof NetException) {
                NetException netException = (NetException) e;
                msg = netException.getServerMessage();
            } else {
                msg = StringUtils.getString(DDApp.getApplication(), 2131824043);
            }
            failed(e);
        }
    }

    /**
     * With the default codes, code 0 and subCode 0 pass, while code 0 with subCode 3 throws
     * NetException.Business(0, 3, msg); code, subCode and msg are stored first, so onFailure sees
     * them.
     */
    protected void parseResponse(String result, ColorResponsePojo colorResponsePojo) throws Exception {
        if (colorResponsePojo == null) {
            throw NetException.Network.RESPONSE_IS_NULL;
        }
        code = colorResponsePojo.getCode();
        subCode = colorResponsePojo.getSubCode();
        msg = colorResponsePojo.getMsg();
        /** 注意：默认成功码为 0 */
        if (netSucceedCode() != code || netSucceedSubCode() != subCode) {
            throw new NetException.Business(code, subCode, msg);
        }
        Object object = colorResponsePojo.getBody();
        // A missing body leaves mDataJson unchanged, so parseData and onSuccess get null on a
        // first run.
        if (object != null) {
            mDataJson = getGson().toJson(object);
        }
        parseData(code, msg, mDataJson);
        // Set only after parseData returns without throwing, so a subclass parse error counts as a
        // failure.
        mIsSucceed = true;
    }

    /**
     * A null model is never treated as risk, so it reaches parseResponse and throws there.
     */
    private boolean interceptRiskResponse(ColorResponsePojo colorResponsePojo) {
        if (colorResponsePojo == null) {
            return false;
        }
        return isOpenRisk() && HttpRiskTool.isRisk(colorResponsePojo.getCode());
    }

    /**
     * Subclasses can override these to accept a different success pair.
     */
    protected int netSucceedCode() {
        return ColorResponsePojo.SUCCESS_CODE;
    }

    protected int netSucceedSubCode() {
        return ColorResponsePojo.SUCCESS_CODE;
    }

    /**
     * 走onSuccess出来的情况
     */
    private void succeed(String dataJson) {
        // onSuccess runs before the monitor result is saved and onFinished is called, so a
        // subclass's onFinished sees the final result.
        onSuccess(dataJson);
        saveMonitorResult(null);
        onFinished(this);
    }

    /**
     * 走onFailure出来的情况
     */
    private void failed(Exception e) {
        // Cleared because a failure may follow an earlier success on the same instance.
        mIsSucceed = false;
        onFailure(code, msg);
        saveMonitorResult(e);
        onFinished(this);
        // Reporting errors are swallowed so they cannot escape from parse.
        try {
            //线上统计失败率
            String eventkey = "Dongdong_NetRequestFailure_" + getFunctionId();
            MtaService.sendBaseFailurePoint(mMyPin, eventkey, code, msg, getFunctionId(), new HashMap<>());
            ErrorReporter.report("color.failure", "[" + getFunctionId() + "]code:" + code + ",msg:" + msg);
        } catch (Exception ignore) {
        }
    }

    /**
     * 请求是否成功
     */
    public boolean responseSuccess() {
        return mIsSucceed;
    }

    /**
     * A null map or a serialisation error gives an empty string instead of failing the request.
     */
    protected String postParamsJson() {
        try {
            Map<String, Object> bodyMap = postParams();
            return bodyMap == null ? "" : mGson.toJson(bodyMap);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return "";
        }
    }

    @Override
    public final void putBodys() {
        String bodyjson = "";
        try {
            bodyjson = postParamsJson();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        // The time and device id are read once, so the signed values and the posted values match
        // exactly.
        String time = System.currentTimeMillis() + "";
        // 获取设备唯一ID
        String uuid = TelephoneUtils.getDeviceID();
        //params
        Map<String, String> mapSign = new HashMap<>();
        mapSign.put("appid", ConfigCenter.ColorGateway.APP_ID());
        mapSign.put("loginType", "4");
        mapSign.put("client", "jm_android");
        mapSign.put("functionId", getFunctionId());
        mapSign.put("uuid", uuid);
        mapSign.put("body", bodyjson);
        mapSign.put("clientVersion", ManifestUtils.getVersionName(DDApp.getApplication()));
        mapSign.put("t", time);
        // sign
        String sign = GatewaySignatureHelper.signature(mapSign, ConfigCenter.ColorGateway.SECRET_KEY());
        // post
        putPostBody("appid", ConfigCenter.ColorGateway.APP_ID());
        // The posted fields are the eight signed fields plus "sign", which is left out of the
        // signed map.
        putPostBody("loginType", "4");
        putPostBody("client", "jm_android");
        putPostBody("functionId", getFunctionId());
        putPostBody("uuid", uuid);
        putPostBody("body", bodyjson);
        putPostBody("clientVersion", ManifestUtils.getVersionName(DDApp.getApplication()));
        putPostBody("sign", sign);
        putPostBody("t", time);
    }

    /**
     * Wrapping with new Exception(e) makes the stored message the cause's toString, for example
     * "java.lang.Exception: intercept risk rpId:x".
     */
    protected void saveMonitorResult(Exception e) {
        if (e == null) {
            mMonitorResult = true;
            mMonitorException = null;
        } else {
            mMonitorResult = false;
            mMonitorException = new Exception(e);
        }
    }

    /**
     * The desc map with the failure text, the server message (empty if null) and the request JSON
     * is added only after a failure has been saved.
     */
    protected KfBizMonitorParams.Builder baseMonitor() {
        KfBizMonitorParams.Builder builder =
                KfBizMonitorParamsFactory.createHttpBuilder()
                        .result(mMonitorResult)
                        .opCode(mOpCode)
                        .code(code)
                        .subCode(subCode)
                        .elapsed(mElapsedTime)
                        .waiterPin(mMyPin);
        if (mMonitorException != null) {
            Map<String, Object> desc = new HashMap<>();
            desc.put("failDesc", mMonitorException.getMessage());
            desc.put("echo", msg == null ? "" : msg);
            desc.put("paramIn", postParamsJson());
            builder.desc(desc);
        }
        return builder;
    }

}
