package com.obdanor.process.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.web.ui.JmSimpleWebActivity;
import com.jm.web.webview.JmWebView;
import com.meltatix.db.MmkvStore;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.JmPlugin;
import com.obdanor.process.client.IpcMainClient;
import com.obdanor.protocol.bridge.JmJsBridge;
import com.obdanor.protocol.handler.PluginPageHandler;
import com.obdanor.protocol.handler.base.BridgeHost;
import com.obdanor.protocol.handler.base.WebEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A plugin's web page asks the main process through its page bridge (PluginPageHandler -> IPC ->
 * ProcessActionHandler and the other main-process handlers): "openPage" opens the page in the
 * plugin's web screen, carrying the plugin; "selectLanguage" stores the user's language; another
 * process writes and reads the main process's preferences ("putSpValue"/"getSpValue").
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessActionHandlerTest {

    private Activity activity;
    private JmJsBridge bridge;

    @Test
    public void pluginPageOpensAnotherPageOfItsPlugin() {
        open();
        call("openPage", "{\"url\":\"https://shop.example/orders\",\"serviceCode\":\"svc-orders\"}");

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the plugin's web screen opens", next);
        assertEquals(JmSimpleWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/orders", next.getStringExtra("webopenurl"));
        assertEquals("svc-orders", ((JmPlugin) next.getSerializableExtra("plugin_info")).getServiceCode());
    }

    @Test
    public void pluginPageChangesTheAppLanguage() {
        open();
        call("selectLanguage", "{\"language\":\"en\"}");

        assertEquals("en", MmkvStore.getMmkv().getString("user_language", ""));
    }

    @Test
    public void anotherProcessWritesAndReadsAMainProcessPreference() {
        JmAppProxy.mInstance.initStep2();
        IpcMainClient main = IpcMainClient.getInstance();
        main.callWithDefaultContext("putSpValue", "{\"name\":\"jm_web\",\"key\":\"count\",\"value\":\"3\",\"type\":\"int\"}").blockingGet();

        assertEquals("3", main.callWithDefaultContext("getSpValue", "{\"name\":\"jm_web\",\"key\":\"count\",\"value\":\"0\",\"type\":\"INT\"}").blockingGet());
        assertEquals("0", main.callWithDefaultContext("getSpValue", "{\"name\":\"jm_web\",\"key\":\"other\",\"value\":\"0\",\"type\":\"int\"}").blockingGet());
    }

    private void open() {
        JmAppProxy.mInstance.initStep2();
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JmWebView web = new JmWebView(activity, true);
        activity.setContentView(web);
        web.registerHandler(new PluginPageHandler(web, new PageHost(), "svc-orders"));
        bridge = (JmJsBridge) shadowOf((WebView) web.getChildAt(0)).getJavascriptInterface(JmWebView.BRIDGE_NAME);
    }

    private void call(String command, String param) {
        bridge.doCallNative("[{\"command\":\"" + command + "\",\"param\":" + param + ",\"callbackId\":\"1\"}]");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The plugin page's screen as the bridge sees it. */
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
            return false;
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
