/*
 * Hosts the group QR code screen. It reads the user key and GroupBean from the intent, initialises
 * the view model with the key, requests the QR code for the group id, and hands each QR info
 * published by the view model to the view delegate. It also reports a view event to UITracker on
 * every resume.
 */
package com.jd.sdk.imui.group.qrcode;

import android.content.Context;
import android.content.Intent;

import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

public class GroupQRCodeActivity extends DDBaseVMActivity<GroupQRCodeViewDelegate> {
    private GroupQRCodeViewModel mGroupQRCodeViewModel;

    public static Intent createIntent(Context context, String myKey, GroupBean groupBean) {
        Intent intent = new Intent(context, GroupQRCodeActivity.class);
        intent.putExtra("myKey", myKey);
        // The groupBean extra is written even when null; getGroupQRCodeInfo and trackView then
        // skip their work.
        intent.putExtra("groupBean", groupBean);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackView();
    }

    @Override
    protected Class<GroupQRCodeViewDelegate> getDelegateClass() {
        return GroupQRCodeViewDelegate.class;
    }

    @Override
    protected void initViewModel() {
        mGroupQRCodeViewModel = getActivityScopeViewModel(GroupQRCodeViewModel.class);
    }

    @Override
    protected void initData() {
        super.initData();

        String myKey = getIntent().getStringExtra("myKey");
        mGroupQRCodeViewModel.init(myKey);

        getGroupQRCodeInfo();
        observe();
    }

    private void getGroupQRCodeInfo() {
        if (getIntent().getSerializableExtra("groupBean") == null) {
            return;
        }
        GroupBean groupBean = (GroupBean) getIntent().getSerializableExtra("groupBean");
        if (groupBean == null) {
            return;
        }
        // The request goes through the view model's channel, and the answer arrives later on the
        // LiveData subscribed in observe.
        mGroupQRCodeViewModel.getQrCode(groupBean.getGid(), 2);
    }

    private void observe() {
        mGroupQRCodeViewModel.getQrCode().observe(this, qrCodeInfo -> {
            mViewDelegate.setGroupQRCodeInfo(qrCodeInfo);
        });
    }


    private void trackView() {
        try {
            // Any exception from reading the extra or from reporting is caught and discarded, so
            // it does not escape onResume.
            GroupBean groupBean = (GroupBean) getIntent().getSerializableExtra("groupBean");
            if (groupBean == null) {
                return;
            }
            UITracker.viewGroupChatQrCode(this, getIntent().getStringExtra("myKey"), groupBean.getGid());
        } catch (Exception e) {

        }
    }
}
