package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvono.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.baseinfo.BaseInfoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The landscape live room joins its show's message group (cmd 3000080) once the show's summary came, opens the
 * live chat that the stand-in server (stubs/server/jm_server.py) names and joins the show there: the server's
 * messages reach the room, who came in as the comment tab's tip and the show's statistics as its viewer count.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<MttLiveLandActivity> room;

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
        if (room != null) room.pause().stop().destroy();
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
    public void theShowsChatReachesTheRoom() throws Exception {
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
            try (Socket ignored = new Socket("127.0.0.1", tcp)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        BaseInfo.init(new BaseInfoConfig.Builder().setContext(app).build(), false);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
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

        Intent intent = new Intent(app, MttLiveLandActivity.class).putExtra("liveId", "L5004")
                .putExtra("MTT_KEY_LIVE_SCREEN_TYPE", 1);
        room = Robolectric.buildActivity(MttLiveLandActivity.class, intent).setup();
        TextView viewers = room.get().findViewById(R.id.text_view_viewer_count2);
        waitUntil(() -> "1人".equals(viewers.getText().toString()));
        assertEquals("1人", viewers.getText().toString());
        TextView tip = room.get().findViewById(R.id.tip_text);
        assertEquals("shop_a 进入直播间", tip.getText().toString());
        assertTrue(room.get().chatClient.isConnected());
    }
}
