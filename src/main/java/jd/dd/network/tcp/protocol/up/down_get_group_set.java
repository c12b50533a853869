/*
 * Builds a group-settings message whose Body carries a group id, a flag for the changed field and
 * the new content for that field. The constructor passes the fixed string "group_set", the group
 * id and a Uid to the base class. It then copies content into at most one Body field, chosen by
 * modifyFiled. The FILED_* constants are distinct powers of two, but the switch matches single
 * values only. A combined flag such as 16 | 64 = 80 therefore stores no content. The other Body
 * fields, such as versions, owner and invitees, are left for the caller to set.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.member;

public class down_get_group_set extends BaseMessage {
    /**
     * CREATE_GROUP (1) and NONE (0) are not cases in the switch below, so either one leaves every
     * text field null.
     */
    public static final int CREATE_GROUP = 1;
    public static final int FILED_AUTOREPLY = 8;
    public static final int FILED_NAME_B = 16;
    public static final int FILED_KIND_B = 32;
    public static final int FILED_INTRO_B = 64;
    public static final int FILED_NOTICE_B = 128;
    public static final int FILED_AVATAR_B = 512;
    public static final int FILED_SCODE_B = 256;
    public static final int FILED_APPROVAL_B = 2048;
    public static final int NONE = 0;
    public static final int FILED_SEARCH_B = 1024;
    public static final int FILED_CARDVIEW_B = 4096;
    @Expose
    @SerializedName("body")
    public body body;

    public down_get_group_set(String appId,
                              Uid uid,
                              String toPin,
                              String gid,
                              int modifyFiled,
                              String content) {
        // gid goes to the base constructor and is also copied into the body.
        super(appId, toPin, 0, gid, uid, null,
                "group_set", null);
        body = new body();
        body.gid = gid;
        body.modifyFiled = modifyFiled;
        // Only 8, 16, 128 and 64 place content. For example, modifyFiled 16 with content "Sales"
        // sets body.name to "Sales" and leaves autoReply, notice and intro null. Any other value,
        // such as AVATAR_B (512), SCODE_B (256), KIND_B (32) or a sum of flags, reaches default
        // and content is dropped.
        switch (modifyFiled) {
            case down_get_group_set.FILED_AUTOREPLY:
                body.autoReply = content;
                break;
            case down_get_group_set.FILED_NAME_B:
                body.name = content;
                break;
            case down_get_group_set.FILED_NOTICE_B:
                body.notice = content;
                break;
            case down_get_group_set.FILED_INTRO_B:
                body.intro = content;
                break;
            default:
                break;
        }
    }

    public static class body implements Serializable {
        @Expose
        @SerializedName("canSearch")
        public String canSearch;
        @Expose
        @SerializedName("forbidViewCard")
        public String forbidViewCard;
        @Expose
        @SerializedName("approvalRule")
        public String approvalRule;
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * mVer and gVer are boxed Longs that can be null, unlike the int and boolean fields, which
         * default to 0 and false.
         */
        @Expose
        @SerializedName("mVer")
        public Long mVer;
        @Expose
        @SerializedName("gVer")
        public Long gVer;
        @Expose
        @SerializedName("bizExt")
        public bizExt bizExt;

        /**
         * 被修改字段的标志位，取值见 FILED_* 常量
         */
        @Expose
        @SerializedName("modifyFiled")
        public int modifyFiled;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        @Expose
        @SerializedName("sCode")
        public String sCode;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("kind")
        public int kind;
        @Expose
        @SerializedName("subKind")
        public int subKind;
        @Expose
        @SerializedName("invitation")
        public String invitation;
        @Expose
        @SerializedName("autoReply")
        public String autoReply;
        @Expose
        @SerializedName("encrypt")
        public String encrypt;
        @Expose
        @SerializedName("max")
        public int max;
        @Expose
        @SerializedName("created")
        public String created;
        @Expose
        @SerializedName("owner")
        public String owner;
        @Expose
        @SerializedName("rKey")
        public String rKey;
        @Expose
        @SerializedName("intro")
        public String intro;
        @Expose
        @SerializedName("notice")
        public String notice;
        @Expose
        @SerializedName("nickName")
        public String nickName;
        @Expose
        @SerializedName("marketGroupFlag")
        public boolean marketGroupFlag;
        @Expose
        @SerializedName("labelId")
        public String labelId;
        /**
         * Invitees use the member type from the down package.
         */
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
