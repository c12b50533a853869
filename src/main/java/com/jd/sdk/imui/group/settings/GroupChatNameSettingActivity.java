/*
 * Lets the user rename a group chat. The intent supplies the user key, group id and current name
 * to the view model. The delegate shows the name and reports every edit through onNameChanged,
 * which rebuilds the options menu so that Save appears only when the trimmed text is non-empty and
 * differs from the original. Save shows a loading dialog and asks the view model to update the
 * name, and the result event then hides the dialog and either shows a network error toast or
 * returns RESULT_OK and closes the page.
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
import com.jd.sdk.imui.group.settings.vm.GroupChatNameSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

/**
 * 群名称设置页面
 */
public class GroupChatNameSettingActivity extends DDBaseVMActivity<GroupChatNameSettingViewDelegate>
        implements GroupChatNameSettingViewDelegate.Callback {

    /**
     * Intent key for the current name. It is package-visible so code in this package can use it
     * when starting this page.
     */
    final static String EXTRA_NAME = "extra:name";

    private GroupChatNameSettingViewModel mViewModel;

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
        mViewModel = getActivityScopeViewModel(GroupChatNameSettingViewModel.class);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        mViewModel.init(intent.getStringExtra("extra:my_key"), intent.getStringExtra("extra:gid"),
                intent.getStringExtra(EXTRA_NAME));

        // The observer is tied to this activity's lifecycle. On any outcome it first dismisses the
        // loading dialog that the Save action showed.
        mViewModel.getUpdateNameLiveEvent().observe(this, o -> {
            LoadingDialog.dismiss();
            if (!o.isSucceed()) {
                ToastUtils.showToast(R.string.dd_error_network);
            } else {
                // 设置succeed，finish
                setResultAndFinish();
            }
        });
        // Filling the field fires the delegate's text watcher, but the callback is attached only
        // on the next line, so this first fill does not rebuild the menu.
        mViewDelegate.setName(mViewModel.getOriginName());
        mViewDelegate.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final String originName = mViewModel.getOriginName();
        final String name = mViewDelegate.getName();
        // Example: with original "Team", the text "  Team " trims to "Team", so Save stays hidden.
        // An empty text also hides Save, while "Team A" shows it.
        if (TextUtils.isEmpty(name) || TextUtils.equals(originName, name)) {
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
            LoadingDialog.show(this);
            mViewModel.updateName(mViewDelegate.getName());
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
            UITracker.viewGroupChatGroupName(this, intent.getStringExtra("extra:my_key"),
                    intent.getStringExtra("extra:gid"));
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onNameChanged() {
        invalidateOptionsMenu();
    }
}
