package com.jd.sdk.imui.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUserState;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.DBPanel;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupSet;
import com.jd.sdk.imui.group.settings.GroupChatManagementSettingActivity;
import com.jd.sdk.imui.group.settings.GroupChatNameSettingActivity;
import com.jd.sdk.imui.group.settings.GroupChatSettingActivity;
import com.jd.sdk.imui.group.settings.GroupMemberManagementActivity;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.database.org.OrgLabelUerRelatedDao;
import com.jd.sdk.imlogic.utils.ImageSpanEx;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageText;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.chatting.viewmodel.ChattingViewModel;
import com.jd.sdk.imui.filemanager.FileManagerFragment;
import com.jd.sdk.imui.single.SingleChatManageActivity;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDFragmentActivity;
import com.jd.sdk.imui.widget.IMShadowSwitch;
import com.jm.dd.provider.JMIMOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import storage.MMKVManager;

/**
 * The chatting screen as the SDK's callers open it (UIHelper.createChattingIntent), with the SDK
 * started through its facade (IMUi with the default options, the chat connection at the chat
 * stand-in stubs/server/im_chat_server.py): carol types a text and taps send in her chat with dave;
 * the text shows in her list, reaches dave's store unread, and shows in dave's chat with carol. A text
 * that only the server keeps (grace's to heidi) shows when the chat opens, by the chat's pull of its history.
 * The chat's ⋯ opens its settings, whose 置顶 and 免打扰 switches reach the server and come back into the SDK's store;
 * its 加入黑名单 goes through the gateway stand-in (jm_server.py) and comes back as the chat server's event.
 * A text long-pressed and forwarded (转发) to another recent contact names that contact in the confirm and reaches it.
 * The + board's 文件 opens the file manager; a picture that its 拍摄 brings back is sent as an image message.
 * After the sign-in, 创建群聊's picker lists the shop's departments and colleagues under 组织架构 (the organization that
 * the gateway stand-in asks of the DD chat stand-in), and a colleague ticked there counts in the picker.
 * The settings' 创建群聊 makes a group of the two, whose chat opens with them and takes a text to the other member.
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {

    private static final String APP = "im.waiter";
    private Process server;
    private Process gateway;
    private Process chatServer;
    private int port;
    private java.nio.file.Path data;

    private static int freePort() throws java.io.IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            return free.getLocalPort();
        }
    }

    /** Starts a stand-in (its command line; its log in a new folder) and waits until it listens on the port. */
    private static Process start(int port, String... command) throws Exception {
        File log = new File(Files.createTempDirectory("im_chat").toFile(), "server.log");
        Process started = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return started;
            } catch (java.io.IOException e) {
                assertTrue("the stand-in starts", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        port = freePort();
        data = Files.createTempDirectory("im_chat");
        server = start(port, "python3", "stubs/server/im_chat_server.py", "--port", String.valueOf(port),
                "--data", data.toString());
        // the app's chat module may have started the SDK in an earlier test of this JVM, for another server
        releaseSdk();
        resetSdk();
        System.setProperty("imsdk.tcp.host", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.getInstance().initRoot(app);
        IMUi.getInstance().initialize(JMIMOptions.getIMOptions(app));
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
        // the SDK's command server keeps one representor an account, bound to this test's core
        Field serverInstance = com.jd.sdk.imlogic.interf.Server.class.getDeclaredField("instance");
        serverInstance.setAccessible(true);
        serverInstance.set(null, null);
        // the SDK's tables, once seen in an account's database, count as made for its name; each test's databases are new files
        Field tables = com.jd.sdk.libbase.db.framework.table.Table.class.getDeclaredField("TABLES");
        tables.setAccessible(true);
        ((java.util.Map<?, ?>) tables.get(null)).clear();
        Field options = IMUi.class.getDeclaredField("mIMOptions");
        options.setAccessible(true);
        options.set(IMUi.getInstance(), null);
        // the pages' tap guard keeps the last tap (rows have no id) and its time, and each test's clock starts again:
        // as in a new process, the last tap is of no view's id (0), so no tap is a double of an earlier test's
        com.jd.sdk.imui.utils.ClickUtils.isFastDoubleClick(0);
    }

    @After
    public void tearDown() throws Exception {
        releaseSdk();
        // the screens' loaders finish on the SDK's pool while the application is still set, so none of
        // them opens an account database without one after this test
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // its own accounts, so no other chat test meets their kept databases
        DBPanel.getInstance("carol", APP).clearCache();
        DBPanel.getInstance("dave", APP).clearCache();
        DBPanel.getInstance("ivan", APP).clearCache();
        DBPanel.getInstance("judy", APP).clearCache();
        DBPanel.getInstance("kate", APP).clearCache();
        DBPanel.getInstance("leo", APP).clearCache();
        DBPanel.getInstance("mia", APP).clearCache();
        DBPanel.getInstance("nora", APP).clearCache();
        DBPanel.getInstance("pia", APP).clearCache();
        DBPanel.getInstance("rosa", APP).clearCache();
        for (String pin : new String[]{"rita", "sam", "tom", "uma", "vic", "wes", "xia"}) {
            DBPanel.getInstance(pin, APP).clearCache();
        }
        resetSdk();
        System.clearProperty("imsdk.tcp.host");
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.destroy();
        }
        if (gateway != null) {
            gateway.destroy();
        }
        if (chatServer != null) {
            chatServer.destroy();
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

    /** Opens a single chat as the SDK's callers do (UIHelper.startSingleChat) and starts the screen it asks for. */
    private static ActivityController<ChattingActivity> openChat(String myPin, String otherPin) {
        Application app = RuntimeEnvironment.getApplication();
        UIHelper.startSingleChat(app, myPin, APP, otherPin, APP);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChattingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChattingActivity.class, intent).setup();
    }

    private static boolean listShows(ChattingActivity screen, String text) {
        AbsChatMsgAdapter adapter = adapterOf(screen);
        if (adapter == null) {
            return false;
        }
        for (TbChatMessage message : adapter.getItems()) {
            if (text.equals(message.bContent)) {
                return true;
            }
        }
        return false;
    }

    private static AbsChatMsgAdapter adapterOf(ChattingActivity screen) {
        View root = screen.findViewById(R.id.chatting_message_list);
        RecyclerView list = findRecycler(root);
        return list == null ? null : (AbsChatMsgAdapter) list.getAdapter();
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view that reads the text, or the clickable view that holds it; null when none shows. */
    private static View tappable(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = tappable(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTextSentInTheChatShowsInTheOtherAccountsChat() throws Exception {
        Waiter carol = signIn("carol");
        Waiter dave = signIn("dave");

        ActivityController<ChattingActivity> carolChat = openChat("carol", "dave");
        ChattingActivity carolScreen = carolChat.get();
        EditText input = carolScreen.findViewById(R.id.etChattingInput);
        assertNotNull("the input bar shows", input);
        input.setText("hello dave");
        TextView send = carolScreen.findViewById(R.id.tvChattingSendMsg);
        send.performClick();
        waitFor("carol's list shows her text", () -> listShows(carolScreen, "hello dave"));
        // the list takes the screen's height, its row shows, and the input row shows under it across the width
        RecyclerView rows = findRecycler(carolScreen.findViewById(R.id.chatting_message_list));
        assertTrue(rows.getHeight() > input.getHeight() && rows.getChildCount() > 0 && input.isShown()
                && input.getWidth() > rows.getWidth() / 2);
        TextView sent = rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.content_text); // her own row's text
        assertEquals("hello dave", sent.getText().toString());

        String daveKey = dave.getMyKey();
        String carolKey = AccountUtils.assembleUserKey("carol", APP);
        waitFor("dave's store has it", () -> ChatMessageDao.countUnreadMsg(daveKey, carolKey) == 1);

        ActivityController<ChattingActivity> daveChat = openChat("dave", "carol");
        ChattingActivity daveScreen = daveChat.get();
        waitFor("dave's chat shows carol's text", () -> listShows(daveScreen, "hello dave"));
        carolChat.destroy();
        daveChat.destroy();
    }

    @Test
    public void aTextSentBeforeTheChatOpensShowsByItsPull() throws Exception {
        Waiter grace = signIn("grace");
        String graceKey = grace.getMyKey();
        // heidi is not signed in: only the server keeps the text for her (other accounts than the test above, as
        // the SDK's read marks stay in memory)
        TcpUpChatMessageText sent = IMLogic.getInstance().getChatApi().sendTxtMessage(graceKey, "sent before",
                "heidi", APP, AccountUtils.assembleUserKey("heidi", APP), null);
        waitFor("the server acks it", () -> ChatMessageDao.findByMsgId(graceKey, sent.id).state == TbChatMessage.MS_SENT);
        Waiter heidi = signIn("heidi");

        ActivityController<ChattingActivity> heidiChat = openChat("heidi", "grace");
        waitFor("heidi's chat shows grace's earlier text", () -> listShows(heidiChat.get(), "sent before"));
        assertEquals("on her side as received", 2, ChatMessageDao.findByMsgId(heidi.getMyKey(), sent.id).direction);
        heidiChat.destroy();
    }

    @Test
    public void theChatsMoreOpensItsSettingsWhoseSwitchesReachTheServer() throws Exception {
        Waiter ivan = signIn("ivan");
        String ivanKey = ivan.getMyKey();
        String judyKey = signIn("judy").getMyKey();
        // judy writes first, so ivan's chat with her is in his list
        IMLogic.getInstance().getChatApi().sendTxtMessage(judyKey, "hello ivan", "ivan", APP, ivanKey, null);
        waitFor("ivan has the chat", () -> LastMessageDao.findBySessionKey(ivanKey, judyKey) != null);

        ActivityController<ChattingActivity> chat = openChat("ivan", "judy");
        chat.get().findViewById(R.id.iv_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleChatManageActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SingleChatManageActivity> settings = Robolectric.buildActivity(SingleChatManageActivity.class, intent).setup();
        SingleChatManageActivity screen = settings.get();
        assertEquals("聊天设置", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // each switch shows in its row beside its name
        for (int[] row : new int[][]{{R.id.switch_chat_top, R.string.top}, {R.id.switch_chat_mute, R.string.imui_group_setting_shield},
                {R.id.switch_chat_black, R.string.im_contact_add_black_list}}) {
            IMShadowSwitch toggle = screen.findViewById(row[0]);
            android.view.ViewGroup line = (android.view.ViewGroup) toggle.getParent();
            assertTrue(toggle.isShown() && ((TextView) line.getChildAt(0)).getText().toString().equals(screen.getString(row[1])));
        }

        IMShadowSwitch top = screen.findViewById(R.id.switch_chat_top);
        top.performClick();
        waitFor("the chat is kept on top", () -> {
            TbLastMessage last = LastMessageDao.findBySessionKey(ivanKey, judyKey);
            return last != null && OptUtils.isTop(last.sort);
        });
        IMShadowSwitch mute = screen.findViewById(R.id.switch_chat_mute);
        mute.performClick();
        waitFor("the chat is muted", () -> OptUtils.isShield(LastMessageDao.findBySessionKey(ivanKey, judyKey).opt));
        assertTrue(top.isChecked() && mute.isChecked());

        // 加入黑名单 goes to the color gateway, which has the chat server keep it and push its event back
        int http = freePort();
        gateway = start(http, "python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http), "--tcp-port",
                String.valueOf(freePort()), "--im-chat-port", String.valueOf(port), "--data", Files.createTempDirectory("jm").toString());
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        IMShadowSwitch black = screen.findViewById(R.id.switch_chat_black);
        black.performClick();
        waitFor("judy is blocked", () -> ContactInfoDao.find(ivanKey, judyKey) != null
                && ContactInfoDao.find(ivanKey, judyKey).blackMark == 1);
        waitFor("the switch shows it", black::isChecked);
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void aTextForwardedToARecentContactNamesItInTheConfirmAndReachesIt() throws Exception {
        app.context.AppContext.init(RuntimeEnvironment.getApplication()); // as the app's start does: the menu's place reads it
        // the contacts' cards come from the gateway stand-in (jnos)
        int http = freePort();
        gateway = start(http, "python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http), "--tcp-port",
                String.valueOf(freePort()), "--im-chat-port", String.valueOf(port), "--data", Files.createTempDirectory("jm").toString());
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        String kateKey = signIn("kate").getMyKey();
        String leoKey = signIn("leo").getMyKey();
        String miaKey = signIn("mia").getMyKey();
        // leo and mia write first, so both are among kate's recent contacts
        IMLogic.getInstance().getChatApi().sendTxtMessage(miaKey, "hello from mia", "kate", APP, kateKey, null);
        IMLogic.getInstance().getChatApi().sendTxtMessage(leoKey, "pass it on", "kate", APP, kateKey, null);
        waitFor("kate has both chats", () -> LastMessageDao.findBySessionKey(kateKey, leoKey) != null
                && LastMessageDao.findBySessionKey(kateKey, miaKey) != null);
        ActivityController<ChattingActivity> miaChat = openChat("kate", "mia");
        waitFor("mia's text shows", () -> listShows(miaChat.get(), "hello from mia"));
        miaChat.destroy();

        ActivityController<ChattingActivity> chat = openChat("kate", "leo");
        RecyclerView rows = findRecycler(chat.get().findViewById(R.id.chatting_message_list));
        View[] text = new View[1];
        waitFor("leo's text shows", () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView row = rows.getChildAt(i).findViewById(R.id.tv_content); // a received text
                text[0] = row != null && row.getText().toString().equals("pass it on") ? row : text[0];
            }
            return text[0] != null;
        });
        long down = SystemClock.uptimeMillis();
        text[0].dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0)); // held: a long press
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转发").performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DDFragmentActivity> forward = Robolectric.buildActivity(DDFragmentActivity.class, intent).setup();
        View page = forward.get().getWindow().getDecorView();
        waitFor("the recent contact mia shows", () -> tappable(page, "mia") != null);
        tappable(page, "mia").performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("发送给：mia", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.btn_main).performClick();
        waitFor("mia's store has the forward", () -> ChatMessageDao.countUnreadMsg(miaKey, kateKey) == 1);
        forward.destroy();
        chat.destroy();
    }

    @Test
    public void thePlusBoardsFileOpensTheFileManager() throws Exception {
        signIn("nora");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        ActivityController<ChattingActivity> chat = openChat("nora", "omar");
        View screen = chat.get().getWindow().getDecorView();
        screen.findViewById(R.id.ivChattingPlugin).performClick();
        waitFor("the board shows 文件", () -> tappable(screen, "文件") != null);
        tappable(screen, "文件").performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a page opens", intent);
        assertEquals(FileManagerFragment.class.getName(), intent.getStringExtra("clz"));
        assertEquals(AccountUtils.assembleUserKey("nora", APP), intent.getStringExtra("myKey"));
        chat.destroy();
    }

    @Test
    public void theFileManagersEmptyLocalFilesShowItsEmptyTextAfterTheChatFiles() throws Exception {
        signIn("nora");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // a file the account has downloaded from its chats
        File downloaded = new File(com.jd.sdk.imcore.file.FileUtils.getDownloadDir(), "report.pdf");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), "pdf".getBytes());
        ActivityController<ChattingActivity> chat = openChat("nora", "omar");
        View screen = chat.get().getWindow().getDecorView();
        screen.findViewById(R.id.ivChattingPlugin).performClick();
        waitFor("the board shows 文件", () -> tappable(screen, "文件") != null);
        tappable(screen, "文件").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FileManagerFragment.class.getName(), intent.getStringExtra("clz"));
        ActivityController<DDFragmentActivity> manager = Robolectric.buildActivity(DDFragmentActivity.class, intent).setup();
        View page = manager.get().getWindow().getDecorView();
        waitFor("the chat files list the downloaded file", () -> tappable(page, "report.pdf") != null);
        assertEquals(View.GONE, page.findViewById(R.id.tv_empty).getVisibility());

        // the title's menu switches to the local files, of which the device has none
        page.findViewById(R.id.tv_title).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the menu shows 本地文件", () -> tappable(menu, "本地文件") != null);
        tappable(menu, "本地文件").performClick();
        waitFor("the list empties", () -> tappable(page, "report.pdf") == null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the empty text shows", View.VISIBLE, page.findViewById(R.id.tv_empty).getVisibility());
        manager.destroy();
        chat.destroy();
        downloaded.delete();
    }

    @Test
    public void aPictureTakenThroughThePlusBoardsCameraIsSentAsAnImage() throws Exception {
        String piaKey = signIn("pia").getMyKey();
        ActivityController<ChattingActivity> chat = openChat("pia", "quinn");
        View screen = chat.get().getWindow().getDecorView();
        screen.findViewById(R.id.ivChattingPlugin).performClick();
        waitFor("the board shows 拍摄", () -> tappable(screen, "拍摄") != null);
        tappable(screen, "拍摄").performClick();

        // the picker, opened to take a photo, hands the picture back as it hands back a pick
        ShadowActivity.IntentForResult camera = shadowOf(chat.get()).getNextStartedActivityForResult();
        assertEquals(UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA, camera.requestCode);
        File picture = Files.createTempFile("photo", ".png").toFile();
        ArrayList<LocalMedia> taken = new ArrayList<>();
        taken.add(new LocalMedia(picture.getAbsolutePath(), picture.length(), true, "image/png"));
        shadowOf(chat.get()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("KEY_PARAM", taken));

        String quinnKey = AccountUtils.assembleUserKey("quinn", APP);
        waitFor("the chat sends it as an image message", () -> !ChatMessageDao.queryChatMessages(piaKey, quinnKey, "image").isEmpty());
        assertEquals(picture.getAbsolutePath(), ChatMessageDao.queryChatMessages(piaKey, quinnKey, "image").get(0).localPath);
        chat.destroy();
    }

    @Test
    public void aPictureInTheInputIsSentAsAnImageNotAsItsPath() throws Exception {
        String piaKey = signIn("pia").getMyKey();
        ActivityController<ChattingActivity> chat = openChat("pia", "zoe");
        ChattingActivity screen = chat.get();
        // a picture put into the input shows as an image span that keeps its file
        File picture = Files.createTempFile("inline", ".png").toFile();
        ImageSpanEx span = new ImageSpanEx(screen, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        span.setLocalPath(picture.getAbsolutePath());
        SpannableStringBuilder text = new SpannableStringBuilder("x");
        text.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        EditText input = screen.findViewById(R.id.etChattingInput);
        input.setText(text);
        screen.findViewById(R.id.tvChattingSendMsg).performClick();

        String zoeKey = AccountUtils.assembleUserKey("zoe", APP);
        waitFor("the chat sends it as an image message", () -> !ChatMessageDao.queryChatMessages(piaKey, zoeKey, "image").isEmpty());
        assertEquals(picture.getAbsolutePath(), ChatMessageDao.queryChatMessages(piaKey, zoeKey, "image").get(0).localPath);
        assertTrue("no text carries its path", ChatMessageDao.queryChatMessages(piaKey, zoeKey, "text").isEmpty());
        chat.destroy();
    }

    @Test
    public void theEmojiBoardStillOpenAfterASendClosesOnItsButton() throws Exception {
        signIn("mia");
        ActivityController<ChattingActivity> chat = openChat("mia", "nora");
        ChattingActivity screen = chat.get();
        View board = screen.findViewById(R.id.id_emoji_board_view);
        screen.findViewById(R.id.ivChattingEmoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the emoji button opens the board", View.VISIBLE, board.getVisibility());
        ((EditText) screen.findViewById(R.id.etChattingInput)).setText("hi");
        screen.findViewById(R.id.tvChattingSendMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sending leaves the board open", View.VISIBLE, board.getVisibility());

        screen.findViewById(R.id.ivChattingEmoji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the emoji button closes it", View.GONE, board.getVisibility());
        chat.destroy();
    }

    @Test
    public void aChatRecreatedFromItsSavedStateKeepsItsRestoredScreenAndModel() throws Exception {
        signIn("nora");
        ActivityController<ChattingActivity> chat = openChat("nora", "omar");
        Fragment before = chat.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        ChattingViewModel model = new ViewModelProvider(before).get(ChattingViewModel.class);
        chat.recreate(); // a rotation: the fragment manager restores the chat's screen from the saved state
        Fragment after = chat.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("the chat's screen shows", after instanceof ChattingFragment);
        assertSame("the restored screen, with its model, is kept", model, new ViewModelProvider(after).get(ChattingViewModel.class));
        chat.destroy();
    }

    @Test
    public void thePickersOrganizationListsTheShopsDepartmentsAndColleaguesAfterTheSignIn() throws Exception {
        // the sign-in pulls the organization from the color gateway, which asks the DD chat stand-in that keeps the shop's
        int dd = freePort();
        chatServer = start(dd, "python3", "stubs/server/dd_chat_server.py", "--port", String.valueOf(dd),
                "--data", Files.createTempDirectory("dd_chat").toString());
        int http = freePort();
        gateway = start(http, "python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http), "--tcp-port",
                String.valueOf(freePort()), "--im-chat-port", String.valueOf(port), "--dd-chat-port", String.valueOf(dd),
                "--data", Files.createTempDirectory("jm").toString());
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        String rosaKey = signIn("rosa").getMyKey();
        waitFor("the organization is kept", () -> OrgLabelUerRelatedDao.queryOrgLabelAndUser(rosaKey).size() == 2);

        ActivityController<ChattingActivity> chat = openChat("rosa", "sam");
        chat.get().findViewById(R.id.iv_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SingleChatManageActivity> settings = Robolectric.buildActivity(SingleChatManageActivity.class, intent).setup();
        settings.get().findViewById(R.id.jmui_btn_create).performClick(); // 创建群聊
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<DDFragmentActivity> picker = Robolectric.buildActivity(DDFragmentActivity.class, intent).setup();
        View page = picker.get().getWindow().getDecorView();
        waitFor("the picker shows 组织架构", () -> tappable(page, "组织架构") != null);
        tappable(page, "组织架构").performClick();
        for (String row : new String[]{"售前组", "小李", "小王", "售后组", "小赵"}) {
            waitFor("the organization lists " + row, () -> tappable(page, row) != null);
        }
        // a colleague ticked counts in the picker
        tappable(page, "小李").performClick();
        page.findViewById(R.id.ibt_back_left).performClick();
        waitFor("the picker counts 小李", () -> tappable(page, "已选择：1人") != null);
        picker.destroy();
        settings.destroy();
        chat.destroy();
    }

    /** Creates a group of the account and the other members as the picker's 创建群聊 does (group_set, modifyFiled 1); its gid. */
    private static String createGroup(String myKey, String... others) throws InterruptedException {
        TcpUpGroupSet.Body body = new TcpUpGroupSet.Body();
        body.name = "a group";
        body.modifyFiled = 1;
        body.invitees = new ArrayList<>();
        for (String pin : others) {
            GroupMemberEntity member = new GroupMemberEntity(pin, APP);
            member.nickName = pin;
            body.invitees.add(member);
        }
        IMLogic.getInstance().getGroupChatApi().sendGroupSet(myKey, "", body);
        waitFor("the group is made", () -> GroupChatInfoDao.findAll(myKey) != null && !GroupChatInfoDao.findAll(myKey).isEmpty());
        return GroupChatInfoDao.findAll(myKey).get(0).gid;
    }

    /** The group's chat as UIHelper.startGroupChat opens it, and its settings page as the bar's ⋯ opens it. */
    private static ActivityController<GroupChatSettingActivity> openGroupSettings(ActivityController<ChattingActivity> chat) {
        chat.get().findViewById(R.id.iv_more).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupChatSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GroupChatSettingActivity.class, intent).setup();
    }

    private static ActivityController<ChattingActivity> openGroupChat(String myPin, String gid) {
        Application app = RuntimeEnvironment.getApplication();
        UIHelper.startGroupChat(app, AccountUtils.assembleUserKey(myPin, APP), gid);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChattingActivity.class, intent).setup();
    }

    /** The group's members page as the settings' 查看全部 opens it. */
    private static ActivityController<GroupMemberManagementActivity> openMembers(ActivityController<GroupChatSettingActivity> settings) {
        while (shadowOf(settings.get()).getNextStartedActivityForResult() != null) {
            // the screens started before (the picker's group chat) are not this one
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a tap soon after the last is taken as a double tap
        tappable(settings.get().getWindow().getDecorView(), "查看全部").performClick();
        ShadowActivity.IntentForResult forMembers = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(GroupMemberManagementActivity.class.getName(), forMembers.intent.getComponent().getClassName());
        return Robolectric.buildActivity(GroupMemberManagementActivity.class, forMembers.intent).setup();
    }

    /** The group as the stand-in keeps it in its data file. */
    private String keptGroup(String gid) throws Exception {
        String kept = new String(Files.readAllBytes(data.resolve("im_chat.json")), java.nio.charset.StandardCharsets.UTF_8);
        org.json.JSONObject group = new org.json.JSONObject(kept).getJSONObject("groups").getJSONObject(gid);
        return group.toString();
    }

    @Test
    public void aGroupsNameChangedOnItsSettingsPageIsKeptAndShowsInItsChatBar() throws Exception {
        String ritaKey = signIn("rita").getMyKey();
        signIn("sam");
        String gid = createGroup(ritaKey, "sam");
        ActivityController<ChattingActivity> chat = openGroupChat("rita", gid);
        TextView bar = chat.get().findViewById(R.id.tv_chatting_title_text);
        ActivityController<GroupChatSettingActivity> settings = openGroupSettings(chat);
        View page = settings.get().getWindow().getDecorView();
        waitFor("the settings list its name", () -> tappable(page, "群聊名称") != null && tappable(page, "a group") != null);
        tappable(page, "群聊名称").performClick();

        ShadowActivity.IntentForResult forName = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(GroupChatNameSettingActivity.class.getName(), forName.intent.getComponent().getClassName());
        ActivityController<GroupChatNameSettingActivity> name = Robolectric.buildActivity(GroupChatNameSettingActivity.class, forName.intent).setup();
        View namePage = name.get().getWindow().getDecorView();
        EditText input = name.get().findViewById(R.id.edit_text);
        input.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an emptied name offers no 保存", null, tappable(namePage, "保存"));
        input.setText("售后协作群");
        waitFor("保存 shows", () -> tappable(namePage, "保存") != null);
        tappable(namePage, "保存").performClick();
        waitFor("the name page closes once it is answered", () -> name.get().isFinishing());
        shadowOf(settings.get()).receiveResult(forName.intent, shadowOf(name.get()).getResultCode(), null);

        waitFor("the settings show the new name", () -> tappable(page, "售后协作群") != null);
        waitFor("the chat's bar shows it", () -> bar.getText().toString().equals("售后协作群"));
        assertTrue("the stand-in keeps it", keptGroup(gid).contains("\"name\":\"售后协作群\""));
        name.destroy();
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void aGroupNameLongerThanTheInputTakesOpensItsNamePageWithTheFirst40Characters() throws Exception {
        String ritaKey = signIn("rita").getMyKey();
        String longName = "0123456789012345678901234567890123456789abcde"; // 45 characters
        // as the group settings open it (Coordinator.routeToGroupNameSetting)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatNameSettingActivity.class);
        intent.putExtra("extra:my_key", ritaKey);
        intent.putExtra("extra:gid", "g-long-name");
        intent.putExtra("extra:name", longName);
        ActivityController<GroupChatNameSettingActivity> name = Robolectric.buildActivity(GroupChatNameSettingActivity.class, intent).setup();
        EditText input = name.get().findViewById(R.id.edit_text);
        assertEquals(longName.substring(0, 40), input.getText().toString());
        assertEquals("the cursor stands at the end", 40, input.getSelectionEnd());
        name.destroy();
    }

    @Test
    public void theLoadingDialogShownRightAfterADismissStaysUp() throws Exception {
        signIn("rita");
        ActivityController<ChattingActivity> chat = openChat("rita", "sam");
        com.jd.sdk.imui.group.settings.widget.LoadingDialog.show(chat.get());
        shadowOf(Looper.getMainLooper()).idle();
        // one request ends and the next one starts in the same turn of the main thread
        com.jd.sdk.imui.group.settings.widget.LoadingDialog.dismiss();
        com.jd.sdk.imui.group.settings.widget.LoadingDialog.show(chat.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a loading dialog shows for the new request",
                ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        com.jd.sdk.imui.group.settings.widget.LoadingDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        chat.destroy();
    }

    @Test
    public void aGroupCreatedFromTheChatsSettingsOpensWithBothMembersAndItsTextReachesTheOther() throws Exception {
        signIn("rita");
        String samKey = signIn("sam").getMyKey();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChattingActivity> chat = openChat("rita", "sam");
        chat.get().findViewById(R.id.iv_more).performClick();
        ActivityController<SingleChatManageActivity> settings = Robolectric.buildActivity(SingleChatManageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.jmui_btn_create).performClick(); // 创建群聊: the picker, sam preset
        ActivityController<DDFragmentActivity> picker = Robolectric.buildActivity(DDFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        picker.get().findViewById(R.id.tvConfirm).performClick(); // 确定
        Intent[] opened = new Intent[1];
        waitFor("the new group's chat opens", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ChattingActivity.class.getName(), opened[0].getComponent().getClassName());
        String gid = opened[0].getStringExtra(UIHelper.KEY_CHATTING_GID);
        ActivityController<ChattingActivity> group = Robolectric.buildActivity(ChattingActivity.class, opened[0]).setup();
        ChattingActivity screen = group.get();
        TextView members = screen.findViewById(R.id.tv_chatting_title_desc);
        TextView name = screen.findViewById(R.id.tv_chatting_title_text);
        waitFor("its bar shows the group's name and its two members",
                () -> members.getText().toString().equals("2人") && name.getText().toString().contains("sam"));

        EditText input = screen.findViewById(R.id.etChattingInput);
        input.setText("群里大家好");
        screen.findViewById(R.id.tvChattingSendMsg).performClick();
        waitFor("sam's store has it in the group", () -> ChatMessageDao.countUnreadMsg(samKey, gid) == 1);
        String kept = new String(Files.readAllBytes(data.resolve("im_chat.json")), java.nio.charset.StandardCharsets.UTF_8);
        org.json.JSONArray msgs = new org.json.JSONObject(kept).getJSONObject("groups").getJSONObject(gid).getJSONArray("msgs");
        assertEquals("the stand-in keeps it under the group", "群里大家好", msgs.getJSONObject(0).getJSONObject("body").getString("content"));
        group.destroy();
        picker.destroy();
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void theGroupsMembersPageAddsAPickedFriendAndRemovesThem() throws Exception {
        app.context.AppContext.init(RuntimeEnvironment.getApplication()); // as the app's start does: the picker's rows read it
        String tomKey = signIn("tom").getMyKey();
        signIn("uma");
        signIn("vic");
        // vic is among tom's friends (a contact under one of his labels, as his roster gives it)
        TbContactInfo vic = new TbContactInfo();
        vic.myKey = tomKey;
        vic.userPin = "vic";
        vic.userApp = APP;
        vic.sessionKey = AccountUtils.assembleUserKey("vic", APP);
        vic.nickname = "vic";
        vic.labelId = "1";
        ContactInfoDao.saveOrUpdateAllContactInfo(tomKey, Collections.singletonList(vic));
        String gid = createGroup(tomKey, "uma");
        ActivityController<ChattingActivity> chat = openGroupChat("tom", gid);
        ActivityController<GroupChatSettingActivity> settings = openGroupSettings(chat);
        View page = settings.get().getWindow().getDecorView();
        waitFor("the settings list the members", () -> tappable(page, "查看全部") != null && tappable(page, "uma") != null);

        ActivityController<GroupMemberManagementActivity> members = openMembers(settings);
        View membersPage = members.get().getWindow().getDecorView();
        waitFor("the members page lists uma and 添加成员", () -> tappable(membersPage, "uma") != null && tappable(membersPage, "添加成员") != null);
        tappable(membersPage, "添加成员").performClick();

        ShadowActivity.IntentForResult forPick = shadowOf(members.get()).getNextStartedActivityForResult();
        ActivityController<DDFragmentActivity> picker = Robolectric.buildActivity(DDFragmentActivity.class, forPick.intent).setup();
        View pickerPage = picker.get().getWindow().getDecorView();
        waitFor("the picker lists vic", () -> tappable(pickerPage, "vic") != null);
        tappable(pickerPage, "vic").performClick();
        pickerPage.findViewById(R.id.tvConfirm).performClick();
        waitFor("the picker closes once the invite is answered", () -> picker.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        waitFor("tom's group holds vic", () -> GroupChatMemberDao.queryMembers(tomKey, gid).size() == 3);
        assertTrue("the stand-in keeps vic", keptGroup(gid).contains("\"pin\":\"vic\""));
        members.destroy();
        // the members page, opened again, lists vic
        ActivityController<GroupMemberManagementActivity> again = openMembers(settings);
        View againPage = again.get().getWindow().getDecorView();
        RecyclerView list = findRecycler(againPage);
        waitFor("the members page lists vic", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // vic's row comes after the screen's height
            return tappable(againPage, "vic") != null;
        });

        tappable(againPage, "移除成员").performClick();
        waitFor("the page is in its delete mode", () -> tappable(againPage, "删除") != null);
        tappable(againPage, "vic").performClick();
        waitFor("the page ticks vic's row on its own thread", () -> tappable(againPage, "vic") != null
                && ((com.jd.sdk.imui.group.settings.model.member.MemberModel) tappable(againPage, "vic").getTag()).isChecked);
        tappable(againPage, "删除").performClick();
        waitFor("the removal is asked to be confirmed", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("tom's group no longer holds vic", () -> GroupChatMemberDao.queryMembers(tomKey, gid).size() == 2);
        assertTrue("the stand-in no longer keeps vic", !keptGroup(gid).contains("\"pin\":\"vic\""));
        waitFor("the members page no longer lists vic", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return tappable(againPage, "vic") == null && tappable(againPage, "uma") != null;
        });
        picker.destroy();
        again.destroy();
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void aMemberQuittingTheGroupOnItsSettingsPageGoesToTheAppsHome() throws Exception {
        com.jd.jm.router.Router.init(RuntimeEnvironment.getApplication(), "", ""); // as the app's start does
        String ritaKey = signIn("rita").getMyKey();
        signIn("sam");
        String gid = createGroup(ritaKey, "sam");
        ActivityController<ChattingActivity> chat = openGroupChat("sam", gid);
        ActivityController<GroupChatSettingActivity> settings = openGroupSettings(chat);
        View page = settings.get().getWindow().getDecorView();
        RecyclerView list = findRecycler(page);
        waitFor("the settings list 退出群聊", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return tappable(page, "退出群聊") != null;
        });
        tappable(page, "退出群聊").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出并删除聊天记录").performClick();
        waitFor("the app's home opens", () -> {
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return opened != null && opened.getComponent().getClassName().equals(com.jd.jmworkstation.activity.JmNavHostActivity.class.getName());
        });
        assertTrue("the stand-in no longer keeps sam", !keptGroup(gid).contains("\"pin\":\"sam\""));
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void theGroupsSettingsCountItsMembersAndItsMembersPageShowsNoPickersBar() throws Exception {
        String wesKey = signIn("wes").getMyKey();
        signIn("xia");
        ActivityController<ChattingActivity> chat = openGroupChat("wes", createGroup(wesKey, "xia"));
        ActivityController<GroupChatSettingActivity> settings = openGroupSettings(chat);
        View page = settings.get().getWindow().getDecorView();
        waitFor("the settings count both members", () -> tappable(page, "群成员(2)") != null);
        ActivityController<GroupMemberManagementActivity> members = openMembers(settings);
        waitFor("the members page lists xia", () -> tappable(members.get().getWindow().getDecorView(), "xia") != null);
        assertTrue("the picker's 确定 shows only when picking", !members.get().findViewById(R.id.dd_group_member_management_selected).isShown());
        members.destroy();
        settings.destroy();
        chat.destroy();
    }

    @Test
    public void theGroupsForbidAllSetOnItsManagementPageIsKeptAndStaysOnWhenTheGroupIsFetchedAgain() throws Exception {
        String wesKey = signIn("wes").getMyKey();
        signIn("xia");
        String gid = createGroup(wesKey, "xia");
        ActivityController<ChattingActivity> chat = openGroupChat("wes", gid);
        ActivityController<GroupChatSettingActivity> settings = openGroupSettings(chat);
        View page = settings.get().getWindow().getDecorView();
        RecyclerView list = findRecycler(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a tap soon after the last is taken as a double tap
        waitFor("the settings list 群管理", () -> {
            list.scrollBy(0, 50); // its row comes after the screen's height, and the list may be bound again meanwhile
            return tappable(page, "群管理") != null;
        });
        tappable(page, "群管理").performClick();
        ShadowActivity.IntentForResult forManagement = shadowOf(settings.get()).getNextStartedActivityForResult();
        ActivityController<GroupChatManagementSettingActivity> management =
                Robolectric.buildActivity(GroupChatManagementSettingActivity.class, forManagement.intent).setup();
        View managementPage = management.get().getWindow().getDecorView();
        waitFor("the page lists 全员禁言", () -> managementPage.findViewById(R.id.dd_group_setting_checked_switch) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        managementPage.findViewById(R.id.dd_group_setting_checked_switch).performClick(); // 全员禁言 on

        // the page fetches the group again once the stand-in answers (its version then 2)
        waitFor("the fetched group is all muted", () -> GroupChatInfoDao.find(wesKey, gid).gVer == 2
                && GroupChatInfoDao.find(wesKey, gid).forbidAll == 1);
        assertTrue("the stand-in keeps it", keptGroup(gid).contains("\"forbidAll\":1"));
        waitFor("the switch shows it", () -> ((android.widget.Checkable) managementPage.findViewById(R.id.dd_group_setting_checked_switch)).isChecked());
        management.destroy();
        settings.destroy();
        chat.destroy();
    }
}
