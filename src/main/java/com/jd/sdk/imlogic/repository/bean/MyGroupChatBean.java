/*
 * Wraps one group's stored info and member list for a selectable list, with the owner key beside
 * them. While no info is set, the getters that read the group info return "" or 0 instead of
 * throwing.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;

import java.io.Serializable;
import java.util.List;

public class MyGroupChatBean implements Serializable, Selectable {

    private String mMyKey;
    private TbGroupChatInfo mGroupChatInfo;
    private List<TbGroupChatMember> mMemberList;
    private boolean mIsSelected;

    /**
     * The fallback applies only when the info object is null; a present info with a null gid still
     * returns null.
     */
    public String getGid() {
        if (mGroupChatInfo != null) {
            return mGroupChatInfo.gid;
        }
        return "";
    }

    public String getGroupAvatar() {
        if (mGroupChatInfo != null) {
            return mGroupChatInfo.avatar;
        }
        return "";
    }

    public TbGroupChatInfo getGroupChatInfo() {
        return mGroupChatInfo;
    }

    /**
     * The display name comes from GroupInfoUtils, not from a field read here.
     */
    public String getGroupShowName() {
        if (mGroupChatInfo != null) {
            return GroupInfoUtils.getShowName(mGroupChatInfo);
        }
        return "";
    }

    /**
     * Reports the stored rosterSize, not the size of mMemberList; the two are not kept in step
     * here.
     */
    public int getMemberCount() {
        if (mGroupChatInfo != null) {
            return mGroupChatInfo.rosterSize;
        }
        return 0;
    }

    public List<TbGroupChatMember> getMemberList() {
        return mMemberList;
    }

    public String getMyKey() {
        return mMyKey;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public void setGroupChatInfo(TbGroupChatInfo groupChatInfo) {
        mGroupChatInfo = groupChatInfo;
    }

    public void setMemberList(List<TbGroupChatMember> memberList) {
        mMemberList = memberList;
    }

    public void setMyKey(String myKey) {
        mMyKey = myKey;
    }

    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
