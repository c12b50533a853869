package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.activity.fragment.SubscribeFragment;
import com.jd.jmworkstation.activity.fragment.UnsubscribeFragment;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's message categories screen and its "me" page, opened directly (nothing in the
 * app's navigation opens them); the categories come from a small gateway in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessageScreensTest {
    private HttpServer server;
    private volatile boolean refuse;
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String form = URLDecoder.decode((ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8"), "UTF-8");
            if (form.contains("method=")) { // gateway calls only, not the analytics reports an earlier test pointed here
                methods.add(form.replaceAll("(?s).*method=([^&]*).*", "$1"));
            }
            JSONObject result = new JSONObject();
            result.put("code", 1);
            if (refuse) {
                result.put("code", 0);
                result.put("desc", "消息服务繁忙");
            } else if (form.contains("method=jingdong.jm.message.category.list")) {
                result.put("code", 1);
                result.put("categories", JSON.parseArray("[{name:'订单消息',categoryCode:'order',remind:true,subscribe:true,"
                        + "lastTitle:'您有新订单',unread:3},{name:'咚咚消息',categoryCode:'dongdong',remind:true,subscribe:true},"
                        + "{name:'营销活动',categoryCode:'promo',remind:false,subscribe:false}]"));
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("result", result.toJSONString());
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void messageScreenListsTheRemindingCategoriesAndTellsARefusal() throws Exception {
        startGateway();
        // the service refuses while nothing is shown: its reason shows
        refuse = true;
        ShadowToast.reset();
        ActivityController<MessageActivity> refused = Robolectric.buildActivity(MessageActivity.class).setup();
        controllers.add(refused);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("消息服务繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) refused.get().findViewById(R.id.prlsit)).getAdapter().getCount());

        refuse = false;
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class).setup();
        controllers.add(c);
        MessageActivity activity = c.get();
        ListView list = activity.findViewById(R.id.prlsit);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("咚咚消息", ((SMessageCategory) list.getAdapter().getItem(1)).name);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("您有新订单", ((TextView) list.getChildAt(0).findViewById(R.id.msg_category_title)).getText().toString());
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.msg_category_unread)).getText().toString());

        // a category opens its message list; the reminder setting gets every category
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("order", open.getStringExtra("category"));
        activity.findViewById(R.id.ll_shujuSet).performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageOrderListActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("order_set", set.getStringExtra("type"));
        assertEquals(3, set.getParcelableArrayListExtra("data").size());
    }

    @Test
    public void mePageOpensTheShopAndSettingsAndShowsNoAccountWhenSignedOut() {
        ActivityController<MeActivity> c = Robolectric.buildActivity(MeActivity.class).setup();
        controllers.add(c);
        MeActivity activity = c.get();
        assertEquals("我的", ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.text_1)).getText().toString());
        activity.findViewById(R.id.myshoplayout).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("my_shop", shop.getStringExtra("from"));
        activity.findViewById(R.id.setbtn).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.helplayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void messageCategoriesScreenListsThemAndItsMenuMarksReadAndOpensTheSubscriptions() throws Exception {
        startGateway();
        ActivityController<JMMessageActivity> c = Robolectric.buildActivity(JMMessageActivity.class).setup();
        controllers.add(c);
        JMMessageActivity activity = c.get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // every category but the chat's ("dongdong")
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        assertEquals("营销活动", ((SMessageCategory) adapter.getData().get(1)).name);

        // the menu's "all read" goes to the server, whose answer reloads the categories
        activity.findViewById(R.id.jm_msg_setting).performClick();
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        int before = methods.size();
        menu.getContentView().findViewById(R.id.tv_subscribe_set).performClick();
        waitUntil(() -> methods.subList(before, methods.size()).contains("jingdong.jm.message.category.list"));
        synchronized (methods) {
            List<String> after = methods.subList(before, methods.size());
            int read = after.indexOf("jingdong.jm.message.read.all");
            assertTrue(after.toString(), read >= 0 && after.lastIndexOf("jingdong.jm.message.category.list") > read);
        }

        // its subscription settings: the subscribed categories, then the others
        activity.findViewById(R.id.jm_msg_setting).performClick();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all_read).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(JMMessageSettingListActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<JMMessageSettingListActivity> settings = Robolectric.buildActivity(JMMessageSettingListActivity.class, open).setup();
        controllers.add(settings);
        shadowOf(Looper.getMainLooper()).idle();
        SubscribeFragment subscribed = (SubscribeFragment) settings.get().getSupportFragmentManager().findFragmentById(R.id.setting_container);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) subscribed.requireView().findViewById(R.id.recyclerview)).getAdapter()).getData().size());
        settings.get().findViewById(R.id.tab_unsubscribed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UnsubscribeFragment others = (UnsubscribeFragment) settings.get().getSupportFragmentManager().findFragmentById(R.id.setting_container);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) others.requireView().findViewById(R.id.recyclerview)).getAdapter()).getData().size());
    }
}
