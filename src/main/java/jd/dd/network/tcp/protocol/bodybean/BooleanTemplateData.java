/*
 * Holds a button template message decoded by Gson. A top-level tplData object carries the message
 * text, a location flag and a list of buttons, and each button can carry callback data whose
 * default entry holds an order id. Each nested class is a static Serializable holder of public
 * fields, so the whole tree can also go through Java serialization, and any key missing from the
 * JSON leaves its field null, false or 0.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BooleanTemplateData implements Serializable {
    @Expose
    @SerializedName("tplData")
    public TplData tplData;

    public static class TplData implements Serializable {
        @Expose
        @SerializedName("message")
        public String message;
        @Expose
        @SerializedName("location")
        public boolean location;
        @Expose
        @SerializedName("btns")
        public List<Btn> btns;
    }

    public static class Btn implements Serializable {
        @Expose
        @SerializedName("isShowBtn")
        public boolean isShowBtn;
        @Expose
        @SerializedName("btnText")
        public String btnText;
        @Expose
        @SerializedName("btnType")
        public int btnType;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("style")
        public String style;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("cbData")
        public CbData cbData;
    }

    public static class CbData implements Serializable {
        @Expose
        @SerializedName("default")
        public DefaultX defaultX;
    }

    public static class DefaultX implements Serializable {
        @Expose
        @SerializedName("orderId")
        public String orderId;
    }
}
