package com.jd.sdk.imui.chatList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.interf.Channel;
import com.jd.sdk.imlogic.interf.Server;
import com.jd.sdk.imlogic.repository.factory.ChatMessageParams;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupSet;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.ChattingActivity;
import com.jd.sdk.imui.facade.IMOptions;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jm.dd.provider.JMIMOptions;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import storage.MMKVManager;

/**
 * The SDK's chat list page as its host opens it (UIHelper.startFragment: DDFragmentActivity with the page's class),
 * with the SDK started through IMUi against the chat stand-in stubs/server/im_chat_server.py: erin sends frank a
 * text before he signs in, and the page's sync shows the conversation; a text that comes while the page shows
 * updates its row, and a tap on the row opens frank's chat with erin. A group's row on a device that keeps nothing of the
 * group shows the name that the server keeps, and a contact's row the name on the contact's card.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatListFragmentTest {

    private static final String APP = "im.waiter";
    private Process server;
    private Process gateway;
    private ActivityController<DDFragmentActivity> list;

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
        releaseSdk();
        resetSdk();
        System.setProperty("imsdk.tcp.host", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.getInstance().initRoot(app);
        IMUi.getInstance().initialize(new IMOptions.Builder(app).build());
    }

    private static void releaseSdk() {
        IMLogic logic = IMLogic.getInstance();
        if (logic.getWorkBenchCenter() != null) {
            logic.getWorkBenchCenter().getConnectionPanel().release();
        }
    }

    private static void resetSdk() throws Exception {
        IMCoreApp.getInstance().injectEnv(null);
        IMCoreApp.initialize(null);
        Field instance = IMLogic.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field serverInstance = Server.class.getDeclaredField("instance");
        serverInstance.setAccessible(true);
        serverInstance.set(null, null);
        // the SDK's tables, once seen in an account's database, count as made for its name; each test's databases are new files
        Field tables = com.jd.sdk.libbase.db.framework.table.Table.class.getDeclaredField("TABLES");
        tables.setAccessible(true);
        ((java.util.Map<?, ?>) tables.get(null)).clear();
        Field options = IMUi.class.getDeclaredField("mIMOptions");
        options.setAccessible(true);
        options.set(IMUi.getInstance(), null);
    }

    @After
    public void tearDown() throws Exception {
        if (list != null) {
            list.pause().stop().destroy();
        }
        releaseSdk();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        DBPanel.getInstance("erin", APP).clearCache();
        DBPanel.getInstance("frank", APP).clearCache();
        DBPanel.getInstance("gina", APP).clearCache();
        resetSdk();
        System.clearProperty("imsdk.tcp.host");
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.destroy();
        }
        if (gateway != null) {
            gateway.destroy();
        }
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static Waiter signIn(String pin) throws InterruptedException {
        Waiter waiter = new Waiter(pin, APP);
        IMUi.getInstance().cmd().addAccount(pin, APP, waiter);
        IMUi.getInstance().cmd().loginByAid(pin, APP, "aid-of-" + pin, 1);
        waitFor(pin + " online", () -> BaseUserState.isOnline(waiter.getRealState()));
        return waiter;
    }

    private static View rowShowing(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView content = rows.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && text.contentEquals(content.getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static void send(Waiter from, String toPin, String gid, String text) {
        Channel channel = Server.getInstance().openChannel(from.getMyKey(), null);
        HashMap<String, Object> param = new HashMap<>();
        param.put("params", new ChatMessageParams.Builder(toPin, APP, gid, "text").setTxt(text).build());
        channel.send("send-chat-message", param);
        channel.close();
    }

    @Test
    public void aGroupsRowOnANewlySignedInDeviceShowsTheGroupsName() throws Exception {
        Waiter erin = signIn("erin");
        // erin makes a group with frank, who is not signed in, and writes to it: frank's store keeps nothing of the group
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        body.name = "售后协作群";
        body.modifyFiled = 1;
        body.invitees = Collections.singletonList(new GroupMemberEntity("frank", APP));
        IMLogic.getInstance().getGroupChatApi().sendGroupSet(erin.getMyKey(), "", body);
        waitFor("the group is made", () -> GroupChatInfoDao.findAll(erin.getMyKey()) != null
                && !GroupChatInfoDao.findAll(erin.getMyKey()).isEmpty());
        send(erin, null, GroupChatInfoDao.findAll(erin.getMyKey()).get(0).gid, "群里有人吗");
        Thread.sleep(1000);
        Waiter frank = signIn("frank");

        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString(UIHelper.KEY_MY_KEY, frank.getMyKey());
        UIHelper.startFragment(app, ChatListFragment.class.getName(), extras);
        list = Robolectric.buildActivity(DDFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.dd_recycler_view);
        waitFor("frank's chat list shows the group's text", () -> rowShowing(rows, "群里有人吗") != null);
        waitFor("the group's row shows its name", () -> "售后协作群".equals(
                ((TextView) rowShowing(rows, "群里有人吗").findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    private static int freePort() throws java.io.IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    @Test
    public void aContactsRowWhoseCardCameLaterShowsTheNameOnTheCard() throws Exception {
        // the contacts' cards come from the gateway stand-in (jnos), which is not up yet when the list first shows
        int http = freePort();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        releaseSdk();
        resetSdk();
        IMUi.getInstance().initialize(JMIMOptions.getIMOptions(RuntimeEnvironment.getApplication()));
        Waiter gina = signIn("gina");
        send(gina, "frank", null, "在吗");
        Thread.sleep(1000);
        Waiter frank = signIn("frank");

        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString(UIHelper.KEY_MY_KEY, frank.getMyKey());
        UIHelper.startFragment(app, ChatListFragment.class.getName(), extras);
        list = Robolectric.buildActivity(DDFragmentActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rows = list.get().findViewById(R.id.dd_recycler_view);
        waitFor("gina's row shows her pin", () -> rowShowing(rows, "在吗") != null);
        assertEquals("gina", ((TextView) rowShowing(rows, "在吗").findViewById(R.id.tv_nick_name)).getText().toString());

        // the gateway comes up keeping gina's name 吉娜; her next text updates the row, which asks for her card again
        File jm = Files.createTempDirectory("jm").toFile();
        Files.write(new File(jm, "state.json").toPath(), "{\"accounts\": {\"gina\": {\"pin\": \"gina\", \"nickName\": \"\\u5409\\u5a1c\"}}}"
                .getBytes(StandardCharsets.UTF_8));
        gateway = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http), "--tcp-port",
                String.valueOf(freePort()), "--dd-chat-port", String.valueOf(freePort()), "--data", jm.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File(jm, "server.log")).start();
        waitFor("the gateway is up", () -> {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        send(gina, "frank", null, "我是吉娜");
        waitFor("gina's row shows her name", () -> rowShowing(rows, "我是吉娜") != null && "吉娜".equals(
                ((TextView) rowShowing(rows, "我是吉娜").findViewById(R.id.tv_nick_name)).getText().toString()));
    }

    @Test
    public void textsSentToAnAccountShowInItsChatListAndARowOpensTheChat() throws Exception {
        Waiter erin = signIn("erin");
        send(erin, "frank", null, "are you there");
        // frank signs in after it was sent: the page's sync with the server brings the conversation
        Thread.sleep(1000);
        Waiter frank = signIn("frank");

        Application app = RuntimeEnvironment.getApplication();
        Bundle extras = new Bundle();
        extras.putString(UIHelper.KEY_MY_KEY, frank.getMyKey());
        UIHelper.startFragment(app, ChatListFragment.class.getName(), extras);
        Intent intent = shadowOf(app).getNextStartedActivity();
        list = Robolectric.buildActivity(DDFragmentActivity.class, intent).setup();
        RecyclerView rows = list.get().findViewById(R.id.dd_recycler_view);
        waitFor("frank's chat list shows the conversation", () -> rowShowing(rows, "are you there") != null);
        assertEquals("erin", ((TextView) rowShowing(rows, "are you there").findViewById(R.id.tv_nick_name)).getText().toString());

        // a text that comes while the list shows
        send(erin, "frank", null, "hi frank");
        waitFor("the row shows the new text", () -> rowShowing(rows, "hi frank") != null);
        View row = rowShowing(rows, "hi frank");
        assertEquals(1, rows.getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread_count).getVisibility());

        row.findViewById(R.id.root_view).performClick();
        Intent chat = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(frank.getMyKey(), chat.getStringExtra(UIHelper.KEY_MY_KEY));
        assertEquals(erin.getMyKey(), chat.getStringExtra(UIHelper.KEY_SESSION_KEY));
    }
}
