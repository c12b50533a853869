/*
 * Base for signed color-gateway HTTP requests. Subclasses supply a function id and body
 * parameters, and buildUrl turns them into a JSON body, a timestamped query string, a signature
 * and an optional encryption pass. parse then maps the JSON reply onto either parseData or
 * onFailure and records the outcome in mIsSucceed, which isSucceed exposes.
 */
package jd.dd.network.http.color;

import android.text.TextUtils;

import com.google.gson.Gson;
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
public abstract class ColorGatewayRequest extends HttpTaskRunner {
    /**
     * TAG
     */
    protected static String TAG = ColorGatewayRequest.class.getSimpleName();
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
     * The header encryption call runs inside the base constructor, so it sees this object before
     * any subclass field initializer or constructor body has run; anything it reads from the
     * subclass is still at its default.
     */
    protected ColorGatewayRequest(String myPin) {
        mMyPin = myPin;
        mGson = new Gson();

        // 按需加密请求头
        EncryptTool.encryptColorHeaderJECIfNeed(mMyPin, this);
    }

    @Override
    protected void buildUrl() {
        HashMap<String, Object> params = new HashMap<>();
        fillParams(params); // 填充参数到HashMap中
        // The timestamp taken next is used for both the t parameter and the encryption step.
        // Signing happens before encryption, so encryption receives the already signed URL.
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
     * 方法名：parseData
     * 功 能：解析Data字段
     *
     * @param code         状态码
     * @param msg         提示信息
     * @param bodyJson data字段对应的Json字符串
     */
    protected abstract void parseData(int code, String msg, String bodyJson);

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
        // An empty or null response returns without calling either callback and leaves mIsSucceed
        // at its previous value.
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            // A reply of JSON null makes fromJson return null, and the resulting
            // NullPointerException is caught below. Absent fields stay 0 or null, so a reply
            // without code and subCode counts as success.
            ColorResponsePojo responsePojo = getGson().fromJson(response, ColorResponsePojo.class);

            int errno = responsePojo.getCode();
            int subCode = responsePojo.getSubCode();
            String errmsg = responsePojo.getMsg();
            Object bodyInfo = responsePojo.getBody();

            // code is checked before subCode, so {"code":5,"subCode":3,"msg":"x"} reports
            // onFailure(5,"x"), and only {"code":0,"subCode":3,"msg":"x"} reports
            // onFailure(3,"x").
            if (errno != SUCCESS_CODE) {
                mIsSucceed = false;
                onFailure(errno, errmsg);
                return;
            }

            // A nonzero subCode is reported as the failure code together with the failure message.
            if (subCode != SUCCESS_CODE) {
                mIsSucceed = false;
                onFailure(subCode, errmsg);
                return;
            }

            // The flag is set before parseData, so isSucceed reads true inside it. Because body is
            // read as a plain Object, JSON integers come back as doubles: {"n":1} reaches
            // parseData as {"n":1.0}. A missing body becomes "".
            mIsSucceed = true;
            //分情况，有的不一定有data，有的是空数据，有的有数据
            parseData(errno, errmsg, bodyInfo != null ? getGson().toJson(bodyInfo) : "");
        } catch (Exception e) {
            // This also catches exceptions thrown by parseData or onFailure; the flag is then
            // reset to false and onFailure(-1, ...) runs, even if parseData had already started.
            e.printStackTrace();
            mIsSucceed = false;
            onFailure(FAILURE_CODE_JSON_EXCEPTION, "json解析失败");
        }
    }

    /**
     * 方法名：setSucceed
     * 功 能：设置请求是否成功的标志位
     * @param succeed true表示成功，false表示失败
     */
    protected void setSucceed(boolean succeed) {
        mIsSucceed = succeed;
    }

    /**
     * 方法名：isSucceed
     * 功 能：请求成功返回true，请求失败返回flase
     */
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
        // Returns null for a null or empty pin without consulting WaiterManager.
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
    private static class ColorResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        private int code;
        @SerializedName("subCode")
        @Expose
        private int subCode;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("body")
        @Expose
        private Object body;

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

        public Object getBody() {
            return body;
        }

        public void setBody(Object body) {
            this.body = body;
        }
    }

}
