/*
 * Lets the user pick a group member and, after a confirmation dialog, transfer group ownership to
 * them; in picker mode it simply returns that member to the caller. initData hands the intent's
 * key and group id to the view model and connects its list, search and transfer-result streams to
 * the view delegate and to onTransferOwnerResult. Picks from the main list and from the search
 * overlay both end in doOnMemberSelected. The activity also serves as the
 * GroupMemberManagementService and as the search Callback, so rows and the search input report
 * back to it.
 */
package com.jd.sdk.imui.group.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.vm.GroupOwnerTransferViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;

public class GroupOwnerTransferActivity extends DDBaseVMActivity<GroupOwnerTransferViewDelegate> implements GroupMemberManagementService, GroupMemberSearchViewDelegate.Callback {
    /**
     * Boolean intent extra. When true, selecting a member returns it as the result instead of
     * transferring ownership.
     */
    static final String EXTRA_PICKER_MODE = "extra:picker_mode";
    private boolean mIsPickerMode;
    private GroupOwnerTransferViewModel mViewModel;

    @Override
    public void onAddMemberClick() {
    }

    @Override
    public void onKeywordChanged(String str) {
        this.mViewModel.searchMembers(str);
    }

    @Override
    public void onMemberSelected(MemberModel memberModel, int i) {
        doOnMemberSelected(memberModel.raw);
    }

    @Override
    public void onSearchClick() {
        ((GroupOwnerTransferViewDelegate) this.mViewDelegate).showSearch();
    }

    @Override
    public void onMemberSelectedFromSearch(GroupChatMemberBean groupChatMemberBean) {
        doOnMemberSelected(groupChatMemberBean);
    }

    @Override
    protected void initViewModel() {
        this.mViewModel = (GroupOwnerTransferViewModel) getActivityScopeViewModel(GroupOwnerTransferViewModel.class);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        this.mIsPickerMode = intent.getBooleanExtra(EXTRA_PICKER_MODE, false);
        this.mViewModel.init(intent.getStringExtra("extra:my_key"), intent.getStringExtra("extra:gid"));
        // List updates rebuild the delegate's list, search results go to the overlay, and the
        // transfer outcome arrives as an event; all three are tied to this activity's lifecycle.
        this.mViewModel.getListLiveData().observe(this, ((GroupOwnerTransferViewDelegate) this.mViewDelegate)::setup);
        this.mViewModel.getSearchLiveData().observe(this, ((GroupOwnerTransferViewDelegate) this.mViewDelegate)::showSearchResult);
        this.mViewModel.getTransferGroupOwnerLiveEvent().observe(this, dDViewObject -> onTransferOwnerResult(dDViewObject));
    }

    private void onTransferOwnerResult(DDViewObject dDViewObject) {
        // Closes the loading dialog opened in confirmTransferOwner whatever the outcome. On
        // failure the screen stays open for another choice; on success it reports -1, RESULT_OK,
        // and closes.
        LoadingDialog.dismiss();
        if (!dDViewObject.isSucceed()) {
            ToastUtils.showToast(2131821825);
            return;
        }
        ToastUtils.showToast(2131821826);
        setResult(-1);
        finish();
    }

    @Override
    protected void initListener() {
        ((GroupOwnerTransferViewDelegate) this.mViewDelegate).setSearchCallback(this);
    }

    private void doOnMemberSelected(GroupChatMemberBean groupChatMemberBean) {
        // Picker mode returns the pin, app and display nickname under extra:result and finishes,
        // with no dialog and no transfer.
        if (this.mIsPickerMode) {
            Intent intent = new Intent();
            GroupMemberEntity groupMemberEntity = new GroupMemberEntity();
            ContactUserBean contactUserBean = groupChatMemberBean.getContactUserBean();
            groupMemberEntity.pin = contactUserBean.getUserPin();
            groupMemberEntity.app = contactUserBean.getUserApp();
            groupMemberEntity.nickName = ChatUITools.getGroupMemberNickName(groupChatMemberBean);
            intent.putExtra("extra:result", groupMemberEntity);
            setResult(-1, intent);
            finish();
            return;
        }
        showTransferAlertDialog(groupChatMemberBean);
    }

    private void showTransferAlertDialog(final GroupChatMemberBean groupChatMemberBean) {
        String groupMemberNickName = ChatUITools.getGroupMemberNickName(groupChatMemberBean);
        // The title embeds the member's nickname. Only the positive button starts the transfer;
        // the negative button has no listener, so it just closes the dialog.
        new AlertDialog.Builder(this).setTitle(getString(2131821226, new Object[]{groupMemberNickName})).setPositiveButton(17039370, (dialogInterface, i) -> confirmTransferOwner(groupChatMemberBean, dialogInterface, i)).setNegativeButton(17039360, (DialogInterface.OnClickListener) null).show();
    }

    private void confirmTransferOwner(GroupChatMemberBean groupChatMemberBean, DialogInterface dialogInterface, int i) {
        // The loading dialog stays up until the transfer event reaches onTransferOwnerResult.
        LoadingDialog.show(this);
        this.mViewModel.transferOwner(groupChatMemberBean);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Utils.setupStatusBar(getWindow());
        Utils.setupActionBar(this, ((GroupOwnerTransferViewDelegate) this.mViewDelegate).mToolbar);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow just closes the screen; no result is set here.
        finish();
        return true;
    }

    @Override
    public Object getSystemService(@NonNull String str) {
        // A lookup under the service name returns this activity, so code holding this context can
        // reach its member callbacks. Any other name goes to the normal system services.
        if (TextUtils.equals(str, GroupMemberManagementService.NAME)) {
            return this;
        }
        return super.getSystemService(str);
    }

    private void trackView() {
        // Runs on every resume. Any exception from the tracking call is caught and ignored, so
        // resuming carries on.
        try {
            Intent intent = getIntent();
            UITracker.viewGroupChatTransferOwner(this, intent.getStringExtra("extra:my_key"), intent.getStringExtra("extra:gid"), intent.getBooleanExtra(EXTRA_PICKER_MODE, false));
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView();
    }
}
