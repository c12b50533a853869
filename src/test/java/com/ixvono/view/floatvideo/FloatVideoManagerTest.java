package com.ixvono.view.floatvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The live room's 小窗: the floating window's player asks the show's summary through the window's presenter
 * (cmd 100011, answered by the stand-in server stubs/server/jm_server.py) and shows its title over the word that
 * no stream plays here.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatVideoManagerTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;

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
        if (FloatVideoManager.instance != null) FloatVideoManager.instance.close();
        FloatVideoManager.instance = null;
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
    }

    @Test
    public void theFloatingPlayerShowsTheShowsTitle() throws Exception {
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
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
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

        // as the landscape room's 小窗 opens it once the overlay is allowed
        FloatVideoManager manager = FloatVideoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.showLive("L5002", "", false);
        FloatVideoPlayer player = manager.floatView.videoView;
        waitUntil(() -> player.getText().toString().startsWith("直播："));
        assertEquals("直播：店铺冬季运营课\n直播画面无法在此播放", player.getText().toString());
    }

    @Test
    public void aSecondLiveReplacesTheFloatingWindow() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        earlierManager = swapTcpManager(null);
        FloatVideoManager manager = FloatVideoManager.getInstance(RuntimeEnvironment.getApplication());
        manager.showLive("L5002", "", false);
        FloatVideoView first = manager.floatView;
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAttachedToWindow());

        // the 小窗 of another room, while the first still floats
        manager.showLive("L5003", "", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isAttachedToWindow());
        assertTrue(manager.floatView.isAttachedToWindow());
    }
}
