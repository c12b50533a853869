package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.activity.fragment.ServiceNOCollectionFragment;
import com.jd.jmworkstation.widget.jmwebviewcore.JMWebViewWrapper;
import com.jd.jmworkstation.widget.jmwebviewcore.X5WebView;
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
 * A service number's image text with its comments (ServiceNOMsgDetailActivity), opened directly with
 * the extras its callers pass, against a small gateway in the test: image text 7001 with two
 * comments; an unknown image text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceNoImageTextScreensTest {
    private HttpServer server;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private ActivityController<ServiceNOMsgDetailActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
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
            String method = "";
            String body = "";
            for (String pair : out.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
                }
            }
            calls.add(method + " " + body);
            boolean known = method.equals("jingdong.jm.serviceno.history.list")
                    || method.equals("jingdong.jm.serviceno.collection.list") && !body.contains("\"startTime\":10")
                    || JSON.parseObject(body).getLongValue("imageTextId") == 7001;
            JSONObject result = new JSONObject();
            result.put("code", known ? 1 : 0);
            result.put("desc", known ? "" : method.equals("jingdong.jm.serviceno.collection.list") ? "没有更多收藏了" : "图文不存在");
            if (known && method.equals("jingdong.jm.serviceno.imagetext.get")) {
                result.put("imageTextDetail", JSON.parseObject("{imageTextId:7001,datetime:'2026-12-12 10:00',"
                        + "text:'http://127.0.0.1/sno/7001',praiseCount:12,reportCount:1,visitCount:230,action:0,collectionStatus:1}"));
            } else if (known && method.equals("jingdong.jm.serviceno.collection.list")) {
                result.put("totalNum", 2);
                result.put("imageTexts", JSON.parseArray("[{imageTextId:7001,serviceName:'店铺服务号',title:'双十二活动报名开始',"
                        + "datetime:'12-12',visitCount:230,commentCount:2,collectionTime:20},{imageTextId:7002,"
                        + "serviceName:'店铺服务号',title:'年货节招商',datetime:'12-13',visitCount:5,commentCount:0,collectionTime:10}]"));
            } else if (method.equals("jingdong.jm.serviceno.history.list")) {
                result.put("totalNum", 3);
                JSONArray msgs = new JSONArray();
                msgs.add(historyMsg("12-12 10:00", "{\"msgData\":" + JSON.toJSONString(JSON.toJSONString(JSON.parseArray(
                        "[{title:'双十二活动报名开始',imageTextId:'7001',digest:'报名入口已开放'}]"))) + "}"));
                msgs.add(historyMsg("12-13 09:00", "{\"msgData\":" + JSON.toJSONString(JSON.toJSONString(JSON.parseArray(
                        "[{title:'年货节招商',imageTextId:'7002'}]"))) + "}"));
                msgs.add(historyMsg("12-14 08:00", "not json"));
                result.put("historyMsgs", msgs);
            } else if (known && method.equals("jingdong.jm.serviceno.comment.list")) {
                result.put("totalNum", 2);
                result.put("imageTextComments", JSON.parseArray("[{commentId:1,nickname:'小店A',content:'已报名',"
                        + "datetime:'10:05',praiseCount:3,isPraise:false},{commentId:2,nickname:'小店B',"
                        + "content:'规则在哪里看？',datetime:'10:20',praiseCount:0,isPraise:true}]"));
            }
            answer(ex, result.toJSONString());
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static void answer(com.sun.net.httpserver.HttpExchange ex, String result) throws java.io.IOException {
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        answer.put("result", result);
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static JSONObject historyMsg(String created, String content) {
        JSONObject msg = new JSONObject();
        msg.put("created", created);
        msg.put("content", content);
        return msg;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private ServiceNOMsgDetailActivity open(String imageTextId) {
        Intent intent = new Intent().putExtra("serviceName", "店铺服务号").putExtra("serviceLogo", "")
                .putExtra("imageTextId", imageTextId).putExtra("title", "双十二活动报名开始");
        controller = Robolectric.buildActivity(ServiceNOMsgDetailActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheImageTextWithItsCommentsAndRefusesAnUnknownOne() throws Exception {
        startGateway();
        ServiceNOMsgDetailActivity activity = open("7001");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2
                && "12".contentEquals(((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_zan_num)).getText()));
        assertEquals(2, adapter.getData().size());
        assertEquals("店铺服务号", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_post_man)).getText().toString());
        assertEquals("230", ((TextView) adapter.getHeaderLayout().findViewById(R.id.tv_look)).getText().toString());
        // the image text's page opens in the header's web view, on the X5 engine while X5 is enabled
        JMWebViewWrapper web = adapter.getHeaderLayout().findViewById(R.id.wb_post);
        X5WebView engine = (X5WebView) web.getChildAt(1);
        assertEquals("http://127.0.0.1/sno/7001", shadowOf((WebView) engine.getView()).getLastLoadedUrl());
        // the image text and its comments are asked for together; either may come first
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("jingdong.jm.serviceno.imagetext.get")));

        controller.pause().stop().destroy();
        calls.clear();
        open("99");
        waitUntil(() -> "图文不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("图文不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheNumbersPastMessagesAndOpensOne() throws Exception {
        startGateway();
        Intent intent = new Intent().putExtra("servicenoId", 31).putExtra("serviceName", "店铺服务号")
                .putExtra("serviceLogo", "");
        int before = calls.size();
        ActivityController<ServiceNOHistoryActivity> c = Robolectric.buildActivity(ServiceNOHistoryActivity.class, intent).setup();
        try {
            ServiceNOHistoryActivity activity = c.get();
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitUntil(() -> adapter.getData().size() == 3);
            assertEquals(3, adapter.getData().size());
            synchronized (calls) {
                List<String> after = calls.subList(before, calls.size());
                assertTrue(after.toString(), after.stream().anyMatch(call -> call.startsWith("jingdong.jm.serviceno.history.list")));
            }
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertEquals("双十二活动报名开始", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
            // a message whose content is no JSON shows placeholders
            assertEquals("--", ((TextView) list.getChildAt(2).findViewById(R.id.tv_msg_title)).getText().toString());

            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ServiceNOMsgDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("7001", next.getStringExtra("imageTextId"));
        } finally {
            c.pause().stop().destroy();
        }
    }

    /** The collection list's host (the app's collection screen that holds it is absent). */
    public static class Host extends JMBaseActivity {
    }

    @Test
    public void listsTheCollectedImageTextsAndRefusesAFailedRemoval() throws Exception {
        startGateway();
        int before = calls.size();
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        try {
            ServiceNOCollectionFragment fragment = new ServiceNOCollectionFragment();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            c.resume();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitUntil(() -> adapter.getData().size() == 2);
            assertEquals(2, adapter.getData().size());
            synchronized (calls) {
                List<String> after = calls.subList(before, calls.size());
                assertTrue(after.toString(), after.stream().anyMatch(call -> call.startsWith("jingdong.jm.serviceno.collection.list")));
            }
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            assertEquals("年货节招商", ((TextView) list.getChildAt(1).findViewById(R.id.tv_postTitle)).getText().toString());

            // the next page after the oldest one is refused: its text shows, the two rows stay
            int next = calls.size();
            fragment.requestList(false);
            waitUntil(() -> "没有更多收藏了".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("没有更多收藏了", ShadowToast.getTextOfLatestToast());
            synchronized (calls) {
                List<String> after = calls.subList(next, calls.size());
                assertTrue(after.toString(), after.stream().anyMatch(call -> call.contains("\"startTime\":10")));
            }
            assertEquals(2, adapter.getData().size());
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void aRefreshOfTheCollectedImageTextsRedrawsTheRows() throws Exception {
        startGateway();
        ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup();
        try {
            ServiceNOCollectionFragment fragment = new ServiceNOCollectionFragment();
            c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            c.resume();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            waitUntil(() -> adapter.getData().size() == 2);
            assertEquals(2, adapter.getData().size());

            // a pull to refresh once the first list is shown: its answer redraws the rows
            int[] redrawn = new int[1];
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redrawn[0]++;
                }
            });
            fragment.onRefresh();
            waitUntil(() -> redrawn[0] > 0);
            assertTrue(redrawn[0] > 0);
            assertEquals(2, adapter.getData().size());
        } finally {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void aRefreshOfTheCommentsRedrawsTheirRows() throws Exception {
        startGateway();
        ServiceNOMsgDetailActivity activity = open("7001");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());

        // a pull to refresh once the comments are shown: its answer redraws the rows
        int[] redrawn = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0]++;
            }
        });
        activity.onRefresh();
        waitUntil(() -> redrawn[0] > 0);
        assertTrue(redrawn[0] > 0);
        assertEquals(2, adapter.getData().size());
    }
}
