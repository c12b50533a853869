package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixvono.engine.MttEngine;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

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
 * A show's link through the window service (MttEngine.openLiveDetail) passes the spring board, which asks the
 * show's summary from the stand-in server (stubs/server/jm_server.py, cmd 100011) and opens the room of the show's
 * screen: the landscape room for L5004 (screen 1), with the summary's title and service number, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MttSpringBoardActivityTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<MttSpringBoardActivity> board;

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (board != null) board.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void aLandscapeShowsLinkOpensTheLandscapeRoom() throws Exception {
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
        Router.init(app, "", "");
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

        new MttEngine().openLiveDetail(app, Uri.parse("jmlive://open?liveId=L5004"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MttSpringBoardActivity.class.getName(), opened.getComponent().getClassName());
        board = Robolectric.buildActivity(MttSpringBoardActivity.class, opened).setup();
        waitUntil(() -> board.get().isFinishing());
        Intent room = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(MttLiveLandActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("L5004", room.getStringExtra("liveId"));
        assertEquals("直播：大促备货答疑", room.getStringExtra("title"));
        assertEquals(9001L, room.getLongExtra("jmSnoId", 0));
        assertEquals(1, room.getIntExtra("MTT_KEY_LIVE_SCREEN_TYPE", 0));
        assertTrue(board.get().isFinishing());
    }
}
