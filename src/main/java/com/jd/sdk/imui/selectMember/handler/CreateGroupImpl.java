/*
 * Creates a new group from the picker's selection. The selected members are turned into
 * ContactUserBean entries, plus the person from the current single chat when a session key was
 * given, and sent to whichever of three view models the constructor received. Each constructor
 * observes that view model's create-group result for the activity's lifetime. On success it opens
 * or announces the new group, returns its gid to the caller in the "gid" extra with RESULT_OK, and
 * finishes. A flag stored in the MMKV group "create_group" decides whether the chat is opened
 * directly or the group page is told through DDBus; it is cleared after use.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imui.chatList.search.ChatSearchActivity;
import com.jd.sdk.imui.chatList.search.ChatSearchViewModel;
import com.jd.sdk.imui.group.settings.GroupMemberManagementActivity;
import com.jd.sdk.imui.group.settings.vm.GroupMemberManagementViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.viewmodel.AddGroupMemberViewModel;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.utils.ActivityManager;

import java.util.ArrayList;
import java.util.List;

import storage.MMKVManager;

public class CreateGroupImpl implements OnSelectCompletedListener {

    private AddGroupMemberViewModel mViewModel;
    private ChatSearchViewModel mChatSearchViewModel;
    private GroupMemberManagementViewModel mGroupMemberViewModel;

    private final Activity mActivity;
    /**
     * Session key of the single chat the group starts from; when it is empty, no chatting user is
     * added and an empty selection creates nothing.
     */
    private final String mSessionKey;
    private String mMyKey;

    public CreateGroupImpl(FragmentActivity activity, AddGroupMemberViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mViewModel = viewModel;
        mSessionKey = sessionKey;

        // result.result is cast to String and used as the new group's gid, both for opening the
        // chat and for the returned extra.
        mViewModel.getCreateGroupResult().observe(activity, result -> {
            LoadingDialog.dismiss();
            if (result.isSucceed()) {
                startGroupChat((String) result.result);
                Intent intent = new Intent();
                intent.putExtra("gid", (String) result.result);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else {
                // Every failure shows the same fixed toast; the result message is not read here,
                // unlike in AddGroupMemberImpl.
                ToastUtils.showToast(2131821799);
            }
        });
    }

    public CreateGroupImpl(FragmentActivity activity, ChatSearchViewModel searchViewModel, String sessionKey) {
        mActivity = activity;
        mChatSearchViewModel = searchViewModel;
        mSessionKey = sessionKey;

        mChatSearchViewModel.getCreateGroupResult().observe(activity, result -> {
            LoadingDialog.dismiss();
            if (result.isSucceed()) {
                startGroupChat((String) result.result);
                Intent intent = new Intent();
                intent.putExtra("gid", (String) result.result);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

                // Only the search and group-management variants also finish DDFragmentActivity,
                // after this activity has been finished.
                ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
            } else {
                ToastUtils.showToast(2131821799);
            }
        });
    }

    public CreateGroupImpl(FragmentActivity activity, GroupMemberManagementViewModel viewModel, String sessionKey) {
        mActivity = activity;
        mGroupMemberViewModel = viewModel;
        mSessionKey = sessionKey;

        mGroupMemberViewModel.getCreateGroupResult().observe(activity, result -> {
            LoadingDialog.dismiss();
            if (result.isSucceed()) {
                startGroupChat((String) result.result);
                Intent intent = new Intent();
                intent.putExtra("gid", (String) result.result);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();

                ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
            } else {
                ToastUtils.showToast(2131821799);
            }
        });
    }

    private void addChattingUserData(String myKey, List<ContactUserBean> list) {
        // 添加聊天人
        if (TextUtils.isEmpty(mSessionKey)) {
            return;
        }

        ContactUserBean newUserItem = new ContactUserBean();
        newUserItem.setMyKey(myKey);
        newUserItem.setSessionKey(mSessionKey);
        newUserItem.setUserApp(AccountUtils.getUserAppIdFromKey(mSessionKey));
        newUserItem.setUserPin(AccountUtils.getUserPinFromKey(mSessionKey));
        list.add(newUserItem);
    }

    private void createGroup(List<ContactUserBean> members) {
        // Each constructor sets exactly one of these fields, so one branch sends the request; its
        // result comes back through the observer registered in that constructor.
        if (mViewModel != null) {
            mViewModel.createGroup(members);
        } else if (mChatSearchViewModel != null) {
            mChatSearchViewModel.createGroup(members);
        } else if (mGroupMemberViewModel != null) {
            mGroupMemberViewModel.createGroup(members);
        }
    }

    private void startGroupChat(String gid) {
        // If nothing was stored, the default TRUE means the new chat opens directly. If the store
        // returns null, the method returns early, opening nothing and leaving the flag uncleared.
        Boolean fromSingle = MMKVManager.getInstance().getValueInGroup("create_group", "key_create_group_from_single", Boolean.TRUE);
        if (fromSingle == null) {
            return;
        }

        if (fromSingle) {
            UIHelper.startGroupChat(mActivity, mMyKey, gid);
        } else {
            // 通知群聊页刷新并关闭页面
            DDBus.getInstance().with("create_group").setData(gid);

            ActivityManager.getInstance().finishActivity(ChatSearchActivity.class);
            ActivityManager.getInstance().finishActivity(GroupMemberManagementActivity.class);
        }

        // The flag is reset after use, so the next creation falls back to the default unless the
        // flag is set again.
        MMKVManager.getInstance().putValueInGroup("create_group", "key_create_group_from_single", null);
    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    @Override
    public void onSelectCompleted(List<SelectMemberBean> selectMembers) {
        // With nothing selected, a group is still created from the chat partner alone, but only
        // when mSessionKey is set; otherwise nothing is sent and no dialog is shown.
        if (selectMembers == null || selectMembers.isEmpty()) {
            // 创建群，添加联系人
            if (!TextUtils.isEmpty(mSessionKey)) {
                List<ContactUserBean> list = new ArrayList<>();
                // This path tags the partner with the bound mMyKey, while the non-empty path takes
                // the key from the selected beans.
                addChattingUserData(mMyKey, list);
                createGroup(list);

                LoadingDialog.show(mActivity);
            }

            return;
        }

        // 创建群，添加联系人
        List<ContactUserBean> list = new ArrayList<>();
        String myKey = null;
        // myKey ends as the last bean's key, and the chat partner appended after the loop is
        // tagged with it.
        for (SelectMemberBean item : selectMembers) {
            myKey = item.getMyKey();

            // Beans without a contact get a new entry built from their session key; beans with one
            // add that same contact object.
            if (item.getContactUserBean() == null) {
                ContactUserBean newUserItem = new ContactUserBean();
                newUserItem.setMyKey(item.getMyKey());
                newUserItem.setSessionKey(item.getSessionKey());
                newUserItem.setUserApp(AccountUtils.getUserAppIdFromKey(item.getSessionKey()));
                newUserItem.setUserPin(AccountUtils.getUserPinFromKey(item.getSessionKey()));
                list.add(newUserItem);
            } else {
                list.add(item.getContactUserBean());
            }
        }

        // The chat partner is added last, after all selected members.
        addChattingUserData(myKey, list);
        createGroup(list);
        // The dialog is shown after the request is sent and is closed by the create-group
        // observer.
        LoadingDialog.show(mActivity);
    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMember) {
        // A null selection returns without sending a request or showing a dialog.
        if (selectMember == null) {
            return;
        }

        String myKey = selectMember.getMyKey();

        // 创建群，添加联系人
        List<ContactUserBean> list = new ArrayList<>();
        if (selectMember.getContactUserBean() == null) {
            ContactUserBean newUserItem = new ContactUserBean();
            newUserItem.setMyKey(myKey);
            newUserItem.setSessionKey(selectMember.getSessionKey());
            newUserItem.setUserApp(AccountUtils.getUserAppIdFromKey(selectMember.getSessionKey()));
            newUserItem.setUserPin(AccountUtils.getUserPinFromKey(selectMember.getSessionKey()));
            list.add(newUserItem);
        } else {
            list.add(selectMember.getContactUserBean());
        }

        addChattingUserData(myKey, list);
        createGroup(list);
        LoadingDialog.show(mActivity);
    }

    @Override
    public void release() {
    }

}
