/*
 * Connects a web page to the native navigation bar in both directions. The constructor takes the
 * bar from the host and registers this object as its click and long-click listener, so taps on the
 * bar arrive in onNavigationItemClick. Page calls arrive in onInvoke, which shows or hides the
 * bar, switches immersive, full-screen and landscape modes, and sets the title. onInvoke also
 * stores two flags that later decide whether back and close taps are handled natively or sent to
 * the page as backEvent and closeEvent. Actions it does not recognise go to the parent handler.
 */
package com.obdanor.protocol.handler;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jd.jmworkstation.jmview.navigationbar.OnNavigationItemClickListener;
import com.jd.jmworkstation.jmview.navigationbar.OnNavigationItemLongClickListener;
import com.obdanor.R;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.protocol.handler.base.CallJsHandler;
import com.obdanor.protocol.handler.base.MoreMenuListener;
import com.meltatix.utils.JsonUtils3;

import org.json.JSONObject;

public class NavigationBridgeHandler extends CallJsHandler implements OnNavigationItemClickListener, OnNavigationItemLongClickListener {

    private BridgeHost host;
    private NavigationBar navBar;
    private MoreMenuListener moreListener;
    /**
     * When true, back taps and handleBackPressed send backEvent to the page instead of navigating
     * natively; only setCustomBackEvent changes it, and it is false until then.
     */
    private boolean isCustomBackEvent;
    /**
     * When true, the close button and back_arrow_btn_1 send closeEvent to the page and leave the
     * activity open; only setCustomCloseEvent changes it.
     */
    private boolean isCustomCloseEvent;
    //是否显示导航栏按钮
    private boolean navButtonVisible;

    public NavigationBridgeHandler(BridgeContext context, BridgeHost host, MoreMenuListener moreMenuListener) {
        super(context);
        this.host = host;
        this.moreListener = moreMenuListener;
        this.navBar = host.getNavBar();
        // Registering here means bar taps reach this handler as soon as it is constructed.
        navBar.setItemClickListener(this);
        navBar.setItemLongClickListener(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Sends backEvent to the page and does the native back only inside the reply callback, so the
     * page sees the event before the web view steps back or the activity finishes. A null view, as
     * passed by handleBackPressed, skips the event listener check; with a view, an intercepting
     * listener stops the native back.
     */
    private void fireBackEvent(final View view) {
        callJs2("backEvent", "{}", new NativeCallback() {
            @Override
            public void onCallBack(String result) {
                if (view != null && host.getEventListener() != null && host.getEventListener().interceptNavigationClick(view)) {
                    return;
                }
                if (!host.testWebGoBack()) {
                    host.getActivity().finish();
                }
            }
        });
    }

    /**
     * Returns true when the back key was turned into the page's backEvent, so the caller skips its
     * default handling; false leaves the default back behaviour to the caller.
     */
    public boolean handleBackPressed() {
        if (isCustomBackEvent) {
            fireBackEvent(null);
            return true;
        }
        return false;
    }

    @Override
    public void onNavigationItemClick(View v) {
        // Back arrow: with a custom back event the page hears it first; otherwise the host's event
        // listener may intercept, then testWebGoBack is tried and the activity finishes only if it
        // returns false.
        if (v.getId() == R.id.back_arrow_btn) {  //返回按钮
            if (isCustomBackEvent) {
                fireBackEvent(v);
            } else {
                if (host.getEventListener() != null && host.getEventListener().interceptNavigationClick(v)) {
                    return;
                }
                if (!host.testWebGoBack()) {
                    host.getActivity().finish();
                }
            }
        } else if (v.getId() == R.id.navigation_bar_close_button) {
            // Close button: closeEvent is sent with no reply callback, so in custom mode nothing
            // native follows and the activity stays open.
            if (isCustomCloseEvent) {
                callJs2("closeEvent", "{}", null);
            } else {
                if (host.getEventListener() != null && host.getEventListener().interceptNavigationClick(v)) {
                    return;
                }
                host.getActivity().finish();
            }
        } else if (v.getId() == R.id.more_container) {
            if (host.needLogin()) {
                if (moreListener != null) {
                    moreListener.onClickMore();
                }
            } else {
                host.getActivity().finish();
            }
        } else if (v.getId() == R.id.back_arrow_btn_1) {
            if (isCustomCloseEvent) {
                callJs2("closeEvent", "{}", null);
            } else {
                if (host.getEventListener() != null && host.getEventListener().interceptNavigationClick(v)) {
                    return;
                }
                host.getActivity().finish();
            }
        } else if (v.getId() == R.id.middle_title_btn) {
            if (moreListener != null) {
                moreListener.onClickMore();
            }
        }
    }

    @Override
    public void onNavigationItemLongClick(View v) {
        // Long clicks are only forwarded; with no event listener they are ignored.
        if (host.getEventListener() != null) {
            host.getEventListener().onNavigationLongClick(v);
        }
    }

    @Override
    protected boolean onInvoke(String action, String params, BridgeCallback callback)
            throws Exception {
        // Each handled case answers through the callback and then reaches return true; unknown
        // actions return whatever the parent onInvoke returns.
        switch (action) {
            case "setNav":
                JSONObject joParam = new JSONObject(params);
                // org.json getString throws when the key is missing, so that case leaves through
                // the exception, while an empty status value is answered with a failure.
                String navStatus = joParam.getString("status");
                if (TextUtils.isEmpty(navStatus)) {
                    callback.callbackOnFail(null);
                    return true;
                }
                // Only "hide", in any letter case, hides the bar; any other non-empty value shows
                // it.
                if (navStatus.equalsIgnoreCase("hide")) {
                    navBar.hideAppBar();
                } else {
                    navBar.showAppBar();
                }
                callback.callbackOnSuccess(null);
                // 没有 break，继续执行 fullScreen 的处理
            case "fullScreen":
                joParam = new JSONObject(params);
                String status2 = joParam.getString("status");
                boolean darkFont2 = true;
                if (joParam.has("darkFont")) {
                    darkFont2 = joParam.getBoolean("darkFont");
                }
                // The reply reports immersive state plus status bar and navigation bar heights in
                // dp, so the page can pad its own content. darkFont defaults to true when absent.
                JSONObject jo = new JSONObject();
                if (TextUtils.isEmpty(status2)) {
                    callback.callbackOnFail(null);
                    return true;
                }
                // 默认暗色字体
                if (status2.equalsIgnoreCase("true")) {
                    host.transparentNavigation(darkFont2);
                    jo.put("isImmersive", true);
                    jo.put("naviIsHidden", true);
                } else {
                    host.unTransparentNavigation();
                    jo.put("isImmersive", false);
                    jo.put("naviIsHidden", false);
                }
                jo.put("statusBarHeight", host.getStatusBarHeightDp());
                jo.put("navigationHeight", host.getNavigationHeightDp());
                callback.callbackOnSuccess(jo.toString());
                break;
            case "landscape":
                JSONObject joParam2 = new JSONObject(params);
                jo = new JSONObject();
                String status = joParam2.getString("status");
                if (TextUtils.isEmpty(status)) {
                    callback.callbackOnFail(null);
                    return true;
                }

                boolean darkFont = true;
                if (joParam2.has("darkFont")) {
                    darkFont = joParam2.getBoolean("darkFont");
                }

                boolean immersive = false;
                if (joParam2.has("immersive")) {
                    immersive = joParam2.getBoolean("immersive");
                }

                // "true" or "open" enters landscape full screen: transparent bars, the window
                // FLAG_FULLSCREEN flag and a fixed landscape orientation. Any other value clears
                // the flag, forces portrait, and uses immersive (default false) to choose between
                // transparent and normal bars.
                if (status.equalsIgnoreCase("true") || status.equalsIgnoreCase("open")) {
                    host.transparentNavigation(darkFont);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (immersive) {
                        host.transparentNavigation(darkFont);
                    } else {
                        host.unTransparentNavigation();
                    }
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                jo.put("statusBarHeight", host.getStatusBarHeightDp());
                jo.put("navigationHeight", host.getNavigationHeightDp());
                callback.callbackOnSuccess(jo.toString());
                break;
            case "setTitle":
                JSONObject joForHostTitle = new JSONObject(params);
                String hostTitle = joForHostTitle.getString("title");
                if (TextUtils.isEmpty(hostTitle)) {
                    callback.callbackOnFail(null);
                    return true;
                }
                host.setHostTitle(hostTitle);
                callback.callbackOnSuccess(null);
                break;
            case "moreMenu":
                if (moreListener != null) {
                    moreListener.onClickMore();
                }
                break;
            case "setNavBtn":
                View btnHolderView = navBar.findViewInBar(R.id.navigation_bar_holder);
                if (btnHolderView != null) {
                    // A missing status parses to false, which sets the button holder to GONE so it
                    // takes no layout space.
                    navButtonVisible = JsonUtils3.parseBooleanOrDefault(params, "status", false);
                    btnHolderView.setVisibility(navButtonVisible ? View.VISIBLE : View.GONE);
                    callback.callbackOnSuccess(null);
                }
                break;
            case "setCustomBackEvent":
                // The flag is only stored here; it takes effect on the next back tap or
                // handleBackPressed call.
                isCustomBackEvent = JsonUtils3.parseBooleanOrDefault(params, "status", false);
                callback.callbackOnSuccess(null);
                break;
            case "setCustomCloseEvent":
                isCustomCloseEvent = JsonUtils3.parseBooleanOrDefault(params, "status", false);
                callback.callbackOnSuccess(null);
                break;
            case "setLandscapeFullScreen"://开启/关闭横屏全屏模式
                JSONObject joFullScreenParam = new JSONObject(params);
                String fullScreenStatus = joFullScreenParam.getString("status");
                if (TextUtils.isEmpty(fullScreenStatus)) {
                    callback.callbackOnFail(null);
                    return true;
                }
                // Unlike landscape, only "open" turns this mode on; "true" or any other non-empty
                // value shows the bar and returns to portrait.
                if (fullScreenStatus.equalsIgnoreCase("open")) {
                    navBar.hideAppBar();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    navBar.showAppBar();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                callback.callbackOnSuccess(null);
                break;
            default:
                return super.onInvoke(action, params, callback);
        }
        return true;
    }
}
