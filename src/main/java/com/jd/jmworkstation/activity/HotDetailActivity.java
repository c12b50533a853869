package com.jd.jmworkstation.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;

/**
 * A content card's page, opened by the forum screen's content cards (HotFragment; absent from the
 * tree, written plainly): a title and the page of the card's address (extra "url").
 */
public class HotDetailActivity extends SystemBasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toptext)).setText(R.string.mtt_hot_detail_title);
        WebView webView = (WebView) findViewById(R.id.commonWebview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
