/*
 * Describes one group's profile as read from JSON, with each field mapped by its @SerializedName
 * key. It holds the owner, name, avatar, notice, limits, flags, the profile version gVer, the
 * member-list version mVer and the group id. The two versions are long here, while the group list
 * reply carries them as int.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;

import java.io.Serializable;

public class GroupChatInfoEntity implements Serializable {

    /**
     * 群主
     */
    @Expose
    @SerializedName("owner")
    public Uid owner;

    @Expose
    @SerializedName("kind")
    public int kind;

    @Expose
    @SerializedName("subKind")
    public int subKind;

    @Expose
    @SerializedName("encrypt")
    public int encrypt;

    /**
     * 是否可搜索
     */
    @Expose
    @SerializedName("canSearch")
    public int canSearch;

    /**
     * 群最大上限，单位人
     */
    @Expose
    @SerializedName("max")
    public int max;

    /**
     * 群名称
     */
    @Expose
    @SerializedName("name")
    public String name;

    /**
     * 头像查看地址
     */
    @Expose
    @SerializedName("avatar")
    public String avatar;

    /**
     * 成员数量
     */
    @Expose
    @SerializedName("rosterSize")
    public int rosterSize;

    @Expose
    @SerializedName("created")
    public long created;

    @Expose
    @SerializedName("notice")
    public String notice;

    /**
     * Starts at 1. When Gson builds the object through the default constructor, JSON without a
     * noticeTop key leaves it at 1.
     */
    @Expose
    @SerializedName("noticeTop")
    public int noticeTop = 1;

    @Expose
    @SerializedName("intro")
    public String intro;

    @Expose
    @SerializedName("forbidAll")
    public int forbidAll;

    @Expose
    @SerializedName("approvalRule")
    public String approvalRule;

    @Expose
    @SerializedName("avatarSet")
    public int avatarSet;

    /**
     * 群资料的版本号
     */
    @Expose
    @SerializedName("gVer")
    public long gVer;

    /**
     * 成员的列表版本号
     */
    @Expose
    @SerializedName("mVer")
    public long mVer;

    /**
     * 群id
     */
    @Expose
    @SerializedName("gid")
    public String gid;

    @Expose
    @SerializedName("busType")
    public int busType;

    /**
     * 安全码
     */
    @Expose
    @SerializedName("sCode")
    public String sCode;
}
