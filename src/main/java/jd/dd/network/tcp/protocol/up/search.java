package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Searches the accounts the server knows.
 */
public class search extends BaseMessage {

    public search() {
    }

    public search(String id, String aid, String pin, String app, long timeout) {
        super(id, aid, 0, null, pin, app, null, null, "search", null);
    }
}
