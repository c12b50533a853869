/*
 * Handles the shop's customer service robot calls on the color gateway. The type passed to the
 * constructor chooses the URL path, function id, monitoring event and JSON body. After the call,
 * parseResponse keeps the reply body and subCode, and callers use isSuccess, isUnPassed, getMsg
 * and getResult. Save and the two booking-option types also need a service code through setParams.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.http.entity.RobotBookOptionEntity;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONObject;

public class RobotServiceRequest extends ColorGatewayPost {

    public static final String TAG = RobotServiceRequest.class.getSimpleName();

    /**
     * Each type maps to one path, function id and event; adding a type means extending
     * getUrlSuffix, getFunctionId, onFinished and postParamsJson together.
     */
    public static final int TYPE_GET_CONFIG = 1;
    public static final int TYPE_SAVE_CONFIG = 2;
    public static final int TYPE_GET_CONFIG_BOOK_LIST = 3;
    public static final int TYPE_GET_CONFIG_BOOK_OPTION_SETTING_URL = 4;
    public static final int TYPE_GET_CONFIG_BOOK_OPTION_ORDER_URL = 5;
    public static final int TYPE_GET_ADVERT_POSITION = 6;

    public static final int CODE_EXAM_UN_PASS = 953;    //未通过考试 code
    public static final int CODE_SATISFA_UN_PASS = 972;    //考试满意度未达标 code

    private final Context context;
    /**
     * One of the TYPE_ constants; an unknown value gives an empty path and function id, leaves the
     * event name as the factory built it, and sends a body of {}.
     */
    private final int mType;

    /**
     * myPin is kept locally as well as passed to the base, and it is the pin every body carries.
     */
    public RobotServiceRequest(Context context, String myPin, int type) {
        super(myPin);
        this.context = context;
        this.myPin = myPin;
        this.mType = type;
    }

    /**
     * Path inserted between the host and the query string; TYPE_GET_ADVERT_POSITION has no case
     * here, so its URL is the bare host plus functionId=displayPosition.
     */
    private String getUrlSuffix() {
        switch (mType) {
            case TYPE_GET_CONFIG:
                return "/isvrobot/getBindRobotInfo4Mall";
            case TYPE_SAVE_CONFIG:
                return "/isvrobot/configRobot4Mall";
            case TYPE_GET_CONFIG_BOOK_LIST:
                return "/isvrobot/getBookRobotList4Mall";
            case TYPE_GET_CONFIG_BOOK_OPTION_SETTING_URL:
                return "/isvrobot/openServiceStart";
            case TYPE_GET_CONFIG_BOOK_OPTION_ORDER_URL:
                return "/isvrobot/freePurchaseService";
        }
        return "";
    }

    @Override
    protected void buildUrl() {
        // For example, TYPE_SAVE_CONFIG gives host +
        // /isvrobot/configRobot4Mall?functionId=configRobot4Mall.
        mUrl = ConfigCenter.ColorGateway.HOST_COLOR() + getUrlSuffix() + "?functionId=" + getFunctionId();
    }

    @Override
    protected String getFunctionId() {
        switch (mType) {
            case TYPE_GET_CONFIG:
                return "getBindRobotInfo4Mall";
            case TYPE_SAVE_CONFIG:
                return "configRobot4Mall";
            case TYPE_GET_CONFIG_BOOK_LIST:
                return "getBookRobotList4Mall";
            case TYPE_GET_CONFIG_BOOK_OPTION_SETTING_URL:
                return "openServiceStart";
            case TYPE_GET_CONFIG_BOOK_OPTION_ORDER_URL:
                return "freePurchaseService";
            case TYPE_GET_ADVERT_POSITION:
                return "displayPosition";
        }
        return "";
    }

    /**
     * The whole reply body, kept as is; null until parsed or when the reply has no body.
     */
    private Body mResult;

    /**
     * Copied from subCode; 0 counts as success and 953 and 972 as the unpassed cases, and it stays
     * 0 before parsing.
     */
    private int mResultCode;
    private String mMsg;

    private final String myPin;

    public String getMsg() {
        return mMsg;
    }

    public Body getResult() {
        return mResult;
    }

    /**
     * One shape shared by all types; each reply fills only the fields it carries, and the rest
     * stay null or 0.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("hint")
        public String hint;

        @Expose
        @SerializedName("appHint")
        public String appHint;

        @Expose
        @SerializedName("headTip")
        public HeadTip headTip;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("isDisplay")
        public int isDisplay;

        @Expose
        @SerializedName("btn")
        public Button btn;

        @Expose
        @SerializedName("status")
        public int status;

        @Expose
        @SerializedName("robotList")
        public ArrayList<RobotBookOptionEntity> robotList;

        @Expose
        @SerializedName("android")
        public AdvertPosition android;
    }

    public static class AdvertPosition implements Serializable {
        @Expose
        @SerializedName("displayPicUrl")
        public String displayPicUrl;

        @Expose
        @SerializedName("redirectUrl")
        public String redirectUrl;
    }

    public static class HeadTip implements Serializable {

        @Expose
        @SerializedName("preText")
        public String preText;

        @Expose
        @SerializedName("hyperlink")
        public HyperLink hyperlink;

    }

    public static class Button implements Serializable {

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("url")
        public String url;

    }
    public static class HyperLink implements Serializable {

        @Expose
        @SerializedName("text")
        public String text;

        @Expose
        @SerializedName("url")
        public String url;

    }

    private static class ResponsePojo implements Serializable {

        @Expose
        @SerializedName("code")
        private int code;

        @Expose
        @SerializedName("msg")
        private String msg;

        @Expose
        @SerializedName("body")
        private Body body;

        @Expose
        @SerializedName("subCode")
        private int subCode;
    }

    public boolean isSuccess() {
        return mResultCode == 0;
    }

    /**
     * True only for the two codes named by CODE_EXAM_UN_PASS and CODE_SATISFA_UN_PASS; for any
     * other non-zero code, both this and isSuccess are false.
     */
    public boolean isUnPassed() {
        return mResultCode == CODE_EXAM_UN_PASS || mResultCode == CODE_SATISFA_UN_PASS;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        super.onFinished(request);
        try {
            // The params are built first and then given an event name per type; only
            // TYPE_GET_CONFIG also sets a page name.
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createRobot(baseMonitor()).build();
            switch (mType) {
                case TYPE_GET_CONFIG:
                    params.setEventName("getBindRobotInfo4Mall");
                    params.setPageName("chatList");
                    break;
                case TYPE_SAVE_CONFIG:
                    params.setEventName("configRobot4Mall");
                    break;
                case TYPE_GET_CONFIG_BOOK_LIST:
                    params.setEventName("getBookRobotList4Mall");
                    break;
                case TYPE_GET_CONFIG_BOOK_OPTION_SETTING_URL:
                    params.setEventName("openServiceStart");
                    break;
                case TYPE_GET_CONFIG_BOOK_OPTION_ORDER_URL:
                    params.setEventName("freePurchaseService");
                    break;
                case TYPE_GET_ADVERT_POSITION:
                    params.setEventName("displayPosition");
                    break;
            }
            // Any exception while building or sending the event is logged and not rethrown.
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo colorResponse) throws Exception {
        // One decode fills both the inherited code, subCode and msg fields and this class's own
        // result, code and message copies.
        ResponsePojo responsePojo = getGson().fromJson(data, ResponsePojo.class);
        if (responsePojo == null) {
            throw new Exception("data response is null.");
        }
        code = responsePojo.code;
        subCode = responsePojo.subCode;
        msg = responsePojo.msg;
        mResult = responsePojo.body;
        mResultCode = responsePojo.subCode;
        mMsg = responsePojo.msg;
    }

    @Override
    protected String postParamsJson() {
        // Every type with a body sends the pin. Save and both booking-option types add
        // serviceCode, and the two get types add clientType android. TYPE_GET_ADVERT_POSITION
        // falls through to an empty object.
        JSONObject object = new JSONObject();
        try {
            switch (mType) {
                case TYPE_GET_CONFIG:
                    object.put("pin", myPin);
                    object.put("clientType", "android");
                    break;
                case TYPE_SAVE_CONFIG:
                case TYPE_GET_CONFIG_BOOK_OPTION_SETTING_URL:
                    object.put("pin", myPin);
                    // serviceCode is null unless setParams was called, and Android's JSONObject
                    // then leaves the key out.
                    object.put("serviceCode", serviceCode);
                    break;
                case TYPE_GET_CONFIG_BOOK_OPTION_ORDER_URL:
                    object.put("pin", myPin);
                    object.put("serviceCode", serviceCode);
                    break;
                case TYPE_GET_CONFIG_BOOK_LIST:
                    object.put("pin", myPin);
                    object.put("clientType", "android");
                    break;

            }

        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return object.toString();
    }

    /**
     * Service code for the save and booking-option types, given through setParams.
     */
    private String serviceCode;

    public void setParams(String code) {
        serviceCode = code;
    }

    @Override
    protected Map<String, Object> postParams() {
        // No key-value parameters; the payload is described only by postParamsJson.
        return null;
    }
}
