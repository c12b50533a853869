package com.jm.message.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.message.R;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.MessageDetailListResp;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.model.MessageCategoryModel;
import com.jm.message.ui.fragment.JMMessageListFragment;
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
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The message box opened directly: a tab per category of the account (from getMessageCategory),
 * each a category's message list, which shows the messages handed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMessageBoxActivityTest {
    private HttpServer server;
    private ActivityController<JMMessageBoxActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    private static JMMultiItem<SysMsgNewBuf.SysMessage> message(long id, String title, String content) {
        SysMsgNewBuf.SysMessage m = SysMsgNewBuf.SysMessage.newBuilder().setMsgId(id).setTitle(title)
                .setContent(content).setTime(1700000000000L + id).build();
        return new JMMultiItem<>(0, m);
    }

    @Test
    public void showsACategoryTabEachAndTheMessagesOfTheList() throws Exception {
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
        MessageCategoryModel model = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        assertNotNull(model);
        model.getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD).blockingFirst();

        Intent intent = new Intent(app, JMMessageBoxActivity.class).putExtra("categoryCode", "jd_order");
        controller = Robolectric.buildActivity(JMMessageBoxActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        JMMessageBoxActivity box = controller.get();

        TabLayout tabs = box.findViewById(R.id.maschat_tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("订单消息", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        assertEquals("店铺通知", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());

        JMMessageListFragment list = (JMMessageListFragment) box.pagerAdapter.getFragments().get(0);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<JMMultiItem<SysMsgNewBuf.SysMessage>> messages = new ArrayList<>();
        messages.add(message(101, "订单待发货", "订单 1001 已付款，请尽快发货"));
        messages.add(message(102, "退款申请", "订单 1002 申请退款"));
        list.updateList(new MessageDetailListResp("订单消息", true, true, new ArrayList<>(messages)), false);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.getView().findViewById(R.id.message_list_view);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.nameTV);
            if (title != null) {
                shown.add(title.getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains("订单待发货") && shown.contains("退款申请"));
    }
}
