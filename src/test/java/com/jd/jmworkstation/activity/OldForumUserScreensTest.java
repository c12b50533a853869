package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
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
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's forum pages of the forum's own user, opened directly (nothing built opens them),
 * against a small gateway in the test that answers the forum user's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class OldForumUserScreensTest {
    private HttpServer server;
    private ActivityController<?> controller;
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AuthorityManager.getInstance().setForumUser(null);
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
    }

    /** The gateway's form calls (method, 360buy_param_json): a user's collected posts, two of them. */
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
            long user = body.containsKey("authorId") ? body.getLongValue("authorId") : body.getLongValue("userId");
            methods.add(method + " " + user);
            JSONArray threads = new JSONArray();
            threads.add(JSON.parseObject("{threadId:202,postId:902,postMan:'掌柜老李',postSubject:'年货节报名须知',"
                    + "postTime:'2026-12-05 08:00:00',browseVolume:12000,replyNumber:8,"
                    + "commentPosts:[{postMessage:'已报名',postMessageUrl:''}]}"));
            threads.add(JSON.parseObject("{threadId:201,postId:901,postMan:'掌柜小王',postSubject:'退货运费怎么算',"
                    + "postTime:'2026-12-04 18:20:00',browseVolume:35,replyNumber:2}"));
            JSONObject result = new JSONObject();
            result.put("code", 1);
            result.put("totalNum", 2);
            result.put("threads", threads);
            JSONObject answer = new JSONObject();
            if (user <= 0) {
                answer.put("code", "1");
                answer.put("error_response", JSON.parseObject("{gw_code:'1',r_zh_desc:'论坛用户不存在'}"));
            } else {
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
    public void forumMeHandsItsUserToMyPostsWhoseTabsListThePostsAndRepliesAndTellAMissingUser() throws Exception {
        startGateway();
        Intent me = new Intent().putExtra("forum_user", new JMForumBuf.User(7, "掌柜小王", ""));
        ActivityController<ForumMeActivity> mePage = Robolectric.buildActivity(ForumMeActivity.class, me).setup();
        controller = mePage;
        assertEquals("掌柜小王", ((TextView) mePage.get().findViewById(R.id.tv_forumUserName)).getText().toString());
        mePage.get().findViewById(R.id.ll_myPost).performClick();
        Intent next = shadowOf(mePage.get()).getNextStartedActivity();
        assertEquals(ForumMyPostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, AuthorityManager.getInstance().getForumUser().getUserId());
        mePage.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        ActivityController<ForumMyPostActivity> posts = Robolectric.buildActivity(ForumMyPostActivity.class, next).setup();
        controller = posts;
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView topics = posts.get().findViewById(R.id.topicsList);
        RecyclerView replies = posts.get().findViewById(R.id.replyList);
        // two rows and the load-more line's "no more" once the total is reached
        waitUntil(() -> topics.getAdapter().getItemCount() == 3 && replies.getAdapter().getItemCount() == 3);
        assertTrue(methods.contains("jingdong.jm.forum.user.threads 7"));
        assertTrue(methods.contains("jingdong.jm.forum.user.replies 7"));
        replies.measure(1080, 1920);
        replies.layout(0, 0, 1080, 1920);
        assertEquals("年货节报名须知", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_postTitle)).getText().toString());
        assertEquals("已报名", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_reply_content)).getText().toString());
        assertEquals(View.GONE, replies.getChildAt(1).findViewById(R.id.ll_reply_content).getVisibility());
        assertEquals("10000+", ((TextView) replies.getChildAt(0).findViewById(R.id.tv_look)).getText().toString());
        posts.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // no forum user: the pages ask for user 0, the gateway refuses, each page tells why
        AuthorityManager.getInstance().setForumUser(null);
        ActivityController<ForumMyPostActivity> none = Robolectric.buildActivity(ForumMyPostActivity.class).setup();
        controller = none;
        RecyclerView emptyTopics = none.get().findViewById(R.id.topicsList);
        waitUntil(() -> "暂无数据".equals(firstLine(emptyTopics)));
        assertEquals("暂无数据", firstLine(emptyTopics));
        assertEquals(1, emptyTopics.getAdapter().getItemCount());
        assertTrue(methods.contains("jingdong.jm.forum.user.threads 0"));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("论坛用户不存在"));
    }

    /** The text of the list's first line (the whole-list line while there are no rows). */
    private static String firstLine(RecyclerView list) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0 && list.getChildAt(0) instanceof TextView
                ? ((TextView) list.getChildAt(0)).getText().toString() : null;
    }

    @Test
    public void myCollectionListsTheForumUsersPostsAndWithoutAUserAsksNothing() throws Exception {
        startGateway();
        AuthorityManager.getInstance().setForumUser(new JMForumBuf.User(7, "掌柜小王", ""));
        ActivityController<MyCollectionActivity> page = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        controller = page;
        RecyclerView rows = page.get().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        assertTrue(methods.contains("jingdong.jm.forum.user.collections 7"));
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("年货节报名须知", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_postTitle)).getText().toString());
        // more than 10000 views show as the fixed text
        assertEquals("1万+", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_look)).getText().toString());
        assertEquals("35", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_look)).getText().toString());
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // no forum user known: the page asks nothing and shows its empty view
        AuthorityManager.getInstance().setForumUser(null);
        methods.clear();
        ActivityController<MyCollectionActivity> none = Robolectric.buildActivity(MyCollectionActivity.class).setup();
        controller = none;
        BaseQuickAdapter<?, ?> empty = (BaseQuickAdapter<?, ?>) ((RecyclerView) none.get().findViewById(R.id.recyclerView)).getAdapter();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.hasEmptyView());
        assertEquals(0, empty.getData().size());
        // no forum call (a report of another test's screen may still reach the gateway in the whole suite)
        assertTrue(methods.stream().noneMatch(m -> m.startsWith("jingdong.jm.forum")));
    }
}
