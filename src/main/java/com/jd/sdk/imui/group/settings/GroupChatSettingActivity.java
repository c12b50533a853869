/*
 * Hosts the group chat settings list. Reads my key and group id from the intent, initialises
 * GroupChatSettingViewModel, and renders its list LiveData through the delegate. It returns itself
 * from getSystemService under GroupChatSettingService.NAME, so code holding this context can reach
 * the click handlers. Toggle items call the view model directly, mostly behind a loading dialog.
 * Other items open sub-screens with request codes, and their results refresh group info or members
 * in onActivityResult. When the config check is not downgraded, an ApplyFriendInGroupViewModel is
 * created and used for member profile navigation.
 */
package com.jd.sdk.imui.group.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.data.ViewState;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.model.SettingItemMember;
import com.jd.sdk.imui.group.settings.model.SettingItemSummary;
import com.jd.sdk.imui.group.settings.vm.GroupChatSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.BottomActionSheet;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;
import com.jd.sdk.imui.viewmodel.ApplyFriendInGroupViewModel;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Collections;
import java.util.List;

public class GroupChatSettingActivity
        extends DDBaseVMActivity<GroupChatSettingViewDelegate>
        implements GroupChatSettingService {

    /**
     * Request codes tell onActivityResult which sub-screen returned; each value must stay
     * distinct.
     */
    private static final int
            REQUEST_CODE_GROUP_NAME = 1,
            REQUEST_CODE_GROUP_NOTICE = 2,
            REQUEST_CODE_GROUP_NICKNAME = 3,
            REQUEST_CODE_GROUP_MEMBERS = 4,
            REQUEST_CODE_GROUP_MANAGEMENT = 5,
            REQUEST_CODE_ADD_GROUP_MEMBERS = 6,
            REQUEST_CODE_GROUP_OWNER_PICKER = 7;

    public static final String TAG = "GroupChatSettingActivity";
    private String mGid;

    private GroupChatSettingViewModel mViewModel;

    /**
     * Does nothing when the activity is null or either id is empty, so the screen never starts
     * without both extras.
     */
    public static void launch(Activity activity, String myKey, String groupId) {
        if (activity == null || TextUtils.isEmpty(myKey) || TextUtils.isEmpty(groupId)) {
            return;
        }
        Intent intent = new Intent(activity, GroupChatSettingActivity.class);
        intent.putExtra("extra:my_key", myKey);
        intent.putExtra("extra:gid", groupId);
        activity.startActivity(intent);
    }

    /**
     * A single-option sheet whose one entry is tinted red; the listener runs when that entry is
     * chosen.
     */
    private void showQuitGroupAlert(BottomActionSheet.Listener listener) {
        BottomActionSheet.show(
                this,
                null,
                Collections.singletonList(
                        Utils.tintText(this,
                                GroupChatSettingActivity.this.getString(R.string.dd_quit_and_delete_chat_record),
                                R.color.jmui_skin_red_color)),
                listener);
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Returning this for the matching name is how GroupChatSettingService lookups resolve. Any
        // other name goes to the normal system services.
        if (TextUtils.equals(GroupChatSettingService.NAME, name)) {
            return this;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void initData() {
        // Each new list emitted by the view model is handed to the delegate for display.
        mViewModel.getListLiveData().observe(this, mViewDelegate::setupList);
        mViewModel.setSessionStatusEvent().observe(this, (DDViewObject event) -> {
            LoadingDialog.dismiss();
            if (!event.isSucceed()) {
                ToastUtils.showToast(R.string.dd_session_status_update_failed);
            }
            // Session status is fetched again whether or not the update succeeded, so toggles end
            // up matching the fetched state even after a failure.
            mViewModel.fetchSessionStatus();
        });
        mViewModel.getQuitGroupLiveEvent().observe(this, (DDViewObject event) -> {
            LoadingDialog.dismiss();
            if (!event.isSucceed()) {
                // A server-supplied message is preferred; the generic string is used only when it
                // is empty.
                if (TextUtils.isEmpty(event.message)) {
                    ToastUtils.showToast(R.string.dd_quit_group_failed);
                } else {
                    ToastUtils.showToast(event.message);
                }

                return;
            }
            // On a successful quit, the screen routes to home instead of just finishing back to
            // the chat.
            Coordinator.routeToHome(this);
        });
        // Both this event and the status result below lead to the same session info refresh.
        mViewModel.getIncomeSetSessionStatusData().observe(this, (SessionStatusBean chatTopStatusBean) -> {
            mViewModel.updateSessionInfo();

        });

        mViewModel.getSessionStatusResultData().observe(this, (List sessionStatusBeans) -> {
            mViewModel.updateSessionInfo();
        });

        // Registered under the same config condition that creates the view model in initViewModel.
        // The null check also keeps the observer away from an unset field.
        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            if (applyFriendInGroupViewModel != null) {
                applyFriendInGroupViewModel.getViewState().observe(this, (ViewState viewState) -> {
                    GroupApplyFriendLimitUtils.handleViewState(viewState, this, mViewModel.getMyKey());
                });
            }
        }

    }

    @Override
    protected void initViewModel() {
        Intent intent = getIntent();
        // The view model is created and initialised here rather than in initData, because initData
        // registers observers on it.
        mViewModel =
                getActivityScopeViewModel(GroupChatSettingViewModel.class);
        mGid = intent.getStringExtra("extra:gid");
        // Kept for page tracking in onResume and for member profile navigation.
        mMyKey = intent.getStringExtra("extra:my_key");
        mViewModel.init(
                mMyKey,
                mGid);
        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            // The ViewModelProvider is scoped to this activity, so the instance lives as long as
            // the activity's ViewModelStore.
            applyFriendInGroupViewModel = new ViewModelProvider(this).get(ApplyFriendInGroupViewModel.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_GROUP_NAME:
            case REQUEST_CODE_GROUP_NOTICE:
                // Name and notice edits reload group info only when the sub-screen reports
                // RESULT_OK.
                if (resultCode == RESULT_OK) {
                    mViewModel.updateGroupInfo(true);
                }
                break;
            case REQUEST_CODE_GROUP_NICKNAME:
            case REQUEST_CODE_ADD_GROUP_MEMBERS:
                if (resultCode == RESULT_OK) {
                    mViewModel.updateMembers();
                }
                break;
            case REQUEST_CODE_GROUP_MEMBERS:
                // Unlike the other cases, members are reloaded for any result code, including a
                // plain back press.
                mViewModel.updateMembers();
                break;
            case REQUEST_CODE_GROUP_MANAGEMENT:
                if (resultCode == RESULT_OK) {
                    mViewModel.updateGroupInfo(true);
                    mViewModel.updateMembers();
                }
                break;
            case REQUEST_CODE_GROUP_OWNER_PICKER:
                // The picked member comes back under "extra:result" and is passed to quitGroup.
                // Missing data or a non-OK result leaves the group untouched.
                if (resultCode == RESULT_OK && data != null) {
                    GroupMemberEntity entity = (GroupMemberEntity) data.getSerializableExtra("extra:result");
                    LoadingDialog.show(this);
                    mViewModel.quitGroup(entity);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupStatusBar(getWindow());
        // Same setup as the s-code screen: the toolbar must exist once super.onCreate returns.
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    public void onGroupMemberAddClick() {
        // The current members' session keys are passed along with the request code, and the result
        // triggers a member reload.
        Coordinator.routeToSelectMember(this,
                mViewModel.getMyKey(),
                mViewModel.getGid(),
                mViewModel.getMemberSessionKeyList(),
                REQUEST_CODE_ADD_GROUP_MEMBERS);
    }

    @Override
    public void onGroupMemberClick(GroupChatMemberBean memberBean) {
        // Logs and stops if either the member's contact or the group info is missing, because both
        // supply arguments below.
        ContactUserBean userBean = memberBean.getContactUserBean();
        if (userBean == null) {
            LogUtils2.error(TAG, "onGroupMemberClick: userBean is null");
            return;
        }
        GroupBean group = mViewModel.getGroupInfo();
        if (group == null) {
            LogUtils2.error(TAG, "onGroupMemberClick: groupBean is null");
            return;
        }
        // applyFriendInGroupViewModel is null when the config check is downgraded.
        GroupApplyFriendLimitUtils.goToUserInfo(userBean.getSessionKey(), mMyKey, mGid, userBean.getUserApp(), userBean.getUserPin(), group.getBusType(), this, applyFriendInGroupViewModel);
    }

    @Override
    public void onGroupQRCodeClick(GroupBean groupBean) {
        Coordinator.routeToGroupQRCode(this, mViewModel.getMyKey(), groupBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking fires on every resume, including returns from sub-screens.
        UITracker.viewGroupChatSetting(this, mMyKey, mGid);
    }

    @Override
    public void onSettingItemClick(SettingItem item) {
        switch (item.setting) {
            case MEMBER:
                // The invite-admin-only flag is read from the member item and forwarded to the
                // management screen.
                boolean isForbidInvite = ((SettingItemMember) item).isInviteAdminOnly;
                Coordinator.routeToGroupMemberManagement(this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        isForbidInvite,
                        REQUEST_CODE_GROUP_MEMBERS);
                break;
            case NAME:
                String myselfRole = mViewModel.getMyselfRole();
                // Only the owner or an admin can open the name editor; for anyone else the tap
                // does nothing.
                if (!ChatUITools.isOwner(myselfRole)
                        && !ChatUITools.isAdmin(myselfRole)) {
                    break;
                }
                Coordinator.routeToGroupNameSetting(this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        mViewModel.getGroupName(),
                        REQUEST_CODE_GROUP_NAME);
                break;
            case NOTICE:
                Coordinator.routeToGroupNoticeSetting(this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        mViewModel.getMyselfRole(),
                        mViewModel.getGroupNotice(),
                        REQUEST_CODE_GROUP_NOTICE);
                break;
            case MANAGEMENT:
                Coordinator.routeToManagementSetting(this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        mViewModel.getGroupMyNickname(),
                        mViewModel.getMyselfRole(),
                        REQUEST_CODE_GROUP_MANAGEMENT);
                break;
            case NICKNAME:
                // The current nickname shown in the item's summary is passed in as the starting
                // value.
                SettingItemSummary setting = (SettingItemSummary) item;
                Coordinator.routeToGroupNicknameSetting(this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        setting.summary,
                        REQUEST_CODE_GROUP_NICKNAME);
                break;
            case SHOW_MEMBER_NAME:
                SettingItemChecked mn = (SettingItemChecked) item;
                boolean curr = mn.isChecked;
                // Sends the inverse of the shown state without a loading dialog, unlike TOP and
                // SHIELD.
                mViewModel.setShowMemberName(!curr);
                break;
            case TOP:
                boolean currentChecked = ((SettingItemChecked) item).isChecked;
                LoadingDialog.show(this);
                // Requests the inverse of the shown checkbox state; the dialog waits for the
                // resulting event.
                mViewModel.setTop(!currentChecked);
                break;
            case SHIELD:
                boolean currentShield = ((SettingItemChecked) item).isChecked;
                LoadingDialog.show(this);
                mViewModel.setShield(!currentShield);
                break;
            case QUIT:
                // An owner with other members must pick someone before leaving: sheet, then owner
                // picker, then onActivityResult, then quitGroup with the chosen member. Example:
                // owner with 3 members goes through the picker. An owner alone, or any non-owner,
                // quits directly with null.
                if (mViewModel.isGroupOwner() && mViewModel.getMemberCount() > 1) {
                    // 群聊大于一人
                    showQuitGroupAlert(position -> Coordinator.routeToGroupOwnerPicker(GroupChatSettingActivity.this,
                            mViewModel.getMyKey(),
                            mViewModel.getGid(),
                            REQUEST_CODE_GROUP_OWNER_PICKER));
                    break;
                } else {
                    showQuitGroupAlert(position -> {
                        LoadingDialog.show(GroupChatSettingActivity.this);
                        mViewModel.quitGroup(null);
                    });
                }
            default:
                // nothing
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Assigned in initViewModel from the "extra:my_key" extra.
     */
    private String mMyKey;
    /**
     * Stays null when the config check is downgraded; its users must handle that.
     */
    private ApplyFriendInGroupViewModel applyFriendInGroupViewModel;
}
