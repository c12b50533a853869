/*
 * Handles template-card messages, whose body data array is stored as raw JSON. onCastTbChatMessage
 * takes nativeId from body.template and re-reads the original packet with org.json, storing
 * body.data as a JSON array string in bData instead of using the Gson-mapped Data list.
 * onCastChatMessage goes the other way: it replaces body.template with a new Template that carries
 * only the row's bNativeId. The Data, Action and ActionData classes describe the typed shape of
 * one item in that array.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.TcpChatMessageBase;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class TcpDownChatMessageTemplate2 extends TcpChatMessageBase {
    public static final String TAG = TcpDownChatMessageTemplate2.class.getSimpleName();

    @Override
    public void onCastChatMessage(TbChatMessage tbChatMessage) {
        LogUtils2.info(TAG, "onCastChatMessage() >>>>>> ");
        // A new Template replaces any existing one, so a template code or url from the packet is
        // dropped; only nativeId is restored from the row.
        Body body1 = (Body) body;
        body1.template = new Body.Template();
        body1.template.nativeId = tbChatMessage.bNativeId;
    }

    @Override
    public void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        LogUtils2.info(TAG, "onCastTbChatMessage() >>>>>> ");
        Body body1 = (Body) body;
        Body.Template template = body1.template;
        // When there is no template, bNativeId is stored as an empty string rather than null.
        String nativeId = template != null ? template.nativeId : "";
        tbChatMessage.bNativeId = nativeId;
        // originPacket is the raw packet text. It is parsed separately so that bData holds the
        // packet's data array, re-serialized by org.json, instead of the typed Data list.
        String bData = parseBodyData(originPacket);
        tbChatMessage.bData = bData;
    }

    /**
     * Returns body.data as JSON array text, or null in these cases: the packet is digits only, is
     * not a JSON object, has no "body" object, or its data is not an array. Any parse exception is
     * printed and swallowed. Example: {"body":{"data":[{"type":1}]}} returns [{"type":1}].
     */
    private String parseBodyData(String packet) {
        LogUtils2.warn(TAG, "parseBodyData() packet: " + packet + ">>>>>> ");
        // A packet made only of digits is not parsed and falls through to return null.
        if (TextUtils.isDigitsOnly(packet)) {
            // 不做处理
        } else {
            try {
                JSONObject jsonObject = new JSONObject(packet);
                JSONObject body = jsonObject.getJSONObject("body");
                return body.getJSONArray("data").toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * One item of the template's data array as a typed view. The cast path above stores the raw
     * JSON array instead, so this class is only used where Body.data is read directly.
     */
    public static class Data implements Serializable {
        @SerializedName("type")
        @Expose
        public int type;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("width")
        @Expose
        public int width;
        @SerializedName("height")
        @Expose
        public int height;
        @SerializedName("cardId")
        @Expose
        public int cardId;
        @SerializedName("referenceId")
        @Expose
        public String referenceId;
        @SerializedName("action")
        @Expose
        public Action action;

        @Override
        public String toString() {
            return "Data{" +
                    "type=" + type +
                    ", content='" + content + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", cardId=" + cardId +
                    ", referenceId=" + referenceId +
                    ", action=" + action +
                    '}';
        }

        public static class Action implements Serializable {
            @SerializedName("type")
            @Expose
            public int type;
            @SerializedName("data")
            @Expose
            public ActionData data;

            @Override
            public String toString() {
                return "Action{" +
                        "type=" + type +
                        ", data=" + data +
                        '}';
            }

            public static class ActionData implements Serializable {
                @SerializedName("type")
                @Expose
                public String type;
                @SerializedName("param")
                public String param;

                @Override
                public String toString() {
                    return "ActionData{" +
                            "type='" + type + '\'' +
                            ", param='" + param + '\'' +
                            '}';
                }
            }
        }
    }

    public static class Body extends BaseMessageBody {

        @SerializedName("code")
        @Expose
        public int code;

        @SerializedName("msg")
        @Expose
        public String msg;

        @SerializedName("mid")
        @Expose
        public int mid;

        @SerializedName("data")
        @Expose
        public List<Data> data;

        /**
         * 说明：action跳转指令
         */
        @SerializedName("action")
        @Expose
        public Action action;

        @SerializedName("template")
        @Expose
        public Template template;

        /**
         * mid and action are left out of this string.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "template=" + template +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    ", data=" + data +
                    '}';
        }

        public static class Template implements Serializable {
            @Expose
            @SerializedName("nativeId")
            public String nativeId;
            @SerializedName("code")
            @Expose
            public String code;
            @SerializedName("url")
            @Expose
            public String url;
        }

        /**
         * Note that the field named code is bound to the JSON key "url".
         */
        public static class Action implements Serializable {
            @SerializedName("url")
            @Expose
            public String code;
        }
    }
}
