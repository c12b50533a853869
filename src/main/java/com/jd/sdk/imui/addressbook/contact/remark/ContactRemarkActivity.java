/*
 * Runs the screen for editing a contact's remark. The launching intent carries the account key,
 * the contact's pin and app, and the current remark. A save request goes from the view delegate's
 * callback to the view model, which sends it. The activity observes the result and either lets the
 * delegate close the page or shows a failure toast.
 */
package com.jd.sdk.imui.addressbook.contact.remark;

import android.content.Context;
import android.content.Intent;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;
import com.jd.sdk.imui.ui.base.viewmodel.DDViewObject;

public class ContactRemarkActivity extends DDBaseVMActivity<ContactRemarkViewDelegate> {

    private String mUserPin;
    private String mUserApp;

    private ContactRemarkViewModel mViewModel;

    /**
     * These extra keys must match the ones read in initData and by the delegate, which reads
     * "remark" itself to prefill the input.
     */
    public static Intent createIntent(Context context, String myKey, String userPin, String userApp, String remark) {
        Intent intent = new Intent(context, ContactRemarkActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("userPin", userPin);
        intent.putExtra("userApp", userApp);
        intent.putExtra("remark", remark);
        return intent;
    }

    @Override
    protected void initViewModel() {
        mViewModel = getActivityScopeViewModel(ContactRemarkViewModel.class);
    }

    @Override
    protected Class<ContactRemarkViewDelegate> getDelegateClass() {
        return ContactRemarkViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();

        String myKey = getIntent().getStringExtra("myKey");
        mUserPin = getIntent().getStringExtra("userPin");
        mUserApp = getIntent().getStringExtra("userApp");

        // The key must be set before any save, because the view model opens its channel with it on
        // the first request.
        mViewModel.init(myKey);

        mViewDelegate.setOnViewDelegateCallbackListener(this::modifyRemark);
        mViewModel.getModifyResult().observe(this, result -> {
            if (result.isSucceed()) {
                mViewDelegate.showModifyRemarkSuccess();
            } else {
                ToastUtils.showFailure(result.message);
            }
        });
    }

    private void modifyRemark(String remark) {
        mViewModel.modifyRemark(mUserPin, mUserApp, remark);
    }
}
