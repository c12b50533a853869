/*
 * Maps the reply with a partner's account info: pin, vender and mall ids, mall name, type and
 * logo, level, status, a status string, and the realType service mode listed below.
 */
package jd.dd.network.tcp.protocol.down;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 入站获取搭档信息。
 */

public class down_get_waiter_info extends BaseMessage{
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("status")
        public int status;
        /**
         * mallId is a long and venderId is a string; Gson reads each from its own key, and no code
         * here links the two.
         */
        @Expose
        @SerializedName("mallId")
        public long mallId;
        @Expose
        @SerializedName("level")
        public int level;
        @Expose
        @SerializedName("mallName")
        public String mallName;
        @Nullable
        @Expose
        @SerializedName("statusStrate")
        public String statusStrate;
        @Expose
        @SerializedName("venderLogo")
        public String venderLogo;
        @Expose
        @SerializedName("mallType")
        public int mallType;
        /**
         * 服务类型
         * group := 1 // 智能客服: 仅智能客服, 旧版店管规则
         * group := 2 // 智能客服 & 人工客服: 智能客服 & 人工客服; 机器人先接待, 未转人工也要占用客服坐席
         * group := 3 // 智能客服 & 人工客服: 智能客服 & 人工客服; 机器人先接待, 未转人工不占用客服坐席
         * group := 4 // 专属客服: 仅有专属客服
         */
        @Expose
        @SerializedName("realType")
        public int realType;
    }
}
