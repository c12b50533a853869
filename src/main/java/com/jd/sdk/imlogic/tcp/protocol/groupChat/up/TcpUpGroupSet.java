/*
 * Builds the "group_set" request that changes group settings and forwards the caller's extra. Per
 * their comment, the hex int constants are flags combined in Body.modifyFiled. They pair with the
 * name, notice, sCode, canSearch and approvalRule fields. CREATE_GROUP is 1, a bit no other flag
 * uses. The two APPROVAL_RULE strings are the values approvalRule takes.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;

import java.util.List;

public class TcpUpGroupSet extends BaseMessage {

    public TcpUpGroupSet(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_set", 0, extra);
        this.body = body;
    }

    /* 字段类型组合，和modifyFiled结合使用 */
    /**
     * 群名字
     */
    public static final int FILED_NAME_B = 0x10;
    /**
     * 群公告
     */
    public static final int FILED_NOTICE_B = 0x80;
    /**
     * 带组建群的字段
     */
    public static final int CREATE_GROUP = 1;
    /**
     * scode 二维码口令
     */
    public static final int FILED_SCODE_B = 0x100;


    /**
     * 拉人权限规则
     */
    public static final int FILED_APPROVAL_B = 0x800;
    /**
     * 能否被搜索到
     */
    public static final int FILED_SEARCH_B = 0x400;

    /**
     * 全员拉人
     */
    public static final String APPROVAL_RULE_PREAPPROVAL = "preapproval";
    /**
     * 只有管理员和群主可以拉人
     */
    public static final String APPROVAL_RULE_IDENTITY = "identity";


    public static class Body extends BaseBody {

        /**
         * gid : 333
         * modifyFiled : 16
         * name : 123
         * invitees : [{"erp":"erp1","app":"app2"},{"erp":"erp2","app":"app1"}]
         * canSearch: 0,1 禁止/允许搜索到
         * approvalRule: preapproval 全员拉人，identity 只有管理员和群主可以拉人
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Bitwise OR of the flags above. For example, changing name and notice gives 0x10 | 0x80 =
         * 0x90 = 144, and the sample value 16 is FILED_NAME_B alone.
         */
        @Expose
        @SerializedName("modifyFiled")
        public int modifyFiled;
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * Members listed with the request, each sent as a nested object; a null list is omitted
         * under Gson's defaults.
         */
        @Expose
        @SerializedName("invitees")
        public List<GroupMemberEntity> invitees;
        @Expose
        @SerializedName("notice")
        public String notice;
        @Expose
        @SerializedName("sCode")	// 扫码信息
        public String sCode;
        @Expose
        @SerializedName("nickName")
        public String nickname;
        /**
         * Per the sample comment, 0 forbids and 1 allows search; as an int it is sent as 0 when
         * unset.
         */
        @Expose
        @SerializedName("canSearch")
        public int canSearch;
        /**
         * Takes APPROVAL_RULE_PREAPPROVAL or APPROVAL_RULE_IDENTITY, which the comments define as
         * "anyone may add people" versus "only the owner and admins may".
         */
        @Expose
        @SerializedName("approvalRule")
        public String approvalRule;
    } // end Body

}
