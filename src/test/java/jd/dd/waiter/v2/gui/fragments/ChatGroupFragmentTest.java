package jd.dd.waiter.v2.gui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jd.jmworkstation.dd.DDChatActivity;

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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.Supplier;

import jd.dd.config.SwitchCenter;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;

/**
 * The v2 group chat page, attached to a screen opened with the group chat's extras (myPin, GID) as the chat's
 * screen hosts its page, against the DD chat stand-in (stubs/server/dd_chat_server.py) with a kept group: the bar
 * names the group, and a typed text goes to the group and shows in its list. Opened as the chat list opens a group
 * (UIHelper.showGroupChatActivity: the chat screen, DDChatActivity, hosts the page), a member's text shows and a
 * typed one reaches the member.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatGroupFragmentTest {

    private static final String WAITER = "nora_v2";
    private Process server;
    private int port;
    private ActivityController<DDChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        JSONObject owner = new JSONObject().put("pin", "owner_b").put("app", "im.waiter");
        JSONObject group = new JSONObject().put("gid", "g300").put("name", "夏季会员群").put("owner", owner).put("marketGroupFlag", true)
                .put("members", new JSONArray().put(owner).put(new JSONObject().put("pin", WAITER).put("app", "im.waiter")));
        Files.write(new File(data, "dd_chat.json").toPath(), new JSONObject()
                .put("groups", new JSONObject().put("g300", group)).toString().getBytes(StandardCharsets.UTF_8));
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
        ActivityRecentChattingSearchTest.startChat();
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-nora", 1, null, false));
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
        } finally {
            System.clearProperty("jm.dd.tcp.host");
            server.destroy();
            ActivityRecentChattingSearchTest.stopChat();
            DnsResolver.getInstance().setTracker();
        }
    }

    @Test
    public void namesTheGroupAndSendsATypedText() throws Exception {
        // the chat list's group pull keeps the group's info
        ServiceManager.getInstance().sendGetGroupInfoMessage(WAITER, Collections.singletonList("g300"), 3L);
        waitFor("the group is kept", () -> GroupInfoService.queryGroupInfo(WAITER, "g300") != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("myPin", WAITER).putExtra("GID", "g300").putExtra("group_name", "夏季会员群");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        ChatGroupFragment page = new ChatGroupFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        waitFor("the bar names the group", () -> find(root.findViewById(R.id.ddGroupNavigation), "夏季会员群") != null);

        ((EditText) root.findViewById(R.id.chatting_footer_normal_input)).setText("大家好");
        root.findViewById(R.id.chatting_footer_right_send).performClick();
        View list = root.findViewById(R.id.chat_msg_listview);
        waitFor("the sent text shows", () -> find(list, "大家好") != null);
    }

    @Test
    public void showsAMembersTextWhenOpenedAsTheChatListOpensItAndSendsTheTypedOneToTheMember() throws Exception {
        // the account's group chat on (its group switch), the group kept as the chat list's group pull keeps it
        Application app = RuntimeEnvironment.getApplication();
        SwitchCenter.getInstance().putGroupSwitch(app, 1, WAITER);
        ServiceManager.getInstance().sendGetGroupInfoMessage(WAITER, Collections.singletonList("g300"), 3L);
        waitFor("the group is kept", () -> GroupInfoService.queryGroupInfo(WAITER, "g300") != null);
        try (Socket member = new Socket("127.0.0.1", port)) {
            member.setSoTimeout(10_000);
            BufferedReader in = new BufferedReader(new InputStreamReader(member.getInputStream(), StandardCharsets.UTF_8));
            JSONObject owner = new JSONObject().put("pin", "owner_b").put("app", "im.waiter");
            member.getOutputStream().write((new JSONObject().put("type", "auth").put("from", owner)
                    .put("body", new JSONObject().put("token", "a2-of-owner")) + "\n").getBytes(StandardCharsets.UTF_8));
            in.readLine(); // its auth_result
            // a member's text to the group, as the group chat sends it (gid, no receiver)
            member.getOutputStream().write((new JSONObject().put("id", "o-1").put("type", "chat_message").put("gid", "g300")
                    .put("from", owner).put("body", new JSONObject().put("id", "o-1").put("type", "text")
                            .put("content", "今晚八点上新")) + "\n").getBytes(StandardCharsets.UTF_8));
            in.readLine(); // its ack

            // opened as the chat list opens a group
            UIHelper.showGroupChatActivity(app, WAITER, "g300", "夏季会员群", "im.waiter", false);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(DDChatActivity.class.getName(), intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(DDChatActivity.class, intent).setup();
            View list = controller.get().findViewById(R.id.chat_msg_listview);
            waitFor("the member's text shows", () -> find(list, "今晚八点上新") != null);

            ((EditText) controller.get().findViewById(R.id.chatting_footer_normal_input)).setText("收到");
            controller.get().findViewById(R.id.chatting_footer_right_send).performClick();
            waitFor("the typed text shows", () -> find(list, "收到") != null);
            JSONObject got;
            do { // the member's connection gets the typed text
                got = new JSONObject(in.readLine());
            } while (!"chat_message".equals(got.optString("type")));
            assertEquals("g300", got.getString("gid"));
            assertEquals("收到", got.getJSONObject("body").getString("content"));
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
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
}
