package com.jm.web.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The page's bridge of JmWebView: a call that the page posts to window.JmJsBridge reaches the
 * handler that takes its command, and the handler's answer goes back to the page under the
 * call's callbackId; a command no handler takes gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JmWebViewBridgeTest {

    private String received;

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerReturnsToThePage() {
        JmWebView web = newWebView();
        WebView engine = EngineViews.of(web);
        JmJsBridge bridge = (JmJsBridge) shadowOf(engine).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"echo\",\"param\":{\"text\":\"hi\"},\"callbackId\":\"7\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"text\":\"hi\"}", received);
        String js = shadowOf(engine).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.JmJsBridge.dispatchMessageFromJm(\""));
        assertTrue(js, js.contains("\\\"callbackId\\\":\\\"7\\\"") && js.contains("\\\"result\\\":\\\"success\\\"")
                && js.contains("\\\"data\\\":\\\"done\\\""));
    }

    @Test
    public void commandNoHandlerTakesGetsNoAnswer() {
        JmWebView web = newWebView();
        WebView engine = EngineViews.of(web);
        JmJsBridge bridge = (JmJsBridge) shadowOf(engine).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"unknown\",\"param\":{},\"callbackId\":\"8\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(received);
        assertNull(shadowOf(engine).getLastEvaluatedJavascript());
    }

    @Test
    public void fileInputTheHostDeclinesIsNotAnsweredAgainByTheNextOne() {
        JmWebView web = newWebView();
        web.setWebViewListener(new BaseWebViewClient());
        WebView engine = EngineViews.of(web);
        WebChromeClient chrome = shadowOf(engine).getWebChromeClient();
        int[] firstAnswers = new int[1];

        assertFalse(chrome.onShowFileChooser(engine, uris -> firstAnswers[0]++, null));
        chrome.onShowFileChooser(engine, uris -> { }, null);

        assertEquals("the declined input is left to the engine", 0, firstAnswers[0]);
    }

    private JmWebView newWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        web.registerHandler(new BaseBridgeHandler(web) {
            @Override
            protected boolean onInvoke(String action, String requestData, BridgeCallback callback) {
                if (!"echo".equals(action)) {
                    return false;
                }
                received = requestData;
                callback.callbackOnSuccess("done");
                return true;
            }
        });
        return web;
    }
}
