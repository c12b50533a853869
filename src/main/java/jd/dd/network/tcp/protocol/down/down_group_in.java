/*
 * Maps a group reply that carries a group id, a group_info object, and a result code with its
 * message.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_group_in extends BaseMessage {
    public static final int SUCCESS_CODE = 1;

    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable{
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("group")
        public group_info group;
        /**
         * Comparing code with SUCCESS_CODE (1) tells success apart from other results; a missing
         * code reads 0.
         */
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
