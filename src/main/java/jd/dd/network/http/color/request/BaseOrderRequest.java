/*
 * Base for signed order requests to the color gateway. Subclasses supply a function id and body
 * parameters, and buildUrl serializes, timestamps, signs and optionally encrypts them into mUrl.
 * parse reads code, subCode, msg and data from the reply and calls onSuccess or onFailure,
 * recording the result in mIsSucceed. One Gson instance with HTML escaping turned off serves both
 * the request body and the re-serialized data.
 */
package jd.dd.network.http.color.request;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.utils.GatewaySignatureHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.encrypt.color.EncryptTool;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * @Desc: ColorGw 请求抽象基类
 */
public abstract class BaseOrderRequest extends HttpTaskRunner {
    /**
     * TAG
     */
    protected static String TAG = BaseOrderRequest.class.getSimpleName();
    /**
     * 接口请求成功的状态码
     */
    private static final int SUCCESS_CODE = 0;
    /**
     * 接口请求发生异常的状态码
     */
    private static final int FAILURE_CODE_JSON_EXCEPTION = -1;
    /**
     * Gson json解析工具
     */
    private Gson mGson;
    /**
     * 当前操作用户的Pin
     */
    private String mMyPin;
    /**
     * 接口请求是否成功的标志位
     */
    private boolean mIsSucceed;

    /**
     * The header encryption runs here, before any subclass constructor body or field initializer,
     * so subclass state is still at its defaults when EncryptTool sees this object.
     */
    protected BaseOrderRequest(String myPin) {
        mMyPin = myPin;
        // With HTML escaping off, characters such as = < > & ' stay literal, so a parameter "a=b"
        // is sent and signed as "a=b" rather than as an escaped sequence.
        mGson = new GsonBuilder().disableHtmlEscaping().create();

        // 按需加密请求头
        EncryptTool.encryptColorHeaderJECIfNeed(mMyPin, this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void buildUrl() {
        HashMap<String, Object> params = new HashMap<>();
        fillParams(params); // 填充参数到HashMap中
        // This single JSON string feeds the body parameter, the signature and the encryption call,
        // so all three agree. The timestamp taken next is likewise shared by the t parameter and
        // the encryption step, and signing precedes encryption.
        String paramsJson = getGson().toJson(params); // 参数，转为Json字符串

        // 时间戳
        long timeStamp = System.currentTimeMillis();
        // 拼接域名+接口名+appId+登录类型+body数据+时间戳
        String colorgwUrl = ConfigCenter.ColorGateway.HOST_COLOR()
                + "?functionId=" + getFunctionId()
                + "&appid=" + ConfigCenter.ColorGateway.APP_ID()
                + "&loginType=4&client=jm_android"
                + "&body=" + paramsJson
                + "&t=" + timeStamp;

        // 使用给定密钥对url进行签名
        mUrl = GatewaySignatureHelper.signature(colorgwUrl, paramsJson, ConfigCenter.ColorGateway.SECRET_KEY());

        // 按需加密url
        mUrl = EncryptTool.encryptColorUrlIfNeed(mUrl, getFunctionId(), paramsJson, timeStamp);
    }

    /**
     * 方法名：getFunctionId
     * 功 能：获取ColorGw对应服务中的函数名（functionId）
     *
     * @return 返回ColorGw对应服务中的函数名（functionId）
     */
    protected abstract String getFunctionId();

    /**
     * 方法名：fillParams
     * 功 能：填充body属性中的数据，即 请求参数
     *
     * @param params ColorGw 服务中 body属性对应的请求参数
     */
    protected abstract void fillParams(Map<String, Object> params);

    /**
     * 方法名：onSuccess
     * 功 能：解析Data字段
     *
     * @param code         状态码
     * @param msg         提示信息
     * @param dataJson data字段对应的Json字符串
     */
    protected abstract void onSuccess(int code, String msg, String dataJson);

    /**
     * 方法名：onFailure
     * 功 能：请求数据失败回调
     *
     * @param code 状态码
     * @param msg 提示信息
     */
    protected abstract void onFailure(int code, String msg);

    /**
     * 方法名：parse
     * 功 能：解析数据
     *
     * @param response 请求网络数据回来的字符串
     */
    @Override
    public void parse(String response) {
        // Empty or null input calls no callback and leaves mIsSucceed unchanged.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            // A literal JSON null gives a null object, and the failure on getCode is caught below.
            // Missing code or subCode keys leave 0, which reads as success.
            orderRequestData responsePojo = getGson().fromJson(response, orderRequestData.class);

            int errno = responsePojo.getCode();
            int subCode = responsePojo.getSubCode();
            String errmsg = responsePojo.getMsg();
            Object data = responsePojo.getData();

            // code wins over subCode: {"code":2,"subCode":7,"msg":"m"} reports onFailure(2,"m"),
            // while {"code":0,"subCode":7,"msg":"m"} reports onFailure(7,"m").
            if (errno != SUCCESS_CODE) {
                mIsSucceed = false;
                onFailure(errno, errmsg);
                return;
            }

            // A nonzero subCode is reported as the failure code.
            if (subCode != SUCCESS_CODE) {
                mIsSucceed = false;
                onFailure(subCode, errmsg);
                return;
            }

            // The flag is true before onSuccess runs. data was read as a plain Object, so integers
            // re-serialize as doubles, e.g. {"id":3} becomes {"id":3.0}. A missing data field is
            // passed as "".
            mIsSucceed = true;

            onSuccess(errno, errmsg, data != null ? getGson().toJson(data) : "");
        } catch (Exception e) {
            // Exceptions from onSuccess or onFailure also land here, turning the flag false and
            // reporting code -1 after onSuccess may already have started.
            e.printStackTrace();
            mIsSucceed = false;
            onFailure(FAILURE_CODE_JSON_EXCEPTION, "json解析失败");
        }
    }

    /**
     * 方法名：setSucceed
     * 功 能：设置请求是否成功的标志位
     * @param isSucceed true表示成功，false表示失败
     */
    protected void setSucceed(boolean isSucceed) {
        mIsSucceed = isSucceed;
    }

    public boolean isSucceed() {
        return mIsSucceed;
    }

    /**
     * 方法名：getWaiter
     * 功 能：获取Waiter对象
     *
     * @return 获取Waiter对象
     */
    protected Waiter getWaiter() {
        // A null or empty pin short-circuits to null before WaiterManager is asked.
        if (TextUtils.isEmpty(mMyPin)) return null;
        return WaiterManager.getInstance().getWaiter(mMyPin);
    }

    /**
     * 方法名：getGson
     * 功 能：获取Gson对象
     *
     * @return Gson对象
     */
    protected Gson getGson() {
        return mGson;
    }

    /**
     * Color Gw Http 请求响应结果对应数据实体类
     */
    private static class orderRequestData implements Serializable {
        @SerializedName("code")
        @Expose
        private int code;
        @SerializedName("data")
        @Expose
        private Object data;
        @SerializedName("subCode")
        @Expose
        private int subCode;
        @SerializedName("msg")
        @Expose
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getSubCode() {
            return subCode;
        }

        public void setSubCode(int subCode) {
            this.subCode = subCode;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }

}
