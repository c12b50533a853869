package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.protocolbuf.JMForumBuf;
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
import java.util.Base64;
import java.util.function.BooleanSupplier;

/**
 * The older app's forum screens, opened directly (nothing in the app's navigation opens them),
 * against a small gateway in the test that answers the forum calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OldForumScreensTest {
    private HttpServer server;
    private ActivityController<?> controller;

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

    /** The gateway's form call: an author's posts; a missing author is refused (gateway error). */
    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String form = (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8");
            JSONObject body = new JSONObject();
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("360buy_param_json") && !value.isEmpty()) {
                    body = JSON.parseObject(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
                }
            }
            JSONObject answer = new JSONObject();
            if (body.getLongValue("authorId") <= 0) {
                answer.put("code", "1");
                answer.put("error_response", JSON.parseObject("{gw_code:'1',r_zh_desc:'作者不存在'}"));
            } else {
                JSONArray threads = new JSONArray();
                threads.add(JSON.parseObject("{threadId:102,postMan:'掌柜小王',postSubject:'双十二备货心得',"
                        + "postTime:'2026-12-02 10:00:00',browseVolume:240,replyNumber:3}"));
                threads.add(JSON.parseObject("{threadId:101,postMan:'掌柜小王',postSubject:'店铺装修经验',"
                        + "postTime:'2026-12-01 09:30:00',browseVolume:120,replyNumber:1}"));
                JSONObject result = new JSONObject();
                result.put("code", 1);
                result.put("totalNum", 2);
                result.put("threads", threads);
                answer.put("code", "0");
                answer.put("result", result.toJSONString());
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
    public void forumListShowsTheAuthorsPostsAndTellsAMissingAuthor() throws Exception {
        startGateway();
        Intent intent = new Intent().putExtra("authorId", 7L).putExtra("postMan", "掌柜小王");
        ActivityController<ForumListActivity> list = Robolectric.buildActivity(ForumListActivity.class, intent).setup();
        controller = list;
        ForumListActivity activity = list.get();
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        assertEquals("双十二备货心得", ((JMForumBuf.Thread) adapter.getData().get(0)).getPostSubject());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("店铺装修经验", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_postTitle)).getText().toString());
        assertEquals("240", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_look)).getText().toString());
        list.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // no author passed: the gateway refuses, the list shows its empty view and the reason
        ActivityController<ForumListActivity> none = Robolectric.buildActivity(ForumListActivity.class, new Intent()).setup();
        controller = none;
        BaseQuickAdapter<?, ?> empty = (BaseQuickAdapter<?, ?>) ((RecyclerView) none.get().findViewById(R.id.mRecyclerView)).getAdapter();
        waitUntil(empty::hasEmptyView);
        assertTrue(empty.hasEmptyView());
        assertEquals(0, empty.getData().size());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("作者不存在"));
    }
}
