/*
 * Defines the stored row for one member of one group, as seen by one account, in
 * group_chat_member. The unique index on (sessionKey, myKey, gid) allows a person once per group
 * per account while letting them appear in many groups. Separate indexes cover gid, sessionKey,
 * nickname and both pinyin columns. Role and banned are stored as text, and the role constants use
 * "0" for the group owner, "1" for an admin and "2" for a normal member. The class has no fill
 * methods; GroupChatMemberDao reads and writes these rows and keeps them cached per gid.
 */
package com.jd.sdk.imlogic.database.groupChat;

import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.libbase.db.framework.annotation.Column;
import com.jd.sdk.libbase.db.framework.annotation.Table;

/**
 * Five plain indexes and one unique index are joined with semicolons and run after the table is
 * created; each uses IF NOT EXISTS, so a second run does not fail.
 */
@Table(
        name = TbGroupChatMember.TABLE_NAME,
        execAfterTableCreated = TbGroupChatMember.INDEX + ";"
                + TbGroupChatMember.INDEX2 + ";"
                + TbGroupChatMember.INDEX3 + ";"
                + TbGroupChatMember.INDEX4 + ";"
                + TbGroupChatMember.INDEX5 + ";"
                + TbGroupChatMember.UNIQUE
)
public class TbGroupChatMember extends TbBase {
    private static final String TAG = TbGroupChatMember.class.getSimpleName();
    // ======= 表名 ==================================================================================

    public static final String TABLE_NAME = "group_chat_member";

    // ======= 索引 ==================================================================================

    public static final String INDEX = "CREATE INDEX IF NOT EXISTS group_chat_member_idx1 ON group_chat_member (gid)";
    public static final String INDEX2 = "CREATE INDEX IF NOT EXISTS group_chat_member_idx2 ON group_chat_member (sessionKey)";
    public static final String INDEX3 = "CREATE INDEX IF NOT EXISTS group_chat_member_idx3 ON group_chat_member (nickname)";
    public static final String INDEX4 = "CREATE INDEX IF NOT EXISTS group_chat_member_idx4 ON group_chat_member (fullPinyin)";
    public static final String INDEX5 = "CREATE INDEX IF NOT EXISTS group_chat_member_idx5 ON group_chat_member (initialPinyin)";
    /**
     * GroupChatMemberDao.queryMember and updateMember match on gid and sessionKey only. Since each
     * account has its own database, this unique index keeps such a match to at most one row.
     */
    public static final String UNIQUE = "CREATE UNIQUE INDEX IF NOT EXISTS group_chat_member_u1 ON group_chat_member (sessionKey,myKey,gid)";


    // ======= 文档字段 ==============================================================================
    /**
     * 我的账号
     */
    @Column(column = TbColumn.MY_KEY)
    public String myKey;
    /**
     * 群成员账号Pin
     */
    @Column(column = TbColumn.USER_PIN)
    public String userPin;
    /**
     * 群成员对应App
     */
    @Column(column = TbColumn.USER_APP)
    public String userApp;
    /**
     * 是否禁言
     */
    @Column(column = TbColumn.BANNED)
    public String banned;
    /**
     * 角色类型 0: 群主 1：管理员 2：普通成员
     */
    @Column(column = TbColumn.ROLE)
    public String role;
    /**
     * 群成员会话key
     */
    @Column(column = TbColumn.SESSION_KEY)
    public String sessionKey;
    /**
     * 群ID
     */
    @Column(column = TbColumn.GID)
    public String gid;
    /**
     * 群成员头像
     */
    @Column(column = TbColumn.AVATAR)
    public String avatar;
    /**
     * 群成员名称
     */
    @Column(column = TbColumn.NICKNAME)
    public String nickname;
    /**
     * 全拼
     */
    @Column(column = TbColumn.FULL_PIN_YIN)
    public String fullPinyin;
    /**
     * 首字母
     */
    @Column(column = TbColumn.INITIAL_PIN_YIN)
    public String initialPinyin;

    // ======= TbColumn ==============================================================================

    public interface TbColumn {
        /**
         * GroupChatMemberDao filters on GID and SESSION_KEY through these constants but writes the
         * nickname column by name in its LIKE expression, so renaming that column means changing
         * both places.
         */
        String MY_KEY = "myKey";
        String USER_PIN = "userPin";
        String USER_APP = "userApp";
        String BANNED = "banned";
        String ROLE = "role";
        String SESSION_KEY = "sessionKey";
        String GID = "gid";
        String AVATAR = "avatar";
        String NICKNAME = "nickname";
        String FULL_PIN_YIN = "fullPinyin";
        String INITIAL_PIN_YIN = "initialPinyin";
    }

    // ======= 群成员角色 =============================================================================

    /**
     * 群主
     */
    public static final String GROUP_USER_ROLE_LEADER = "0";
    /**
     * 管理员
     */
    public static final String GROUP_USER_ROLE_ADMIN = "1";
    /**
     * 成员
     */
    public static final String GROUP_USER_ROLE_NORMAL = "2";

}
