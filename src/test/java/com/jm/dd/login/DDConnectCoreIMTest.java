package com.jm.dd.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imui.IMUi;
import com.jm.dd.app.DDModelLifeCycleObserver;
import com.jm.dd.provider.JMIMOptions;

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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.context.AppContext;
import app.lifecycle.NetworkStateMonitor;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.dependency.IUserAccountListener;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.util.SmilyParser;
import storage.MMKVManager;

/**
 * The app's sign-in signs the IM SDK in too: the app's sign-in event (event 1, as LoginModelManager
 * sends it) reaches the chat module's observer, which signs the main account the chat's host gives
 * in to the IM SDK (started with the app's options, JMIMOptions) against the IM chat stand-in
 * (stubs/server/im_chat_server.py) with the host's A2; the IM listener set before hears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DDConnectCoreIMTest {

    private static final String PIN = "erin";
    private Process server;
    private final DDModelLifeCycleObserver observer = new DDModelLifeCycleObserver();

    @Before
    public void setUp() throws Exception {
        int port;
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
                assertTrue("the chat stand-in starts", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
        System.setProperty("imsdk.tcp.host", "127.0.0.1:" + port);
        // the SDK's contact gateway (jnos), asked after the sign-in, at the app's API host: no one listens there
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("jm.api.host", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MMKVManager.getInstance().initRoot(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN")
                .setUserAccountListener(new IUserAccountListener() {
                    @Override
                    public String getA2(String myPin) {
                        return PIN.equals(myPin) ? "a2-of-" + PIN : "";
                    }

                    @Override
                    public String getUserPin() {
                        return PIN;
                    }

                    @Override
                    public String getAid(String myPin) {
                        return null;
                    }
                }).build());
        IMUi.getInstance().initialize(JMIMOptions.getIMOptions(app));
        NetworkStateMonitor.getInstance().addObserver(observer);
    }

    @After
    public void tearDown() throws Exception {
        try {
            Field observers = NetworkStateMonitor.class.getDeclaredField("observers");
            observers.setAccessible(true);
            ((java.util.List<?>) observers.get(NetworkStateMonitor.getInstance())).remove(observer);
            IMLogic logic = IMLogic.getInstance();
            if (logic.getWorkBenchCenter() != null) {
                logic.getWorkBenchCenter().getConnectionPanel().release();
            }
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            DBPanel.getInstance(PIN, "im.waiter").clearCache();
            IMCoreApp.getInstance().injectEnv(null);
            IMCoreApp.initialize(null);
            setStatic(IMLogic.class, "sInstance", null);
            setStatic(com.jd.sdk.imlogic.interf.Server.class, "instance", null);
            Field options = IMUi.class.getDeclaredField("mIMOptions");
            options.setAccessible(true);
            options.set(IMUi.getInstance(), null);
        } finally {
            System.clearProperty("imsdk.tcp.host");
            System.clearProperty("jm.api.host");
            server.destroy();
            setStatic(DDConnectCore.class, "sDefault", null);
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
        }
    }

    @Test
    public void theAppsSignInSignsTheIMSdkIn() throws Exception {
        AtomicBoolean signedIn = new AtomicBoolean();
        DDConnectCore.getDefault().setIMLoginListener(new LoginStatusListener() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                signedIn.set(true);
            }

            @Override
            public void loginFailed(BaseMessage message, int code, String reason) {
            }
        });
        assertFalse(DDConnectCore.getDefault().isIMConnected());

        NetworkStateMonitor.getInstance().dispatchEvent(1);

        waitFor("the IM listener hears the sign-in", signedIn::get);
        assertTrue(DDConnectCore.getDefault().isIMConnected(PIN));
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
