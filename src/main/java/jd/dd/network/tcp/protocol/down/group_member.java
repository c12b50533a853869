/*
 * Describes one member of a group, read from JSON and partly mapped to database columns. The user
 * field has no @Column and gives the member's pin and app, and three string constants give the
 * role values.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class group_member implements Serializable {

    /**
     * 群主
     */
    public static final String GROUP_OWNER = "administrator";
    /**
     * 管理员
     */
    public static final String GROUP_administrator = "sub_administrator";
    /**
     * 普通成员
     */
    public static final String GROUP_ORDINARY = "ordinary";

    /**
     * joinTime and lastSpeak are boxed Longs, so either one stays null when its key is absent.
     */
    @SerializedName("joinTime")
    @Expose
    @Column(column = "joinTime")
    public Long joinTime;
    @SerializedName("banned")
    @Expose
    @Column(column = "banned")
    public String banned;
    /**
     * Holds a role string. GROUP_OWNER's value is "administrator" and GROUP_administrator's is
     * "sub_administrator", so compare against the constants rather than guessing from their names.
     */
    @SerializedName("identity")
    @Expose
    @Column(column = "identity")
    public String identity;
    @SerializedName("alias")
    @Expose
    @Column(column = "alias")
    public String alias;
    @SerializedName("lastSpeak")
    @Expose
    @Column(column = "lastSpeak")
    public Long lastSpeak;
    @SerializedName("user")
    @Expose
    public User user;


    public class User implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("app")
        @Expose
        public String app;
    }

}
