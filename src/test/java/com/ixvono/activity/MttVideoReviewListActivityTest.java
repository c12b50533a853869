package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.MttResources;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The video reviews list the replays' menu (44, cmd 100010) of the stand-in server (stubs/server/jm_server.py), which
 * answers the kept videos as rich videos: each row shows the video's title, service number and duration.
 */
@RunWith(RobolectricTestRunner.class)
public class MttVideoReviewListActivityTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<MttVideoReviewListActivity> screen;

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theReviewsListTheKeptVideos() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write("{\"account\":\"shop_a\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String a2 = new JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2");
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongBizId("shop_a");
        user.setExtraCode(a2);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "shop_a", "1", "shop_a");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        earlierManager = swapTcpManager(null);
        TcpManager.getInstance().addStateListener(new TcpStateListener() {
            @Override
            public void onActiveStateChanged(boolean isActive) {
                up = isActive;
            }

            @Override
            public void onReceiveEvent(Object event) {
            }
        });
        TcpManager.getInstance().reconnect();
        TcpManager.getInstance().start();
        waitUntil(() -> up);

        screen = Robolectric.buildActivity(MttVideoReviewListActivity.class).setup();
        RecyclerView list = screen.get().recyclerview;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 3);
        assertEquals(3, adapter.getData().size());
        MttResources.Resource first = (MttResources.Resource) ((InformationMultipleItem) adapter.getData().get(0)).getObject();
        assertEquals("RICHVIDEO", first.getSourceType());
        list.measure(0, 0);
        list.layout(0, 0, 720, 1600);
        TextView title = list.getChildAt(0).findViewById(R.id.information_1_title_tv);
        assertEquals("直播回放：开播前的准备", title.getText().toString().trim());
        TextView duration = list.getChildAt(0).findViewById(R.id.tv_information_list_item_live_time);
        assertEquals("00:12:34", duration.getText().toString());
    }

    @Test
    public void aServiceNumberRowWithNoIdOpensNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.tcp.host", "127.0.0.1:9");
        earlierManager = swapTcpManager(null);
        screen = Robolectric.buildActivity(MttVideoReviewListActivity.class).setup();
        MttResources.Resource resource = MttResources.Resource.newBuilder().setSourceType("SERVICENO").setTitle("店铺服务号").build();
        InformationMultipleItem item = new InformationMultipleItem();
        item.setObject(resource);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) screen.get().recyclerview.getAdapter();
        shadowOf(app).clearNextStartedActivities();
        MttResourceHelper.onItemClick(adapter, 0, item, "SERVICENO", screen.get(), resource);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
