package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_check_session_read extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("mid")
        public long mid;
    }
}
