package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.meltatix.utils.JsonUtils2;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The older workbench's ad card, hosted in its workbench screen as the screen hosts its cards: with no
 * promotions kept it asks the gateway for them and shows each answered promotion's picture in its
 * banner.
 */
@RunWith(RobolectricTestRunner.class)
public class OldWorkCardsTest {
    private HttpServer server;
    private ActivityController<JMWorkActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void adCardShowsTheAnsweredPromotions() throws Exception {
        startGateway();
        controller = Robolectric.buildActivity(JMWorkActivity.class).setup();
        JMWorkActivity work = controller.get();
        JMAdFragment card = JMAdFragment.newInstance();
        work.getSupportFragmentManager().beginTransaction().add(R.id.work_content, card).commitNow();
        Banner banner = card.getView().findViewById(R.id.adBanner);
        waitUntil(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        assertEquals(2, banner.getRealCount());
    }

    /** The gateway's form call: two promotions, the first opening a plugin. */
    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getRequestBody().readAllBytes();
            JSONArray ads = new JSONArray();
            ads.add(JSON.parseObject("{purl:'http://127.0.0.1:1/ad1.png',onClick:true,advertisingCode:'P_ORDER'}"));
            ads.add(JSON.parseObject("{purl:'http://127.0.0.1:1/ad2.png',onClick:false,advertisingCode:''}"));
            JSONObject result = new JSONObject();
            result.put("code", 1);
            result.put("promotions", ads);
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
            Thread.sleep(50); // the answer comes on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
