/*
 * Builds the group settings list off the main thread and publishes it as a GroupChatSettingModel.
 * Four entry points (group info, member lists, contact details for overview members and session
 * options) each queue a task on a single worker thread. Each task replaces one or more setting
 * items through newBuilder and then calls updateValue. updateValue reads the shared role flags,
 * the caller's own member record and the items, picks the item order by role and posts a fresh
 * model, so observers get a full snapshot after every change. The item fields start with built
 * defaults, so a snapshot posted before all sources arrive still has every item.
 */
package com.jd.sdk.imui.group.settings.vm;

import androidx.lifecycle.LiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.group.settings.model.GroupChatSettingModel;
import com.jd.sdk.imui.group.settings.model.Setting;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.model.SettingItemExit;
import com.jd.sdk.imui.group.settings.model.SettingItemHeader;
import com.jd.sdk.imui.group.settings.model.SettingItemMember;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 群聊天设置页列表数据
 */
class GroupChatSettingListLiveData extends LiveData<GroupChatSettingModel> {

    // 更新状态在后台线程
    private volatile boolean isOwner;
    /**
     * Set from the caller's own member role in updateMembers. isOwner comes from group info
     * instead, so the two flags are refreshed by different tasks.
     */
    private volatile boolean isAdmin;
    /**
     * Size of the full member list, not the overview list; updateMembersInfo reuses it when it
     * rebuilds the member item.
     */
    private volatile int memberCount;

    // Nullable
    private volatile GroupChatMemberBean myMemberInfo; // 从群成员列表筛取自己的这个人

    // 列表项，给出初始值，防止空指针
    // region Settings
    // ======================================>>>>>
    private volatile SettingItemHeader header = SettingItemHeader.builder(Setting.HEADER).build();
    private volatile SettingItemMember member = SettingItemMember.builder(Setting.MEMBER).build(); // 会更新
    private volatile SettingItemSummary name = SettingItemSummary.builder(Setting.NAME, 2).build(); // 会更新
    private volatile SettingItemSummary notice = SettingItemSummary.builder(Setting.NOTICE, 4).build(); // 会更新
    /**
     * Final and never rebuilt; toList includes it only for owners and admins.
     */
    private final SettingItemSummary management = SettingItemSummary.builder(Setting.MANAGEMENT, 2).build();
    // 会更新
    private volatile SettingItemSummary nickname = SettingItemSummary.builder(Setting.NICKNAME, 2).build();
    // 会更新
    private volatile SettingItemChecked showMemberName = SettingItemChecked.builder(Setting.SHOW_MEMBER_NAME).build();
    // 会更新
    private volatile SettingItemChecked top = SettingItemChecked.builder(Setting.TOP).build();
    // 会更新
    private volatile SettingItemChecked shield = SettingItemChecked.builder(Setting.SHIELD).build();

    /**
     * The quit item is the same instance in every snapshot.
     */
    private final SettingItemExit exit = new SettingItemExit(Setting.QUIT);
    // <<<<<======================================

    // ======================================>>>>>
    // 群成员列表
    private final List<GroupChatMemberBean> mGroupMembers = Collections.synchronizedList(new ArrayList<>());
    // 群成员列表中，用以概览的成员
    private final List<GroupChatMemberBean> mOverviewMembers = Collections.synchronizedList(new ArrayList<>());
    // <<<<<======================================
    // endregion

    private final Executor mSingleThreadExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), ThreadUtils2.newThreadFactory("Group chat setting list thread", false));

    /**
     * All state changes run one at a time in submission order, so the volatile fields never see
     * two writers at once.
     */
    private void callInBackground(Runnable r) {
        // With a core size of 0 and an unbounded queue, the pool keeps at most one thread. Because
        // keep-alive is 0, that thread exits as soon as the queue is empty and a new one is
        // started for the next task.
        mSingleThreadExecutor.execute(r);
    }

    // 根据 session key 筛选自己的群成员信息
    private GroupChatMemberBean filterMyself(List<GroupChatMemberBean> members, String myKey) {
        // Returns the first member whose contact matches myKey, or null when none matches. Members
        // whose ContactUserBean is still null are skipped and cannot match.
        for (GroupChatMemberBean member : members) {
            ContactUserBean userBean = member.getContactUserBean();
            if (userBean != null && AccountUtils.isSameUser(userBean.getSessionKey(), myKey)) {
                return member;
            }
        }
        return null;
    }

    private List<SettingItem> toList() {
        // Owners and admins get the management item between notice and nickname; everyone else
        // gets the same list without it.
        if (isOwner) {
            return Arrays.asList(header, member, name, notice, management, nickname, top, shield, exit);
        }
        if (isAdmin) {
            return Arrays.asList(header, member, name, notice, management, nickname, top, shield, exit);
        }
        return Arrays.asList(header, member, name, notice, nickname, top, shield, exit);
    }

    /**
     * clear and addAll each lock the list separately; writes stay ordered because they run only on
     * the worker thread.
     */
    private void updateMembersValue(List<GroupChatMemberBean> members) {
        mGroupMembers.clear();
        mGroupMembers.addAll(members);
    }

    private void updateOverviewMembersValue(List<GroupChatMemberBean> members) {
        mOverviewMembers.clear();
        mOverviewMembers.addAll(members);
    }

    private void updateValue() {
        String sNickName = null;
        if (myMemberInfo != null) {
            sNickName = ChatUITools.getGroupMemberNickName(myMemberInfo);
        }

        String sRole;
        if (isOwner) {
            // Role codes are "0" for the owner, "1" for an admin and "2" for any other member;
            // owner wins when both flags are set.
            sRole = "0";
        } else if (isAdmin) {
            sRole = "1";
        } else {
            sRole = "2";
        }
        // postValue is used because this runs on the worker thread. If several posts land before
        // the main thread runs, observers receive only the last snapshot.
        this.postValue(new GroupChatSettingModel(sRole, isAdmin, sNickName, member.memberCount, toList()));
    }

    /**
     * Returns the synchronized list itself, so callers see the later replacements made by
     * updateMembers.
     */
    public List<GroupChatMemberBean> getGroupMembers() {
        return mGroupMembers;
    }

    void updateGroupInfo(GroupBean groupBean) {
        callInBackground(() -> {
            // A null group leaves every item as it was and posts nothing.
            if (groupBean == null) return;

            // Ownership comes from comparing the group's own key with its owner, not from the
            // member list.
            isOwner = AccountUtils.isSameUser(groupBean.getMyKey(), groupBean.getOwner());

            header = header.newBuilder()
                    .avatar(groupBean.getAvatar())
                    .name(groupBean.getName())
                    .groupNum(groupBean.getGid())
                    .groupBean(groupBean)
                    .build();

            // Only the owner flag and the invite setting are set here; the member count and
            // overview members are set in updateMembers and updateMembersInfo.
            member = member.newBuilder()
                    .groupOwner(isOwner)
                    .inviteAdminOnly(groupBean.isInviteAdminOnly())
                    .build();

            name = name.newBuilder().summary(groupBean.getName()).build();

            notice = notice.newBuilder().summary(groupBean.getNotice()).build();

            updateValue();
        });
    }

    void updateMembers(List<GroupChatMemberBean> members, List<GroupChatMemberBean> overviewMembers, String myKey) {
        callInBackground(() -> {
            updateMembersValue(members);
            updateOverviewMembersValue(overviewMembers);
            // The count is taken from the copied full list: for example, 30 members passed in
            // gives memberCount 30, whatever the overview list holds.
            memberCount = mGroupMembers.size();
            // Searches the copied full list, so myMemberInfo stays null if the caller is absent or
            // their contact is not yet attached.
            myMemberInfo = filterMyself(mGroupMembers, myKey);

            member = member.newBuilder()
                    .memberCount(memberCount)
                    .overviewMembers(mOverviewMembers)
                    .build();

            // 我的昵称
            nickname = nickname.newBuilder().summary(myMemberInfo != null ? myMemberInfo.getNickname() : null).build();

            // 是否管理员
            isAdmin = myMemberInfo != null && ChatUITools.isAdmin(myMemberInfo.getRole());

            // isAdmin is updated before updateValue, so the posted role code and list order match
            // the new member data.
            updateValue();
        });
    }

    void updateMembersInfo(List<ContactUserBean> userBeans) {
        callInBackground(() -> {
            // Contact details only enrich overview members, so nothing is done until updateMembers
            // has supplied them.
            if (ListUtils.isEmpty(mOverviewMembers)) {
                return;
            }

            if (ListUtils.isEmpty(userBeans)) {
                return;
            }

            // 如果成员列表中有一样的 sessionKey ，则赋值 ContactUserBean
            // OverviewMember 的 getContactUserBean 就由空值变成具体值

            for (GroupChatMemberBean groupChatMemberBean : mOverviewMembers) {
                // 每一个群成员信息对应一个 session key
                final String sessionKey = groupChatMemberBean.getSessionKey();

                // 从同步好的联系人查找有没有同个 session key 的联系人
                for (ContactUserBean userBean : userBeans) {
                    // Matching stops at the first contact with the same session key: if two
                    // contacts share a key, the first one is attached.
                    if (AccountUtils.isSameUser(sessionKey, userBean.getSessionKey())) {
                        // 让概览列表中的群成员信息带着匹配到的联系人
                        groupChatMemberBean.setContactUserBean(userBean);
                        break;
                    }
                }
            }

            // 更新概览成员
            member = member.newBuilder()
                    .memberCount(memberCount)
                    .overviewMembers(mOverviewMembers)
                    .build();
            // The overview list is the same instance as before, now with contacts attached to its
            // members. The member item is rebuilt and a new snapshot posted so observers pick up
            // the change.
            updateValue();
        });
    }

    void updateSessionInfo(ChatListBean chatListBean) {
        callInBackground(() -> {
            // The show-name and shield flags are read from the session's opt value, and the top
            // flag from its sort value.
            showMemberName = showMemberName.newBuilder().isChecked(OptUtils.isShowMemberName(chatListBean.getOpt())).build();
            top = top.newBuilder().isChecked(OptUtils.isTop(chatListBean.getSort())).build();
            shield = shield.newBuilder().isChecked(OptUtils.isShield(chatListBean.getOpt())).build();
            updateValue();
        });
    }
}
