package jd.dd.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.v3.message.UpChatMessageBuilder;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.SmilyParser;

/**
 * A message both ways through the chat core against the DD chat stand-in (stubs/server/dd_chat_server.py):
 * the core, started as the host starts it and signed in with an A2, sends a text as the chat screen does
 * (kept, sent, acked by the server, shown in the account's chat list); the customer on the other end gets
 * it, and the customer's answer comes in, is kept, shown in the chat list and broadcast to the screens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatMessageBothWaysTest {

    private static final String WAITER = "frank";
    private static final String CUSTOMER = "grace";
    private static final String CUSTOMER_APP = "im.customer";

    private Process server;
    private int port;
    private Socket customer;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/dd_chat_server.py", "--port", String.valueOf(port),
                "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        try {
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                connection.detach(WAITER);
            }
        } finally {
            if (customer != null) {
                customer.close();
            }
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void textGoesOutAndAnAnswerComesIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        // the connection's resolver (made once, with the core) takes the chat host again, as on a change of environment
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-frank", 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });

        customer = new Socket("127.0.0.1", port);
        customer.setSoTimeout(10_000);
        BufferedReader customerIn = new BufferedReader(new InputStreamReader(customer.getInputStream(), StandardCharsets.UTF_8));
        OutputStream customerOut = customer.getOutputStream();
        send(customerOut, new JSONObject().put("id", "c-auth").put("type", "auth")
                .put("from", new JSONObject().put("pin", CUSTOMER).put("app", CUSTOMER_APP))
                .put("body", new JSONObject().put("token", "a2-of-grace")));
        assertEquals("auth_result", new JSONObject(customerIn.readLine()).getString("type"));

        // out: as the chat screen sends a message (SingleChattingAssistant): built, kept, sent
        chat_message out = new UpChatMessageBuilder().setMyPin(WAITER).setFromPin(WAITER)
                .setFromApp(ConfigCenter.getClientApp(WAITER)).setToPin(CUSTOMER).setToApp(CUSTOMER_APP)
                .setMsgType("text").setTimestamp(System.currentTimeMillis()).build();
        out.body.content = "您好，在的";
        ChatDbHelper.saveChatMessage(WAITER, out);
        ServiceManager.getInstance().sendPacket(out);

        JSONObject got = new JSONObject(customerIn.readLine());
        assertEquals("chat_message", got.getString("type"));
        assertEquals(WAITER, got.getJSONObject("from").getString("pin"));
        assertEquals("您好，在的", got.getJSONObject("body").getString("content"));
        long mid = got.getLong("mid");
        waitFor("the server's ack marks the message sent",
                () -> ChatDbHelper.getChatMessageByMsgId(WAITER, out.id).mid == mid);
        ChatListEntity sent = waitForChat(app, "您好，在的");
        assertEquals(CUSTOMER, sent.getTargetUserPin());
        assertEquals(1, sent.getIsSent());

        // in: the customer answers; the core keeps it, shows it in the chat list and tells the screens
        AtomicReference<TbChatMessages> broadcast = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BCLocaLightweight.EVENT_UPDATE_CHAT_LIST.equals(intent.getStringExtra(BCLocaLightweight.KEY_EVENT))) {
                    broadcast.set((TbChatMessages) intent.getSerializableExtra(BCLocaLightweight.KEY_VALUE));
                }
            }
        }, new IntentFilter(BCLocaLightweight.ACTION));
        send(customerOut, new JSONObject().put("id", "c-1").put("type", "chat_message")
                .put("from", new JSONObject().put("pin", CUSTOMER).put("app", CUSTOMER_APP))
                .put("to", new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER)))
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("body", new JSONObject().put("type", "text").put("content", "有货吗").put("id", "c-1")));

        ChatListEntity answer = waitForChat(app, "有货吗");
        assertEquals(0, answer.getIsSent());
        waitFor("the answer is broadcast", () -> broadcast.get() != null);
        assertEquals("有货吗", broadcast.get().content);
        TbChatMessages kept = ChatDbHelper.getChatMessageByMsgId(WAITER, "c-1");
        assertNotNull("the answer is kept", kept);
        assertEquals(CUSTOMER, kept.from2);
    }

    private static ChatListEntity waitForChat(Application app, String content) throws InterruptedException {
        AtomicReference<ChatListEntity> found = new AtomicReference<>();
        waitFor("the chat list shows " + content, () -> {
            List<ChatListEntity> chats = ChatListService.queryChatList(app, WAITER);
            if (chats.size() == 1 && content.equals(chats.get(0).getMsgContent())) {
                found.set(chats.get(0));
            }
            return found.get() != null;
        });
        return found.get();
    }

    private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.get())) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // not kept yet
            }
            Thread.sleep(100);
        }
        throw new AssertionError(what);
    }

    private static void send(OutputStream out, JSONObject packet) throws Exception {
        out.write((packet.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
