package com.obdanor.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.meltatix.application.ApplicationHolder;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.protocol.handler.base.WebEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The page's "more" panel (PluginMenuHandler on JmWebView's bridge): buttons that the page sets
 * show on the panel, and a click on one goes back to the page with its clickId; a page that hides
 * its share buttons gets a panel without the share row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginMenuHandlerTest {

    private Activity activity;
    private JmWebView web;
    private JmJsBridge bridge;

    @Test
    public void customButtonShowsOnThePanelAndItsClickReachesThePage() {
        open();
        call("setBusinessCustomFunction",
                "{\"datas\":[{\"title\":\"Coupon\",\"imageUrl\":\"https://img.example/c.png\",\"clickId\":\"coupon-1\"}]}", "1");
        call("showSharePanel", "{}", "2");

        View button = findText(activity.findViewById(android.R.id.content), "Coupon");
        assertNotNull("the page's button is on the panel", button);
        assertNotNull(findText(activity.findViewById(android.R.id.content), "微信好友"));
        ((View) button.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String js = shadowOf(EngineViews.of(web)).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("businessCustomFunctionClick") && js.contains("coupon-1"));
    }

    @Test
    public void hiddenShareButtonsLeaveThePanelWithoutShareRow() {
        open();
        call("hideShareFunctionButtons", "{}", "3");
        call("showSharePanel", "{}", "4");

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNull(findText(content, "微信好友"));
        assertNotNull("the basic row stays", findText(content, "刷新"));
    }

    private void open() {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        web = new JmWebView(activity, true);
        activity.setContentView(web);
        web.registerHandler(new PluginMenuHandler(web, new PageHost(), null));
        bridge = (JmJsBridge) shadowOf(EngineViews.of(web)).getJavascriptInterface(JmWebView.BRIDGE_NAME);
    }

    private void call(String command, String param, String callbackId) {
        bridge.doCallNative("[{\"command\":\"" + command + "\",\"param\":" + param + ",\"callbackId\":\"" + callbackId + "\"}]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page's screen as the bridge sees it: a page that offers sharing. */
    private class PageHost implements BridgeHost {
        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public WebEventListener getEventListener() {
            return null;
        }

        @Override
        public boolean needLogin() {
            return false;
        }

        @Override
        public boolean needShare() {
            return true;
        }

        @Override
        public void onClickMore() {
        }

        @Override
        public NavigationBar getNavBar() {
            return null;
        }
    }
}
