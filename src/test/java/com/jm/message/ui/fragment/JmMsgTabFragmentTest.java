package com.jm.message.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.message.R;
import com.jm.message.model.MessageCategoryModel;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.app.JmAppProxy;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home's message tab as the main screen makes it (route /JmMessageModule/JmMsgTabFragment):
 * its notices page lists the account's message categories, and with the app's notifications off
 * its warn bar says so.
 */
@RunWith(RobolectricTestRunner.class)
public class JmMsgTabFragmentTest {
    private HttpServer server;

    @After
    public void tearDown() {
        MessageCategoryModel model = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (model != null) {
            model.onLogout();
        }
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void listsTheCategoriesAndWarnsWhenNotificationsAreOff() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String answer;
            try {
                JSONObject data = new JSONObject().put("messageCategoryDetailDTOList", new JSONArray()
                        .put(new JSONObject().put("categoryCode", "jd_order").put("categoryName", "订单消息").put("unread", 3))
                        .put(new JSONObject().put("categoryCode", "shop_notice").put("categoryName", "店铺通知").put("unread", 0)));
                answer = ex.getRequestURI().getQuery() != null && ex.getRequestURI().getQuery().contains("getMessageCategory")
                        ? new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString()
                        : new JSONObject().put("code", 404).put("msg", "unknown").toString();
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("msg_user");
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        SupportFragment tab = Router.getServiceByUri(SupportFragment.class, "/JmMessageModule/JmMsgTabFragment");
        assertTrue(String.valueOf(tab), tab instanceof JmMsgTabFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get(); // the home is an AppCompatActivity
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "jm_message").commitNow();
        RecyclerView list = null;
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            list = tab.getView().findViewById(R.id.other_category_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                break;
            }
        }

        View warnBar = tab.getView().findViewById(R.id.warn_bar);
        assertEquals(View.VISIBLE, warnBar.getVisibility());
        assertEquals(app.getString(R.string.diagnose_open_set),
                ((TextView) warnBar.findViewById(R.id.tvObliqueContent)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.status_bar).getVisibility());

        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals("通知", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
        assertNotNull(list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.other_category_name)).getText().toString());
        }
        assertEquals("[订单消息, 店铺通知]", shown.toString());
    }
}
