/*
 * Maps the reply to going offline. Its body holds one sysOfflineStatus code, and the three
 * constants are the values it takes for whether chat history can be synced.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 离线结果入站消息
 */

public class down_out_result extends BaseMessage {
    /**
     * 未设置同步到聊天记录状态，需询问用户是否同步聊天记录
     */
    public static final int NOT_SET_SYNC = 0;
    /**
     * 可以同步到聊天记录
     */
    public static final int CAN_SYNC = 1;
    /**
     * 无法同步到聊天记录，要展示特定描述样式的文案
     */
    public static final int CAN_NOT_SYNC = 2;
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable{
        /**
         * 离线是否成功失败标识
         * sysOfflineStatus
         */
        @Expose
        @SerializedName("sysOfflineStatus")
        public int sysOfflineStatus;

        /**
         * 同步是否失败
         *
         * @return boolean true同步失败，false可以同步
         */
        public boolean isSyncFailed() {
            // Only CAN_NOT_SYNC (2) counts as failed; NOT_SET_SYNC (0), CAN_SYNC (1) and any other
            // value all return false.
            return (sysOfflineStatus == CAN_NOT_SYNC);
        }
    }
}
