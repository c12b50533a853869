/*
 * Sends a group invite from the member picker's selection, using whichever of three view models
 * the constructor received. That view model's invite-result LiveData is observed for as long as
 * the activity lives. onSelectCompleted hands the selection to SelectMemberUtils, which turns it
 * into GroupMemberEntity lists and calls back into inviteGroupMembers; a loading dialog is shown
 * while the request runs. When the result arrives, the dialog is closed and handleResult either
 * opens the group chat and finishes with RESULT_OK, or shows a toast. bindMyKey should be called
 * before a result comes in, because the chat is opened with mMyKey.
 */
package com.jd.sdk.imui.selectMember.handler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imui.chatList.search.ChatSearchViewModel;
import com.jd.sdk.imui.group.settings.vm.GroupMemberManagementViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.SelectMemberUtils;
import com.jd.sdk.imui.selectMember.viewmodel.AddGroupMemberViewModel;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.utils.ActivityManager;

import java.util.List;

public class AddGroupMemberImpl implements OnSelectCompletedListener {

    /**
     * Only the view model passed to the constructor is set and the other two stay null;
     * inviteGroupMembers uses the first one that is not null.
     */
    private AddGroupMemberViewModel mViewModel;
    private ChatSearchViewModel mChatSearchViewModel;
    private GroupMemberManagementViewModel mGroupMemberViewModel;

    private final Activity mActivity;
    private final String mGid;
    /**
     * Set only through bindMyKey; until then it is null, and it is passed unchanged when the group
     * chat is opened.
     */
    private String mMyKey;

    public AddGroupMemberImpl(FragmentActivity activity, AddGroupMemberViewModel viewModel, String gid) {
        mActivity = activity;
        mViewModel = viewModel;
        mGid = gid;

        // The observer is tied to the activity's lifecycle, so it only gets results while the
        // activity is active.
        mViewModel.getInviteResult().observe(activity, objectDDViewObject -> {
            LoadingDialog.dismiss();
            handleResult(objectDDViewObject);
        });
    }

    public AddGroupMemberImpl(FragmentActivity activity, ChatSearchViewModel searchViewModel, String gid) {
        mActivity = activity;
        mChatSearchViewModel = searchViewModel;
        mGid = gid;

        // Unlike the first constructor, a success here also asks ActivityManager to finish
        // DDFragmentActivity, after handleResult has already finished this activity.
        mChatSearchViewModel.getInviteResult().observe(activity, objectDDViewObject -> {
            LoadingDialog.dismiss();
            handleResult(objectDDViewObject);

            if (objectDDViewObject.isSucceed()) {
                ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
            }
        });
    }

    public AddGroupMemberImpl(FragmentActivity activity, GroupMemberManagementViewModel viewModel, String gid) {
        mActivity = activity;
        mGroupMemberViewModel = viewModel;
        mGid = gid;

        mGroupMemberViewModel.getInviteResult().observe(activity, objectDDViewObject -> {
            LoadingDialog.dismiss();
            handleResult(objectDDViewObject);

            if (objectDDViewObject.isSucceed()) {
                ActivityManager.getInstance().finishActivity(DDFragmentActivity.class);
            }
        });
    }

    private void handleResult(DDViewObject<String> objectDDViewObject) {
        // The group chat is launched before this activity finishes, so the new screen is started
        // from a live activity.
        if (objectDDViewObject.isSucceed()) {
            startGroupChat();
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        } else {
            // A null or empty message falls back to the fixed toast, so a blank toast is never
            // shown.
            if (TextUtils.isEmpty(objectDDViewObject.message)) {
                ToastUtils.showToast(2131821799);
            } else {
                ToastUtils.showToast(objectDDViewObject.message);
            }
        }
    }

    private void inviteGroupMembers(List<GroupMemberEntity> members) {
        // Each constructor sets exactly one of these fields, so one branch runs; the first view
        // model is called without a gid, while the other two get mGid.
        if (mViewModel != null) {
            mViewModel.inviteGroupMembersInternal(members);
        } else if (mChatSearchViewModel != null) {
            mChatSearchViewModel.inviteGroupMembers(mGid, members);
        } else if (mGroupMemberViewModel != null) {
            mGroupMemberViewModel.inviteGroupMembers(mGid, members);
        }
    }

    private void startGroupChat() {
        UIHelper.startGroupChat(mActivity, mMyKey, mGid);
    }

    @Override
    public void bindMyKey(String mMyKey) {
        this.mMyKey = mMyKey;
    }

    @Override
    public void onSelectCompleted(List<SelectMemberBean> list) {
        boolean result = SelectMemberUtils.inviteGroupMembers(list, new SelectMemberUtils.OnSelectMemberCallback() {
            @Override
            public void onSelectMember(List<GroupMemberEntity> members) {
                inviteGroupMembers(members);
            }
        });
        // The dialog is shown only when SelectMemberUtils returns true, and it is closed in the
        // invite-result observer; a false return leaves no dialog open.
        if (result) {
            LoadingDialog.show(mActivity);
        }
    }

    @Override
    public void onSelectCompleted(SelectMemberBean selectMemberBean) {
        // Same flow as the list overload, for a single picked member.
        boolean result = SelectMemberUtils.inviteGroupMembers(selectMemberBean, new SelectMemberUtils.OnSelectMemberCallback() {
            @Override
            public void onSelectMember(List<GroupMemberEntity> members) {
                inviteGroupMembers(members);
            }
        });
        if (result) {
            LoadingDialog.show(mActivity);
        }
    }

    /**
     * Nothing is held that needs releasing; the observers follow the activity lifecycle.
     */
    @Override
    public void release() {
    }
}
