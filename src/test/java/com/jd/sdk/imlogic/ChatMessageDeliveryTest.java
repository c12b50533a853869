package com.jd.sdk.imlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.config.BizConfig;
import com.jd.sdk.imcore.config.ColorGateway;
import com.jd.sdk.imcore.config.DBConfig;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.JnosGateway;
import com.jd.sdk.imcore.config.UploadTaskConfig;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.utils.CSUtils2;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageImage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import storage.MMKVManager;

/**
 * The chat SDK as the app starts it (IMLogic.initialize, WorkBenchCenter) against the chat
 * stand-in (stubs/server/im_chat_server.py): two accounts sign in on its long connection, one
 * sends a text through the chat API, the message is kept in the sender's store and marked sent
 * when the server acks it, and the other account receives it into its own store, unread.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageDeliveryTest {

    private Process server;
    private int port;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("im_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/im_chat_server.py", "--port", String.valueOf(port),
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
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.getInstance().initRoot(app);
        IMLogic.getInstance().initialize(app, new TestEnv(port), null, null);
    }

    @After
    public void tearDown() throws Exception {
        IMLogic logic = IMLogic.getInstance();
        if (logic.getWorkBenchCenter() != null) {
            logic.getWorkBenchCenter().getConnectionPanel().release();
        }
        // the account databases are kept per owner in a static map; the next test opens its own
        DBPanel.getInstance("alice", "im.waiter").clearCache();
        IMCoreApp.getInstance().injectEnv(null);
        IMCoreApp.initialize(null);
        Field instance = IMLogic.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (server != null) {
            server.destroy();
        }
    }

    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        T value = probe.get();
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            value = probe.get();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private Waiter signIn(String pin) throws InterruptedException {
        Waiter waiter = new Waiter(pin, "im.waiter");
        IMLogic.getInstance().getAccountManager().addAccount(waiter);
        IMLogic.getInstance().getServiceManager().loginByAid(waiter, "aid-of-" + pin, 1);
        assertNotNull(pin + " is online", await(() -> BaseUserState.isOnline(waiter.getRealState()) ? waiter : null));
        return waiter;
    }

    @Test
    public void textGoesFromOneAccountToTheOther() throws Exception {
        Waiter alice = signIn("alice");
        Waiter bob = signIn("bob");
        String aliceKey = alice.getMyKey();
        String bobKey = bob.getMyKey();

        TcpUpChatMessageText sent = IMLogic.getInstance().getChatApi().sendTxtMessage(aliceKey, "hello bob",
                "bob", "im.waiter", AccountUtils.assembleUserKey("bob", "im.waiter"), null);
        assertNotNull(sent);

        TbChatMessage mine = ChatMessageDao.findByMsgId(aliceKey, sent.id);
        assertNotNull("the sender keeps its message", mine);
        assertEquals("hello bob", mine.bContent);
        assertEquals(bobKey, mine.sessionKey);
        TbChatMessage acked = await(() -> {
            TbChatMessage m = ChatMessageDao.findByMsgId(aliceKey, sent.id);
            return m != null && m.state == TbChatMessage.MS_SENT ? m : null;
        });
        assertNotNull("the server's ack marks it sent", acked);
        assertEquals(1, acked.mid);

        TbChatMessage received = await(() -> ChatMessageDao.findByMsgId(bobKey, sent.id));
        assertNotNull("the other account receives it", received);
        assertEquals("hello bob", received.bContent);
        assertEquals("alice", received.fPin);
        assertEquals(aliceKey, received.sessionKey);
        assertEquals(TbChatMessage.MS_UNREAD, received.state);
        assertEquals(1, ChatMessageDao.countUnreadMsg(bobKey, aliceKey));
        assertTrue(ChatMessageDao.queryByKeyword(bobKey, "hello").contains(received));
    }

    /** The first answer of the given command that reaches a channel's listener, the main looper run meanwhile. */
    private static Response awaitResponse(List<Response> heard, String command)
            throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Response response : heard) {
                if (command.equals(response.command.command)) {
                    return response;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void textSentOnAChannelReachesTheOtherAccountsChannel() throws Exception {
        Waiter alice = signIn("alice");
        Waiter bob = signIn("bob");
        List<Response> aliceHeard = new CopyOnWriteArrayList<>();
        List<Response> bobHeard = new CopyOnWriteArrayList<>();
        Channel aliceChannel = Server.getInstance().openChannel(alice.getMyKey(), null);
        Channel bobChannel = Server.getInstance().openChannel(bob.getMyKey(), null);
        try {
            aliceChannel.addListener(aliceHeard::add);
            bobChannel.addListener(bobHeard::add);
            HashMap<String, Object> param = new HashMap<>();
            param.put("params", new ChatMessageParams.Builder("bob", "im.waiter", null, "text")
                    .setTxt("hi on a channel").build());
            aliceChannel.send("send-chat-message", param);

            Response sent = awaitResponse(aliceHeard, "send-chat-message");
            assertNotNull("the sender's channel shows the message it sends", sent);
            TbChatMessage mine = (TbChatMessage) CSUtils2.getResponseData(sent);
            assertEquals("hi on a channel", mine.bContent);
            Response state = awaitResponse(aliceHeard, "notify-chat-message-send-state");
            assertNotNull("the server's ack reaches the sender's channel", state);
            MessageSendStateBean acked = (MessageSendStateBean) CSUtils2.getResponseData(state);
            assertEquals(mine.msgId, acked.getMsgId());
            assertEquals(3, acked.getState());

            Response come = awaitResponse(bobHeard, "notify-new-chat-message-come");
            assertNotNull("the other account's channel hears the message come", come);
            TbChatMessage received = (TbChatMessage) CSUtils2.getResponseData(come);
            assertEquals("hi on a channel", received.bContent);
            assertEquals(alice.getMyKey(), received.sessionKey);
        } finally {
            aliceChannel.close();
            bobChannel.close();
        }
    }

    @Test
    public void aStoredImageIsSentWithAnImageBody() throws Exception {
        Waiter alice = signIn("alice");
        TbChatMessage image = new TbChatMessage();
        image.msgId = "image-1";
        image.bType = "image";
        image.fPin = "alice";
        image.fApp = "im.waiter";
        image.tPin = "bob";
        image.tApp = "im.waiter";
        image.bUrl = "http://127.0.0.1/a.png";

        Packet sent = IMLogic.getInstance().getChatApi().sendChatMessage(alice.getMyKey(), image);

        assertTrue(sent instanceof TcpUpChatMessageImage);
        assertEquals("http://127.0.0.1/a.png", ((TcpUpChatMessageImage.Body) ((TcpUpChatMessageImage) sent).body).url);
    }

    /** The environment the host app hands the SDK: the chat stand-in as the only tracker. */
    private static class TestEnv implements IEnvConfig {
        private final int port;

        TestEnv(int port) {
            this.port = port;
        }

        @Override public String getEnvConfigName() { return "test"; }
        @Override public String getFileHost() { return ""; }
        @Override public String getImageHost() { return ""; }
        @Override public String getVideoHost() { return ""; }
        @Override public String getArt() { return ""; }
        @Override public String sdkOwner() { return "jm"; }
        @Override public String sdkVersionName() { return "1.0"; }
        @Override public String getClientType() { return "android"; }
        @Override public String getServerPin() { return "@im.jd.com"; }
        @Override public List<TcpHostAddress> getDefaultTrackers() {
            return Collections.singletonList(new TcpHostAddress("127.0.0.1", port, "TCP"));
        }
        @Override public String getAuthClientKind() { return "waiter"; }
        @Override public String getAuthClientType() { return "android"; }
        @Override public String getTrackerHost() { return "http://127.0.0.1:1/tracker"; }
        @Override public String getTrackerClientType() { return "android"; }
        @Override public ColorGateway colorGateway() {
            return new ColorGateway() {
                @Override public String host() { return "http://127.0.0.1:" + port; }
                @Override public String appId() { return "im.waiter"; }
                @Override public String secretKey() { return "secret"; }
            };
        }
        @Override public boolean trackerEnable() { return false; }
        @Override public JnosGateway jnosGateway() { return null; }
        @Override public DBConfig dbConfig() { return null; }
        @Override public UploadTaskConfig uploadConfig() { return null; }
        @Override public BizConfig bizConfig() { return new BizConfig(); }
    }
}
