/*
 * Shows a themed web page inside a fragment that draws its own title bar instead of the base nav
 * bar. findViews binds the views, applies the theme and builds a WebDelegate. The delegate gets a
 * listener that copies page titles into the title view and two handlers; the JsBridgeHandler is
 * kept so that title-bar clicks can be sent to it. The home URL loads in onLazyInitView and loads
 * again on a main-menu double click. Most of the host callbacks are empty or return fixed values.
 */
package com.jm.web.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jd.jmwork.theme.themelibrary.view.ThemeIconView;
import com.jd.push.ClickTracker;
import com.jd.push.MutualHelper;
import com.jd.push.NavBar;
import com.jd.push.ThemeHelper;
import com.jd.push.UrlHelper;
import com.jd.push.WebDelegate;
import com.jd.push.WebEventListener;
import com.jd.push.WebPageHost;
import com.weltetia.amon.router.annotation.RouterPage;
import com.jm.web.R;
import com.jm.web.webview.JmWebView;
import com.jm.web.webview.JmWebViewCallbacks;
import com.jm.web.webview.WebViewListener;
import com.obdanor.protocol.handler.JsBridgeHandler;
import com.obdanor.protocol.handler.WebViewHandler;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.base.fragment.JMSimpleFragment;
import com.meltatix.compat.base.PageCallback;

/**
 * 业务超市
 */
@RouterPage
public class JMFWMarketFragment extends JMSimpleFragment implements WebPageHost, PageCallback {

    /**
     * Set only in initWebDelegate; onViewClicked dereferences it, so findViews must have run
     * before any title-bar click.
     */
    private JsBridgeHandler fwJsHandler;
    WebDelegate delegate;

    @BindView(R.id.tv_fwmarket_title)
    TextView title;
    @BindView(R.id.jm_title_left)
    ImageView titleLeft;
    @BindView(R.id.jm_title_right)
    ImageView tltleRight;
    @BindView(R.id.frame_layout)
    ConstraintLayout frame_layout;
    @BindView(R.id.themeIconView)
    ThemeIconView themeIconView;

    @BindView(R.id.mywebview)
    JmWebView webView;


    @Override
    protected boolean needNavBar() {
        // The layout supplies its own title text and icons, so the base navigation bar is switched
        // off.
        return false;
    }

    @Override
    protected void findViews(View parentView) {
        super.findViews(parentView);
        // Binding has to come first, because the theme calls and initWebDelegate read the bound
        // fields (frame_layout, themeIconView, webView and the title views).
        ButterKnife.bind(this, parentView);
        ThemeHelper.applyTheme(frame_layout, getContext());
        ThemeHelper.applyTheme(themeIconView, getContext());
        // The delegate is created after binding so that the handlers attached in initWebDelegate
        // receive non-null views.
        delegate = new WebDelegate(this, null);
        initWebDelegate();
    }

    protected void initWebDelegate() {
        delegate.setWebListener(new TitleWebListener());
        // attach returns the handler it was given; only the bridge handler is kept, cast back, for
        // click forwarding.
        fwJsHandler = (JsBridgeHandler) delegate.attach(new JsBridgeHandler(webView, titleLeft, tltleRight, title));
        delegate.attach(new WebViewHandler(getWebView()));
    }


    class TitleWebListener extends WebViewListener {
        @Override
        public void onReceiveTitle(JmWebViewCallbacks view, String t) {
            // Empty titles are ignored so the previous title stays; the null check covers a title
            // arriving when the view is not bound.
            if (!TextUtils.isEmpty(t) && title != null) {
                title.setText(t);
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        //加载欢迎页地址
        delegate.loadUrl(UrlHelper.getHomeUrl());
    }

    @Override
    public void onMainMenuClick() {

    }

    @Override
    public void onMainMenuCurrentClick() {

    }

    @Override
    public void onClickMore() {

    }

    @Override
    public void onJsActive() {

    }

    @Override
    public WebEventListener getEventListener() {
        return null;
    }

    @Override
    public String getMutualCategory() {
        return MutualHelper.getCategory(this);
    }

    @Override
    public String getPageID() {
        // Also the prefix of the two click-tracking ids used in onViewClicked.
        return "Service_Main";
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public boolean isMutualable() {
        return MutualHelper.isMutualable(this);
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    public boolean needShare() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_activity_fwmarket_layout;
    }

    /**
     * The left and right icons each log their own click event first; a click on the title text is
     * forwarded without tracking.
     */
    @OnClick({R.id.tv_fwmarket_title, R.id.jm_title_left, R.id.jm_title_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.jm_title_left) {
            ClickTracker.trackClick(getContext(), "Service_Main_ServiceCategoryButton");
        } else if (id == R.id.jm_title_right) {
            ClickTracker.trackClick(getContext(), "Service_Main_ServiceSearchButton");
        }
        // All three views reach the bridge handler, which receives the clicked view and decides
        // what happens.
        fwJsHandler.handleClick(view);
    }

    @Override
    public NavBar getNavBar() {
        return mNavBarDelegate;
    }

    @Override
    public JmWebView getWebView() {
        return webView;
    }

    @Override
    public JMSimpleActivity getMyActivity() {
        return (JMSimpleActivity) getActivity();
    }

    @Override
    public void onMainMenuDoubleClick() {
        // The delegate is null until findViews runs, so an early double click is ignored rather
        // than crashing.
        if (delegate != null) {
            delegate.loadUrl(UrlHelper.getHomeUrl());
        }
    }
}
