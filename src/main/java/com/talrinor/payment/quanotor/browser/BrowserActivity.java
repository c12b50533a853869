package com.talrinor.payment.quanotor.browser;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.UIData;

/**
 * The payment SDK's browser screen: shows the web page of its "url" extra (with the "title" extra
 * as a fixed title) as a {@link JPBrowserFragment}; closing the page closes the screen.
 */
public class BrowserActivity extends CPActivity {

    @Override
    protected UIData initUIData() {
        // The browser keeps no flow data of its own.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored activity finishes at once (BaseActivity).
            return;
        }
        setContentView(R.layout.jdpay_browser_activity);
        load();
    }

    @Override
    protected void load() {
        JPBrowserFragment page = new JPBrowserFragment(recordKey, this, false,
                getIntent().getStringExtra("url"), false, null);
        page.setTitle(getIntent().getStringExtra("title"));
        page.start();
    }
}
