package com.obdanor.protocol.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import com.jm.web.ui.ImPluginWebActivity;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.EngineViews;
import com.jm.web.webview.JmWebView;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.DDParam;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A chat plugin's page in the app's web screen (its plugin carries the chat's DDParam) asks its chat
 * bridge (DongdongHandler, added by JmSimpleWebActivity.initWebDelegate) for the plugin's pin of the
 * waiter account: the main process's handler asks the gateway (getPinByPluginCode, with the waiter
 * pin and the plugin code) and the pin goes back to the page's callback; another page that it opens
 * keeps the chat: it opens in the chat plugins' web screen with the same DDParam.
 */
@RunWith(RobolectricTestRunner.class)
public class DongdongHandlerTest {

    private HttpServer server;
    private String asked;

    @Test
    public void chatPageGetsThePluginsPinOfItsWaiter() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean pinCall = exchange.getRequestURI().getRawQuery().contains("api=dsm.jm.mobile.plugin.getPinByPluginCode");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (pinCall) {
                // a plain JSON body, or the crypto stand-in's Base64 packing of it
                asked = body.startsWith("{") ? body : new String(Base64.getUrlDecoder().decode(body.trim()), StandardCharsets.UTF_8);
            }
            byte[] answer = ("{\"code\":200,\"msg\":\"success\",\"data\":" + (pinCall ? "{\"pin\":\"P_CHAT_7f3a\"}" : "null") + "}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongType("1");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        JmSimpleWebActivity page = openChatPage();
        WebView engine = EngineViews.of(page.getWebView());
        JmJsBridge bridge = (JmJsBridge) shadowOf(engine).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"getCurrentPin\",\"param\":{},\"callbackId\":\"5\"}]");
        String js = null;
        for (long end = SystemClock.uptimeMillis() + 10000; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            js = shadowOf(engine).getLastEvaluatedJavascript();
            if (js != null && js.contains("callbackId\\\":\\\"5")) {
                break;
            }
            Thread.sleep(20);
        }

        assertTrue(asked, asked != null && asked.contains("shop_a_waiter1") && asked.contains("P_CHAT"));
        assertTrue(js, js != null && js.contains("\\\"result\\\":\\\"success\\\"") && js.contains("P_CHAT_7f3a"));
    }

    @Test
    public void anotherPageOfTheChatPluginKeepsItsChat() {
        JmSimpleWebActivity page = openChatPage();
        JmJsBridge bridge = (JmJsBridge) shadowOf(EngineViews.of(page.getWebView())).getJavascriptInterface(JmWebView.BRIDGE_NAME);

        bridge.doCallNative("[{\"command\":\"openPage\",\"param\":{\"url\":\"https://shop.example/chat-orders\"},\"callbackId\":\"6\"}]");
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the plugin's next page opens", next);
        assertEquals(ImPluginWebActivity.class.getName(), next.getComponent().getClassName());
        JmPlugin plugin = (JmPlugin) next.getSerializableExtra("plugin_info");
        assertEquals("https://shop.example/chat-orders", next.getStringExtra("webopenurl"));
        assertEquals("shop_a_waiter1", plugin.getDdParam().getWaiterPin());
    }

    /** The web screen of a chat plugin (P_CHAT) whose chat is waiter shop_a_waiter1 with customer buyer_01. */
    private JmSimpleWebActivity openChatPage() {
        JmAppProxy.mInstance.initStep2();
        DDParam chat = new DDParam();
        chat.setWaiterPin("shop_a_waiter1");
        chat.setCustomerPin("buyer_01");
        JmPlugin plugin = JmPlugin.simple("P_CHAT");
        plugin.setDdParam(chat);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JmSimpleWebActivity.class)
                .putExtra("webopenurl", "https://shop.example/chat-plugin")
                .putExtra("plugin_info", plugin);
        return Robolectric.buildActivity(JmSimpleWebActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }
}
