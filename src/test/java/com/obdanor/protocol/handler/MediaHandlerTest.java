package com.obdanor.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.obdanor.protocol.bridge.JmJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A page in the app's web screen asks its media bridge (MediaHandler, added by
 * JmSimpleWebActivity.initWebDelegate) to copy a text: the text lands on the system clipboard.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHandlerTest {

    @Test
    public void pageCopiesATextToTheClipboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JmSimpleWebActivity.class)
                .putExtra("webopenurl", "https://shop.example/orders");
        JmSimpleWebActivity page = Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
        JmWebView web = page.getWebView();
        JmJsBridge bridge = (JmJsBridge) shadowOf(EngineViews.of(web)).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"copyBoard\",\"param\":{\"content\":\"JD-20261213-0042\"},\"callbackId\":\"1\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JD-20261213-0042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
