/*
 * Maps a downlink acknowledgement: a BaseMessage whose Body carries a message id, a type, a code,
 * a uuid, the auto-switch status and a hint. The class also defines the string constant
 * CHAT_MESSAGE_RESULT_CODE_REPEAT. Gson fills Body through the @SerializedName keys, and toString
 * prints all six fields.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_ack extends BaseMessage {

    public static final String CHAT_MESSAGE_RESULT_CODE_REPEAT = "chat_message_repeat";

    /**
     * body : {"resultCode":2,"hint":"auth_result成功","mid":16196969}
     */

    @SerializedName("body")
    @Expose
    public Body body;

    /**
     * The sample comment shows a "resultCode" key, but no field maps it, so Gson skips it and only
     * "code" is read. mid is a primitive long, so an ack without "mid" reads 0.
     */
    public static class Body implements Serializable{
        /**
         * resultCode : 2
         * hint : auth_result成功
         * mid : 16196969
         */

        @SerializedName("mid")
        @Expose
        public long mid;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("uuid")
        @Expose
        public String uuid;
        /**
         * Boxed, as in auth_result and TcpDownEvent, so null marks an ack that did not report it.
         */
        @SerializedName("autoSwitchStatus")
        @Expose
        public Integer autoSwitchStatus;
        @SerializedName("hint")
        @Expose
        public String hint;

        /**
         * Prints all six mapped fields, with the string values wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "mid=" + mid +
                    ", type='" + type + '\'' +
                    ", code='" + code + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", autoSwitchStatus=" + autoSwitchStatus +
                    ", hint='" + hint + '\'' +
                    '}';
        }
    }
}
