package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.fragment.SubscribeFragment;
import com.jd.jmworkstation.activity.fragment.UnsubscribeFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.view.SwitchView;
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
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's message settings (the subscribed and unsubscribed category lists and a category's
 * settings), opened directly (nothing in the app's navigation opens them), against a small gateway in
 * the test: three categories, the reminder switch refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMessageSettingScreensTest {
    private HttpServer server;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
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
            String form = (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8");
            String method = "";
            String body = "";
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
                }
            }
            calls.add(method + " " + body);
            JSONObject result = new JSONObject();
            result.put("code", 1);
            if (method.equals("jingdong.jm.message.category.list")) {
                result.put("categories", JSON.parseArray("[{name:'订单消息',categoryCode:'order',remind:true,subscribe:true,"
                        + "fixSubscribe:true,istop:0,introduction:'订单状态变化时通知',smessageTypeList:["
                        + "{name:'新订单',typeCode:'new_order',typeId:1,receive:true,fixReceive:false},"
                        + "{name:'退款申请',typeCode:'refund',typeId:2,receive:true,fixReceive:true}]},"
                        + "{name:'咚咚消息',categoryCode:'dongdong',remind:true,subscribe:true,istop:0},"
                        + "{name:'营销活动',categoryCode:'promo',remind:false,subscribe:false,istop:0}]"));
            } else if (method.equals("jingdong.jm.message.remind.update")) {
                result.put("code", 0);
                result.put("desc", "提醒设置失败");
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

    private <T extends Fragment> RecyclerView host(T fragment) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        controllers.add(c);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = fragment.requireView().findViewById(R.id.recyclerview);
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private boolean called(String start) {
        synchronized (calls) {
            return calls.stream().anyMatch(c -> c.startsWith(start));
        }
    }

    @Test
    public void categoryListsOpenTheSettingsWhichSendChangesAndUndoARefusedOne() throws Exception {
        startGateway();
        AuthorityManager.getInstance().getCategories(false);
        waitUntil(() -> AuthorityManager.getInstance().getCategories(true) != null);

        // subscribed: order and dongdong under the header switch; a tapped row opens its settings
        SubscribeFragment subscribed = new SubscribeFragment();
        RecyclerView rows = host(subscribed);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertEquals("咚咚消息", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(subscribed.requireActivity()).getNextStartedActivity();
        assertEquals(JMMessageSettingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("order", open.getStringExtra("categoryCode"));

        // not subscribed: promo only
        RecyclerView others = host(new UnsubscribeFragment());
        assertEquals("营销活动", ((SMessageCategory) ((BaseQuickAdapter<?, ?>) others.getAdapter()).getData().get(0)).name);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) others.getAdapter()).getData().size());

        // the category's settings: its types (a fixed one cannot change), pinning goes to the server
        ActivityController<JMMessageSettingDetailActivity> detail = Robolectric.buildActivity(JMMessageSettingDetailActivity.class, open).setup();
        controllers.add(detail);
        JMMessageSettingDetailActivity activity = detail.get();
        assertEquals("订单消息", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("取消订阅", ((TextView) activity.findViewById(R.id.subscribe)).getText().toString());
        RecyclerView types = activity.findViewById(R.id.rv_message_setting_content);
        types.measure(1080, 1920);
        types.layout(0, 0, 1080, 1920);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("退款申请", ((TextView) types.getChildAt(1).findViewById(R.id.tv_setting_title)).getText().toString());
        assertFalse(types.getChildAt(1).findViewById(R.id.sv_setting_value).isEnabled());
        SwitchView top = activity.findViewById(R.id.sv_set_up);
        top.performClick();
        waitUntil(() -> called("jingdong.jm.message.top.update"));
        assertTrue(top.isOpened());
        JSONObject sent;
        synchronized (calls) {
            String call = calls.stream().filter(c -> c.startsWith("jingdong.jm.message.top.update")).findFirst().get();
            sent = JSON.parseObject(call.substring(call.indexOf(' ') + 1));
        }
        assertEquals("order", sent.getString("categoryCode"));
        assertTrue(sent.getBooleanValue("top"));

        // the reminder switch turned off is refused: the reason shows and the switch is on again
        SwitchView remind = activity.findViewById(R.id.sv_remind_new);
        remind.performClick();
        assertFalse(remind.isOpened());
        waitUntil(remind::isOpened);
        assertTrue(remind.isOpened());
        assertEquals("提醒设置失败", ShadowToast.getTextOfLatestToast());

        // opened with no category: the page tells it could not load
        controllers.add(Robolectric.buildActivity(JMMessageSettingDetailActivity.class, new Intent()).setup());
        assertEquals(activity.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
    }
}
