package jd.dd.network.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.context.AppContext;

import jd.dd.network.dns.DnsResolver;
import jd.dd.waiter.AppConfig;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.service.WorkBenchCenter;
import jd.dd.v3.convert.TcpJsonDataConverter;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * The chat core's long connection against the DD chat stand-in (stubs/server/dd_chat_server.py):
 * an account signs in with its A2 through ServiceManager (WorkBenchCenter, LoginCommand, auth),
 * is online with the aid the server gave, and the server acks its heartbeat.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatConnectionTest {

    private Process server;
    private int port;
    private SelfAdaptingConnection connection;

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
    public void tearDown() {
        if (connection != null) {
            connection.detach("alice");
        }
        System.clearProperty("jm.dd.tcp.host");
        if (server != null) {
            server.destroy();
        }
    }

    @Test
    public void accountSignsInWithItsA2AndKeepsItsHeartbeat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What DDApp's setup does for the connection (its smiley parser needs the chat UI's arrays)
        AppContext.init(app);
        ServiceManager.create(app);
        AppConfig.getInst().initApp(null, "zh_CN", null, null, null, null);
        // the connection's resolver is made once, with the core: it takes this test's chat host
        DnsResolver.getInstance().setTracker();

        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2("alice", "a2-of-alice", 1, null, false));
        Waiter alice = waitOnline("alice");
        assertTrue(alice.getState().isOnline());
        assertNotNull("the server gave an aid", alice.getAid());

        // the keep-alive's packet, as KeepAliveTask makes it, is acked by the server
        Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
        field.setAccessible(true);
        connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
        PacketCollector collector = connection.createPacketCollector(packet -> packet instanceof down_ack
                && ((down_ack) packet).body != null && "client_heartbeat".equals(((down_ack) packet).body.type));
        assertTrue(connection.sendPacket(MessageFactory.createHeartbeatMsg(alice.getAid(), "alice", null)));
        BaseMessage ack = collector.nextResult(5000);
        connection.removePacketCollector(collector);
        assertNotNull("the server acks the heartbeat", ack);
        assertEquals("1", ((down_ack) ack).body.code);
    }

    @Test
    public void aMessageThatCannotBeWrittenIsReportedAsAConnectionError() throws Exception {
        try (ServerSocket peer = new ServerSocket(0);
             Socket socket = new Socket("127.0.0.1", peer.getLocalPort());
             Socket ignored = peer.accept()) {
            CountDownLatch reported = new CountDownLatch(1);
            PacketWriter writer = PacketWriter.create(socket, new TcpJsonDataConverter(), new PacketWriter.IListener() {
                @Override
                public void onMessageSent(BaseMessage message) {
                }

                @Override
                public void onError(Exception exception) {
                    reported.countDown();
                }
            });
            // the connection drops while a message waits to go out
            socket.close();
            assertTrue(writer.appendPacket(MessageFactory.createHeartbeatMsg("aid-of-alice", "alice", null)));
            assertTrue("the writer reports the failed write", reported.await(5, TimeUnit.SECONDS));
            PacketWriter.destory(writer);
        }
    }

    private Waiter waitOnline(String pin) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            if (waiter != null && waiter.getState().isOnline()) {
                return waiter;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(pin + " did not come online");
    }
}
