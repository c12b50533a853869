package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.meltatix.utils.JsonUtils2;
import com.obdanor.login.db.PinUserCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The forum screen's article page (JMMttFragment) and hot page (JMMqHotFragment), each hosted in a
 * plain activity with its menu as JMMaiQuanActivity hands it, against a small gateway in the test
 * that answers the content service's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMttFragmentsTest {
    private static final String LIVE = "{sourceId:12,sourceType:'LIVEVIDEO',title:'大促直播',servicenoName:'京麦直播',"
            + "liveVideo:{liveId:'L12',screen:1,startTime:'2030-01-01 20:00:00',reservation:false,appointmentCount:3}}";
    private static final String ARTICLE = "{sourceId:11,sourceType:'RICHTEXT',title:'店铺装修指南',servicenoName:'京麦学堂',"
            + "richText:{hrefUrl:'https://portal.example/a/11.html',viewCount:40}}";
    private HttpServer server;
    private ActivityController<FragmentActivity> controller;
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        PinUserCache.getInstance().clearDefaultUser();
        PinUserCache.getInstance().reloadDefaultUser();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The gateway's form calls: menu 1's page 1 holds an article and a live show, its sub menu 4
     * none; the hot menu (1000) has one pinned article and a page of two, and its list's read and a
     * reservation are answered; menu 2 is refused.
     */
    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            String method = "";
            JSONObject body = new JSONObject();
            String form = (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                    + out.toString("UTF-8");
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
            answer.put("code", "0");
            if (method.equals("jingdong.jm.mtt.resources")) {
                int menu = body.getIntValue("menuId");
                int page = body.getIntValue("page");
                boolean pinned = body.getBooleanValue("pinned");
                calls.add("resources " + menu + " " + page + (pinned ? " pinned" : ""));
                if (menu == 2) {
                    answer.put("code", "1");
                    answer.put("error_response", JSON.parseObject("{gw_code:'1',r_zh_desc:'栏目暂未开放'}"));
                } else if (page > 1 || menu == 4) {
                    answer.put("result", "{code:1,desc:'暂无内容',resources:[]}");
                } else if (pinned) {
                    answer.put("result", "{code:1,resources:[{sourceId:9,sourceType:'RICHTEXT',title:'置顶公告'}]}");
                } else {
                    answer.put("result", "{code:1,resources:[" + ARTICLE + "," + LIVE + "]}");
                }
            } else if (method.equals("jingdong.jm.mtt.live.reserve")) {
                calls.add("reserve " + body.getString("action") + " " + body.getString("liveId") + " " + body.getString("userpin"));
                answer.put("result", "{code:1}");
            } else if (method.equals("jingdong.jm.mtt.read.update")) {
                calls.add("read " + body.getIntValue("menuId"));
                answer.put("result", "{code:1}");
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

    private FragmentActivity host(Fragment page, MqService.MqMenu menu) {
        Bundle args = new Bundle();
        args.putSerializable("JM_MQ_MENU_KEY", menu);
        page.setArguments(args);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return controller.get();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts shown in the list's empty view. */
    private static String emptyText(BaseQuickAdapter<?, ?> adapter) {
        ViewGroup empty = adapter.getEmptyLayout();
        return empty != null && empty.getChildAt(0) instanceof TextView ? ((TextView) empty.getChildAt(0)).getText().toString() : "";
    }

    @Test
    public void articlePageListsItsMenusResourcesAndASubMenuWithoutAnyShowsTheAnswersText() throws Exception {
        startGateway();
        MqService.MqMenu menu = new MqService.MqMenu(1, "运营", Arrays.asList(
                new MqService.MqMenu(1, "全部", null), new MqService.MqMenu(4, "店铺流量", null)));
        FragmentActivity page = host(new JMMttFragment(), menu);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() >= 2);
        assertEquals(2, adapter.getData().size());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("店铺装修指南", text(rows.getChildAt(0), R.id.mtt_title));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_remind_me).getVisibility());
        assertEquals("大促直播", text(rows.getChildAt(1), R.id.mtt_title));
        assertEquals("预约 3人预约", text(rows.getChildAt(1), R.id.tv_remind_me));

        // a tapped article opens its page on the article's address
        rows.getChildAt(0).performClick();
        android.content.Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(com.jm.web.ui.JMMqDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://portal.example/a/11.html", opened.getStringExtra("webopenurl"));

        // the sub menu "店铺流量" (4) has nothing yet: the list empties and shows the answer's text
        ViewGroup subMenus = page.findViewById(R.id.ll_subMenu_layout);
        assertEquals(2, subMenus.getChildCount());
        subMenus.getChildAt(1).performClick();
        waitUntil(() -> calls.contains("resources 4 1") && emptyText(adapter).equals("暂无内容"));
        assertEquals(0, adapter.getData().size());
        assertEquals("暂无内容", emptyText(adapter));
        assertTrue(calls.contains("resources 1 1"));
    }

    @Test
    public void hotPageShowsThePinnedBlockOverItsPageReservesALiveShowAndARefusedMenuShowsTheReason() throws Exception {
        startGateway();
        FragmentActivity page = host(new JMMqHotFragment(), new MqService.MqMenu(1000, "热门", null));
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() >= 3 && calls.contains("read 1"));
        // the pinned block first, then the page's two resources; the list was marked read
        assertEquals(3, adapter.getData().size());
        assertEquals(Arrays.asList("resources 1000 1 pinned", "resources 1000 1", "read 1"), calls.subList(0, 3));
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("置顶公告", text(rows.getChildAt(0), R.id.mtt_pinned_titles));
        assertEquals("店铺装修指南", text(rows.getChildAt(1), R.id.mtt_title));
        assertEquals("京麦直播", text(rows.getChildAt(2), R.id.mtt_info));

        // a signed-in user reserves the live show: its row counts one more
        PinUserCache.getInstance().saveDefaultUser("shop_mtt", "", "1", "shop_mtt");
        rows.getChildAt(2).findViewById(R.id.tv_remind_me).performClick();
        waitUntil(() -> {
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            return text(rows.getChildAt(2), R.id.tv_remind_me).equals("已预约 4人预约");
        });
        assertTrue(calls.contains("reserve ON L12 shop_mtt"));
        assertEquals("已预约 4人预约", text(rows.getChildAt(2), R.id.tv_remind_me));

        // the article page of a refused menu (2) shows the gateway's reason as its error view
        controller.pause().stop().destroy();
        calls.clear();
        FragmentActivity refused = host(new JMMttFragment(), new MqService.MqMenu(2, "行业", null));
        BaseQuickAdapter<?, ?> refusedList = (BaseQuickAdapter<?, ?>) ((RecyclerView) refused.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(() -> emptyText(refusedList).startsWith("栏目暂未开放"));
        assertTrue(emptyText(refusedList).startsWith("栏目暂未开放"));
        assertTrue(refusedList.getData().isEmpty());
    }
}
