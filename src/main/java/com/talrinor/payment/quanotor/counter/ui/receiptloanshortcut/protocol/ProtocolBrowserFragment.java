package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.protocol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * A protocol to agree to before the BT pages go on: the protocol's web page, full screen or on the
 * lower half, with an agree button. Agreeing tells the opener; unless the opener takes the page
 * (its callback answers true, and it closes the page itself later), the page closes. Back goes back
 * in the page's history first, then closes the page without agreeing.
 */
public class ProtocolBrowserFragment extends CPFragment {

    @Nullable
    private final String url;
    private final boolean isHalf;
    @NonNull
    private final ProtocolCallback callback;
    private final DuplicateUtil duplicateUtil = new DuplicateUtil();
    @Nullable
    private WebView webView;

    private ProtocolBrowserFragment(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre,
                                    @Nullable String url, boolean isHalf, @NonNull ProtocolCallback callback) {
        super(recordKey, activity, isAffectPre);
        this.url = url;
        this.isHalf = isHalf;
        this.callback = callback;
    }

    @NonNull
    public static ProtocolBrowserFragment create(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre,
                                                 @Nullable String url, boolean isHalf, @NonNull ProtocolCallback callback) {
        return new ProtocolBrowserFragment(recordKey, activity, isAffectPre, url, isHalf, callback);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_protocol_browser_fragment, container, false);
        if (isHalf && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.height = getResources().getDisplayMetrics().heightPixels / 2;
            lp.gravity = Gravity.BOTTOM;
        }
        final CPTitleBar titleBar = view.findViewById(R.id.jdpay_protocol_browser_title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_back_icon);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().pressBack();
            }
        });

        webView = view.findViewById(R.id.jdpay_protocol_browser_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                titleBar.getTitleTxt().setText(pageTitle);
            }
        });
        if (TextUtils.isEmpty(url)) {
            BuryManager.getEllaRia().e("PROTOCOL_BROWSER_FRAGMENT_URL_EMPTY", "ProtocolBrowserFragment onCreateView url is empty");
        } else {
            webView.loadUrl(url);
        }

        view.findViewById(R.id.jdpay_protocol_browser_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                if (!callback.agree()) {
                    back();
                }
            }
        });
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
