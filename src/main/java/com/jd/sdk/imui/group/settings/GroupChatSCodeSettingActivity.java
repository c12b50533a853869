/*
 * Screen for editing a group's s-code. The view model keeps the original value from the launching
 * intent and the delegate holds the edited text. Each text change triggers a menu rebuild, so the
 * save item appears only while the two values differ. Saving shows a loading dialog and hands the
 * trimmed text to the view model. The observed result closes the dialog and either shows a failure
 * toast or finishes with RESULT_OK. initViewModel must run before initData, which uses mViewModel.
 */
package com.jd.sdk.imui.group.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.vm.GroupChatSCodeSettingViewModel;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;

public class GroupChatSCodeSettingActivity
        extends DDBaseVMActivity<GroupChatSCodeSettingViewDelegate>
        implements GroupChatSCodeSettingViewDelegate.Callback {

    /**
     * Intent extra key for the starting s-code. It is package-private so code in this package can
     * build the launching intent.
     */
    static final String
            EXTRA_S_CODE = "extra:s_code";

    private GroupChatSCodeSettingViewModel mViewModel;

    @Override
    public void onSCodeChanged() {
        // Invalidating makes the framework call onCreateOptionsMenu again, which re-runs the
        // comparison against the original value.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String originSCode = mViewModel.getOriginScode();
        String modifiedSCode = mViewDelegate.getSCode();

        // TextUtils.equals treats two nulls as equal. Returning before inflating leaves the menu
        // empty, so nothing can be saved. For example, original "abc" and typed "abc " trim to the
        // same value and show no save item.
        if (TextUtils.equals(originSCode, modifiedSCode)) {
            return true;
        }

        getMenuInflater().inflate(R.menu.dd_menu_group_chat_setting_name, menu);

        // save
        MenuItem item = menu.findItem(R.id.save);
        if (item != null) {
            // Only the save title is recoloured, using the accent colour.
            item.setTitle(Utils.tintText(this, item.getTitle(), R.color.jmui_skin_text_color_accent));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save) {
            LoadingDialog.show(this);
            // The dialog stays up until the update event observed in initData dismisses it.
            mViewModel.updateSCode(mViewDelegate.getSCode());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded so the delegate can focus the input on the first window focus gain.
        mViewDelegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupStatusBar(getWindow());
        // The toolbar is read after super.onCreate, so it must have been assigned by then for the
        // action bar to use it.
        Utils.setupActionBar(this, mViewDelegate.mToolbar);
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(GroupChatSCodeSettingViewModel.class);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extras are read in this order: my key, group id, then the starting s-code.
        mViewModel.init(
                intent.getStringExtra("extra:my_key"),
                intent.getStringExtra("extra:gid"),
                intent.getStringExtra(EXTRA_S_CODE));

        mViewModel.getUpdateSCodeLiveEvent().observe(this, (DDViewObject event) -> {
            LoadingDialog.dismiss();
            if (!event.isSucceed()) {
                ToastUtils.showToast(R.string.dd_group_edit_name_failed);
                return;
            }
            setResultAndFinish();
        });

        // The text is filled before the callback is registered, so this initial setText does not
        // report a change or rebuild the menu.
        mViewDelegate.setSCode(mViewModel.getOriginScode());

        mViewDelegate.setCallback(this);
    }

    private void setResultAndFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
