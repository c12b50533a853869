package jd.dd.waiter.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.dd.DDChatActivity;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.JMAccountInfoProvider;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.v3.chatting.emoji.EmojiGroupManageActivity;

/**
 * The chat's 快捷短语 团队 tab and the emoji board's custom emojis, with the DD chat stand-in
 * (stubs/server/dd_chat_server.py) and the API stand-in (stubs/server/jm_server.py, which keeps the shop's team
 * phrases and the account's custom emojis): a team phrase tapped goes into the input and, sent, to the customer;
 * a custom emoji tapped goes to the customer; the board's group manager removes a group, which the board then drops.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTeamPhrasesAndEmojisTest {

    private static final String WAITER = "kate";
    private static final String CUSTOMER = "liam";
    private static final String CUSTOMER_APP = "im.customer";

    private Process server;
    private Process apiServer;
    private Socket customer;
    private BufferedReader customerIn;
    private ActivityController<DDChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        int port;
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0); ServerSocket c = new ServerSocket(0)) {
            port = a.getLocalPort();
            http = b.getLocalPort();
            tcp = c.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        server = serve(port, data, "stubs/server/dd_chat_server.py", "--port", String.valueOf(port));
        File apiData = Files.createTempDirectory("jmdata").toFile();
        apiServer = serve(http, apiData, "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp));
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // the account's ids that the gateway's calls carry, as the app's chat helper hands them (DDHelper.appCreate)
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        DnsResolver.getInstance().setTracker();
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-kate", 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
        customer = new Socket("127.0.0.1", port);
        customer.setSoTimeout(10_000);
        customerIn = new BufferedReader(new InputStreamReader(customer.getInputStream(), StandardCharsets.UTF_8));
        send(new JSONObject().put("id", "c-auth").put("type", "auth")
                .put("from", new JSONObject().put("pin", CUSTOMER).put("app", CUSTOMER_APP))
                .put("body", new JSONObject().put("token", "a2-of-liam")));
        assertEquals("auth_result", new JSONObject(customerIn.readLine()).getString("type"));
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
        } finally {
            if (customer != null) {
                customer.close();
            }
            System.clearProperty("jm.dd.tcp.host");
            System.clearProperty("jm.api.host");
            server.destroy();
            apiServer.destroy();
            Field providers = ExtProviders.class.getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            setStatic(DDUniversalUI.class, "INSTANCE", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void aTeamPhraseGoesToTheCustomer() throws Exception {
        DDChatActivity screen = openChat();
        View panel = screen.findViewById(R.id.chatting_bottom_panel);
        screen.findViewById(R.id.chatting_footer_left_quick_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        panel.findViewById(R.id.dd_quick_reply_team_tab_group).performClick();
        waitFor("团队 lists the shop's team phrases", () -> shows(panel, "本店满199元包邮，欢迎选购。"));
        find(panel, "本店满199元包邮，欢迎选购。").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the board fills the input after 100 ms
        EditText input = screen.findViewById(R.id.chatting_footer_normal_input);
        waitFor("the phrase lands in the input", () -> "本店满199元包邮，欢迎选购。".equals(input.getText().toString()));
        screen.findViewById(R.id.chatting_footer_right_send).performClick();
        assertEquals("本店满199元包邮，欢迎选购。", customerGets().getJSONObject("body").getString("content"));
    }

    @Test
    public void aCustomEmojiGoesToTheCustomerAndTheManagerRemovesItsGroup() throws Exception {
        waitFor("the sign-in pulls the account's emojis", () -> !EmojiDbHelper.getEmojiListByPin(WAITER).isEmpty());
        DDChatActivity screen = openChat();
        screen.findViewById(R.id.chatting_footer_left_smiley).performClick();
        View board = screen.findViewById(R.id.im_smily_view);
        ViewGroup tags = board.findViewById(R.id.emoji_tag_layout);
        waitFor("the board shows the account's emoji group", () -> shows(tags, "我的表情"));
        assertEquals("the gear, 自定义表情, 表情 and the group once", 4, tags.getChildCount());
        find(tags, "我的表情").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView emojis = board.findViewWithTag(2).findViewById(R.id.emoji_list);
        waitFor("the group shows its emojis after its add cell", () -> emojis.getChildCount() == 3);
        emojis.getChildAt(1).findViewById(R.id.iv_package).performClick();
        JSONObject sent = customerGets();
        assertTrue(sent.toString(), sent.getJSONObject("body").toString().contains("_emoji_"));

        tags.getChildAt(0).performClick(); // the gear: the group manager
        Intent manage = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmojiGroupManageActivity.class.getName(), manage.getComponent().getClassName());
        Activity manager = Robolectric.buildActivity(EmojiGroupManageActivity.class, manage).setup().get();
        View list = manager.findViewById(R.id.recycler);
        waitFor("it lists the account's groups", () -> shows(list, "我的表情"));
        find(list, "删除").performClick(); // the group's row
        waitFor("the group is gone from the list", () -> !shows(list, "我的表情"));
        manager.finish();
        shadowOf(screen).receiveResult(manage, Activity.RESULT_OK, null);
        waitFor("the board drops the group", () -> !shows(tags, "我的表情"));
    }

    /** Opens the chat as the app does and starts the screen it asks for. */
    private DDChatActivity openChat() {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, WAITER, CUSTOMER, CUSTOMER_APP, false, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(DDChatActivity.class, intent).setup();
        return controller.get();
    }

    /** The next chat message that the customer gets (the screen's read acks come first), the screen going on. */
    private JSONObject customerGets() throws Exception {
        customer.setSoTimeout(200);
        JSONObject[] got = new JSONObject[1];
        waitFor("the customer gets a chat message", () -> {
            try {
                JSONObject packet = new JSONObject(customerIn.readLine());
                got[0] = "chat_message".equals(packet.getString("type")) ? packet : null;
            } catch (java.net.SocketTimeoutException notYet) {
                return false;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return got[0] != null;
        });
        return got[0];
    }

    private static Process serve(int port, File data, String... command) throws Exception {
        java.util.List<String> line = new java.util.ArrayList<>(java.util.Arrays.asList(command));
        line.add(0, "python3");
        line.add("--data");
        line.add(data.getAbsolutePath());
        Process process = new ProcessBuilder(line).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return process;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        View found = find(view, text);
        return found != null && found.isShown();
    }

    private void send(JSONObject packet) throws Exception {
        OutputStream out = customer.getOutputStream();
        out.write((packet.toString() + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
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
                // not there yet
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
