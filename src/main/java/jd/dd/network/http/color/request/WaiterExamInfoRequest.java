/*
 * Asks queryWaiterExamInfo whether the waiter must take an exam, posting only the pin and the
 * client type. parseData decodes the whole response envelope into ResponsePojo. When the envelope
 * has a body, parseData copies it into public fields: isNeedExam is the inverse of isPass, examUrl
 * is the body url, and hintList holds the hints. Each Hint may list Operation entries carrying a
 * name, a url, an isNative flag and NativeParam values with a protocol and a video id.
 */
package jd.dd.network.http.color.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

/**
 * 查询客服考试信息
 */
public class WaiterExamInfoRequest extends ColorGatewayPost {
    private final String myPin;
    /**
     * False by default, and it stays false when the reply has no body.
     */
    public boolean isNeedExam;
    public String examUrl;
    public ArrayList<Hint> hintList;

    public WaiterExamInfoRequest(String userPin) {
        super(userPin);
        myPin = userPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createExam(baseMonitor())
                            .eventName("queryWaiterExamInfo")
                            .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        // Decodes mResponseContent, the inherited raw response, rather than the result argument;
        // that is why the target is the envelope type with code, msg, body and subCode.
        ResponsePojo responsePojo = BaseGson.instance().gson().fromJson(mResponseContent, ResponsePojo.class);
        Body body = responsePojo.body;
        // When the body is missing, all three public fields keep their previous values.
        if (body != null) {
            // Inverted: a body with isPass false gives isNeedExam true, and isPass true gives
            // false.
            isNeedExam = !body.isPass;
            examUrl = body.url;
            hintList = body.hint;
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", myPin);
        map.put("clientType", "android");
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "queryWaiterExamInfo";
    }

    /**
     * The full reply envelope; parseData reads only body from it.
     */
    public static class ResponsePojo implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("body")
        public Body body;
        @Expose
        @SerializedName("subCode")
        public String subCode;
    }

    /**
     * The exam status: isPass decides isNeedExam, url becomes examUrl, and hint becomes hintList.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("isPass")
        public boolean isPass;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("hint")
        public ArrayList<Hint> hint;
    }

    public static class Hint implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("operationList")
        public ArrayList<Operation> operationList;
    }

    /**
     * One action attached to a hint: a display name, a url, an isNative flag and a NativeParam
     * with extra values.
     */
    public static class Operation implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("isNative")
        public boolean isNative;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("nativeParam")
        public NativeParam nativeParam;
    }

    /**
     * Extra values for a native operation: a protocol string and a video id.
     */
    public static class NativeParam implements Serializable{
        @Expose
        @SerializedName("protocol")
        public String protocol;

        @Expose
        @SerializedName("videoId")
        public String videoId;
    }
}
