/*
 * Hosts the QR scanner screen, with all UI work done by ScannerViewDelegate. createIntent stores
 * the account key under "myKey", which the delegate reads when its widgets are initialised.
 * Activity results are passed to the delegate so it can handle the album pick.
 */
package com.jd.sdk.imui.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

public class ScannerActivity extends DDBaseVMActivity<ScannerViewDelegate> {


    public ScannerActivity() {
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected Class<ScannerViewDelegate> getDelegateClass() {
        return ScannerViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    public static Intent createIntent(Context context, String myPin) {
        Intent intent = new Intent(context, ScannerActivity.class);
        intent.putExtra("myKey", myPin);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call so the delegate sees every result, including album
        // results for request code 1004.
        mViewDelegate.onActivityResult(requestCode, resultCode, data);
    }
}
