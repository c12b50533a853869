/*
 * Builds the remark editor: a titled page, a text menu added to the title bar's right container,
 * and an input prefilled with the current remark. A tap on the root layout closes the page. Input
 * is filtered on every change, and the field takes focus with the keyboard shortly after start.
 * Saving hands the trimmed text to the registered listener. The host calls showModifyRemarkSuccess
 * once the save succeeds, which returns the remark as the activity result.
 */
package com.jd.sdk.imui.addressbook.contact.remark;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.utils.DDTextUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.InputMethodUtils;
import com.jd.sdk.imui.widget.AutoClearEditText;

public class ContactRemarkViewDelegate extends DDBaseAppDelegate {

    private OnViewDelegateCallbackListener mOnCallbackListener;

    private AutoClearEditText etRemark;
    private TextView tvMenu;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_contact_remark;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Tapping the root container finishes the activity without saving.
        setOnClickListener(v -> finishActivity()
                , R.id.rl_remark_root);

        initTitleBar();
        initRightMenuView();
        initRemarkEditText();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        InputMethodUtils.hideImm(getActivity(), etRemark);
    }

    private void initTitleBar() {
        TextView tvTitle = get(R.id.titleBar_tv_main);
        tvTitle.setText(R.string.dd_contact_remark_title);
    }

    private void initRightMenuView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The menu view is inflated with no parent, then added with wrap-content width and full
        // height.
        tvMenu = (TextView) inflater.inflate(R.layout.list_item_title_tv, null, false);
        LinearLayout llRightMenuContainer = get(R.id.ll_right_menu_container);
        llRightMenuContainer.addView(tvMenu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvMenu.setOnClickListener(v -> modifyRemark());
    }

    private void initRemarkEditText() {
        etRemark = get(R.id.et_remark);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is read rather than the changed range, and it is written back
                // only when StringFilter altered it. The write back fires this watcher again, but
                // that pass sees equal strings and stops. The cursor is moved to the end because
                // setText resets it.
                String inputString = etRemark.getText().toString();
                String str = DDTextUtils.StringFilter(inputString);
                if (!inputString.equals(str)) {
                    etRemark.setText(str);
                    etRemark.setSelection(str.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        String remark = getActivity().getIntent().getStringExtra("remark");
        etRemark.setText(remark);

        // The focus and keyboard request are delayed 200 ms on the decor view so the field is in
        // the window when showImm runs. The cursor then moves to the end of any prefilled remark.
        long delayTime = 200;
        getActivity().getWindow().getDecorView().postDelayed(() -> {
            etRemark.requestFocus();
            etRemark.setFocusableInTouchMode(true);
            InputMethodUtils.showImm(getActivity());

            if (!TextUtils.isEmpty(etRemark.getText())) {
                String content = etRemark.getText().toString();
                etRemark.setSelection(content.length());
            }
        }, delayTime);
    }

    private void modifyRemark() {
        // An empty field sends "" as the new remark; otherwise surrounding whitespace is trimmed.
        // With no listener registered, the tap does nothing.
        String remark = "";
        if (!TextUtils.isEmpty(etRemark.getText())) {
            remark = etRemark.getText().toString().trim();
        }
        if (mOnCallbackListener != null) {
            mOnCallbackListener.onModifyRemarkCallback(remark);
        }
    }

    void showModifyRemarkSuccess() {
        ToastUtils.showToastAsSquare(R.drawable.dd_toast_succeed, getActivity().getString(R.string.dd_toast_modify_success));
        Intent data = new Intent();
        // Trimmed the same way as in modifyRemark, so the caller receives the value that was sent.
        data.putExtra("remark", etRemark.getText().toString().trim());
        getActivity().setResult(Activity.RESULT_OK, data);
        finishActivity();
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener listener) {
        mOnCallbackListener = listener;
    }

    public interface OnViewDelegateCallbackListener {
        void onModifyRemarkCallback(String remark);
    }
}
