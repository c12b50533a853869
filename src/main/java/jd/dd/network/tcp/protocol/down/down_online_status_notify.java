/*
 * Defines the integer codes for online status and client type, and maps a notice whose body lists
 * Status entries. isComputer is the only logic, and it sorts a client type into desktop or not.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Status;

/**
 * 给登录成功的机器入站一个在线状态
 */
public class down_online_status_notify extends BaseMessage {
    /**
     * 离线状态
     */
    public static final int STATUS_OFF = 0;

    public static final int STATUS_CHAT = 1;

    public static final int STATUS_BUSY = 2;

    public static final int STATUS_DND = 3;

    public static final int STATUS_HIDE = 4;

    /**
     * The status codes jump from 4 to 6; no constant uses 5.
     */
    public static final int STATUS_AWAY = 6;
    /**
     * PC
     */
    public static final int CLIENT_TYPE_PC = 1;

    /**
     * iPhone Os
     */
    public static final int CLIENT_TYPE_IOS = 2;

    /**
     * AndroId
     */
    public static final int CLIENT_TYPE_ANDROID = 3;

    /**
     * Comet
     */
    public static final int CLIENT_TYPE_COMET = 4;

    public static final int CLIENT_TYPE_M = 5;

    public static final int CLIENT_TYPE_IPAD = 8;

    public static final int CLIENT_TYPE_MAC = 9;

    /**
     * Returns true only for CLIENT_TYPE_PC (1) and CLIENT_TYPE_MAC (9); for example, 3 (ANDROID)
     * and 8 (IPAD) both return false.
     */
    public static boolean isComputer(int type){
        return type == CLIENT_TYPE_PC || type == CLIENT_TYPE_MAC;
    }
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sts")
        public List<Status> sts;
    }

}
