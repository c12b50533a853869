/*
 * Handles the server's reply with a group's member list. Each member becomes a TbGroupChatMember
 * row with role, alias, ban state, avatar and pinyin search keys. The whole list is then written
 * to the database and the cache, and the stored member-list version is updated. A
 * notify_get_group_members event carries the list and the request id. Existing rows are looked up
 * first and refreshed in place, and cached contact info supplies avatars and fallback pinyin. All
 * work happens inside doProcess, which reads mMyKey as the account key.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取群成员
 */
public class TcpDownGetGroupMembers extends BaseMessage {

    /**
     * Gson payload. doProcess requires gid and items, and passes ver unchanged as the stored
     * member-list version.
     */
    public static class Body extends BaseBody implements Serializable {
        /**
         * 群号
         */
        @Expose
        @SerializedName("gid")
        public String gid;

        /**
         * 群成员信息版本号
         */
        @Expose
        @SerializedName("ver")
        public Long ver;

        /**
         * 群成员名单
         */
        @Expose
        @SerializedName("items")
        public List<GroupMember> items;
    }

    /**
     * One entry of the list; entries without a user object are skipped.
     */
    public static class GroupMember implements Serializable {

        /**
         * 成员账号信息
         */
        @Expose
        @SerializedName("user")
        public User user;

        /**
         * 成员在群中的昵称
         */
        @Expose
        @SerializedName("alias")
        public String alias;

        /**
         * 成员身份
         * <p>
         * "administrator":"管理员",
         * "sub_administrator":"子管理员",
         * "ordinary":"普通成员"
         */
        @Expose
        @SerializedName("identity")
        public String identity;

        /**
         * 加入时间
         */
        @Expose
        @SerializedName("joinTime")
        public Long joinTime;

        /**
         * 最近一个发消息的时间
         */
        @Expose
        @SerializedName("lastSpeak")
        public Long lastSpeak;

        /**
         * 禁言状态
         */
        @Expose
        @SerializedName("banned")
        public String banned;

        public static class User implements Serializable {
            /**
             * 账号名
             */
            @Expose
            @SerializedName("pin")
            public String pin;

            /**
             * 应用
             */
            @Expose
            @SerializedName("app")
            public String app;

            /**
             * 头像地址
             */
            @Expose
            @SerializedName("avatar")
            public String avatar;
        }
    }

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        Body body = (Body) this.body;
        // A missing body, item list or gid ends processing with no database write and no event.
        if (body == null || body.items == null || body.gid == null) {
            return;
        }

        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + body.toString());

        ArrayList<TbGroupChatMember> list = new ArrayList<>();

        for (GroupMember member : body.items) {
            //转化下角色
            String role = "2";
            // "administrator" maps to "0" and "sub_administrator" to "1"; "ordinary", unknown or
            // null identities stay "2". These are the codes getGroupMemberRole reads back.
            if ("administrator".equals(member.identity)) {
                role = "0";
            } else if ("sub_administrator".equals(member.identity)) {
                role = "1";
            } else if ("ordinary".equals(member.identity)) {
                role = "2";
            }

            GroupMember.User memberUser = member.user;
            // Skipped members are left out of the list, so updateAllMembers and the cache receive
            // only members that have a user object.
            if (memberUser == null) {
                continue;
            }

            String userKey = AccountUtils.assembleUserKey(memberUser.pin, memberUser.app);
            // A stored row keeps any fields not reassigned below; a new row starts empty.
            TbGroupChatMember tbGroupChatMember = GroupChatMemberDao.queryMember(mMyKey, userKey, body.gid);
            if (tbGroupChatMember == null) {
                tbGroupChatMember = new TbGroupChatMember();
            }

            tbGroupChatMember.myKey = mMyKey;
            tbGroupChatMember.gid = body.gid;
            tbGroupChatMember.role = role;
            tbGroupChatMember.nickname = member.alias;
            tbGroupChatMember.banned = member.banned;

            tbGroupChatMember.userApp = memberUser.app;
            tbGroupChatMember.userPin = memberUser.pin;
            // The member's own user key, also used below to look up contact info.
            tbGroupChatMember.sessionKey = userKey;

            // When cached contact info is found, it supplies the avatar and the pinyin.
            TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, tbGroupChatMember.sessionKey, true);
            if (tbContactInfo != null) {
                tbGroupChatMember.avatar = tbContactInfo.avatar;
                // Pinyin is cleared first so that values from a stored row never carry over.
                tbGroupChatMember.fullPinyin = null;
                tbGroupChatMember.initialPinyin = null;

                // The alias drives the pinyin only when the contact has no remark name: alias
                // "Ann" with an empty remark gives pinyin from "Ann".
                if (TextUtils.isEmpty(tbContactInfo.remarkName)
                        && !TextUtils.isEmpty(tbGroupChatMember.nickname)) {
                    tbGroupChatMember.fullPinyin = PinyinUtils.getPingYin(tbGroupChatMember.nickname);
                    tbGroupChatMember.initialPinyin = PinyinUtils.getFirstSpell(tbGroupChatMember.nickname);
                }

                // Without alias pinyin, the contact's pinyin is applied.
                if (TextUtils.isEmpty(tbGroupChatMember.fullPinyin)) {
                    tbGroupChatMember.fullPinyin = tbContactInfo.fullPinyin;
                    tbGroupChatMember.initialPinyin = tbContactInfo.initialPinyin;
                }

                // As a last resort, the pinyin comes from the contact's show name.
                if (TextUtils.isEmpty(tbGroupChatMember.fullPinyin)) {
                    String showName = ContactsUtils.getShowName(tbContactInfo);
                    tbGroupChatMember.fullPinyin = PinyinUtils.getPingYin(showName);
                    tbGroupChatMember.initialPinyin = PinyinUtils.getFirstSpell(showName);
                }

            } else {
                // Without contact info, the alias is used, or the pin when the alias is empty. The
                // avatar keeps whatever a stored row already had.
                String name = !TextUtils.isEmpty(tbGroupChatMember.nickname)
                        ? tbGroupChatMember.nickname : tbGroupChatMember.userPin;
                tbGroupChatMember.fullPinyin = PinyinUtils.getPingYin(name);
                tbGroupChatMember.initialPinyin = PinyinUtils.getFirstSpell(name);
            }

            list.add(tbGroupChatMember);
        }

        // 替换所有的群成员
        GroupChatMemberDao.updateAllMembers(mMyKey, body.gid, list);
        // The cache gets the same list object that was written to the database.
        CacheManager.getInstance().putGroupChatMembers(mMyKey, body.gid, list);
        GroupChatInfoDao.updateGroupMembersVer(mMyKey, body.gid, body.ver);

        // Sent only after the database, the cache and the version have been updated.
        sendEventNotify(coreModel, "notify_get_group_members", BundleUtils.getEventBundle(mMyKey, list, id));
    }

    private static final String TAG = TcpDownGetGroupMembers.class.getSimpleName();
}
