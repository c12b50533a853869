/*
 * Defines the stored row for one group chat of an account in group_chat_info, with indexes on gid
 * and name and a unique index on (myKey, gid). fillByGroupGet copies full group details from a
 * server entity and turns the owner's pin and app into one user key. fillByGetGroups copies only
 * the id, name, avatar and group version from a group-list entry. Neither method sets mVer.
 * GroupChatInfoDao.saveOrUpdateBatch carries mVer and the row id over from an existing row, and
 * updateGroupMembersVer writes mVer alone.
 */
package com.jd.sdk.imlogic.database.groupChat;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.GroupChatInfoEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGetGroups;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * The three statements are joined with semicolons and run after table creation; the name index
 * covers the column that GroupChatInfoDao.queryByKeyword filters with LIKE.
 */
@Table(
        name = TbGroupChatInfo.TABLE_NAME,
        execAfterTableCreated = TbGroupChatInfo.INDEX + ";"
                + TbGroupChatInfo.INDEX2 + ";"
                + TbGroupChatInfo.UNIQUE
)
public class TbGroupChatInfo extends TbBase {
    private static final String TAG = TbGroupChatInfo.class.getSimpleName();
    // ======= 表名 ==================================================================================

    public static final String TABLE_NAME = "group_chat_info";

    // ======= 索引 ==================================================================================

    public static final String INDEX = "CREATE INDEX IF NOT EXISTS group_chat_info_idx1 ON group_chat_info (gid)";
    /**
     * With (myKey, gid) unique, each account stores a group at most once, and a second plain
     * insert for the same pair is rejected by SQLite.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS group_chat_info_u1 ON group_chat_info (myKey,gid)";
    public static final String INDEX2 = "CREATE INDEX IF NOT EXISTS group_chat_info_idx2 ON group_chat_info (name)";

    // ======= 文档字段 ==============================================================================
    /**
     * 所属账号key
     */
    @Column(column = TbColumn.MY_KEY)
    public String myKey;

    /**
     * 群组ID
     */
    @Column(column = TbColumn.GID)
    public String gid;
    /**
     * 群名称
     */
    @Column(column = TbColumn.NAME)
    public String name;
    /**
     * 群头像
     */
    @Column(column = TbColumn.AVATAR)
    public String avatar;
    /**
     * 群简介
     */
    @Column(column = TbColumn.INTRO)
    public String intro;
    /**
     * 群类型
     */
    @Column(column = TbColumn.KIND)
    public int kind;
    /**
     * 群子类型
     */
    @Column(column = TbColumn.SUB_KIND)
    public int subKind;
    /**
     * 群公告
     */
    @Column(column = TbColumn.NOTICE)
    public String notice;
    /**
     * 是否全员禁言
     */
    @Column(column = TbColumn.FORBID_ALL)
    public int forbidAll;
    /**
     * 群组主人 群主的用户key：pin+app
     */
    @Column(column = TbColumn.OWNER)
    public String owner;
    /**
     * 加群规则：
     * identity:需要验证
     * preapproval:免验证
     */
    @Column(column = TbColumn.APPROVAL_RULE)
    public String approvalRule;
    /**
     * 群是否可以被搜索
     */
    @Column(column = TbColumn.CAN_SEARCH)
    public int canSearch;
    @Column(column = TbColumn.S_CODE)
    public String sCode;
    /**
     * 群属性版本
     */
    @Column(column = TbColumn.G_VER)
    public long gVer;
    /**
     * 群业务类型
     */
    @Column(column = TbColumn.BUS_TYPE)
    public int busType;
    /**
     * 群成员版本
     */
    @Column(column = TbColumn.M_VER)
    public long mVer;
    /**
     * 群人数
     */
    @Column(column = TbColumn.ROSTER_SIZE)
    public int rosterSize;

    /**
     * 群公告置顶
     */
    @Column(column = TbColumn.NOTICE_TOP)
    public int noticeTop;



    // ======= TbColumn ==============================================================================

    public interface TbColumn {
        /**
         * These names must match the raw SQL elsewhere: the index statements use gid, name and
         * myKey, and GroupChatInfoDao builds "gid ='...'" and "name LIKE ..." directly from text.
         */
        String MY_KEY = "myKey";
        String GID = "gid";
        String NAME = "name";
        String AVATAR = "avatar";
        String INTRO = "intro";
        String KIND = "kind";
        String SUB_KIND = "subKind";
        String NOTICE = "notice";
        String FORBID_ALL = "forbidAll";
        String OWNER = "owner";
        String APPROVAL_RULE = "approvalRule";
        String CAN_SEARCH = "canSearch";
        String S_CODE = "sCode";
        String G_VER = "gVer";
        String BUS_TYPE = "busType";
        String M_VER = "mVer";
        String ROSTER_SIZE = "rosterSize";
        String NOTICE_TOP = "noticeTop";
    }

    // ======= 加群策略 ===============================================================================

    /**
     * 加群必须验证
     */
    public static final String APPROVAL_RULE_IDENTITY = "identity";
    /**
     * 加群免验证
     */
    public static final String APPROVAL_RULE_PREAPPROVAL = "preapproval";

    // ======= 数据转换 ===============================================================================

    public void fillByGroupGet(String key, GroupChatInfoEntity data) {
        // The account key comes from the caller; the entity does not supply it.
        this.myKey = key;
        this.gid = data.gid;
        this.name = data.name;
        this.avatar = data.avatar;
        this.intro = data.intro;
        this.kind = data.kind;
        this.subKind = data.subKind;
        this.notice = data.notice;
        this.forbidAll = data.forbidAll;
        // A missing owner is stored as an empty string rather than null; otherwise pin and app are
        // combined by AccountUtils.assembleUserKey into one key.
        if (data.owner != null) {
            this.owner = AccountUtils.assembleUserKey(data.owner.pin, data.owner.app);
        } else {
            this.owner = "";
        }
        this.approvalRule = data.approvalRule;
        this.canSearch = data.canSearch;
        this.sCode = data.sCode;
        this.gVer = data.gVer;
        this.busType = data.busType;
        // A roster size of 0 is copied as it is; GroupChatInfoDao.saveOrUpdateBatch then keeps the
        // old stored size when the new value is 0.
        this.rosterSize = data.rosterSize;
        this.noticeTop = data.noticeTop;
    }


    /**
     * Only five fields are set here. On a new object, the remaining fields keep their defaults,
     * such as null text and a zero rosterSize.
     */
    public void fillByGetGroups(String key, TcpDownGetGroups.GroupsBean data) {
        this.myKey = key;
        this.gid = data.gid;
        this.name = data.name;
        this.avatar = data.avatar;
        this.gVer = data.gVer;
    }
}
