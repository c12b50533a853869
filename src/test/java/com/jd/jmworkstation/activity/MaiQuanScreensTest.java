package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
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
 * The older app's "service" tab page (MaiQuanActivity: its forum and service-number pages) and the
 * service-number list screen, against a small gateway in the test that answers the service numbers'
 * list (two numbers, or a refusal while refuse is set).
 */
@RunWith(RobolectricTestRunner.class)
public class MaiQuanScreensTest {
    private HttpServer server;
    private ActivityController<?> controller;
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean refuse;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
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
            for (String pair : out.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("method") && kv.length > 1) {
                    method = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            methods.add(method);
            JSONObject result = JSON.parseObject(method.startsWith("jingdong.jm.forum")
                    ? "{code:0,desc:'论坛暂不可用'}" : "{code:0,desc:'服务号暂不可用'}");
            if (method.equals("jingdong.jm.forum.posts") && !refuse) {
                result = JSON.parseObject("{code:1,desc:'',totalNum:2,threads:["
                        + "{threadId:202,postId:902,postMan:'掌柜老李',postSubject:'年货节报名须知',postTime:'2026-12-05 08:00:00',"
                        + "browseVolume:120,replyNumber:8},"
                        + "{threadId:201,postId:901,postMan:'掌柜小王',postSubject:'退货运费怎么算',postTime:'2026-12-04 18:20:00',"
                        + "browseVolume:35,replyNumber:2}]}");
            }
            if (method.equals("jingdong.jm.serviceno.list") && !refuse) {
                result = JSON.parseObject("{code:1,desc:'',serviceNos:["
                        + "{id:32,serviceNoCode:'sno32',name:'物流服务号',lastTitle:'',lastTime:'2026-12-01 09:00',sort:2},"
                        + "{id:31,serviceNoCode:'sno31',name:'店铺服务号',lastTitle:'双十二活动报名开始',lastTime:'2026-12-12 10:00',"
                        + "unread:2,checked:true,sort:1}]}");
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
    public void serviceTabListsTheNumbersNewestFirstAndARefusedListShowsItsToast() throws Exception {
        startGateway();
        refuse = true;
        ActivityController<MaiQuanActivity> page = Robolectric.buildActivity(MaiQuanActivity.class).setup();
        controller = page;
        MaiQuanActivity activity = page.get();
        activity.findViewById(R.id.maiquan_serviceno_tab).performClick();
        // a refused list with nothing shown yet: the page tells why through the host's toast
        waitUntil(() -> ShadowToast.showedToast("服务号暂不可用"));
        assertTrue(ShadowToast.showedToast("服务号暂不可用"));

        refuse = false;
        RecyclerView rows = activity.findViewById(R.id.snlsit);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        page.pause().resume(); // the page asks again when it comes back
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("店铺服务号", ((TextView) rows.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals("双十二活动报名开始", ((TextView) rows.getChildAt(0).findViewById(R.id.text_msg)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.msg_count_tv)).getText().toString());
        assertEquals("暂无内容", ((TextView) rows.getChildAt(1).findViewById(R.id.text_msg)).getText().toString());

        // a followed number opens its session, the other its detail
        rows.getChildAt(0).performClick();
        assertEquals(ServiceNOSessionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceNODetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(32, detail.getIntExtra("id", -1));
    }

    @Test
    public void forumTabListsTheForumsPostsAndARefusedPageShowsItsToast() throws Exception {
        startGateway();
        ActivityController<MaiQuanActivity> page = Robolectric.buildActivity(MaiQuanActivity.class).setup();
        controller = page;
        RecyclerView rows = page.get().findViewById(R.id.recycler_forum);
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // the two posts and the paging line: the forum has no more
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("年货节报名须知", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_postTitle)).getText().toString());
        assertEquals("掌柜小王", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_postMan)).getText().toString());
        assertEquals(page.get().getString(R.string.forum_no_more), ((TextView) rows.getChildAt(2)).getText().toString());
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        refuse = true;
        page = Robolectric.buildActivity(MaiQuanActivity.class).setup();
        controller = page;
        waitUntil(() -> ShadowToast.showedToast("论坛暂不可用"));
        assertTrue(ShadowToast.showedToast("论坛暂不可用"));
        assertEquals(1, ((RecyclerView) page.get().findViewById(R.id.recycler_forum)).getAdapter().getItemCount());
    }

    @Test
    public void serviceNoListScreenShowsTheNumbersAndARefusalsToast() throws Exception {
        startGateway();
        ActivityController<ServiceNOListActivity> page = Robolectric.buildActivity(ServiceNOListActivity.class).setup();
        controller = page;
        ServiceNOListActivity activity = page.get();
        assertEquals(activity.getString(R.string.menu_service), ((TextView) activity.findViewById(R.id.toptext)).getText().toString());
        ListView list = activity.findViewById(R.id.prlsit);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("店铺服务号", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(ServiceNODetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(ServiceNOSessionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        refuse = true;
        ((com.jd.view.materialrefresh.MaterialRefreshLayout) activity.findViewById(R.id.mRefresh)).setRefreshing(true);
        page.pause().resume();
        waitUntil(() -> ShadowToast.showedToast("服务号暂不可用"));
        assertTrue(ShadowToast.showedToast("服务号暂不可用"));
        assertTrue(methods.contains("jingdong.jm.serviceno.list"));
    }
}
