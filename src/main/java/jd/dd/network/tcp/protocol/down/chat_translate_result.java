package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class chat_translate_result extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        /** 1 when the messages were translated. */
        @Expose
        public int code;
        @Expose
        public List<Msg> data;
    }
    public static class Msg implements Serializable {
        /** The message's id and its translation. */
        @Expose
        public String id;
        @Expose
        public String content;
    }
}
