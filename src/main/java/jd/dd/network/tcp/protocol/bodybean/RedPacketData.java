/*
 * Holds the body of a red-packet group message as Gson-mapped beans. RedPacketData wraps one
 * RedpacketBean under the "redpacket" key, and that bean carries the state, title, id, the grab
 * list and the sender. Gson fills each field through the @SerializedName key matching the sample
 * JSON. The getters and setters only read and replace references and never copy them. Every level
 * implements Serializable, so the whole tree can be passed on as one object.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 用于红包组的一个消息体
 */
public class RedPacketData implements Serializable {

    /**
     * These are the values RedpacketBean.state can hold. state is a primitive int, so a body
     * without "state" leaves it at 0, which reads as STATE_DEFAULT.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_RECEIVED = 1;
    public static final int STATE_EXPIRED = 2;



    /**
     * redpacket : {"state":0,"title":"天天发现京东红包！","id":"0","grabbed":{"pin":[],"app":"1"},"sender":{"pin":"sample_robot","app":"1"}}
     */

    @SerializedName("redpacket")
    @Expose
    private RedpacketBean redpacket;

    /**
     * Returns null when the JSON had no "redpacket" object, so callers must check it before
     * reading state or sender.
     */
    public RedpacketBean getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(RedpacketBean redpacket) {
        this.redpacket = redpacket;
    }

    /**
     * This is the inner payload of the packet. The id and title are kept as strings as received;
     * in the sample, id arrives as the string "0", not as a number.
     */
    public static class RedpacketBean implements Serializable{
        /**
         * state : 0
         * title : 天天发现京东红包！
         * id : 0
         * grabbed : {"pin":[],"app":"1"}
         * sender : {"pin":"sample_robot","app":"1"}
         */

        @SerializedName("state")
        @Expose
        private int state;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("id")
        @Expose
        private String id;
        /**
         * grabbed and sender use separate bean types because GrabBean.pin is a list of pins while
         * SenderBean.pin is a single pin. The sample shows an empty pin list together with state
         * 0.
         */
        @SerializedName("grabbed")
        @Expose
        private GrabBean grabbed;
        @SerializedName("sender")
        @Expose
        private SenderBean sender;

        /**
         * Compare this value with STATE_DEFAULT, STATE_RECEIVED or STATE_EXPIRED. Any other number
         * is passed through unchanged.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public GrabBean getGrabbed() {
            return grabbed;
        }

        public void setGrabbed(GrabBean grabbed) {
            this.grabbed = grabbed;
        }

        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        public static class GrabBean implements Serializable{
            /**
             * pin : []
             * app : 1
             */

            @SerializedName("app")
            @Expose
            private String app;
            /**
             * This is null when the key is absent and an empty list when it is sent as [], so both
             * cases need handling before iterating.
             */
            @SerializedName("pin")
            @Expose
            private List<String> pin;

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public List<String> getPin() {
                return pin;
            }

            public void setPin(List<String> pin) {
                this.pin = pin;
            }
        }

        public static class SenderBean implements Serializable{
            /**
             * pin : sample_robot
             * app : 1
             */

            @SerializedName("app")
            @Expose
            private String app;
            /**
             * A single pin string, unlike GrabBean.pin, which is a list.
             */
            @SerializedName("pin")
            @Expose
            private String pin;

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public String getPin() {
                return pin;
            }

            public void setPin(String pin) {
                this.pin = pin;
            }
        }
    }
}
