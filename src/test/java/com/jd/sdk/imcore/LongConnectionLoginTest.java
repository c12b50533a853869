package com.jd.sdk.imcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imcore.config.BizConfig;
import com.jd.sdk.imcore.config.ColorGateway;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.config.DBConfig;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.JnosGateway;
import com.jd.sdk.imcore.config.UploadTaskConfig;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.auth.AuthResultBean;
import com.jd.sdk.imcore.tcp.core.auth.LoginCommand;
import com.jd.sdk.imcore.tcp.core.auth.PendingUser;
import com.jd.sdk.imcore.tcp.core.auth.PersistentConnectionListener;
import com.jd.sdk.imcore.tcp.core.auth.PriorityTaskQueue;
import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.imcore.tcp.core.connection.PacketCollector;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.core.model.CoreModelBase;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.tcp.watch.BroadcastReceiverCenter;
import com.jd.sdk.imlogic.utils.BundleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import storage.MMKVManager;

/**
 * The chat SDK's long connection against the chat stand-in (stubs/server/im_chat_server.py): an
 * account logs in by its aid through ServiceManager and LoginCommand (tracker, connect, auth), is
 * online and keeps its heartbeat; an account with neither aid nor token is refused; the watch
 * receiver logs the accounts in again when the network comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionLoginTest {

    private Process server;
    private int port;
    private TestCore core;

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
        IMCoreApp.initialize(app);
        MMKVManager.getInstance().initRoot(app);
        IMCoreApp.getInstance().injectEnv(new TestEnv(port));
        core = new TestCore(app, IMCoreApp.getInstance().getConfigCenter());
    }

    @After
    public void tearDown() {
        if (core != null) {
            core.getConnectionPanel().release();
        }
        IMCoreApp.getInstance().injectEnv(null);
        IMCoreApp.initialize(null);
        if (server != null) {
            server.destroy();
        }
    }

    private Message login(BaseUser user, String aid) throws Exception {
        core.getAccountManager().addAccount(user);
        core.getServiceManager().loginByAid(user, aid, 1);
        Message command = core.messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(command);
        assertEquals(ServiceManager.COMMAND_LOGIN, command.what);
        new PriorityTaskQueue().append(new LoginCommand(core, (PendingUser) command.obj));
        while (true) {
            Message result = core.messages.poll(30, TimeUnit.SECONDS);
            assertNotNull("no login result", result);
            if (result.what == 1032 || result.what == 1033 || result.what == 1027) {
                return result;
            }
        }
    }

    @Test
    public void accountLogsInByAidAndKeepsItsHeartbeat() throws Exception {
        BaseUser alice = new BaseUser("alice", "im.waiter");
        Message result = login(alice, "aid-of-alice");

        assertEquals(1032, result.what);
        assertEquals(1032, ((AuthResultBean) result.obj).getState());
        assertEquals("aid-of-alice", alice.getAid());
        assertTrue(core.getConnectionPanel().isConnected());
        assertTrue(BaseUserState.isOnline(alice.getRealState()));
        assertEquals(1, alice.getLastState());

        BaseMessage heartbeat = core.getCoreModel().createHeartbeat();
        assertNotNull(heartbeat);
        PacketCollector collector = core.getConnectionPanel().createPacketCollector(
                packet -> packet instanceof Packet && "ack".equals(((Packet) packet).type));
        assertTrue(core.getConnectionPanel().sendPacket(heartbeat));
        Packet ack = collector.nextResult(5000);
        collector.cancel();
        assertNotNull("the server acks the heartbeat", ack);
    }

    @Test
    public void accountWithoutCredentialsIsRefused() throws Exception {
        BaseUser bob = new BaseUser("bob", "im.waiter");
        Message result = login(bob, "");

        assertEquals(1033, result.what);
        assertEquals(3, ((AuthResultBean) result.obj).getErrCode());
        assertTrue(BaseUserState.isOffLine(bob.getRealState()));
    }

    @Test
    public void noHeartbeatIsBuiltWithoutAnOnlineAccount() throws Exception {
        BaseUser bob = new BaseUser("bob", "im.waiter");
        assertEquals(1033, login(bob, "").what);

        assertNull(core.getCoreModel().createHeartbeat());
    }

    @Test
    public void watchReceiverLogsInAgainWhenTheNetworkComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastReceiverCenter receiver = new BroadcastReceiverCenter(core);
        app.registerReceiver(receiver, BroadcastReceiverCenter.createFilterBase(), Context.RECEIVER_EXPORTED);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            Message autoLogin = core.messages.poll(5, TimeUnit.SECONDS);
            assertNotNull(autoLogin);
            assertEquals(ServiceManager.COMMAND_AUTO_LOGIN, autoLogin.what);
            assertEquals(Boolean.FALSE, autoLogin.obj);
            Message event = core.messages.poll(5, TimeUnit.SECONDS);
            assertNotNull(event);
            assertEquals(ServiceManager.COMMAND_EVENT_NOTIFY, event.what);
            assertEquals("notify_network_state_changed", event.obj);
            assertEquals(Boolean.TRUE, BundleUtils.getData(event.getData()));

            // no network: the listeners hear of it and nothing logs in
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
                shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            Message offline = core.messages.poll(5, TimeUnit.SECONDS);
            assertNotNull(offline);
            assertEquals(ServiceManager.COMMAND_EVENT_NOTIFY, offline.what);
            assertEquals(Boolean.FALSE, BundleUtils.getData(offline.getData()));
            assertEquals(0, core.messages.size());
        } finally {
            app.unregisterReceiver(receiver);
        }
    }

    /** The core as the host (WorkBenchCenter) wires it: its handler messages are kept for the test. */
    private static class TestCore implements ICoreContext {
        final LinkedBlockingQueue<Message> messages = new LinkedBlockingQueue<>();
        private final Context context;
        private final ConfigCenter configCenter;
        private final AccountManager<BaseUser> accountManager = new AccountManager<>();
        private final ServiceManager serviceManager;
        private final AbstractCoreModel coreModel;
        private final ConnectionPanel connectionPanel;

        TestCore(Context context, ConfigCenter configCenter) {
            this.context = context;
            this.configCenter = configCenter;
            serviceManager = new ServiceManager(this);
            coreModel = new CoreModelBase(this);
            coreModel.start();
            connectionPanel = new ConnectionPanel(this, new PersistentConnectionListener(this));
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public void sendHandlerMessage(Message message) {
            messages.add(Message.obtain(message));
        }

        @Override
        public void sendHandlerMessage(int what) {
            messages.add(Message.obtain(null, what));
        }

        @Override
        public void sendHandlerMessageDelayed(Message message, long delayMs) {
            sendHandlerMessage(message);
        }

        @Override
        public ConnectionPanel getConnectionPanel() {
            return connectionPanel;
        }

        @Override
        public AccountManager getAccountManager() {
            return accountManager;
        }

        @Override
        public ConfigCenter getConfigCenter() {
            return configCenter;
        }

        @Override
        public AbstractCoreModel getCoreModel() {
            return coreModel;
        }

        @Override
        public ServiceManager getServiceManager() {
            return serviceManager;
        }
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
