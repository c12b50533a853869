package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.cbench.floor.view.JmWorkFragment;
import com.jd.jm.workbench.R;
import com.jd.jmworkstation.activity.JmNavHostActivity;
import com.jm.ui.components.JmDialogView;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.app.PrivacyDialog;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The account sign-in as a new user does it, after the privacy consent: the login screen as the
 * pre-login page opens it (fromType 6), account and password, the agreement ticked, 登录. The
 * gateway and the socket answer as the server stand-in does: passport.login gives the account an
 * A2, the socket login (cmd 30000) takes only an A2 that the gateway gave. Then the signed-in home
 * opens with the workbench and the floors of the page config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JMLoginSignInTest {

    private final Map<String, String> a2s = new ConcurrentHashMap<>();
    private final List<String> apis = new CopyOnWriteArrayList<>();
    private final List<String> logins = new CopyOnWriteArrayList<>();
    /** false: the socket takes no A2 that the gateway gives (as after the server lost its accounts) */
    private volatile boolean keepsA2 = true;
    private HttpServer gateway;
    private ServerSocket socket;
    private TcpManager earlierManager;

    private void startServers() throws Exception {
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", ex -> {
            Matcher m = Pattern.compile("(?:^|&)api=([^&]+)").matcher(ex.getRequestURI().getRawQuery());
            String api = m.find() ? m.group(1) : "";
            String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
            apis.add(api);
            Object data = JSONObject.NULL;
            try {
                if (api.equals("passport.login")) {
                    String account = new JSONObject(body).getString("account");
                    String a2 = "a2-" + account + "-" + System.nanoTime();
                    if (keepsA2) a2s.put(account, a2);
                    data = new JSONObject().put("pin", account).put("a2", a2).put("nickName", account);
                } else if (api.equals("dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo")) {
                    String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
                    String pin = cookie.replaceAll(".*pin=([^;]*).*", "$1");
                    data = new JSONObject().put("routing", 2).put("newGrowth", 0).put("newMyShop", 0).put("messageCShop", 0)
                            .put("userBelongInfo", new JSONObject().put("pin", pin).put("belongType", "1")
                                    .put("belongTypeName", "POP").put("belongBizId", pin).put("dsmBelongType", "1")
                                    .put("accountBelongType", "1").put("subPin", "0"));
                } else if (api.equals("dsm.jm.app.mobile.page.config")) {
                    data = new JSONObject().put("expirationTime", 5).put("showRedPoint", false)
                            .put("pageModuleConfigList", new JSONArray().put(new JSONObject()
                                    .put("resourceCode", "open_center_bar_app").put("resourceName", "常用工具")
                                    .put("display", 1).put("show", true).put("newFlag", false).put("preview", "")));
                }
                byte[] answer = new JSONObject().put("code", 200).put("msg", "success").put("data", data)
                        .toString().getBytes("UTF-8");
                ex.sendResponseHeaders(200, answer.length);
                ex.getResponseBody().write(answer);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        gateway.start();
        socket = new ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** The socket: each request is answered with its cmd and seq; the login from the A2s given out. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(in)) != null) {
                if (frame.getFormat() != 1) continue;
                com.google.protobuf.ByteString body = com.google.protobuf.ByteString.EMPTY;
                if (frame.getCmd() == 30000) {
                    String token = frame.getToken();
                    logins.add(token);
                    String pin = a2s.entrySet().stream().filter(e -> e.getValue().equals(token))
                            .map(Map.Entry::getKey).findFirst().orElse(null);
                    LoginMobileBuf.LoginMobileResp.Builder resp = LoginMobileBuf.LoginMobileResp.newBuilder();
                    if (pin == null) {
                        resp.setCode(2).setDesc("A2 invalid").setResultCode("2");
                    } else {
                        resp.setCode(1).setDesc("success").setPin(pin).setAccessToken("token-" + pin).setResultCode("0")
                                .setBelongInfoDefault(LoginMobileBuf.LoginMobileResp.BelongInfo.newBuilder()
                                        .setBelongType(pin).setBelongBizId(pin));
                    }
                    body = resp.build().toByteString();
                }
                // as the stand-in answers: the request's own required fields, the same cmd and seq, format 2
                frame.toBuilder().setFormat(2).setFlag(0).setTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.api.host");
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        PinUserCache cache = PinUserCache.getInstance5();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
        // the next test is a fresh start of the app: the consent that this process cached goes with it
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
        // and so do the user centre that the sign-in made (it looks up the chat module's user manager once)
        core.ServiceManager.singletons().remove(com.obdanor.login.usercenter.manager.UserCenterManager.class);
        if (gateway != null) gateway.stop(0);
        if (socket != null) socket.close();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the gateway and the socket answer on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private JMLoginActivity signIn(String account) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginActivity.class).putExtra("fromType", 6);
        JMLoginActivity page = Robolectric.buildActivity(JMLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) page.findViewById(com.jd.jmworkstation.R.id.cet_username)).setText(account);
        ((TextView) page.findViewById(com.jd.jmworkstation.R.id.et_password)).setText("secret1");
        ((CheckBox) page.findViewById(com.jd.jmworkstation.R.id.cb_reject)).setChecked(true);
        page.findViewById(com.jd.jmworkstation.R.id.btn_login).performClick();
        return page;
    }

    private void start() throws Exception {
        startServers();
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + socket.getLocalPort());
        PrivacyDialog.Companion.recordAcceptance(app);
        // the long connection is one per app: one that an earlier test left is set aside for this one's socket
        earlierManager = swapTcpManager(null);
        TcpManager.getInstance().reconnect(); // the socket's address is read when the connection is made
        // the view model factory keeps the first Application of the process (one per test here)
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @Test
    public void signsInOverTheGatewayAndTheSocketToTheSignedInHome() throws Exception {
        start();

        // a socket login that the server refuses (an A2 it did not give): the app's failure, the login screen stays
        keepsA2 = false;
        JMLoginActivity page = signIn("shop_a");
        waitUntil(() -> logins.size() == 1 && LoginModelManager.getInstance().getLoginState() == 0);
        assertTrue(apis.contains("passport.login"));
        assertFalse(LoginModelManager.getInstance().isLogin());
        JmDialogView failure = (JmDialogView) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof JmDialogView && d.isShowing()).reduce((a, b) -> b).orElse(null);
        assertNotNull(failure);
        assertEquals(page.getString(com.jd.jmworkstation.R.string.loginmodule_login_failed_title), failure.getBuilder().getTitle());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        failure.dismiss();

        // the A2 that the gateway gives now is the socket's: the login goes on to the signed-in home
        keepsA2 = true;
        ((TextView) page.findViewById(com.jd.jmworkstation.R.id.et_password)).setText("secret1");
        Thread.sleep(2000); // the screen takes one login tap in two seconds
        page.findViewById(com.jd.jmworkstation.R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(List.of(a2s.get("shop_a")), logins.subList(1, logins.size()));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(JmNavHostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LoginModelManager.getInstance().isLogin());
        assertEquals("shop_a", PinUserCache.getInstance5().getCurrentUserPin());
        assertEquals(a2s.get("shop_a"), PinUserCache.getInstance5().getCurrentUserInfo().getExtraCode());

        // the signed-in home: the workbench tab with the floors of the page config
        com.obdanor.arch.compose.ComposeDispatcherReset.reset();
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        JmNavHostActivity home = Robolectric.buildActivity(JmNavHostActivity.class, next).setup().get();
        JmWorkFragment[] work = new JmWorkFragment[1];
        waitUntil(() -> {
            work[0] = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof JmWorkFragment)
                    .map(f -> (JmWorkFragment) f).findFirst().orElse(null);
            return work[0] != null && work[0].getView() != null
                    && work[0].getView().findViewById(R.id.floor_work_toolbox) != null;
        });
        assertNotNull(work[0]);
        assertTrue(work[0].isVisible());
        assertTrue(apis.contains("dsm.jm.app.mobile.page.config"));
    }
}
