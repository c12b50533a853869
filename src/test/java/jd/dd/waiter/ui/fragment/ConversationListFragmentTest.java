package jd.dd.waiter.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.dd.DDChatActivity;
import com.jm.dd.app.DDHelper;
import com.obdanor.router.service.ChatService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * The consult chat list as the message pages take it from the chat service (getCChatFragment), with the chat
 * core signed in to the DD chat stand-in (stubs/server/dd_chat_server.py): a customer's message kept in the
 * chat's store is a row (name, last message, unread count), the next one the server delivers updates it, and a
 * tap on the row opens the chat with that customer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConversationListFragmentTest {

    private static final String CUSTOMER = "grace";

    private Process server;
    private int port;
    /** The account, one per test: the chat keeps each account's store open for the process. */
    private String waiter;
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
                connection.detach(waiter);
            }
        } finally {
            if (customer != null) {
                customer.close();
            }
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            for (String[] kept : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                    {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
                Field field = Class.forName(kept[0]).getDeclaredField(kept[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field init = DDApp.class.getDeclaredField("isInit");
            init.setAccessible(true);
            init.set(null, false);
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void listsAKeptConversationAndADeliveredMessage() throws Exception {
        FragmentActivity host = openListWithAKeptMessage("shop_list");
        View row = firstRow(host);
        assertEquals(CUSTOMER, text(row, R.id.name));
        assertEquals("1", text(row, R.id.new_msg_count));

        send(message("c-2", "今天能发吗"));
        waitFor("the delivered message shows", () -> "今天能发吗".equals(text(firstRow(host), R.id.last_msg)));
        assertEquals("2", text(firstRow(host), R.id.new_msg_count));
    }

    @Test
    public void aTapOnARowOpensTheChat() throws Exception {
        FragmentActivity host = openListWithAKeptMessage("shop_tap");
        firstRow(host).findViewById(R.id.item_chat_list_swipe_context).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(waiter, opened.getStringExtra("myPin"));
        assertEquals(CUSTOMER, opened.getStringExtra("UID"));
        assertEquals("im.customer", opened.getStringExtra("APP"));
    }

    /** The account signed in to the chat, a customer's message kept, the list opened as the message pages open it. */
    private FragmentActivity openListWithAKeptMessage(String account) throws Exception {
        waiter = account;
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "", "");
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        DDHelper.setAllowDDLogin(true);
        DDHelper.login(waiter, "a2-of-" + waiter, 1);
        waitFor("the account comes online", () -> {
            Waiter signedIn = WaiterManager.getInstance().getWaiter(waiter);
            return signedIn != null && signedIn.getState().isOnline();
        });
        customer = new Socket("127.0.0.1", port);
        customer.setSoTimeout(10_000);
        BufferedReader in = new BufferedReader(new InputStreamReader(customer.getInputStream(), StandardCharsets.UTF_8));
        send(new JSONObject().put("id", "c-auth").put("type", "auth").put("from", party(CUSTOMER, "im.customer"))
                .put("body", new JSONObject().put("token", "a2-of-grace")));
        in.readLine();
        send(message("c-1", "有货吗"));
        waitFor("the message is kept", () -> ChatListService.queryChatList(app, waiter).size() == 1);

        ChatService chat = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = chat.getCChatFragment(host.getSupportFragmentManager(), waiter);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitFor("the row shows the message", () -> "有货吗".equals(text(firstRow(host), R.id.last_msg)));
        return host;
    }

    /** The first row of the online consult page (the pager's first list). */
    private static View firstRow(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationListFragment && f.getView() != null
                    && f.requireArguments().getInt("conversationListType") == 0) {
                ListView list = f.getView().findViewById(R.id.lv_conversation_list);
                return list.getAdapter().getView(0, null, list);
            }
        }
        throw new IllegalStateException("no list yet");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JSONObject party(String pin, String app) throws Exception {
        return new JSONObject().put("pin", pin).put("app", app);
    }

    private JSONObject message(String id, String content) throws Exception {
        return new JSONObject().put("id", id).put("type", "chat_message").put("from", party(CUSTOMER, "im.customer"))
                .put("to", party(waiter, ConfigCenter.getClientApp(waiter)))
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("body", new JSONObject().put("type", "text").put("content", content).put("id", id));
    }

    private void send(JSONObject packet) throws Exception {
        customer.getOutputStream().write((packet + "\n").getBytes(StandardCharsets.UTF_8));
        customer.getOutputStream().flush();
    }

    private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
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
}
