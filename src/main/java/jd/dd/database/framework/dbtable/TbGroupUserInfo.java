/*
 * Represents one member of a chat group, stored in the group_user table with both gid and appPin
 * marked @Id and read from JSON through Gson. fillGroupUserInfo stamps the group id and
 * app-qualified pin onto members as they arrive. getUserEntity builds a cached UserEntity from
 * appPin. equals and hashCode both use the pair appPin plus gid, so hashed collections treat two
 * objects with the same pair as one member.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;
import jd.dd.waiter.CommonUtil;

/**
 * <h1>群成员(TbGroupUserInfo)</h1>
 * */
@Table(name = "group_user")
public class TbGroupUserInfo extends TbBase implements Serializable {

    /** 群主 */
    public static final String GROUP_USER_ROLE_LEADER = "0";
    /** 管理员 */
    public static final String GROUP_USER_ROLE_ADMIN = "1";
    /** 群员 */
    public static final String GROUP_USER_ROLE_NORMAL = "2";

    @Expose
    @SerializedName(value = "avatar")
    public String avatar;
    @Expose
    @SerializedName(value = "nick")
    @Column(column = "nick")
    public String nick;
    /**
     * pin is the raw value that fillGroupUserInfo turns into appPin. getUserEntity reads the pin
     * back out of appPin rather than from this field.
     */
    @Expose
    @SerializedName(value = "pin")
    public String pin;
    @Expose
    @Id
    @SerializedName(value = "appPin")
    @Column(column = "appPin")
    public String appPin;
    @Expose
    @Column(column = "role")
    @SerializedName(value = "role")
    public String role;
    @Expose
    @Column(column = "initials")
    @SerializedName(value = "initials")
    public String initials;
    @Expose
    @Id
    @Column(column = "gid")
    @SerializedName(value = "gid")
    public String gid;

    @Expose
    @Column(column = "banned")
    @SerializedName(value = "banned")
    public String banned;

    /**
     * Cached by getUserEntity and not annotated for the database or for JSON.
     */
    public UserEntity userEntity;

    /**
     * Changes each member in place and returns the same list, which is unchanged when empty. Every
     * member gets the given gid and an appPin built from its own pin and the app that ConfigCenter
     * returns for me.
     */
    public static List<TbGroupUserInfo> fillGroupUserInfo(String me, List<TbGroupUserInfo> users, String gid) {
        for (TbGroupUserInfo user : users) {

            user.gid = gid;

            user.appPin = CommonUtil.formatAppPin(user.pin, ConfigCenter.getTargetApp(me));
        }

        return users;
    }

    public String getNick() {
        return nick;
    }

    /**
     * The UserEntity is created once, with the first myPin given. Later calls with a different
     * myPin reuse it and only refresh the avatar and the values taken from appPin.
     */
    public UserEntity getUserEntity(String myPin) {
        if (userEntity == null) {
            userEntity = new UserEntity(myPin);
        }
        userEntity.setAvatar(avatar);
        userEntity.setUserPin(CommonUtil.getPinFromAppPin(appPin));
        userEntity.setAppType(CommonUtil.getAppFromAppPin(appPin));
        userEntity.setAppPin(appPin);
        return userEntity;
    }

    /**
     * True only when banned is exactly "1".
     */
    public boolean isBanned() {
        return TextUtils.equals("1", banned);
    }

    /**
     * Compares only appPin and gid, the same pair that hashCode uses, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TbGroupUserInfo that = (TbGroupUserInfo) o;
        return Objects.equals(appPin, that.appPin) && Objects.equals(gid, that.gid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appPin, gid);
    }
}
