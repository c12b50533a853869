/*
 * Starts a new meeting from the picker's selection. Each selected bean becomes a ContactUserBean:
 * either its attached contact with a recomputed nickname, or a new one built from its session key,
 * avatar and shown name. The list is handed to UIHelper.startMeeting, and then the search,
 * group-management, this and DDFragmentActivity screens are asked to close. The constructors only
 * store the activity, the given view model and the session key, and no result is awaited.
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

public class CreateMeetingImpl implements OnSelectCompletedListener {

    private AddGroupMemberViewModel mViewModel;
    private ChatSearchViewModel mChatSearchViewModel;
    private GroupMemberManagementViewModel mGroupMemberViewModel;

    private final Activity mActivity;
    private final String mSessionKey;
    private String mMyKey;

    public CreateMeetingImpl(FragmentActivity activity, AddGroupMemberViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mViewModel = viewModel;
        mSessionKey = sessionKey;
    }

    public CreateMeetingImpl(FragmentActivity activity, ChatSearchViewModel searchViewModel, String sessionKey) {
        mActivity = activity;
        mChatSearchViewModel = searchViewModel;
        mSessionKey = sessionKey;
    }

    public CreateMeetingImpl(FragmentActivity activity, GroupMemberManagementViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mGroupMemberViewModel = viewModel;
        mSessionKey = sessionKey;
    }

    private void addOwnerData(ArrayList<ContactUserBean> members) {
        // Looks up the current user with mMyKey as both the owner key and the contact key, so
        // bindMyKey must run before this.
        TbContactInfo contactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mMyKey, true);
        ContactUserBean myItem = new ContactUserBean();

        myItem.setNickname(ContactsUtils.getShowName(contactInfo));
        myItem.fill(contactInfo);
        members.add(myItem);
    }

    private void buildMeetingMemberList(SelectMemberBean selectMemberBean, ArrayList<ContactUserBean> members) {
        ContactUserBean contact;
        // Without an attached contact, the pin and app id come from AccountUtils splitting the
        // bean's session key, and the avatar and name are copied from the bean.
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
            // The nickname is recomputed by ContactsUtils.getShowName on the attached contact, and
            // the shared object is changed in place.
            contact.setNickname(ContactsUtils.getShowName(selectMemberBean.getContactUserBean()));
        }

        members.add(contact);
    }

    private void setMeetingMember(SelectMemberBean selectMemberBean) {
        ArrayList<ContactUserBean> members = new ArrayList<>();

        // 添加选中的成员
        buildMeetingMemberList(selectMemberBean, members);

        // 添加会议
        startMeeting(members);
    }

    private void setMeetingMembers(List<SelectMemberBean> list) {
        ArrayList<ContactUserBean> members = new ArrayList<>();

        // 添加选中的成员
        for (SelectMemberBean item : list) {
            // Selection order is kept; an empty list still starts a meeting with no entries and
            // closes the screens.
            buildMeetingMemberList(item, members);
        }

        // 添加会议
        startMeeting(members);
    }

    private void startMeeting(ArrayList<ContactUserBean> members) {
        // The meeting is launched before any screen is closed, while mActivity can still start it.
        UIHelper.startMeeting(mActivity, members);

        // 这几个页面直接全关闭
        ActivityManager.getInstance().finishActivity(ChatSearchActivity.class);
        ActivityManager.getInstance().finishActivity(GroupMemberManagementActivity.class);

        // 结束自身
        mActivity.finish();
        ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    @Override
    public void onSelectCompleted(List<SelectMemberBean> list) {
        // No null or empty check here, unlike the single-member overload.
        setMeetingMembers(list);
    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMember) {
        // A null selection returns without starting a meeting or closing screens.
        if (selectMember == null) {
            return;
        }

        setMeetingMember(selectMember);
    }

    @Override
    public void release() {
    }

}
