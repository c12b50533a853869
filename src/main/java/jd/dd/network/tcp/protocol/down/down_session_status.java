/*
 * Maps a session info reply: a version number and a list of Session entries. Each entry has a
 * session id, an integer sessionType whose values are listed below, and a SessionMap of extra
 * attributes.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 获取会话信息
 *
 */
public class down_session_status extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sessions")
        public List<Session> sessions;
        /**
         * ver is a primitive long and reads 0 when the key is absent.
         */
        @Expose
        @SerializedName("ver")
        public long ver;
    }

    public static class Session implements Serializable {
        /**
         * Session pins its serialVersionUID at 1, so Java serialization keeps its stream form
         * fixed for as long as the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        //ID用“聊天方 pin_My pin” 格式
        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        /**
         * 会话类别:
         *     0:默认, 1:对接同行, 2:专属客服, 3:分流机器人, 4:咚咚机器人, 5:专家坐席,
         *     6：商客, 7：服务通告，8:京喜易果, 9:易果无忧，10:京喜日日顺，11:JCY, 100:进行中预约服务
         *     主要用于显示专员，特殊的头像展示，在会话信息上有 osId 等关键字时，走用户行为传输到后端进行判定
         */
        @Expose
        @SerializedName("sessionType")
        public int sessionType;

        //会话附加属性.Map结构 key--value
        @Expose
        @SerializedName("sessionMap")
        public SessionMap sessionMap;

    }
}
