/*
 * Builds and drives the contact settings view. It fills the remark and group rows from the
 * launching intent, turns clicks into group-picker launches or add-contact requests, and reports
 * add and remark requests through OnViewDelegateCallbackListener. The hosting activity feeds
 * results back through setContactLabel, showAddContactSuccess, showModifyRemarkSuccess and
 * onActivityResult. mContactLabelBean decides which label id an add request carries. Comparing
 * mOldRemark with mNewRemark decides whether a successful add is followed by a remark update
 * before the screen closes.
 */
package com.jd.sdk.imui.addressbook.contact.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.libbase.log.LogUtils2;

public class ContactSettingViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private final String TAG = ContactSettingViewDelegate.class.getSimpleName();

    /**
     * These request codes tell picker results apart in onActivityResult, so the two values must
     * differ.
     */
    private static final int REQUEST_CODE_CONTACT_GROUP = 100;
    private static final int REQUEST_CODE_REMARK = 101;
    private OnViewDelegateCallbackListener mOnCallbackListener;

    public interface OnViewDelegateCallbackListener {
        /**
         * 添加联系人
         */
        void addContactCallback(Long labelId);

        /**
         * 修改备注
         */
        void modifyRemarkCallback(String remark);
    }

    // 我的pin
    private String mMyKey;
    // 是否已经是联系人的标记
    private boolean mExistContact;
    // 接口返回的联系人信息
    private ContactLabelBean mContactLabelBean;
    // 先前的备注信息
    private String mOldRemark;
    // 当前的最新备注信息
    private String mNewRemark;
    private TextView tvGroupName;
    private TextView tvRemark;

    @Override
    public int getRootLayoutId() {
        return 2131493852;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setOnClickListener(this, R.id.im_ui_contact_setting_back_button, R.id.im_ui_contact_setting_remark, R.id.im_ui_contact_group_name, R.id.im_ui_contact_setting_operation);

        // tvGroupName is looked up before initData runs, because initData writes the default group
        // text into it.
        tvGroupName = get(R.id.im_ui_contact_group_name);

        initData();
    }

    private void initData() {
        mMyKey = getActivity().getIntent().getStringExtra("myKey");
        // Defaults to false when the extra is missing, and the screen then behaves as it does for
        // a new contact.
        mExistContact = getActivity().getIntent().getBooleanExtra("existContact", false);
        String remarkName = getActivity().getIntent().getStringExtra("nickName");
        // Kept so that a remark returned later is only submitted when it differs from this
        // starting value.
        mOldRemark = remarkName;

        TextView tvRemarkTitle = get(R.id.im_ui_contact_setting_remark_title);
        tvRemarkTitle.setText(2131821103);

        if (!mExistContact) {
            tvGroupName.setText(2131821314);
        }

        TextView tvOperation = get(R.id.im_ui_contact_setting_operation);

        // The operation button's text depends on whether the user is already a contact.
        tvOperation.setText(mExistContact ? 2131821536 : 2131821097);

        tvRemark = get(R.id.im_ui_contact_setting_remark);
        tvRemark.setText(remarkName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_ui_contact_setting_back_button) {
            finishActivity();
        } else if (v.getId() != R.id.im_ui_contact_setting_remark) {
            if (v.getId() == R.id.im_ui_contact_group_name) {
                // The group manager's result comes back through onActivityResult with
                // REQUEST_CODE_CONTACT_GROUP.
                UIHelper.startContactGroupManager(getActivity(), mMyKey, 3, REQUEST_CODE_CONTACT_GROUP);
            } else {
                // Any other registered view that reaches this branch is the operation button.
                clickOperationBtn();
            }
        }

    }

    private void clickOperationBtn() {
        // Starts from the default label. A loaded bean with label id 7 sends 7, while a missing
        // bean or a null id sends MY_CONTACT_LABEL_ID.
        Long labelId = TbContactLabel.MY_CONTACT_LABEL_ID;
        // labelId为空时也设置为我的联系人存储
        if (mContactLabelBean != null && mContactLabelBean.getLabelId() != null && !"NULL".equalsIgnoreCase(String.valueOf(mContactLabelBean.getLabelId()))) {
            labelId = mContactLabelBean.getLabelId();
        }

        addContact(labelId);
    }

    /**
     * 添加联系人
     */
    private void addContact(Long labelId) {
        // 离线时toast提示，return
        if (AccountHelper.isOfflineByPin(mMyKey)) {
            // The offline check runs before the callback, so no repository request is made while
            // offline.
            ToastUtils.showToast(2131822216);
            return;
        }
        if (mOnCallbackListener != null) {
            mOnCallbackListener.addContactCallback(labelId);
        }
    }

    /**
     * 修改备注名
     */
    private void modifyRemark() {
        if (mOnCallbackListener != null) {
            // The remark is read back from the displayed text and trimmed, so it carries whatever
            // onActivityResult last put on screen.
            mOnCallbackListener.modifyRemarkCallback(tvRemark.getText().toString().trim());
        }
    }

    /**
     * 设置联系人分组
     */
    public void setContactLabel(ContactLabelBean labelBean) {
        mContactLabelBean = labelBean;
        setGroupName();
    }

    /**
     * 设置分组
     */
    private void setGroupName() {
        if (mContactLabelBean == null) {
            LogUtils2.debug(TAG, "ContactBean is null");
            return;
        }
        // A null label id is shown as the default group, matching how clickOperationBtn stores it.
        if (mContactLabelBean.getLabelId() == null || mContactLabelBean.getLabelId().equals(TbContactLabel.MY_CONTACT_LABEL_ID)) {
            tvGroupName.setText(2131821314);
        } else {
            tvGroupName.setText(mContactLabelBean.getLabelName());
        }
    }

    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener mOnCallbackListener) {
        this.mOnCallbackListener = mOnCallbackListener;
    }

    /**
     * 添加联系人成功
     */
    public void showAddContactSuccess() {
        // A changed, non-empty remark delays the success toast: the remark update runs first, and
        // showModifyRemarkSuccess later closes the screen. For example, old "Tom" and new "Tommy"
        // trigger the update, while a new value equal to "Tom" or an empty one finishes at once.
        if (!TextUtils.isEmpty(mNewRemark) && !TextUtils.equals(mNewRemark, mOldRemark)) {
            modifyRemark();
            return;
        }
        ToastUtils.showToastAsSquare(2131233565, getActivity().getString(mExistContact ? 2131821517 : 2131821006));
        finishActivity();
    }

    /**
     * 修改备注名成功
     */
    public void showModifyRemarkSuccess() {
        ToastUtils.showToastAsSquare(2131233565, getActivity().getString(mExistContact ? 2131821517 : 2131821006));
        finishActivity();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without RESULT_OK, data or extras are ignored, and the current group and remark
        // stay as they are.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            if (requestCode == REQUEST_CODE_CONTACT_GROUP) {
                // The returned bean replaces the loaded one, so the next add request uses the
                // picked label.
                mContactLabelBean = (ContactLabelBean) data.getExtras().getSerializable("contactBean");
                setGroupName();
            } else if (requestCode == REQUEST_CODE_REMARK) {
                mNewRemark = data.getStringExtra("remark");
                // An empty remark leaves the displayed text alone, but mNewRemark is still
                // overwritten, and showAddContactSuccess then treats it as unchanged.
                if (!TextUtils.isEmpty(mNewRemark)) {
                    tvRemark.setText(mNewRemark);
                }
            }
        }
    }
}
