package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the cards of a batch of accounts.
 */
public class get_card extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public get_card() {
    }

    public get_card(String id, String aid, String pin, ArrayList<Body> body) {
        super(id, aid, 0, null, pin, null, null, "get_card", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
