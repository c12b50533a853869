/*
 * Adds the picker's selection to an existing meeting. Each selected bean becomes a
 * ContactUserBean: either its attached contact with a recomputed nickname, or a new one built from
 * its session key, avatar and shown name. The list goes to UIHelper.addMeetingMemberCallback, and
 * then the search, group-management, this and DDFragmentActivity screens are asked to close. The
 * constructors only store the activity, the view model passed in and the session key; nothing
 * waits for a result, so the screens close right after the callback.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.chatList.search.ChatSearchViewModel;
import com.jd.sdk.imui.group.settings.GroupMemberManagementActivity;
import com.jd.sdk.imui.group.settings.vm.GroupMemberManagementViewModel;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.AddGroupMemberViewModel;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class AddMeetingMemberImpl implements OnSelectCompletedListener {

    private AddGroupMemberViewModel mViewModel;
    private ChatSearchViewModel mChatSearchViewModel;
    private GroupMemberManagementViewModel mGroupMemberViewModel;

    private final Activity mActivity;
    private final String mSessionKey;
    private String mMyKey;

    public AddMeetingMemberImpl(FragmentActivity activity, AddGroupMemberViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mViewModel = viewModel;
        mSessionKey = sessionKey;
    }

    public AddMeetingMemberImpl(FragmentActivity activity, ChatSearchViewModel searchViewModel, String sessionKey) {
        mActivity = activity;
        mChatSearchViewModel = searchViewModel;
        mSessionKey = sessionKey;
    }

    public AddMeetingMemberImpl(FragmentActivity activity, GroupMemberManagementViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mGroupMemberViewModel = viewModel;
        mSessionKey = sessionKey;
    }

    /**
     * Order matters: the callback gets the members first, and only then are the screens finished,
     * so it runs while the calling page still exists.
     */
    private void addMeetingMember(ArrayList<ContactUserBean> members) {
        // 已经存在会议，不创建会议
        UIHelper.addMeetingMemberCallback(mActivity,  members);

        ActivityManager.getInstance().finishActivity(ChatSearchActivity.class);
        ActivityManager.getInstance().finishActivity(GroupMemberManagementActivity.class);

        mActivity.finish();
        ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
    }

    private void addOwnerData(ArrayList<ContactUserBean> members) {
        // Reads the current user's own contact from the cache with mMyKey as both keys, so
        // bindMyKey must have run first.
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mMyKey, true);
        ContactUserBean myItem = new ContactUserBean();

        myItem.setNickname(ContactsUtils.getShowName(contactInfo));
        myItem.fill(contactInfo);
        members.add(myItem);
    }

    private void buildMeetingMemberList(SelectMemberBean selectMemberBean, ArrayList<ContactUserBean> members) {
        ContactUserBean contact;
        // A bean with no contact gets a new entry whose pin and app id AccountUtils splits out of
        // the bean's session key; its avatar and shown name are copied as they are.
        if (selectMemberBean.getContactUserBean() == null){
            // 如果 selectMemberBean 无原始 contactBean 信息，创建信息
            contact = new ContactUserBean();
            contact.setUserPin(AccountUtils.getUserPinFromKey(selectMemberBean.getSessionKey()));
            contact.setUserApp(AccountUtils.getUserAppIdFromKey(selectMemberBean.getSessionKey()));
            contact.setAvatar(selectMemberBean.getAvatar());
            contact.setNickname(selectMemberBean.getShowName());
        } else {
            // 如果 selectMemberBean 有原始 contactBean 信息，更新昵称
            contact = selectMemberBean.getContactUserBean();
            // The attached contact object itself is changed, not a copy, so the new nickname is
            // visible to anything else that holds it.
            contact.setNickname(ContactsUtils.getShowName(selectMemberBean.getContactUserBean()));
        }

        members.add(contact);
    }

    private void setMeetingMember(SelectMemberBean selectMemberBean) {
        ArrayList<ContactUserBean> members = new ArrayList<>();

        // 添加选中的成员
        buildMeetingMemberList(selectMemberBean, members);

        // 添加会议
        addMeetingMember(members);
    }

    private void setMeetingMembers(List<SelectMemberBean> list) {
        ArrayList<ContactUserBean> members = new ArrayList<>();

        // 添加选中的成员
        for (SelectMemberBean item : list) {
            buildMeetingMemberList(item, members);
        }

        // 添加会议
        addMeetingMember(members);
    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    @Override
    public void onSelectCompleted(List<SelectMemberBean> selectMembers) {
        // No null or empty check here, unlike the single-member overload.
        setMeetingMembers(selectMembers);
    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMember) {
        // A null selection returns without calling back and without closing any screen.
        if (selectMember == null) {
            return;
        }

        setMeetingMember(selectMember);
    }

    @Override
    public void release() {
    }
}
