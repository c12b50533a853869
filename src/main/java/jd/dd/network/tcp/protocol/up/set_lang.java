package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Sets the language the server writes its messages in.
 */
public class set_lang extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_lang() {
    }

    public set_lang(String id, String app, String lang, String pin) {
        super(id, null, 0, null, pin, app, null, null, "set_lang", null);
        this.lang = lang;
        body = new Body();
        body.lang = lang;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("lang")
        public String lang;
    }
}
