/*
 * Lets the user set their own nickname within a group chat. The intent supplies the user key,
 * group id and current nickname. The delegate reports each edit through onNicknameChanged, which
 * rebuilds the menu so that Save appears whenever the trimmed text differs from the original,
 * including when the field has been cleared. Save shows a loading dialog and asks the view model
 * to update the nickname. The result event hides the dialog, then either shows the server's
 * message (or a generic network error) on failure, or returns RESULT_OK and closes the page.
 */
package com.jd.sdk.imui.group.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.group.settings.vm.GroupChatNicknameSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

/**
 * 群昵称设置页面
 */
public class GroupChatNicknameSettingActivity extends DDBaseVMActivity<GroupChatNicknameSettingViewDelegate>
        implements GroupChatNicknameSettingViewDelegate.Callback {

    /**
     * Intent key for the current nickname. It is package-visible so code in this package can use
     * it when starting this page.
     */
    final static String EXTRA_NICKNAME = "extra:nickname";

    private GroupChatNicknameSettingViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setupStatusBar(getWindow());
        // mViewDelegate.mToolbar is assigned in the delegate's initWidget, so this relies on
        // super.onCreate having already run it.
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(GroupChatNicknameSettingViewModel.class);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        mViewModel.init(intent.getStringExtra("extra:my_key"), intent.getStringExtra("extra:gid"),
                intent.getStringExtra(EXTRA_NICKNAME));

        mViewModel.getUpdateNicknameLiveEvent().observe(this, o -> {
            LoadingDialog.dismiss();
            if (!o.isSucceed()) {
                // Uses the message carried by the failed result when there is one. A null or empty
                // message falls back to the generic network error text.
                String desc = TextUtils.isEmpty(o.message) ? getString(R.string.dd_error_network) : o.message;
                ToastUtils.showToast(desc);
            } else {
                // 设置succeed，finish
                setResultAndFinish();
            }
        });
        // The callback is attached only after this first fill, so setting the original nickname
        // does not rebuild the menu.
        mViewDelegate.setNickname(mViewModel.getOriginNickname());
        mViewDelegate.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final String originNickname = mViewModel.getOriginNickname();
        final String nickname = mViewDelegate.getNickname();
        // There is no empty check here, so clearing the nickname still counts as a change. For
        // example, with original "Li", an empty field shows Save, while " Li " trims to "Li" and
        // hides it.
        if (TextUtils.equals(originNickname, nickname)) {
            // 不显示
            // do nothing
        } else {
            getMenuInflater().inflate(R.menu.dd_save, menu);
            MenuItem item = menu.findItem(R.id.action_save);
            if (item != null) {
                item.setTitle(Utils.tintText(this, item.getTitle(), R.color.ipc_text_clickabled));
            }
        }
        // Returns true in both branches so the menu is shown; it is simply empty when Save is
        // hidden.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // 确定，需要进行数据更新操作
            LoadingDialog.show(this);
            mViewModel.updateNickname(mViewDelegate.getNickname());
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
            UITracker.viewGroupChatMyNickname(this, intent.getStringExtra("extra:my_key"),
                    intent.getStringExtra("extra:gid"));
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onNicknameChanged() {
        invalidateOptionsMenu();
    }
}
