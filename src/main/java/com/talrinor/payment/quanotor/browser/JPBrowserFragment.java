package com.talrinor.payment.quanotor.browser;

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
import com.talrinor.payment.quanotor.core.ui.browser.BrowserCallback;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The cashier's browser page: a web page (protocols, guides) on the page stack, full screen or on
 * the lower half. Back goes back in the page's history first; then the opener's callback may take
 * the close, else the page closes.
 */
public class JPBrowserFragment extends CPFragment {

    @Nullable
    private final String url;
    private final boolean isHalf;
    @Nullable
    private final BrowserCallback callback;
    @Nullable
    private String title;
    @Nullable
    private WebView webView;

    JPBrowserFragment(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre,
                      @Nullable String url, boolean isHalf, @Nullable BrowserCallback callback) {
        super(recordKey, activity, isAffectPre);
        this.url = url;
        this.isHalf = isHalf;
        this.callback = callback;
    }

    public static void startNew(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre,
                                @Nullable String url, boolean isHalf) {
        startNew(recordKey, activity, isAffectPre, url, isHalf, null);
    }

    public static void startNew(int recordKey, @NonNull BaseActivity activity, boolean isAffectPre,
                                @Nullable String url, boolean isHalf, @Nullable BrowserCallback callback) {
        new JPBrowserFragment(recordKey, activity, isAffectPre, url, isHalf, callback).start();
    }

    /**
     * A fixed title; without one the page's own title shows.
     */
    void setTitle(@Nullable String title) {
        this.title = title;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_browser_fragment, container, false);
        if (isHalf && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.height = getResources().getDisplayMetrics().heightPixels / 2;
            lp.gravity = Gravity.BOTTOM;
        }
        final CPTitleBar titleBar = view.findViewById(R.id.jdpay_browser_title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpwallet_skin_unitive_cashier_btn_back_normal);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleTxt().setText(title);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().pressBack();
            }
        });

        webView = view.findViewById(R.id.jdpay_browser_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleBar.getTitleTxt().setText(pageTitle);
                }
            }
        });
        if (TextUtils.isEmpty(url)) {
            BuryManager.getEllaRia().e("JP_BROWSER_FRAGMENT_URL_EMPTY", "JPBrowserFragment onCreateView url is empty");
        } else {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return callback != null && callback.onClose();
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
