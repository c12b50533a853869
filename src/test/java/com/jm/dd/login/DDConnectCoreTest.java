package com.jm.dd.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jm.dd.app.DDModelLifeCycleObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.context.AppContext;
import app.lifecycle.NetworkStateMonitor;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.SmilyParser;

/**
 * The chat's sign-in after the app's: the app's sign-in event (event 1, as LoginModelManager sends it)
 * reaches the chat module's observer, and each account the chat core holds signs in to the DD chat
 * stand-in (stubs/server/dd_chat_server.py) with the A2 the host gives, and the listener set before hears it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DDConnectCoreTest {

    private Process server;
    private final DDModelLifeCycleObserver observer = new DDModelLifeCycleObserver();

    @Before
    public void setUp() throws Exception {
        int port;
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
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN")
                .setUserAccountListener(new IUserAccountListener() {
                    @Override
                    public String getA2(String myPin) {
                        return "shop_a".equals(myPin) ? "a2-of-shop_a" : "";
                    }

                    @Override
                    public String getUserPin() {
                        return "shop_a";
                    }

                    @Override
                    public String getAid(String myPin) {
                        return null;
                    }
                }).build());
        // the connection's resolver is made once, with the core: it takes this test's chat host
        DnsResolver.getInstance().setTracker();
        NetworkStateMonitor.getInstance().addObserver(observer);
    }

    @After
    public void tearDown() throws Exception {
        try {
            Field observers = NetworkStateMonitor.class.getDeclaredField("observers");
            observers.setAccessible(true);
            ((java.util.List<?>) observers.get(NetworkStateMonitor.getInstance())).remove(observer);
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                for (String pin : WaiterManager.getInstance().getAllPins()) {
                    connection.detach(pin);
                }
            }
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            setStatic(DDConnectCore.class, "sDefault", null);
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void theAppsSignInSignsTheChatIn() throws Exception {
        WaiterManager.getInstance().addWaiter("shop_a");
        AtomicReference<UserInfo> signedIn = new AtomicReference<>();
        DDConnectCore.getDefault().setLoginListener(new LoginStatusListener() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                signedIn.set(userInfo);
            }

            @Override
            public void loginFailed(BaseMessage message, int code, String reason) {
            }
        });
        assertFalse(DDConnectCore.getDefault().isConnected("shop_a"));

        NetworkStateMonitor.getInstance().dispatchEvent(1);

        waitFor("the listener hears the sign-in", () -> signedIn.get() != null);
        assertTrue(DDConnectCore.getDefault().isConnected("shop_a"));
    }

    private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.get())) {
                return;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(what);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
