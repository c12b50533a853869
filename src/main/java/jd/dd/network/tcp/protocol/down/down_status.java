/*
 * Carries a list of presence entries, each giving an app, a pin, a numeric status and a ct string;
 * the status codes and client-type strings declared here are constants for reading those entries.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_status extends BaseMessage {  //{"type":"down_status","body":[]}

    /**
     * The status codes are not contiguous: 5 has no constant, so an entry with 5 or any other
     * undeclared value matches none of them.
     */
    public static final int STATUS_OFF                  = 0;   // 离线'off';
    public static final int STATUS_CHAT                 = 1;   // 在线;
    public static final int STATUS_BUSY                 = 2;   // 忙碌;
    public static final int STATUS_DND                  = 3;   // 请勿打扰'dnd';
    public static final int STATUS_HIDE                 = 4;   // 隐身'hide';
    public static final int STATUS_AWAY                 = 6;   //离开;

    public static final String CLIENT_TYPE_IPAD     = "ipad";
    public static final String CLIENT_TYPE_IOS      = "ios";
    public static final String CLIENT_TYPE_PC       = "pc";
    public static final String CLIENT_TYPE_MAC      = "mac";
    public static final String CLIENT_TYPE_COMET    = "comet";
    public static final String CLIENT_TYPE_M        = "m";
    public static final String CLIENT_TYPE_ANDROID  = "android";

    /**
     * A payload like the sample above, with an empty array, gives an empty list; if the body key
     * is missing entirely, the field stays null.
     */
    @SerializedName("body")
    @Expose
    public ArrayList<down_status_item> body;

    public static class down_status_item{

        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("ct")
        @Expose
        public String ct;

    }

}
