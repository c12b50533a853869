package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's forum screen (the maiquan tab of the held older tab host), opened directly,
 * against a small gateway in the test that answers its menus and the boards' posts.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMaiQuanActivityTest {
    private HttpServer server;
    private ActivityController<JMMaiQuanActivity> controller;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean refuseMenus;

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

    /** The gateway's form calls (method, 360buy_param_json): the menus, and two posts of board 1, none of board 2. */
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
            JSONObject body = new JSONObject();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("method")) {
                    method = value;
                } else if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = JSON.parseObject(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
            }
            JSONObject answer = new JSONObject();
            if (method.equals("jingdong.jm.forum.menus")) {
                calls.add(method);
                if (refuseMenus) {
                    answer.put("code", "1");
                    answer.put("error_response", JSON.parseObject("{gw_code:'1',r_zh_desc:'脉圈暂未开放'}"));
                } else {
                    answer.put("code", "0");
                    answer.put("result", "{code:1,menus:[{menuId:1000,menuName:'热门'},{menuId:1001,menuName:'论坛',"
                            + "submenu:[{menuId:1,menuName:'公告'},{menuId:2,menuName:'好货'}]}]}");
                }
            } else if (method.equals("jingdong.jm.forum.posts")) {
                long forum = body.getLongValue("forumId");
                calls.add(method + " " + forum);
                answer.put("code", "0");
                answer.put("result", forum == 1
                        ? "{code:1,threads:[{threadId:302,postMan:'掌柜老李',postSubject:'年货节报名须知',"
                        + "postTime:'2026-12-05 08:00:00',browseVolume:12000,replyNumber:8},"
                        + "{threadId:301,postMan:'掌柜小王',postSubject:'退货运费怎么算',"
                        + "postTime:'2026-12-04 18:20:00',browseVolume:35,replyNumber:2}]}"
                        : "{code:1,desc:'该版块暂无帖子',threads:[]}");
            }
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
    public void theForumsMenuShowsItsBoardsPostsAndABoardWithoutPostsSaysSo() throws Exception {
        startGateway();
        controller = Robolectric.buildActivity(JMMaiQuanActivity.class).setup();
        JMMaiQuanActivity page = controller.get();
        ViewGroup menus = page.findViewById(R.id.ll_mq_menus);
        waitUntil(() -> page.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        // the forum's menu has its page (the hot menu's page is not built)
        assertEquals(1, menus.getChildCount());
        assertEquals("论坛", ((TextView) menus.getChildAt(0)).getText().toString());
        assertTrue(menus.getChildAt(0).isSelected());

        RecyclerView rows = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        assertEquals(2, adapter.getData().size());
        assertTrue(calls.contains("jingdong.jm.forum.posts 1"));
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("年货节报名须知", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_postTitle)).getText().toString());
        assertEquals("1.2万", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_look)).getText().toString());
        assertEquals("35", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_look)).getText().toString());

        // the boards are the forum menu's sub menus; the second one has no posts yet
        ViewGroup boards = page.findViewById(R.id.ll_subMenu_layout);
        assertEquals(View.VISIBLE, page.findViewById(R.id.subMenu_layout).getVisibility());
        assertEquals(2, boards.getChildCount());
        boards.getChildAt(1).performClick();
        waitUntil(() -> "该版块暂无帖子".equals(emptyText(rows)));
        assertEquals("该版块暂无帖子", emptyText(rows));
        assertTrue(calls.contains("jingdong.jm.forum.posts 2"));
        assertEquals(0, adapter.getData().size());
        assertTrue(boards.getChildAt(1).isSelected());
    }

    @Test
    public void refusedMenusLeaveTheRowEmptyAndTellWhy() throws Exception {
        refuseMenus = true;
        startGateway();
        controller = Robolectric.buildActivity(JMMaiQuanActivity.class).setup();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("脉圈暂未开放"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("脉圈暂未开放"));
        assertEquals(0, ((ViewGroup) controller.get().findViewById(R.id.ll_mq_menus)).getChildCount());
        assertTrue(calls.contains("jingdong.jm.forum.menus"));
    }

    /** The text of the list's empty view, null while it shows another. */
    private static String emptyText(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View empty = list.findViewById(R.id.tv_empty);
        return empty instanceof TextView ? ((TextView) empty).getText().toString() : null;
    }
}
