/*
 * Holds one group's profile as parsed from JSON and, through the @Id and @Column annotations, as a
 * stored row. Fields without @Column (forbidAll, marketGroupFlag, busType and owner) are filled
 * only from JSON. isForbidAll and getChatGroupType turn raw numbers into a flag and a group-type
 * code.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;

public class group_info implements Serializable {

    public static final int BUSINESS_TYPE_MERCHANTS = 3; // 商家服务群聊

    public static final int BUSINESS_TYPE_CATEGORYS = 6; // 按照二级分类分组进行群聊

    @SerializedName("gid")
    @Expose
    @Id
    @Column(column = "gid")
    public String gid;
    @SerializedName("name")
    @Expose
    @Column(column = "name")
    public String name;
    /**
     * kind is a boxed Long, so it stays null when the key is absent, unlike the primitive long
     * fields, which default to 0.
     */
    @SerializedName("kind")
    @Expose
    @Column(column = "kind")
    public Long kind;
    @SerializedName("max")
    @Expose
    @Column(column = "max")
    public long max;
    @SerializedName("rosterSize")
    @Expose
    @Column(column = "rosterSize")
    public long rosterSize;
    @SerializedName("notice")
    @Expose
    @Column(column = "notice")
    public String notice;
    @SerializedName("intro")
    @Expose
    @Column(column = "intro")
    public String intro;
    @SerializedName("sCode")
    @Expose
    @Column(column = "sCode")
    public String sCode;
    @SerializedName("flag")
    @Expose
    @Column(column = "flag")
    public long flag;
    @SerializedName("encrypt")
    @Expose
    @Column(column = "encrypt")
    public long encrypt;
    @SerializedName("avatar")
    @Expose
    @Column(column = "avatar")
    public String avatar;
    @SerializedName("avatarSet")
    @Expose
    @Column(column = "avatarSet")
    public long avatarSet;
    @SerializedName("created")
    @Expose
    @Column(column = "created")
    public long created;
    @SerializedName("autoReply")
    @Expose
    @Column(column = "autoReply")
    public String autoReply;
    @SerializedName("approvalRule")
    @Expose
    @Column(column = "approvalRule")
    public String approvalRule;
    @SerializedName("canSearch")
    @Expose
    @Column(column = "canSearch")
    public long canSearch;
    @SerializedName("mVer")
    @Expose
    @Column(column = "mVer")
    public long mVer;
    @SerializedName("gVer")
    @Expose
    @Column(column = "gVer")
    public long gVer;
    @SerializedName("forbidAll")
    @Expose
    public int forbidAll;

    @SerializedName("marketGroupFlag")
    @Expose
    public boolean marketGroupFlag;

    @SerializedName("busType")
    @Expose
    public int busType;

    /**
     * Only the exact value 1 counts as forbidden; 0, 2 or a missing key all give false.
     */
    public boolean isForbidAll() {
        return forbidAll == 1;
    }

    /**
     * @return 群类型：hasFlag 为真时 1，商家服务群 3，二级分类群 5，其余 2
     */
    public int getChatGroupType(boolean hasFlag, int busType) {
        // The parameter busType shadows the field of the same name, so the result depends only on
        // the arguments. hasFlag is tested first, so (true, 3) gives 1, while (false, 6) gives 5.
        if (hasFlag) {
            return 1;
        } else if (BUSINESS_TYPE_MERCHANTS == busType) {
            return 3;
        } else if (BUSINESS_TYPE_CATEGORYS == busType) {
            return 5;
        } else {
            return 2;
        }
    }

    @SerializedName("owner")
    @Expose
    public User owner;

    public class User implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("app")
        @Expose
        public String app;
    }

}
