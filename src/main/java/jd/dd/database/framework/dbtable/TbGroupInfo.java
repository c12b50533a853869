/*
 * Holds one chat group's details, mapped to the group_info table with gid as its @Id key and to
 * JSON through Gson. Most fields carry Column, Expose and SerializedName annotations together, so
 * one object serves both the database and the server payload. The COL_ constants give the column
 * names that the annotations and queries use. The two boolean checks compare string flags with the
 * literal "1".
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;

@Table(name = "group_info")
public class TbGroupInfo extends TbBase implements Serializable {
    /**
     * isBanned compares this value with forbidAll.
     */
    public static final String BANNED = "1"; // 禁言

    /**
     * isDND compares this value with flag, not with any field named for do-not-disturb.
     */
    public static final String DND = "1"; // 屏蔽

    /**
     * The annotation can refer to COL_GROUP_NAME, declared below, because the constant is a
     * compile-time constant.
     */
    @Expose
    @SerializedName(value = "groupName")
    @Column(column = COL_GROUP_NAME)
    public String groupName;
    public static final String COL_GROUP_NAME = "groupName";
    @Column(column = "groupId")
    @Expose
    @SerializedName(value = "groupId")
    public String groupId;
    public static final String COL_GROUP_ID = "groupId";
    /**
     * gid is the primary key of group_info.
     */
    @Id
    @Expose
    @SerializedName(value = "gid")
    @Column(column = COL_GID)
    public String gid;
    public static final String COL_GID = "gid";
    @Expose
    @SerializedName(value = "name")
    @Column(column = COL_NAME)
    public String name;
    public static final String COL_NAME = "name";
    @Expose
    @SerializedName(value = "role")
    @Column(column = "role")
    public String role;
    public static final String COL_ROLE = "role";
    @Expose
    @SerializedName(value = "avatar")
    @Column(column = COL_AVATAR)
    public String avatar;
    public static final String COL_AVATAR = "avatar";

    /**
     * The members as getChatGroups sends them (decrypted before they are kept).
     */
    @Expose
    @SerializedName(value = "chat_users")
    @Column(column = COL_CHAT_USERS)
    public String chat_users;
    public static final String COL_CHAT_USERS="chat_users";

    @Expose
    @SerializedName(value = "notice")
    @Column(column = COL_NOTICE)
    public String notice;
    public static final String COL_NOTICE = "notice";
    @Expose
    @SerializedName(value = "intro")
    @Column(column = "intro")
    public String intro;
    public static final String COL_INTRO = "intro";
    /**
     * groupType has no SerializedName and no COL_ constant, so Gson uses the field name itself.
     */
    @Expose
    @Column(column = "groupType")
    public int groupType;
    @Expose
    @SerializedName(value = "code")
    @Column(column = COL_CODE)
    public String code;
    public static final String COL_CODE = "code";
    /**
     * max and user_count are longs, so they stay 0 when the JSON or the row leaves them out.
     */
    @Expose
    @SerializedName(value = "max")
    @Column(column = COL_MAX)
    public long max;
    @Expose
    @SerializedName(value = "user_count")
    @Column(column = COL_USER_COUNT)
    public long user_count;
    public static final String COL_MAX = "max";
    public static final String COL_USER_COUNT = "user_count";
    @Expose
    @SerializedName(value = "twoBarCode")
    @Column(column = COL_TWO_BAR_CODE)
    public String twoBarCode;
    public static final String COL_TWO_BAR_CODE = "twoBarCode";
    @Expose
    @SerializedName(value = "forbidAll")
    @Column(column = COL_FORBID_ALL)
    public String forbidAll;
    public static final String COL_FORBID_ALL = "forbidAll";
    @Expose
    @SerializedName(value = "flag")
    @Column(column = COL_FLAG)
    public String flag;
    public static final String COL_FLAG = "flag";
    @Expose
    @SerializedName(value = "threshold")
    @Column(column = COL_THRESHOLD)
    public String threshold;
    public static final String COL_THRESHOLD = "threshold";
    @Expose
    @SerializedName(value = "autoReply")
    @Column(column = COL_AUTO_REPLY)
    public String autoReply;
    public static final String COL_AUTO_REPLY = "autoReply";

    /**
     * Returns true only when forbidAll is exactly "1". A null or any other value gives false.
     */
    public boolean isBanned() {
        return TextUtils.equals(BANNED, forbidAll);
    }

    /**
     * Returns true only when flag is exactly "1". A null or any other value gives false.
     */
    public boolean isDND() {
        return TextUtils.equals(DND, flag);
    }

    /**
     * Prints only gid, so two different groups with the same gid print the same text.
     */
    @Override
    public String toString() {
        return "TbGroupInfo{" +
                "gid='" + gid + '\'' +
                '}';
    }
}
