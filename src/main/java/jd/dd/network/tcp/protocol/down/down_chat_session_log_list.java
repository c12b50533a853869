/*
 * Maps the reply that lists recent sessions, in which the JSON body object holds a sessions array
 * and an end flag for pulling older history.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;

/**
 * 最新会话记录与用户对话列表接口
 */
public class down_chat_session_log_list extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * 返回具体会话记录
     */
    public class Body implements Serializable {
        /**
         * Each entry is a ChatSessionData; if the sessions key is missing, this stays null rather
         * than becoming an empty list.
         */
        @Expose
        @SerializedName("sessions")
        public ArrayList<ChatSessionData> sessions;

        /**
         * 是否需要下拉历史记录 0不需要 1需要
         */
        @Expose
        @SerializedName("end")
        public int end;
    }



}
