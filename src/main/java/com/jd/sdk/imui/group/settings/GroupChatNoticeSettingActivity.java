/*
 * Shows a group chat's notice and lets the group owner or an admin edit it. The intent supplies
 * the user key, group id, role and current notice, and the page opens read-only. The options menu
 * appears only when the view model reports owner or admin. Edit switches the delegate into edit
 * mode and rebuilds the menu to show Save. Save asks the view model whether the text needs
 * updating: if it does, a loading dialog waits for the result; if not, the page just returns to
 * read-only mode. On success, the page publishes the new notice prefixed with an @-all mention on
 * the "update_group_notice" bus channel, then returns RESULT_OK and closes.
 */
package com.jd.sdk.imui.group.settings;

import com.jd.sdk.imui.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imui.bus.GroupChatNoticeUpdatedBean;
import com.jd.sdk.imui.group.settings.vm.GroupChatNoticeSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知设置页面
 */
public class GroupChatNoticeSettingActivity extends DDBaseVMActivity<GroupChatNoticeSettingViewDelegate> {

    /**
     * Prefix placed in front of the mention key built for the @-all user.
     */
    private final static String AT_PREFIX = "@";

    @SuppressWarnings("unused")
    private final static String TAG = "GroupChatNoticeSettingActivity";

    private GroupChatNoticeSettingViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setupStatusBar(getWindow());
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(GroupChatNoticeSettingViewModel.class);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        final String myKey = intent.getStringExtra("extra:my_key");
        final String gid = intent.getStringExtra("extra:gid");
        final String role = intent.getStringExtra("extra:role");
        final String originNotice = intent.getStringExtra("extra:notice");
        // myKey and gid are also captured by the observer below and reused when building the bus
        // event.
        mViewModel.init(myKey, gid, role, originNotice);

        mViewModel.getUpdateNoticeLiveEvent().observe(this, o -> {
            // Dismisses the loading dialog first on any outcome, whether the update succeeded or
            // failed.
            LoadingDialog.dismiss();

            if (!o.isSucceed()) {
                ToastUtils.showToast(R.string.dd_error_network);
            } else {
                // 设置succeed，finish
                runOnUiThread(() -> {
                    // 先初始化所有数据@所有
                    final AtHelper.AtUser all = new AtHelper.AtUser();
                    // Builds a single mention target meaning everyone, with an empty app, the pin
                    // "all" and a display name from resources. It is the only entry in the mention
                    // list sent with the notice.
                    all.app = "";
                    all.pin = "all";
                    all.nickname = StringUtils.string(R.string.dd_group_control_title);
                    final List<AtHelper.AtUser> atUserList = new ArrayList<>();
                    atUserList.add(all);

                    // The mention key is formatted from the "@" prefix, the all-user and
                    // AtHelper's suffix, and is then placed before the notice text.
                    final String atString = ChatUITools.formatAtUserKey(AT_PREFIX, all, AtHelper.AT_SUFFIX);

                    // 先进行消息发送前进行拼接
                    GroupChatNoticeUpdatedBean groupChatNoticeUpdatedBean = new GroupChatNoticeUpdatedBean();
                    groupChatNoticeUpdatedBean.mMyKey = myKey;
                    // The notice text is read from the edit field, not from the view model, and
                    // follows the mention key directly.
                    groupChatNoticeUpdatedBean.notice = atString + mViewDelegate.getNotice();
                    groupChatNoticeUpdatedBean.mGid = gid;
                    groupChatNoticeUpdatedBean.mAtUserList = atUserList;
                    // Publishes the event on the "update_group_notice" channel. It carries the
                    // user key, group id, the prefixed notice and the one-entry mention list.
                    DDBus.getInstance().with("update_group_notice").setData(groupChatNoticeUpdatedBean);
                });
                setResultAndFinish();
            }
        });
        // The page always opens in read-only mode, showing the notice passed in the intent.
        mViewDelegate.setEditMode(false);
        mViewDelegate.setNotice(originNotice);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Members who are neither owner nor admin get no menu items, so they can only read the
        // notice.
        if (mViewModel.isOwner() || mViewModel.isAdmin()) {
            // 只有群主或者管理员才有权限看到
            getMenuInflater().inflate(R.menu.dd_edit, menu);
            MenuItem edit = menu.findItem(R.id.action_edit);
            MenuItem save = menu.findItem(R.id.action_save);
            // Both items come from one menu resource, and visibility decides which one shows. For
            // example, in edit mode Edit is hidden and Save is shown with a tinted title.
            if (mViewDelegate.isEditMode()) {
                // 编辑模式，显示保存
                edit.setVisible(false);
                save.setVisible(true);
                save.setTitle(Utils.tintText(this, save.getTitle(), R.color.ipc_text_clickabled));
            } else {
                // 普通模式，显示编辑
                edit.setVisible(true);
                save.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            // 进入编辑模式
            mViewDelegate.setEditMode(true);
            // Rebuilds the menu so that Edit is swapped for Save.
            invalidateOptionsMenu();
            return true;
        } else if (itemId == R.id.action_save) {
            // 保存，等到更新成功后处理退出页面操作
            final String notice = mViewDelegate.getNotice();
            final boolean needUpdated = mViewModel.updateNoticeIfNeed(notice);
            // When this is true, the page stays in the loading dialog until the update event
            // observed in initData arrives. When it is false, the page only leaves edit mode and
            // restores the Edit item.
            if (needUpdated) {
                // 需要更新,显示弹窗
                LoadingDialog.show(this);
            } else {
                // 不需要更新，退出编辑模式，更新menu
                mViewDelegate.setEditMode(false);
                invalidateOptionsMenu();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        trackView();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        mViewDelegate.onWindowFocusChanged(hasFocus);
    }

    private void setResultAndFinish() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void trackView() {
        // Tracking failures are swallowed so they cannot affect the page.
        try {
            final Intent intent = getIntent();
            UITracker.viewGroupChatNotice(this, intent.getStringExtra("extra:my_key"),
                    intent.getStringExtra("extra:gid"));
        } catch (Exception e) {
            // do nothing
        }
    }
}
