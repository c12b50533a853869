/*
 * Maps the result of setting a member's nickname in a group: code and msg report the outcome, uid
 * and gid name the member and the group, and alias holds the nickname.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_set_group_user_nick extends BaseMessage  {
    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * Body has an implicit no-argument constructor, so Gson runs the modifyFiled initializer, and
     * a reply without that key still reads 1.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("uid")
        public Uid uid;
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * 修改项目；暂时先定义1为修改群成员昵称
         */
        @Expose
        @SerializedName("modifyFiled")
        public int modifyFiled=1;

        @Expose
        @SerializedName("alias")
        public String alias;
    }
}
