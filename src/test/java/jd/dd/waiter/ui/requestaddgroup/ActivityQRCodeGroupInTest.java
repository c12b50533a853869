package jd.dd.waiter.ui.requestaddgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.SmilyParser;

/**
 * The group join from a QR code against the DD chat stand-in (stubs/server/dd_chat_server.py), started with the
 * extras the group search hands it (my_pin, qr_code_param {"gid"}): the kept group's name and member count show,
 * 申请加入 joins the signed-in account (the server keeps it among the members, the chat list gets the group and the
 * screen closes); a group with a pass code asks for it and sends nothing while the field is empty.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ActivityQRCodeGroupInTest {

    private static final String WAITER = "henry";

    private Process server;
    private File state;
    private ActivityController<ActivityQRCodeGroupIn> controller;

    @Before
    public void setUp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        state = new File(data, "dd_chat.json");
        // the server's kept groups: one open group of two, one with a pass code
        JSONObject owner = new JSONObject().put("pin", "owner_a").put("app", "im.waiter");
        JSONObject groups = new JSONObject()
                .put("g100", new JSONObject().put("gid", "g100").put("name", "春季新品群").put("owner", owner)
                        .put("members", new JSONArray().put(owner).put(new JSONObject().put("pin", "ivy").put("app", "im.customer"))))
                .put("g200", new JSONObject().put("gid", "g200").put("name", "会员群").put("owner", owner).put("sCode", "8866")
                        .put("members", new JSONArray().put(owner)));
        Files.write(state.toPath(), new JSONObject().put("groups", groups).toString().getBytes(StandardCharsets.UTF_8));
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
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-henry", 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                connection.detach(WAITER);
            }
            // the chat core marks the waiter offline on its own threads; the next test must not see this login online
            waitFor("the waiter goes offline", () -> WaiterManager.getInstance().getWaiter(WAITER) == null
                    || !WaiterManager.getInstance().getWaiter(WAITER).getState().isOnline());
        } finally {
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

    private ActivityQRCodeGroupIn open(String gid) {
        Intent intent = ActivityQRCodeGroupIn.createIntent(RuntimeEnvironment.getApplication(), WAITER,
                "{\"gid\":\"" + gid + "\"}");
        controller = Robolectric.buildActivity(ActivityQRCodeGroupIn.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheGroupAndJoinsIt() throws Exception {
        ActivityQRCodeGroupIn screen = open("g100");
        TextView info = screen.findViewById(jd.dd.waiter.R.id.txt_title_view);
        waitFor("the group shows", () -> info.getText().length() > 0);
        assertEquals("春季新品群（2人）", info.getText().toString());
        assertEquals(View.GONE, screen.findViewById(jd.dd.waiter.R.id.txt_wuhuan).getVisibility());

        screen.findViewById(jd.dd.waiter.R.id.btn).performClick();
        waitFor("the screen closes once joined", screen::isFinishing);
        JSONArray members = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("groups").getJSONObject("g100").getJSONArray("members");
        assertEquals(3, members.length());
        assertEquals(WAITER, members.getJSONObject(2).getString("pin"));
        waitFor("the chat list has the group", () -> {
            for (ChatListEntity chat : ChatListService.queryChatList(RuntimeEnvironment.getApplication(), WAITER)) {
                if ("g100".equals(chat.getTargetUserAppPin())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aGroupWithAPassCodeWaitsForIt() throws Exception {
        ActivityQRCodeGroupIn screen = open("g200");
        TextView info = screen.findViewById(jd.dd.waiter.R.id.txt_title_view);
        waitFor("the group shows", () -> info.getText().length() > 0);
        assertEquals("会员群（1人）", info.getText().toString());
        EditText code = screen.findViewById(jd.dd.waiter.R.id.txt_wuhuan);
        assertEquals(View.VISIBLE, code.getVisibility());

        screen.findViewById(jd.dd.waiter.R.id.btn).performClick();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("groups").getJSONObject("g200").getJSONArray("members").length());
    }

    @Test
    public void aWrongPassCodeKeepsTheScreenOpen() throws Exception {
        ActivityQRCodeGroupIn screen = open("g200");
        TextView info = screen.findViewById(jd.dd.waiter.R.id.txt_title_view);
        waitFor("the group shows", () -> info.getText().length() > 0);
        ((EditText) screen.findViewById(jd.dd.waiter.R.id.txt_wuhuan)).setText("1234");

        screen.findViewById(jd.dd.waiter.R.id.btn).performClick();
        long until = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertFalse(screen.isFinishing());
        assertEquals(1, new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                .getJSONObject("groups").getJSONObject("g200").getJSONArray("members").length());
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

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
