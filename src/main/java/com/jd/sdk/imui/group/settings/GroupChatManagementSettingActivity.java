/*
 * Shows the group management settings and turns item taps into view model calls or routes to other
 * screens. `initData` seeds the view model from the intent extras and observes its live data. List
 * emissions rebuild the delegate's rows. Each result event dismisses the loading dialog, shows a
 * toast on failure and refreshes the info. `getSystemService` answers
 * `GroupChatSettingService.NAME` with this activity, so code holding this context can reach the
 * click callbacks. A successful owner transfer ends the screen with RESULT_OK.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemChecked;
import com.jd.sdk.imui.group.settings.vm.GroupChatManagementSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.BottomActionSheet;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

import java.util.Collections;

/**
 * IM 群管设置页面
 */
public class GroupChatManagementSettingActivity extends DDBaseVMActivity<GroupChatManagementSettingViewDelegate>
        implements GroupChatSettingService {

    /**
     * `Coordinator` writes the starting nickname under this key.
     */
    static final String EXTRA_NICKNAME = "extra:nickname";

    /**
     * Request codes for screens started from here, matched in `onActivityResult`.
     */
    private static final int REQUEST_CODE_S_CODE = 1;
    private static final int REQUEST_CODE_TRANSFER_OWNER = 2;
    private GroupChatManagementSettingViewModel mViewModel;

    private void trackView() {
        // Exceptions from tracking are swallowed so they cannot break `onResume`.
        try {
            Intent intent = getIntent();
            UITracker.viewGroupChatManagement(
                    this,
                    intent.getStringExtra(Constants.EXTRA_MY_KEY),
                    intent.getStringExtra(Constants.EXTRA_GID)
            );
        } catch (Exception ignored) {
        }
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Every other name falls through to the platform lookup.
        if (TextUtils.equals(GroupChatSettingService.NAME, name)) {
            return this;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mViewModel.init(
                intent.getStringExtra(Constants.EXTRA_MY_KEY),
                intent.getStringExtra(Constants.EXTRA_GID),
                intent.getStringExtra(EXTRA_NICKNAME),
                intent.getStringExtra(Constants.EXTRA_ROLE));
        mViewModel.getListLiveData().observe(this, mViewDelegate::setupList);
        mViewModel.getUpdateInviteLiveEvent().observe(this, result -> {
            LoadingDialog.dismiss();
            if (!result.isSucceed()) {
                ToastUtils.showToast(R.string.im_change_setting_failed);
            }

            // The info is refreshed whether or not the change succeeded, so the toggle is redrawn
            // from the view model's state.
            mViewModel.updateInfo(false);
        });
        mViewModel.getForbidAllLiveEvent().observe(this, result -> {
            LoadingDialog.dismiss();
            // Forbid-all refreshes with false after a failure and with true after success; what
            // the flag changes is decided in `updateInfo`.
            if (!result.isSucceed()) {
                ToastUtils.showToast(R.string.im_safe_group_all_forbid_set_error);

                mViewModel.updateInfo(false);
            } else {
                mViewModel.updateInfo(true);
            }
        });
        mViewModel.getUpdateCanSearchLiveEvent().observe(this, result -> {
            LoadingDialog.dismiss();
            if (!result.isSucceed()) {
                ToastUtils.showToast(R.string.im_change_setting_failed);
            }

            mViewModel.updateInfo(false);
        });
        mViewModel.getDeleteGroupLiveEvent().observe(this, result -> {
            LoadingDialog.dismiss();
            if (!result.isSucceed()) {
                ToastUtils.showToast(R.string.im_group_dismiss_failed);
            } else {
                // Once the group is dismissed, the screen is left by routing home.
                Coordinator.routeToHome(this);
            }
        });
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(GroupChatManagementSettingViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_S_CODE: {
                if (resultCode == RESULT_OK) {
                    // A saved security code refreshes the info; a cancelled edit leaves it as it
                    // was.
                    mViewModel.updateInfo(false);
                }
                break;
            }

            case REQUEST_CODE_TRANSFER_OWNER: {
                if (resultCode == RESULT_OK) {
                    // Passes RESULT_OK on to the screen that opened this one, then closes.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }

            default: {
                // Request codes not started from here go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupStatusBar(getWindow());
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking fires on every resume, not only when the screen is first created.
        trackView();
    }

    @Override
    public void onGroupMemberAddClick() {
        // unsupported
    }

    @Override
    public void onGroupMemberClick(GroupChatMemberBean member) {
        // unsupported
    }

    @Override
    public void onGroupQRCodeClick(GroupBean group) {
        // unsupported
    }

    @Override
    public void onSettingItemClick(SettingItem _item) {
        // Toggle items send the opposite of the shown checked state. Each one shows a loading
        // dialog that the matching live event observer dismisses. A tap on a checked invite
        // switch, for example, calls `updateInvite(false)`.
        switch (_item.setting) {
            case INVITE: {
                LoadingDialog.show(this);
                boolean isChecked = ((SettingItemChecked) _item).isChecked;
                mViewModel.updateInvite(!isChecked);
                break;
            }

            case FORBID_ALL: {
                LoadingDialog.show(this);
                boolean isChecked = ((SettingItemChecked) _item).isChecked;
                mViewModel.setForbidAll(!isChecked);
                break;
            }

            case SEARCH: {
                LoadingDialog.show(this);
                boolean isChecked = ((SettingItemChecked) _item).isChecked;
                mViewModel.updateCanSearch(!isChecked);
                break;
            }

            case VERIFICATION: {
                // The current security code is passed in as the starting value; a RESULT_OK return
                // refreshes the info.
                Coordinator.routeToGroupSCodeSetting(
                        this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        mViewModel.getSCode(),
                        REQUEST_CODE_S_CODE);
                break;
            }

            case TRANSFER: {
                Coordinator.routeToGroupOwnerTransfer(
                        this,
                        mViewModel.getMyKey(),
                        mViewModel.getGid(),
                        REQUEST_CODE_TRANSFER_OWNER);
                break;
            }

            case DISBAND: {
                // Disbanding asks for confirmation first. The sheet holds one red-tinted confirm
                // entry, so any selected position triggers `deleteGroup`.
                BottomActionSheet.show(
                        this,
                        getString(R.string.im_group_dismiss_dialog_message),
                        Collections.singletonList(
                                Utils.tintText(this,
                                        getString(R.string.im_group_dismiss_dialog_confirm),
                                        R.color.dd_F33942)),
                        position -> {
                            LoadingDialog.show(this);
                            mViewModel.deleteGroup();
                        });
                break;
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes without setting a result.
        finish();
        return true;
    }

}
