/*
 * Fetches small-emoji image links for one account through the Color gateway. postParamsJson builds
 * the JSON body from a fresh terminal id and the account's pin, app and fixed client fields.
 * parseResponse decodes the reply and stores code and msg in the inherited fields. It passes the
 * Data payload to the callback only when code is 0. onFinished then reports a monitoring event.
 */
package jd.dd.emoji;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

public class TSmilyPullRequest extends ColorGatewayPost {

    private final Context mContext;
    private final EmojiHttpCallback<Data> mCallback;
    private final String myPin;

    public TSmilyPullRequest(String pin, Context context, EmojiHttpCallback<Data> callback) {
        super(pin);
        myPin = pin;
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected String postParamsJson() {
        String json = "";
        try {
            Body body = new Body();
            Uid uid = new Uid();
            Terminal terminal = new Terminal();

            // A new UUID with its dashes stripped, 32 hex characters, is made on each call, so
            // every body carries a different siteId.
            terminal.siteId = UUID.randomUUID().toString().replace("-", "");
            body.terminal = terminal;

            uid.pin = myPin;
            uid.app = ConfigCenter.getClientApp(myPin);
            uid.clientType = "android";
            uid.art = "customerGroupMsg";
            body.uid = uid;

            Gson gson = getGson();
            // Any failure while building leaves json as the empty string, and that is what gets
            // returned as the body.
            json = gson.toJson(body);

        } catch (Exception ignore) {
        }
        return json;
    }

    @Override
    protected String getFunctionId() {
        // Also used as the monitoring event name in onFinished.
        return "getLittleEmojis";
    }

    @Override
    protected Map<String, Object> postParams() {
        return null;
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo response) throws Exception {
        final ResponsePojo responseData = BaseGson.instance().gson().fromJson(data, ResponsePojo.class);
        if (responseData == null) {
            throw new Exception("data response is null.");
        }
        // code arrives as a string; null or non-numeric text makes parseInt throw, which fails the
        // parse just like the checks below.
        code = Integer.parseInt(responseData.code);
        msg = responseData.msg;
        // A non-zero code becomes an exception carrying code, the inherited subCode and msg, and
        // the callback is skipped; for example "0" reaches onSuccess while "5" throws.
        if (code != 0) {
            throw new Exception("data response code: " + code + ", subCode: " + subCode + ", msg: " + msg);
        }
        if (mCallback != null) {
            mCallback.onSuccess(responseData.data);
        }
    }

    @Override
    protected void onFinished(ColorGatewayPost dataRequest) {
        // super.onFinished runs first; a failure while sending the event is only logged, so it
        // cannot break request completion.
        super.onFinished(dataRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createEmoji(baseMonitor())
                    .eventName("getLittleEmojis")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /********************************* 下面是数据定义区 **********************************/

    private static class Uid implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("clientType")
        public String clientType;

        @Expose
        @SerializedName("art")
        public String art;
    }

    private static class Terminal implements Serializable {

        //终端标识类
        @Expose
        @SerializedName("siteId")
        public String siteId; //终端标识 getUUID
    }

    private static class Body implements Serializable {
        @Expose
        @SerializedName("terminal")
        public Terminal terminal;

        @Expose
        @SerializedName("uid")
        public Uid uid;
    }

    private static class ResponsePojo implements Serializable {

        @Expose
        @SerializedName("code")
        public String code;

        @Expose
        @SerializedName("data")
        public Data data;

        @Expose
        @SerializedName("msg")
        public String msg;

    }

    /**
     * Payload handed to onSuccess, holding two image URLs under the JSON keys hdUrl and url.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("hdUrl")
        public String hdUrl;

        @Expose
        @SerializedName("url")
        public String url;
    }
}
