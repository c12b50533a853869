package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Saves the account's settings, one name and value each.
 */
public class set_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Value> body;

    public set_sys_setting() {
    }

    public set_sys_setting(String id, String aid, String pin, ArrayList<Value> body) {
        super(id, aid, 0, null, pin, null, null, "set_sys_setting", null);
        this.body = body;
    }

    public static class Value implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("val")
        public String val;
    }
}
