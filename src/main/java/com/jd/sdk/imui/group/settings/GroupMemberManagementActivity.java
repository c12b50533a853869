package com.jd.sdk.imui.group.settings;

import com.jd.sdk.imui.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.jd.sdk.imcore.utils.MPassConfigUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.vm.GroupMemberManagementViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.selectMember.OnSelectCompletedListener;
import com.jd.sdk.imui.selectMember.handler.AddGroupMemberImpl;
import com.jd.sdk.imui.selectMember.handler.AddMeetingMemberImpl;
import com.jd.sdk.imui.selectMember.handler.CreateGroupImpl;
import com.jd.sdk.imui.selectMember.handler.CreateMeetingImpl;
import com.jd.sdk.imui.selectMember.handler.SelectMemberImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.utils.ActivityManager;
import com.jd.sdk.imui.viewmodel.ApplyFriendInGroupViewModel;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;

public class GroupMemberManagementActivity
        extends DDBaseVMActivity<GroupMemberManagementViewDelegate>
        implements GroupMemberManagementService, GroupMemberSearchViewDelegate.Callback {

    private static final String TAG = "GroupMemberManagementActivity";

    static final String EXTRA_INVITE_ADMIN_ONLY = "extra:invite_admin_only";
    private static final int REQUEST_CODE_ADD_GROUP_MEMBERS = 1;

    private GroupMemberManagementViewModel mViewModel;

    private boolean mIsGroupOwner;
    private boolean mIsGroupAdmin;

    private String mMyKey;
    private boolean mIsInviteAdminOnly;
    private boolean mIsDeleteMode;
    private int mMinSelectedCount;
    private ArrayList<String> mFilterApp;
    private ApplyFriendInGroupViewModel applyFriendInGroupViewModel;

    public static Intent createIntent(
            Context context,
            String myKey,
            String selectMemberGid,
            String gid,
            int maxLen,
            int minLen,
            ArrayList<String> filterApp,
            ArrayList<SelectMemberBean> selectedPins,
            int entry
    ) {
        Intent intent = new Intent(context, GroupMemberManagementActivity.class);
        intent.putExtra("extra:my_key", myKey);
        intent.putExtra("selectMemberGid", selectMemberGid);
        intent.putExtra("extra:gid", gid);
        if (selectedPins != null) {
            intent.putExtra("selectMemberList", selectedPins);
        }
        if (filterApp != null) {
            intent.putExtra("select_member_filter_app", filterApp);
        }
        intent.putExtra("select_member_max_len", maxLen);
        intent.putExtra("select_member_min_len", minLen);
        intent.putExtra("select_member_entry", entry);
        return intent;
    }

    private void handleSearchMultipleSelectMember() {
        // Only present when opened through createIntent, which always writes the entry; the
        // default of 2 is never used then.
        if (getIntent().hasExtra("select_member_entry")) {
            int entry = getIntent().getIntExtra("select_member_entry", 2);
            String gid = getIntent().getStringExtra("selectMemberGid");
            OnSelectCompletedListener listener;
            // Entry 3 creates a group, 2 adds group members, 4 creates a meeting, 5 adds meeting
            // members; any other value falls back to plain selection bounded by the minimum count.
            if (entry == 3) {
                listener = new CreateGroupImpl(this, mViewModel, gid);
            } else if (entry == 2) {
                listener = new AddGroupMemberImpl(this, mViewModel, gid);
            } else if (entry == 4) {
                listener = new CreateMeetingImpl(this, mViewModel, "");
            } else if (entry == 5) {
                listener = new AddMeetingMemberImpl(this, mViewModel, "");
            } else {
                listener = new SelectMemberImpl(this, mMinSelectedCount);
            }
            // Must follow initData's read of mMyKey, which is why initData calls this only after
            // reading the extras.
            listener.bindMyKey(mMyKey);
            mViewDelegate.setOnSelectCompletedListener(listener);
        }
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(GroupMemberManagementViewModel.class);
        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            applyFriendInGroupViewModel = new ViewModelProvider(this).get(ApplyFriendInGroupViewModel.class);
        }
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Lets child views reach this activity as a GroupMemberManagementService by asking the
        // context for NAME; any other name falls through to the platform lookup.
        if (TextUtils.equals(name, NAME)) {
            return this;
        }
        return super.getSystemService(name);
    }

    private void trackView() {
        try {
            Intent intent = getIntent();
            // Falls back to -1 when the page was not opened in select mode; any tracking failure
            // is swallowed so it cannot break onResume.
            int entry = getIntent().getIntExtra("select_member_entry", -1);
            UITracker.viewGroupChatMembers(this,
                    intent.getStringExtra("extra:my_key"),
                    intent.getStringExtra("extra:gid"),
                    entry
            );
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupStatusBar(getWindow());
        // Relies on the delegate's toolbar, which is available only once super.onCreate has
        // inflated and initialised the delegate.
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        mIsInviteAdminOnly = intent.getBooleanExtra(EXTRA_INVITE_ADMIN_ONLY, false);
        mMyKey = intent.getStringExtra("extra:my_key");
        // -1 when the caller gave no minimum.
        mMinSelectedCount = intent.getIntExtra("select_member_min_len", -1);
        if (intent.hasExtra("select_member_filter_app")) {
            mFilterApp = intent.getStringArrayListExtra("select_member_filter_app");
        }
        // The filter list stays null when the extra is absent.
        mViewModel.init(mMyKey, intent.getStringExtra("extra:gid"), mFilterApp);
        handleSearchMultipleSelectMember();
        // Observers are attached after init so the first emission reflects this group.
        observeLiveData();
    }

    @Override
    protected void initListener() {
        mViewDelegate.setSearchCallback(this);
    }

    private void observeLiveData() {
        mViewModel.getListLiveData().observe(this, model -> {
            boolean newGroupOwner = model.isGroupOwner;
            // The menu is rebuilt only when the owner or admin role actually changes, because
            // onCreateOptionsMenu depends on both.
            if (newGroupOwner != mIsGroupOwner) {
                mIsGroupOwner = newGroupOwner;
                invalidateOptionsMenu();
            }
            boolean newGroupAdmin = model.isGroupAdmin;
            if (newGroupAdmin != mIsGroupAdmin) {
                mIsGroupAdmin = newGroupAdmin;
                invalidateOptionsMenu();
            }

            boolean isDeleteMode = mViewModel.isDeleteMode();

            mViewDelegate.setup(model, mIsInviteAdminOnly, isDeleteMode);
        });

        mViewModel.getSearchLiveData().observe(
                this,
                mViewDelegate::showSearchResult
        );

        mViewModel.getSelectedMembersLiveData().observe(this, model -> {
            LoadingDialog.dismiss();
            // An empty selection shows a toast instead of the confirm dialog; the loading dialog
            // opened from the delete action is closed in both cases.
            if (model.members.isEmpty()) {
                ToastUtils.showToast(2131821789);
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(getString(2131821217, model.nameJoinedStr))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            // The loading dialog stays up until the delete result arrives in the
                            // observer below.
                            LoadingDialog.show(this);
                            mViewModel.deleteMembers(model.members);
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        mViewModel.getDeleteGroupMembersLiveEvent().observe(this, viewState -> {
            LoadingDialog.dismiss();
            if (viewState.isSucceed()) {
                ToastUtils.showToast(2131821790);
                // On success the page leaves delete mode and reloads the members; on failure it
                // stays in delete mode with the current selection.
                mViewModel.setDeleteMode(false);
                mViewModel.updateMembers();
            } else {
                ToastUtils.showToast(2131821788);
            }
        });
        mViewModel.getDeleteModeLiveData().observe(this, isDeleteMode -> {
            mIsDeleteMode = isDeleteMode;
            invalidateOptionsMenu();
        });
        // Seeded from the view model so the first menu build is correct before the LiveData
        // delivers a value.
        mIsDeleteMode = mViewModel.isDeleteMode();

        if (!MPassConfigUtils.isDowngrade690LimitApplyFriend()) {
            // The view model is created only under the same config check in initViewModel, so it
            // can be null here if that check changed between calls.
            if (applyFriendInGroupViewModel != null) {
                applyFriendInGroupViewModel.getViewState().observe(this, viewState -> {
                    GroupApplyFriendLimitUtils.handleViewState(viewState, this, mViewModel.getMyKey());
                });
            }
        }
    }

    @Override
    public void onKeywordChanged(String keyword) {
        mViewModel.searchMembers(keyword);
    }

    @Override
    public void onAddMemberClick() {
        Coordinator.routeToSelectMember(this, mViewModel.getMyKey(), mViewModel.getGid(),
                mViewModel.getMemberSessionKeyList(), REQUEST_CODE_ADD_GROUP_MEMBERS);
    }

    @Override
    public void onSearchClick() {
        mViewDelegate.showSearch();
    }

    @Override
    public void onMemberSelected(MemberModel member, int position) {
        // Select-member mode takes priority over delete mode and profile navigation.
        if (member.isSelectMemberMode) {
            mViewDelegate.onSelectMember(member, position);
            return;
        }
        if (mIsDeleteMode) {
            mViewModel.selectMember(member);
        } else {
            routeToUserInfo(member.raw.getContactUserBean());
        }
    }

    @Override
    public void onMemberSelectedFromSearch(GroupChatMemberBean member) {
        mViewDelegate.hideSearch();

        if (mIsDeleteMode) {
            mViewModel.selectMember(member);
        } else {
            routeToUserInfo(member.getContactUserBean());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Member list is reloaded only on a successful add; other request codes go to the default
        // handling.
        if (requestCode == REQUEST_CODE_ADD_GROUP_MEMBERS) {
            if (resultCode == RESULT_OK) {
                mViewModel.updateMembers();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void routeToUserInfo(ContactUserBean userBean) {
        if (userBean == null) {
            LogUtils2.error(TAG, "routeToUserInfo: userBean is null");
            return;
        }

        // Navigation needs the group's busType, so nothing happens until the group info has
        // loaded.
        TbGroupChatInfo groupInfo = mViewModel.getGroupChatInfo();
        if (groupInfo == null) {
            LogUtils2.error(TAG, "routeToUserInfo: groupInfo is null");
            return;
        }

        GroupApplyFriendLimitUtils.goToUserInfo(
                userBean.getSessionKey(),
                mMyKey,
                mViewModel.getGid(),
                userBean.getUserApp(),
                userBean.getUserPin(),
                groupInfo.busType,
                this,
                applyFriendInGroupViewModel
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Plain members and select-member mode get no menu; returning true still shows an empty
        // options menu.
        if (!mIsGroupOwner && !mIsGroupAdmin) {
            return true;
        }

        if (getIntent().hasExtra("select_member_entry")) {
            return true;
        }

        getMenuInflater().inflate(R.menu.imui_menu_group_member_management, menu);

        MenuItem itemEnterDeleteMode = menu.findItem(R.id.action_enter_delete_mode);
        MenuItem itemCancel = menu.findItem(R.id.action_cancel_delete);
        MenuItem itemDone = menu.findItem(R.id.action_delete);
        // In delete mode only cancel and the tinted delete action are shown; otherwise only the
        // enter-delete action is shown.
        if (mIsDeleteMode) {
            itemEnterDeleteMode.setVisible(false);
            itemDone.setTitle(Utils.tintText(this, itemDone.getTitle(), R.color.ipc_text_clickabled));
        } else {
            itemCancel.setVisible(false);
            itemDone.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_enter_delete_mode) {
            mViewModel.setDeleteMode(true);
            return true;
        }
        if (id == R.id.action_cancel_delete) {
            mViewModel.setDeleteMode(false);
            return true;
        }
        if(id == R.id.action_delete) {
            LoadingDialog.show(this);
            // The result arrives through getSelectedMembersLiveData, which closes this loading
            // dialog.
            mViewModel.getSelectedMembers();
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        ActivityManager.getInstance().removeActivityStack(this);
    }
}
