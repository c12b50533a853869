package jd.dd.waiter.v2.gui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jm.dd.app.DDHelper;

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
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import jd.dd.config.ConfigCenter;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.v2.gui.chatlistmain.ChatListMainFragment;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;

/**
 * The v2 chat list screen started by name (extra myPin) with the chat signed in to the DD chat stand-in
 * (stubs/server/dd_chat_server.py): the two customers who wrote to the waiter are its rows; a message sent while the
 * waiter was offline comes at sign-in (push_unreceived) and a tap on its row opens that customer's chat; with the list
 * empty, 重新获取会话列表 fetches the kept chats (ptype_chat_session_log, jm_server.py asking the chat stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DDChatListActivityTest {

    /** The retrieve test signs in a waiter of its own, as on a fresh install: the app keeps a waiter's chats for as long as the JVM lives. */
    private String WAITER = "shop_list_v2";
    private Process server;
    private Process api;
    private int port;
    private int sent;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        server = new ProcessBuilder("python3", "stubs/server/dd_chat_server.py", "--port", String.valueOf(port),
                "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        waitFor("the server listens", () -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
    }

    @After
    public void tearDown() throws Exception {
        try {
            Field field = WorkBenchCenter.class.getDeclaredField("mSelfAdaptingConnection");
            field.setAccessible(true);
            SelfAdaptingConnection connection = (SelfAdaptingConnection) field.get(WorkBenchCenter.getInstance());
            if (connection != null) {
                connection.detach(WAITER);
            }
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            System.clearProperty("jm.api.host");
            server.destroy();
            if (api != null) {
                api.destroy();
            }
            ActivityRecentChattingSearchTest.stopChat();
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void listsTheWaitersChats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        DDHelper.login(WAITER, "a2-of-" + WAITER, 1);
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
        writeToTheWaiter("grace", "有货吗");
        writeToTheWaiter("liam", "几天到");

        DDChatListActivity screen = Robolectric.buildActivity(DDChatListActivity.class,
                new Intent(app, DDChatListActivity.class).putExtra("myPin", WAITER)).setup().get();
        ListView list = screen.findViewById(R.id.chat_listView);
        Set<String> names = new HashSet<>();
        waitFor("both chats are listed", () -> {
            names.clear();
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
                names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
            }
            return names.size() == 2;
        });
        assertEquals(Set.of("grace", "liam"), names);
    }

    @Test
    public void aRecreatedScreenKeepsOneChatList() throws Exception {
        WAITER = "shop_list_v2_turned";
        Application app = RuntimeEnvironment.getApplication();
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        DDHelper.login(WAITER, "a2-of-" + WAITER, 1);
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
        writeToTheWaiter("grace", "有货吗");

        ActivityController<DDChatListActivity> controller = Robolectric.buildActivity(DDChatListActivity.class,
                new Intent(app, DDChatListActivity.class).putExtra("myPin", WAITER)).setup();
        // a rotation: the screen is made again from its saved state
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DDChatListActivity screen = controller.get();
        int lists = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatListMainFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
        ListView list = screen.findViewById(R.id.chat_listView);
        waitFor("grace's chat is listed", () -> "grace".equals(((TextView) list.getAdapter()
                .getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.name)).getText().toString()));
    }

    @Test
    public void aMessageSentWhileOfflineIsListedAndTheRowOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        writeToTheWaiter("liam", "在吗");
        DDHelper.login(WAITER, "a2-of-" + WAITER, 1);
        DDChatListActivity screen = Robolectric.buildActivity(DDChatListActivity.class,
                new Intent(app, DDChatListActivity.class).putExtra("myPin", WAITER)).setup().get();
        ListView list = screen.findViewById(R.id.chat_listView);
        Supplier<View> row = () -> list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        Supplier<String> shown = () -> list.getAdapter().getCount() - list.getHeaderViewsCount() + " "
                + ((TextView) row.get().findViewById(R.id.last_msg)).getText() + " "
                + ((TextView) row.get().findViewById(R.id.new_msg_count)).getText();
        waitFor("the offline message is listed", () -> shown.get().equals("1 在吗 1"));
        writeToTheWaiter("liam", "几天到");
        waitFor("the new message is listed", () -> shown.get().equals("1 几天到 2"));

        row.get().findViewById(R.id.item_chat_list_swipe_context).performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("liam", chat.getStringExtra("UID"));
        assertEquals("im.customer", chat.getStringExtra("APP"));
    }

    @Test
    public void theRetrieveButtonFetchesTheKeptChats() throws Exception {
        WAITER = "shop_list_v2_new";
        Application app = RuntimeEnvironment.getApplication();
        writeToTheWaiter("liam", "几天到");
        readOnAnotherDevice("liam");
        int http = free();
        // the API server (the chat's color gateway) is not up yet when the waiter signs in
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        DDHelper.login(WAITER, "a2-of-" + WAITER, 1);
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
        DDChatListActivity screen = Robolectric.buildActivity(DDChatListActivity.class,
                new Intent(app, DDChatListActivity.class).putExtra("myPin", WAITER)).setup().get();
        ListView list = screen.findViewById(R.id.chat_listView);
        Supplier<View> row = () -> list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        waitFor("the list is empty", () -> row.get().findViewById(R.id.btn_no_data) != null);
        api = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(free()), "--dd-chat-port", String.valueOf(port), "--data",
                Files.createTempDirectory("jmdata").toString()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        waitFor("the API server listens", () -> {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });

        row.get().findViewById(R.id.btn_no_data).performClick();
        waitFor("liam's chat is listed", () -> "几天到".equals(
                ((TextView) row.get().findViewById(R.id.last_msg)).getText().toString()));
        assertEquals("liam", ((TextView) row.get().findViewById(R.id.name)).getText().toString());
        row.get().findViewById(R.id.item_chat_list_swipe_context).performClick();
        assertEquals("liam", shadowOf(app).getNextStartedActivity().getStringExtra("UID"));
    }

    /** The waiter, signed in on another device, reads what the customer wrote. */
    private void readOnAnotherDevice(String customer) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            OutputStream out = socket.getOutputStream();
            java.io.BufferedReader in = new java.io.BufferedReader(
                    new java.io.InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            JSONObject me = new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER));
            out.write((new JSONObject().put("id", "other-auth").put("type", "auth").put("from", me)
                    .put("body", new JSONObject().put("token", "a2-of-" + WAITER)) + "\n"
                    + new JSONObject().put("id", "other-read").put("type", "msg_read_ack").put("from", me)
                    .put("to", new JSONObject().put("pin", customer).put("app", "im.customer"))
                    .put("body", new JSONObject().put("mid", 0)) + "\n"
                    + new JSONObject().put("id", "other-beat").put("type", "client_heartbeat").put("from", me) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            while (!in.readLine().contains("other-beat")) {
                // the read mark is kept before the heartbeat's answer
            }
        }
    }

    private static int free() throws java.io.IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A customer signs in to the stand-in and sends the waiter a text, each text with its own id. */
    private void writeToTheWaiter(String customer, String text) throws Exception {
        Socket socket = new Socket("127.0.0.1", port);
        OutputStream out = socket.getOutputStream();
        JSONObject from = new JSONObject().put("pin", customer).put("app", "im.customer");
        out.write((new JSONObject().put("id", customer + "-auth").put("type", "auth").put("from", from)
                .put("body", new JSONObject().put("token", "a2-of-" + customer)) + "\n").getBytes(StandardCharsets.UTF_8));
        socket.getInputStream().read();
        String id = customer + "-" + (++sent);
        out.write((new JSONObject().put("id", id).put("type", "chat_message").put("from", from)
                .put("to", new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER)))
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("body", new JSONObject().put("type", "text").put("content", text).put("id", id))
                + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        socket.getInputStream().read();
        socket.close();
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
