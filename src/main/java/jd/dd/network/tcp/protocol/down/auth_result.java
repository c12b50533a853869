/*
 * Maps the authorization result sent down after login: a BaseMessage with one Body that Gson reads
 * through the @SerializedName keys. Body carries the result code and hint, the jssHost,
 * jssAccessKey and jssSecretKey values, a datetime string, the auto-switch and current status, the
 * vender id, and the waiter type and level. Every value is a string except autoSwitchStatus, a
 * boxed Integer that stays null when absent. toString builds a readable form from most fields and
 * leaves out venderId and currentStatus.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class auth_result extends BaseMessage {

    /**
     * body : {"code":"1000","waiterType":"1","waiterLevel":"5","waiters":[],"uszip":"","orgCode":"10001","hint":"授权认证成功"}
     */

    @SerializedName("body")
    @Expose
    public Body body;

    /**
     * Keys in the sample comment that have no matching field, such as waiters, uszip and orgCode,
     * are skipped by Gson.
     */
    public static class Body implements Serializable {
        /**
         * A string, so the sample's "1000" stays text and must be compared with equals.
         */
        @SerializedName("code")
        @Expose
        public String code;


        @SerializedName("jssHost")
        @Expose
        public String jssHost;

        @SerializedName("jssSecretKey")
        @Expose
        public String jssSecretKey;

        @SerializedName("jssAccessKey")
        @Expose
        public String jssAccessKey;

        /**
         * Kept as the raw string, with no date parsing here.
         */
        @SerializedName("datetime")
        @Expose
        public String datetime;

        @SerializedName("autoSwitchStatus")
        @Expose
        public Integer autoSwitchStatus;

        @SerializedName("hint")
        @Expose
        public String hint;

        @SerializedName("venderId")
        @Expose
        public String venderId;

        //0表示空闲
        @SerializedName("currentStatus")
        @Expose
        public String currentStatus;


        //当前登录的客户经理接待类型：主接待，辅接待，支援（主接待和辅接待 允许收取消息）
        @SerializedName("waiterType")
        @Expose
        public String waiterType;
        //当前登录的客户经理接待等级：初级，中级，高级
        @SerializedName("waiterLevel")
        @Expose
        public String waiterLevel;


        @Override
        public String toString() {
            return "Body{" +
                    "code='" + code + '\'' +
                    ", waiterType='" + waiterType + '\'' +
                    ", waiterLevel='" + waiterLevel + '\'' +
                    ", jssHost='" + jssHost + '\'' +
                    ", jssSecretKey='" + jssSecretKey + '\'' +
                    ", jssAccessKey='" + jssAccessKey + '\'' +
                    ", datetime='" + datetime + '\'' +
                    ", autoSwitchStatus=" + autoSwitchStatus +
                    ", hint='" + hint + '\'' +
                    '}';
        }
    }
}
