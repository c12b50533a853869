/*
 * Hosts the contact settings screen. It reads the target contact's pin and app from the launching
 * intent, builds repositories through ContactSettingViewModel, and connects
 * ContactSettingViewDelegate's callbacks to those repositories. Data moves in a loop: the delegate
 * reports add or remark requests, the activity passes them to ContactsRepo, and LiveData results
 * return to the delegate, which updates the group label or closes the screen. Results from pickers
 * the delegate launched reach it through onActivityResult.
 */
package com.jd.sdk.imui.addressbook.contact.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imlogic.repository.bean.FailureBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

@Deprecated
public class ContactSettingActivity extends DDBaseVMActivity<ContactSettingViewDelegate> implements ContactSettingViewDelegate.OnViewDelegateCallbackListener {
    private ContactSettingViewModel mContactSettingViewModel;

    private String mUserPin;    // 当前联系人pin
    private String mUserApp;    // 当前联系人app

    /**
     * Packs the extras that initData here and the delegate's own initData read back, so the key
     * strings must stay identical on both sides.
     */
    public static Intent createIntent(Context context, String myKey, String userPin, String userApp, String userName, String nickName, boolean mExistContact) {
        Intent intent = new Intent(context, ContactSettingActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("userApp", userApp);
        intent.putExtra("userPin", userPin);
        intent.putExtra("nickName", nickName);
        intent.putExtra("existContact", mExistContact);
        return intent;
    }

    @Override
    protected Class<ContactSettingViewDelegate> getDelegateClass() {
        return ContactSettingViewDelegate.class;
    }

    @Override
    protected void initViewModel() {
        mContactSettingViewModel = getActivityScopeViewModel(ContactSettingViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();
        final String myKey = getIntent().getStringExtra("myKey");
        mUserPin = getIntent().getStringExtra("userPin");
        mUserApp = getIntent().getStringExtra("userApp");

        // The ViewModel must be initialised before observeLiveData and getContactLabel, because
        // both reach the repositories this call creates.
        mContactSettingViewModel.init(myKey);

        mViewDelegate.setOnViewDelegateCallbackListener(this);

        observeLiveData();
        // The fetch is issued after the observers are attached, and its result reaches the
        // delegate's setContactLabel through the label LiveData.
        getContactLabel();
    }

    /**
     * 通过pin获取联系人分组信息
     */
    private void getContactLabel() {
        // Repository lookups are keyed by the combined pin and app user key, not by the bare pin.
        String userKey = AccountUtils.assembleUserKey(mUserPin, mUserApp);
        mContactSettingViewModel.getContactsRepo().getContactLabel(userKey);
    }

    /**
     * 获取通讯录用户数据
     */
    @Deprecated
    private void getContactData() {
        mContactSettingViewModel.getContactsRepo().getContactData(false);
    }

    /**
     * 获取组织架构数据
     */
    private void getOrgData() {
        mContactSettingViewModel.getOrganizationRepo().getOrgData(false);
    }

    /**
     * 修改备注
     */
    private void modifyRemark(String remark) {
        mContactSettingViewModel.getContactsRepo().modifyRemark(remark, mUserPin, mUserApp);
    }

    /**
     * 观察Livedata
     */
    private void observeLiveData() {
        mContactSettingViewModel.getContactsRepo().getContactLabelLiveData().observe(this, bean -> {
            mViewDelegate.setContactLabel(bean);
        });
        mContactSettingViewModel.getContactsRepo().getAddContactLiveData().observe(this, success -> {
            mViewDelegate.showAddContactSuccess();
        });
        // After a remark change, the organization and contact lists are both reloaded before the
        // delegate shows success and closes the screen.
        mContactSettingViewModel.getContactsRepo().getModifyRemarkLiveData().observe(this, success -> {
            getOrgData();
            getContactData();
            mViewDelegate.showModifyRemarkSuccess();
        });

        // Failures are routed by type. A set_roster failure only shows its message and keeps the
        // screen open, a modify_roster failure closes the screen, and any other type is ignored.
        mContactSettingViewModel.getContactsRepo().getFailedLiveData().observe(this, failureBean -> {
            final String type = failureBean.getType();
            if (TextUtils.equals("set_roster", type)) {
                ToastUtils.showFailure(failureBean.getMsg());
            } else if (TextUtils.equals("modify_roster", type)) {
                finish();
            }
        });
    }

    @Override
    public void addContactCallback(Long labelId) {
        // The label id arrives as a Long and reaches the repository as its decimal string, so 5L
        // becomes "5".
        addContact(String.valueOf(labelId));
    }

    /**
     * 添加联系人
     */
    private void addContact(String labelId) {
        mContactSettingViewModel.getContactsRepo().addContact(labelId, mUserPin, mUserApp);
    }

    @Override
    public void modifyRemarkCallback(String remark) {
        modifyRemark(remark);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the delegate can handle the group-picker and remark results it requested
        // with its own request codes.
        mViewDelegate.onActivityResult(requestCode, resultCode, data);
    }
}
