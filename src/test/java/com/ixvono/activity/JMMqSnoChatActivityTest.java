package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ixvono.adapter.MessageAdapter;
import com.ixvono.constant.ServiceMsgContent;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.json.JSONArray;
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
 * A service number's chat, opened with the extras that its home's 发消息 and the route /service hand it: signed in,
 * it shows the number's messages from the stand-in server (stubs/server/jm_server.py, cmd 3003, asked with the
 * account's A2), and a text sent there (cmd 3005) shows at once as being sent, then as sent, kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMqSnoChatActivityTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMMqSnoChatActivity> chat;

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
        if (chat != null) chat.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static ServiceMsgContent row(ListView list, int i) {
        return (ServiceMsgContent) list.getAdapter().getItem(i);
    }

    @Test
    public void showsTheNumbersMessagesAndSendsAText() throws Exception {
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

        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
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

        Intent opened = new Intent(RuntimeEnvironment.getApplication(), JMMqSnoChatActivity.class)
                .putExtra("id", 9001).putExtra("NAME", "运营课堂");
        chat = Robolectric.buildActivity(JMMqSnoChatActivity.class, opened).setup();
        ListView list = chat.get().findViewById(com.ixvono.R.id.sno_chat_list);
        waitUntil(() -> ((MessageAdapter) list.getAdapter()).getMessageId(0) != 0);
        ServiceMsgContent welcome = row(list, 0);
        assertEquals(ServiceMsgContent.CHATTYPE_AUTO_REPLY, welcome.chatType);
        assertEquals("您好，欢迎来到运营课堂，有问题请直接留言。", welcome.serviceNOMsg.text);

        EditText input = chat.get().findViewById(com.ixvono.R.id.sno_chat_input);
        input.setText("店铺的保证金怎么交？");
        chat.get().findViewById(com.ixvono.R.id.sno_chat_send).performClick();
        // shown at once as being sent, then as sent under the server's id
        assertEquals(ServiceMsgContent.SEND_ING, row(list, 1).sendSuccess);
        waitUntil(() -> row(list, list.getAdapter().getCount() - 1).sendSuccess == ServiceMsgContent.SEND_SUCCESS);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("店铺的保证金怎么交？", row(list, 1).serviceNOMsg.text);
        assertTrue(row(list, 1).id > 0);

        JSONArray kept = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("snoChats").getJSONObject("shop_a").getJSONArray("9001");
        assertEquals(2, kept.length());
        assertEquals(1, kept.getJSONObject(1).getInt("direction"));
        assertEquals(row(list, 1).id, kept.getJSONObject(1).getLong("msgId"));
    }
}
