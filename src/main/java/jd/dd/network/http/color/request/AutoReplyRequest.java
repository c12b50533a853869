/*
 * Builds a gateway POST for auto-reply switches, reply lists and team-version flags. The function
 * id picks the server operation, and the chosen constructor picks the extra body fields. Each
 * constructor stores the function id and creates a Gson. It then merges the current waiter's pin,
 * venderId, appId and clientType with its own fields and freezes the result as a JSON string,
 * which postParamsJson returns. parseResponse accepts only a zero code and subCode and keeps the
 * raw response text. onFinished reports a monitoring event whose name depends on the function id.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class AutoReplyRequest extends ColorGatewayPost {
    private static final String TAG = AutoReplyRequest.class.getSimpleName();

    private static final int CODE_SUCCESS = 0;
    public static final int CLOSE = 0;//自动回复开关关闭
    public static final int OPEN = 1;//自动回复开关打开
    public static final int MESSAGE_TYPE_1 = 1;//自动回复
    public static final int MESSAGE_TYPE_2 = 2;//客服不在线自动回复
    public static final int MESSAGE_TYPE_3 = 3;//欢迎语
    public static final int MESSAGE_TYPE_4 = 4;//挂断自动回复
    public static final int MESSAGE_TYPE_5 = 5;//客户X分钟未回复(只适用于接待客户)
    /**
     * Holds the full response text, set only after both codes are zero; it stays null if the
     * request fails or the codes are rejected.
     */
    public String mResponseContent = null;
    /**
     * Built once in the constructor, so later changes to the waiter or to fields do not change
     * what is posted.
     */
    private final String mBody;
    public static final String QUERY_WAITER_AUTO_REPLY = "queryCsAutoReply";//客服自动回复开关查询
    public static final String UPDATE_WAITER_AUTO_REPLY = "updateCsAutoReply";//客服自动回复开关更新
    public static final String QUERY_VENDER_AUTO_REPLY = "queryVenderAutoReply";//店铺自动回复开关查询
    public static final String UPDATE_VENDER_AUTO_REPLY = "updateVenderAutoReply";//店铺自动回复开关更新

    public static final String UPDATE_WAITER_AUTO_REPLY_LIST = "updateCsAutoReplyList";//客服自动回复列表更新
    public static final String UPDATE_WAITER_AUTO_REPLY_LIST_IS_USED = "updateCsSelection";//客服自动回复列表更新(是否启用)
    public static final String UPDATE_VENDER_AUTO_REPLY_LIST_IS_USED = "updateVenderSelection";//店铺自动回复列表更新（是否启用）

    public static final String QUERY_IS_TEAM_VERSION = "getTeamFlag";//查询版本类型
    public static final String SET_USE_TEAM_VERSION = "setTeamFlag";//设置版本

    /**
     * Created by setBaseParams; each constructor must call setBaseParams before mGson.toJson, or
     * serializing the body throws a NullPointerException.
     */
    private Gson mGson;
    private String mFunctionId;

    //客服接口类
    public AutoReplyRequest(String functionId, String pin) {
        super(pin);
        setBaseParams(functionId, pin);
        Map map = getMapBaseParams();
        //初始化body
        mBody = mGson.toJson(map);
    }

    public AutoReplyRequest(String functionId, String pin, String content, int messageType, int nums, int enableFlag) {
        super(pin);
        setBaseParams(functionId, pin);
        Map map = getMapBaseParams();
        //初始化body
        map.put("content", content);
        map.put("messageType", messageType);
        map.put("enableFlag", enableFlag);
        // The nums count is sent only for message type 5 (MESSAGE_TYPE_5, customer not replying
        // for X minutes); for types 1 to 4 the key is left out of the body.
        if (5 == messageType) {
            map.put("nums", nums);
        }
        mBody = mGson.toJson(map);
    }

    public AutoReplyRequest(String functionId, String pin, String content, int messageType, long replyId) {
        super(pin);
        setBaseParams(functionId, pin);
        Map map = getMapBaseParams();
        //初始化body
        map.put("content", content);
        map.put("messageType", messageType);
        map.put("replyId", replyId);
        mBody = mGson.toJson(map);
    }

    //店铺接口类
    public AutoReplyRequest(String functionId, String pin, int enableFlag) {
        super(pin);
        setBaseParams(functionId, pin);
        Map map = getMapBaseParams();
        //初始化body
        map.put("enableFlag", enableFlag);
        mBody = mGson.toJson(map);
    }

    /**
     * Returns an empty map when there is no current waiter, so the body then carries only the
     * fields that the calling constructor adds.
     */
    private Map<String, Object> getMapBaseParams() {
        Waiter waiter = getWaiter();
        Map<String, Object> map = new HashMap<>();
        if (waiter != null) {
            map.put("pin", waiter.getMyPin());
            map.put("venderId", waiter.getMallId());
            map.put("appId", ConfigCenter.getClientApp(waiter.getMyPin()));
            map.put("clientType", "android");
        }
        return map;
    }

    /**
     * Stores the operation id returned by getFunctionId and creates the Gson that the constructors
     * use to serialize the body.
     */
    private void setBaseParams(String functionId, String pin) {
        mFunctionId = functionId;
        mGson = new Gson();
    }

    @Override
    protected String getFunctionId() {
        return this.mFunctionId;
    }

    /**
     * Returns no parameter map; the JSON body prepared in the constructor is supplied through
     * postParamsJson instead.
     */
    @Override
    protected Map<String, Object> postParams() {
        return null;
    }

    @Override
    public void parseResponse(String responseContent, ColorResponsePojo cp) throws Exception {
        this.code = cp.getCode();
        this.subCode = cp.getSubCode();
        // A nonzero value in either code fails the request, and the message includes the inherited
        // msg field.
        if (code != CODE_SUCCESS || subCode != CODE_SUCCESS) {
            throw new Exception("data response code: " + code + ", subCode: " + subCode + ", msg: " + msg);
        }
        mResponseContent = responseContent;
    }

    @Override
    protected String postParamsJson() {
        return mBody;
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            String eventName = "";
            // Only four function ids get their own event name. The others, such as the list and
            // vender update ids, are still reported, but with an empty event name.
            if (TextUtils.equals(mFunctionId, QUERY_VENDER_AUTO_REPLY)) {
                eventName = QUERY_VENDER_AUTO_REPLY;
            } else if (TextUtils.equals(mFunctionId, QUERY_WAITER_AUTO_REPLY)) {
                eventName = QUERY_WAITER_AUTO_REPLY;
            } else if (TextUtils.equals(mFunctionId, SET_USE_TEAM_VERSION)) {
                eventName = SET_USE_TEAM_VERSION;
            } else if (TextUtils.equals(mFunctionId, UPDATE_WAITER_AUTO_REPLY)) {
                eventName = UPDATE_WAITER_AUTO_REPLY;
            }
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createWelcomeMessage(baseMonitor())
                    .eventName(eventName)
                    .build());
        } catch (Exception e) {
            // Errors while building the monitoring event are only logged, so they cannot affect
            // the finished request.
            LogUtils.e(TAG, e.getMessage());
        }
    }

}
