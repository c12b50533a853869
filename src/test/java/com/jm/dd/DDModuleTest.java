package com.jm.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.EntityStateManager;
import com.jm.dd.login.DDConnectCore;
import com.obdanor.app.AppLifeCycle;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.usercenter.manager.UserCenterManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import java.util.function.Supplier;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.config.ConfigCenter;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.SmilyParser;

/**
 * The chat module as the app starts it (DDModule, in the app's module list, once the consent is given)
 * against the DD chat stand-in (stubs/server/dd_chat_server.py): the app's sign-in, told to the user
 * centre as the login screen tells it, signs the account in to the chat; on a device where the account
 * signed in before, a message that comes in while the app is in the background posts a notice with its
 * sender and text, and the chat's unread count reaches the home's message tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DDModuleTest {

    private static final String PIN = "shop_a";
    private Process server;
    private int port;
    private Socket customer;

    @Before
    public void setUp() throws Exception {
        forgetTheChat();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/dd_chat_server.py", "--port", String.valueOf(port),
                "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        waitFor("the chat stand-in listens", () -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        DnsResolver.getInstance().setTracker(); // the resolver is made once: it takes this test's chat host
    }

    /** The consent: the app's modules start, the chat module among them. */
    private static void startTheApp() {
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The account as the login screen keeps it (JMLoginPresenter.dealWithLoginSuccess). */
    private static void keepTheAccount() {
        PinUserInfo user = new PinUserInfo();
        user.setPin(PIN);
        user.setUserName(PIN);
        user.setBelongType("1");
        user.setExtraCode("code-a2-of-" + PIN);
        user.setAutoLogin(true);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser(PIN, "", "1", PIN);
    }

    @After
    public void tearDown() throws Exception {
        try {
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                for (String pin : WaiterManager.getInstance().getAllPins()) {
                    connection.detach(pin);
                }
            }
        } finally {
            if (customer != null) {
                customer.close();
            }
            AppLifeCycle.isBackground = false;
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            PinUserCache.getInstance5().clearDefaultUser();
            PinUserCache.getInstance5().removeUserInfo(PIN);
            PinUserCache.getInstance5().reloadDefaultUser();
            core.ServiceManager.singletons().remove(UserCenterManager.class);
            setStatic(PrivacyDialog.class, "accepted", null);
            com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
            forgetTheChat();
            DnsResolver.getInstance().setTracker();
        }
    }

    /** The chat core is one per process: one that an earlier start made goes, so that the app's start makes its own. */
    public static void forgetTheChat() throws Exception {
        setStatic(DDConnectCore.class, "sDefault", null);
        setStatic(DDCoreToolkit.class, "sEngine", null);
        setStatic(DDUniversalUI.class, "INSTANCE", null);
        setStatic(DDApp.class, "isInit", false);
        setStatic(DDApp.class, "instance", null);
        setStatic(DDApp.class, "mApplication", null);
        setStatic(SmilyParser.class, "sInstance", null);
    }

    @Test
    public void theAppsSignInSignsTheChatIn() throws Exception {
        startTheApp();
        keepTheAccount();
        Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager").notifyLoginSuccess();

        waitFor("the account is signed in to the chat", () -> DDConnectCore.getDefault().isConnected(PIN));
    }

    @Test
    public void aMessageInTheBackgroundPostsANotice() throws Exception {
        // a device where the account signed in before: the chat module signs it in as it starts
        keepTheAccount();
        startTheApp();
        waitFor("the account is signed in to the chat", () -> DDConnectCore.getDefault().isConnected(PIN));
        AppLifeCycle.isBackground = true;

        customerSays("有货吗");

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("a notice is posted", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> notices = shadowOf(manager).getAllNotifications();
        Notification notice = notices.get(notices.size() - 1);
        assertEquals("grace发来一条消息", String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue(String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith("有货吗"));
    }

    @Test
    public void theChatsUnreadReachesTheMessageTab() throws Exception {
        keepTheAccount();
        startTheApp();
        waitFor("the account is signed in to the chat", () -> DDConnectCore.getDefault().isConnected(PIN));
        customerSays("在吗");

        waitFor("the message tab counts the unread message", () -> {
            BCLocaLightweight.notifyConsultUnread(PIN); // as the consult conversation page asks as it loads
            return EntityStateManager.getInstance().getTab("jm_message").getIndex() == 1;
        });
    }

    /** A customer, grace, signs in to the chat stand-in and writes to the account. */
    private void customerSays(String text) throws Exception {
        customer = new Socket("127.0.0.1", port);
        customer.setSoTimeout(10_000);
        BufferedReader in = new BufferedReader(new InputStreamReader(customer.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = customer.getOutputStream();
        JSONObject grace = new JSONObject().put("pin", "grace").put("app", "im.customer");
        send(out, new JSONObject().put("id", "c-auth").put("type", "auth").put("from", grace)
                .put("body", new JSONObject().put("token", "a2-of-grace")));
        assertEquals("auth_result", new JSONObject(in.readLine()).getString("type"));
        send(out, new JSONObject().put("id", "c-1").put("type", "chat_message").put("from", grace)
                .put("to", new JSONObject().put("pin", PIN).put("app", ConfigCenter.getClientApp(PIN)))
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("body", new JSONObject().put("type", "text").put("content", text).put("id", "c-1")));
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
