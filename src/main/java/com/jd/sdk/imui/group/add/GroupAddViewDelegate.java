/*
 * Builds the join-group form. It hides the title bar's more button, sets the title, focuses the
 * input field and fills in the avatar, name and group id from a GroupBean. When apply is tapped,
 * the input is trimmed; empty text is rejected with a toast, and anything else is passed to the
 * listener that the hosting activity registers.
 */
package com.jd.sdk.imui.group.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.AutoClearEditText;

public class GroupAddViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {
    private AutoClearEditText etInputCode;
    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_add;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        initInputCodeView();

        setOnClickListener(this, R.id.iv_title_back, R.id.tv_apply);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finishActivity();
        } else {
            String input = etInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast(R.string.dd_group_add_toast_input_code_is_empty);
                return;
            }

            // With no listener registered, valid input is dropped without feedback.
            if (mOnViewDelegateCallbackListener != null) {
                mOnViewDelegateCallbackListener.onAddGroup(input);
            }
        }
    }

    private void initTitleBar() {
        get(R.id.iv_title_right_more).setVisibility(View.GONE);
        ((TextView) get(R.id.tv_title)).setText(R.string.dd_group_add_title);
    }

    private void initInputCodeView() {
        etInputCode = (AutoClearEditText) get(R.id.et_input);
        etInputCode.requestFocus();
    }

    /**
     * A null bean leaves the layout's default avatar and text in place; the group id is shown in
     * the code field.
     */
    void setGroupData(GroupBean groupData) {
        if (groupData == null) {
            return;
        }

        ChatUITools.loadAvatar(groupData.getMyKey(), (ImageView) get(R.id.iv_avatar), groupData.getGid(), groupData.getAvatar(), R.drawable.icon_group_avatar_default);
        ((TextView) get(R.id.tv_name)).setText(groupData.getName());
        ((TextView) get(R.id.tv_code)).setText(groupData.getGid());
    }

    public interface OnViewDelegateCallbackListener {
        void onAddGroup(String verifyMessage);
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener listener) {
        mOnViewDelegateCallbackListener = listener;
    }
}
