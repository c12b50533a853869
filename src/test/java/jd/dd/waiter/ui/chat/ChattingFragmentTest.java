package jd.dd.waiter.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jd.jmworkstation.dd.DDChatActivity;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.JMAccountInfoProvider;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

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
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.PacketPipeline;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

/**
 * The single chat against the DD chat stand-in (stubs/server/dd_chat_server.py), opened as the app opens it
 * (DDHelper.openChat: DDChatActivity with the waiter's and the customer's pins, its chatting screen): it shows
 * the conversation's kept messages and a message that comes in while it is open; a typed text sent is kept,
 * shows, and goes to the server, which passes it to the customer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChattingFragmentTest {

    private static final String WAITER = "kate";
    private static final String CUSTOMER = "liam";
    private static final String CUSTOMER_APP = "im.customer";

    private Process server;
    private Process apiServer;
    private int port;
    private Socket customer;
    private BufferedReader customerIn;
    private ActivityController<DDChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        File data = Files.createTempDirectory("dd_chat").toFile();
        server = serve(port, data, "stubs/server/dd_chat_server.py", "--port", String.valueOf(port));
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        DnsResolver.getInstance().setTracker();
        // the app's login allows the chat's login (a logout earlier in the process turns it off)
        ServiceManager.getInstance().setAllowLogin(true);
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-kate", 1, null, false));
        // the login ends when its settings are attached (WorkBenchCenter), after the state turns online: the chat's
        // first load reads them to pull its history
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline() && waiter.getMySetting() != null;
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
            if (apiServer != null) {
                apiServer.destroy();
                Field providers = ExtProviders.class.getDeclaredField("providers");
                providers.setAccessible(true);
                ((java.util.Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
            }
            setStatic(DDCoreToolkit.class, "sEngine", null);
            setStatic(DDApp.class, "isInit", false);
            setStatic(DDApp.class, "instance", null);
            setStatic(DDApp.class, "mApplication", null);
            setStatic(SmilyParser.class, "sInstance", null);
            setStatic(DDUniversalUI.class, "INSTANCE", null);
            DnsResolver.getInstance().setTracker();
        }
    }

    /** Opens the chat as the app does and starts the screen it asks for. */
    private DDChatActivity openChat() {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, WAITER, CUSTOMER, CUSTOMER_APP, false, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(DDChatActivity.class, intent).setup();
        return controller.get();
    }

    private void customerSays(String id, String text) throws Exception {
        customerSends(id, new JSONObject().put("type", "text").put("content", text));
    }

    private void customerSends(String id, JSONObject body) throws Exception {
        send(new JSONObject().put("id", id).put("type", "chat_message")
                .put("from", new JSONObject().put("pin", CUSTOMER).put("app", CUSTOMER_APP))
                .put("to", new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER)))
                .put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("body", body.put("id", id)));
    }

    @Test
    public void showsTheKeptConversation() throws Exception {
        customerSays("c-1", "这件有现货吗");
        waitFor("the message is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-1") != null);

        DDChatActivity screen = openChat();
        View list = screen.findViewById(R.id.chatting_list_panel_view);
        assertNotNull(list);
        waitFor("the kept message shows", () -> shows(list, "这件有现货吗"));
    }

    @Test
    public void aConsultCardWithDataNotAListStillLetsTheConversationShow() throws Exception {
        customerSends("c-card", new JSONObject().put("type", "template2")
                .put("template", new JSONObject().put("nativeId", "40100021"))
                .put("data", new JSONObject().put("tlLable", "订单号：123")));
        customerSays("c-after-card", "这件有现货吗");
        waitFor("the messages are kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-after-card") != null);

        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        waitFor("the text after the card shows", () -> shows(list, "这件有现货吗"));
    }

    @Test
    public void opensWithTheEarlierMessagesKeptOnlyAtTheServer() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile()); // passes the chat's history pull on to the chat stand-in
        try (Socket device = new Socket("127.0.0.1", port)) { // the account's other device: its texts stay at the server
            BufferedReader in = new BufferedReader(new InputStreamReader(device.getInputStream(), StandardCharsets.UTF_8));
            JSONObject me = new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER));
            for (int i = 0; i <= 3; i++) {
                JSONObject packet = i == 0 ? new JSONObject().put("type", "auth").put("body", new JSONObject().put("token", "a2"))
                        : new JSONObject().put("id", "k-" + i).put("type", "chat_message").put("to", new JSONObject()
                        .put("pin", CUSTOMER).put("app", CUSTOMER_APP)).put("body", new JSONObject().put("id", "k-" + i)
                        .put("type", "text").put("content", "早先的消息" + i));
                device.getOutputStream().write((packet.put("from", me) + "\n").getBytes(StandardCharsets.UTF_8));
                in.readLine(); // its auth_result, then each text's ack
            }
        }
        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        waitFor("the earlier messages show", () -> shows(list, "早先的消息1") && shows(list, "早先的消息3"));
    }

    @Test
    public void anOwnCancelledCallShowsItsShortWordingAfterTheListRefreshes() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile()); // passes the chat's history pull on to the chat stand-in
        try (Socket device = new Socket("127.0.0.1", port)) { // the account's other device: its notice stays at the server
            BufferedReader in = new BufferedReader(new InputStreamReader(device.getInputStream(), StandardCharsets.UTF_8));
            JSONObject me = new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER));
            device.getOutputStream().write((new JSONObject().put("type", "auth").put("body", new JSONObject().put("token", "a2"))
                    .put("from", me) + "\n").getBytes(StandardCharsets.UTF_8));
            in.readLine();
            device.getOutputStream().write((new JSONObject().put("id", "k-call").put("type", "chat_message").put("from", me)
                    .put("to", new JSONObject().put("pin", CUSTOMER).put("app", CUSTOMER_APP)).put("body", new JSONObject()
                    .put("id", "k-call").put("type", "text").put("content", "[语音通话] 邀请已取消")) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            in.readLine();
        }
        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        waitFor("the notice shows in its short wording", () -> shows(list, "[语音通话] 已取消"));
        customerSays("c-after-call", "好的");
        waitFor("the next message shows", () -> shows(list, "好的"));
        assertTrue("the notice keeps its short wording", shows(list, "[语音通话] 已取消"));
    }

    @Test
    public void aLongPressOnAReceivedTextShowsTheMessageMenu() throws Exception {
        customerSays("c-4", "这件有现货吗");
        waitFor("the message is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-4") != null);
        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        waitFor("the kept message shows", () -> shows(list, "这件有现货吗"));
        find(list, "这件有现货吗").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the message menu shows", menu != null && menu.isShowing() && shows(menu.getContentView(), "复制"));
    }

    @Test
    public void showsAKeptVoiceWithItsLengthAndWords() throws Exception {
        customerSends("c-v", new JSONObject().put("type", "voice").put("url", "http://127.0.0.1:1/v.amr")
                .put("duration", 5).put("text", "请问什么时候发货"));
        waitFor("the voice is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-v") != null);

        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        waitFor("the voice shows with its length and words", () -> shows(list, "5s") && shows(list, "请问什么时候发货"));
    }

    @Test
    public void showsAMessageThatComesInWhileOpen() throws Exception {
        View list = openChat().findViewById(R.id.chatting_list_panel_view);
        customerSays("c-2", "还能便宜点吗");
        waitFor("the message shows on the open screen", () -> shows(list, "还能便宜点吗"));
    }

    @Test
    public void aMessageThatComesInAfterTheChatClosesStaysUnread() throws Exception {
        openChat();
        controller.pause().stop().destroy();
        controller = null;
        customerSays("c-after", "还在吗");
        waitFor("the message is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-after") != null);
        assertEquals(1, ChatDbHelper.getChatMessageByMsgId(WAITER, "c-after").state);
    }

    @Test
    public void leavingTheChatTimesTheReplyFromTheFirstUnansweredMessage() throws Exception {
        customerSays("c-t1", "在吗");
        Thread.sleep(1100); // the chat keeps a message's time in whole seconds
        customerSays("c-t2", "这件有现货吗");
        waitFor("the messages are kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-t2") != null);
        long[] timed = {-1};
        BroadcastReceiver timing = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("key_refresh_reply_timing".equals(intent.getStringExtra("key"))) {
                    timed[0] = ((jd.dd.waiter.v3.timing.UnansweredTimerPojo) intent.getSerializableExtra("value2")).getMsgTimestamp();
                }
            }
        };
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(timing, new IntentFilter("local.notify"));
        try {
            View list = openChat().findViewById(R.id.chatting_list_panel_view);
            waitFor("both messages show", () -> shows(list, "在吗") && shows(list, "这件有现货吗"));
            controller.pause().stop().destroy(); // the screen starts the reply timing as it leaves the front
            controller = null;
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("timed from the customer's first unanswered message", jd.dd.contentproviders.utils.LogicUtils
                    .chatMsgTimestamp(ChatDbHelper.getChatMessageByMsgId(WAITER, "c-t1")), timed[0]);
        } finally {
            LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(timing);
        }
    }

    @Test
    public void sendsATypedText() throws Exception {
        DDChatActivity screen = openChat();
        EditText input = screen.findViewById(R.id.chatting_footer_normal_input);
        input.setText("您好，在的");
        View send = screen.findViewById(R.id.chatting_footer_right_send);
        assertTrue("the send button shows for a typed text", send.isShown());
        send.performClick();

        JSONObject got = new JSONObject(customerIn.readLine());
        while (!"chat_message".equals(got.getString("type"))) { // the screen's read acks come first
            got = new JSONObject(customerIn.readLine());
        }
        assertEquals("您好，在的", got.getJSONObject("body").getString("content"));
        String sentId = got.getString("id");
        waitFor("the sent text is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, sentId) != null);
        View list = screen.findViewById(R.id.chatting_list_panel_view);
        waitFor("the sent text shows", () -> shows(list, "您好，在的"));
        // the list takes the screen's height and the input row shows under it across the width
        assertTrue(list.getHeight() > input.getHeight() && input.isShown() && input.getWidth() > list.getWidth() / 2);
    }

    @Test
    public void aFoundMessageOpensItsChatAtIt() throws Exception {
        customerSays("c-3", "发票抬头怎么改");
        for (int i = 0; i < 12; i++) { // more than the newest page that a chat opens at
            customerSays("c-later-" + i, "第" + i + "条");
        }
        waitFor("the messages are kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-later-11") != null);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.openChatListSearchActivity(host, WAITER); // the message tab's search box
        Activity search = Robolectric.buildActivity(ActivityRecentChattingSearch.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("发票");
        View records = search.findViewById(R.id.search_chat_result_layout);
        waitFor("the message is found", () -> shows(records, "发票抬头怎么改"));
        View row = find(records, "发票抬头怎么改");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        controller = Robolectric.buildActivity(DDChatActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        View list = controller.get().findViewById(R.id.chatting_list_panel_view);
        waitFor("the chat opens at the found message", () -> shows(list, "发票抬头怎么改"));
    }

    @Test
    public void quickEntryBarSendsTheBadReviewRecoveryCard() throws Exception {
        // the customer's bad review of the shop, kept by the API stand-in (stubs/server/jm_server.py)
        File data = Files.createTempDirectory("jmdata").toFile();
        File state = new File(data, "state.json");
        Files.write(state.toPath(), new JSONObject().put("bad_reviews", new org.json.JSONArray().put(new JSONObject()
                .put("shop", WAITER).put("userPin", CUSTOMER).put("evaluateId", "E1").put("score", 1)
                .put("sid", "s-100"))).toString().getBytes(StandardCharsets.UTF_8));
        serveApi(data);

        View bar = openChat().findViewById(R.id.quick_entry_bottom_bar);
        waitFor("the bar offers the recovery", () -> shows(bar, "差评挽回"));
        find(bar, "差评挽回").performClick();
        waitFor("the card is sent for the review's session", () -> read(state).contains("\"cards\": [{\"sid\": \"s-100\""));
    }

    @Test
    public void theBottomPanelsOpenAndAKeptPhraseGoesToTheCustomer() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile()); // keeps the account's quick phrases
        DDChatActivity screen = openChat();
        View panel = screen.findViewById(R.id.chatting_bottom_panel);
        screen.findViewById(R.id.chatting_footer_right_extention).performClick();
        assertTrue("the + opens the plug-in board", panel.findViewById(R.id.plugin_dashboard).isShown());
        screen.findViewById(R.id.chatting_footer_left_smiley).performClick();
        View emojis = panel.findViewById(R.id.im_smily_view);
        assertTrue("the smiley opens the emoji board", emojis.isShown());
        ((androidx.viewpager.widget.ViewPager) emojis.findViewById(R.id.emoji_viewPager)).setCurrentItem(1); // 表情
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = screen.findViewById(R.id.chatting_footer_normal_input);
        emojis.findViewWithTag(1).findViewById(R.id.iv_package).performClick();
        assertTrue("a tapped emoji goes into the input", input.getText().length() > 0);

        screen.findViewById(R.id.chatting_footer_left_quick_reply).performClick();
        waitFor("the board lists the kept phrases", () -> shows(panel, "稍等，我帮您查一下。"));
        find(panel, "稍等，我帮您查一下。").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the board fills the input after 100 ms
        waitFor("the phrase lands in the input", () -> "稍等，我帮您查一下。".equals(input.getText().toString()));
        screen.findViewById(R.id.chatting_footer_right_send).performClick();
        JSONObject got = new JSONObject(customerIn.readLine());
        while (!"chat_message".equals(got.getString("type"))) { // the screen's read acks come first
            got = new JSONObject(customerIn.readLine());
        }
        assertEquals("稍等，我帮您查一下。", got.getJSONObject("body").getString("content"));
    }

    @Test
    public void anEmojiTakesThePlaceOfTheSelectedWords() throws Exception {
        DDChatActivity screen = openChat();
        View panel = screen.findViewById(R.id.chatting_bottom_panel);
        EditText input = screen.findViewById(R.id.chatting_footer_normal_input);
        input.setText("您好，在的");
        input.setSelection(2, 4); // "，在", before the last word
        screen.findViewById(R.id.chatting_footer_left_smiley).performClick();
        View emojis = panel.findViewById(R.id.im_smily_view);
        ((androidx.viewpager.widget.ViewPager) emojis.findViewById(R.id.emoji_viewPager)).setCurrentItem(1); // 表情
        shadowOf(Looper.getMainLooper()).idle();
        emojis.findViewWithTag(1).findViewById(R.id.iv_package).performClick();
        String text = input.getText().toString();
        assertTrue(text, text.startsWith("您好") && text.endsWith("的") && !text.contains("在"));
        assertEquals("the cursor stands right after the emoji", text.length() - 1, input.getSelectionEnd());
    }

    @Test
    public void theInvitationToEvaluateShowsAndGoesToTheCustomer() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile());
        ActivityRecentChattingSearchTest.startChat(); // the chat's screens with the app's providers (DDModule)
        PinUserInfo account = new PinUserInfo(); // the app's account of the chat, whose plug-ins the board fetches
        account.setPin(WAITER);
        account.setUserName(WAITER);
        PinUserCache.getInstance5().saveUserInfo(account);
        DDChatActivity screen = openChat();
        screen.findViewById(R.id.chatting_footer_right_extention).performClick();
        ViewGroup pager = screen.findViewById(R.id.plugin_dashboard_pager);
        waitFor("the board offers 邀请评价", () -> shows(pager, "邀请评价"));
        View item = null;
        for (int i = 0; item == null; i++) { // on the page that shows
            View page = pager.getChildAt(i);
            item = page.getLeft() == pager.getScrollX() ? find(page, "邀请评价") : null;
        }
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("the dialog asks", shows(dialog, "确定邀请顾客评价本次服务吗？"));
        dialog.findViewWithTag(-1).performClick(); // 确定

        JSONObject got = new JSONObject(customerIn.readLine());
        while (!"chat_message".equals(got.getString("type"))) { // the screen's read acks come first
            got = new JSONObject(customerIn.readLine());
        }
        assertEquals("确定邀请顾客评价本次服务吗？", got.getJSONObject("body").getString("content"));
        assertTrue("kept in the conversation with the customer", got.getLong("mid") > 0);
        View list = screen.findViewById(R.id.chatting_list_panel_view);
        waitFor("the invitation shows in the chat", () -> shows(list, "确定邀请顾客评价本次服务吗？"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the album draws the picture
    public void aPicturePickedInTheLocalAlbumIsSent() throws Exception {
        File data = Files.createTempDirectory("jmdata").toFile();
        serveApi(data); // keeps the uploaded picture
        ActivityRecentChattingSearchTest.startChat(); // the chat's screens with the app's providers (DDModule)
        File picture = new File(data, "p1.png");
        Files.write(picture.toPath(), java.util.Base64.getDecoder().decode( // one pixel
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY,
                new android.content.ContentProvider() { // the device's media store holds that picture
                    public boolean onCreate() { return true; }
                    public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                        android.database.MatrixCursor store = new android.database.MatrixCursor(new String[]{"_data"});
                        store.addRow(new Object[]{picture.getAbsolutePath()});
                        return store;
                    }
                    public String getType(android.net.Uri u) { return null; }
                    public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
                    public int delete(android.net.Uri u, String s, String[] a) { return 0; }
                    public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
                });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        PinUserInfo account = new PinUserInfo(); // the app's account of the chat, whose plug-ins the board fetches
        account.setPin(WAITER);
        PinUserCache.getInstance5().saveUserInfo(account);
        DDChatActivity screen = openChat();
        screen.findViewById(R.id.chatting_footer_right_extention).performClick();
        View panel = screen.findViewById(R.id.chatting_bottom_panel);
        waitFor("the board offers 相册", () -> shows(panel, "相册"));
        View item = find(panel, "相册");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_local_album).performClick(); // 本地相册

        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(jd.dd.waiter.ui.ActivityPictureGallery.class.getName(), gallery.getComponent().getClassName());
        jd.dd.waiter.ui.ActivityPictureGallery album = Robolectric.buildActivity(jd.dd.waiter.ui.ActivityPictureGallery.class, gallery).setup().get();
        android.widget.GridView grid = album.findViewById(R.id.grid_view_view);
        grid.performItemClick(null, 0, 0);
        album.findViewById(R.id.footer_view).performClick(); // 确定(1/5)
        shadowOf(screen).receiveResult(gallery, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        JSONObject got;
        do { // the screen's read acks come first; the picture goes once it is uploaded
            waitFor("the customer gets the picture", () -> {
                try {
                    return customerIn.ready();
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            });
            got = new JSONObject(customerIn.readLine());
        } while (!"chat_message".equals(got.getString("type")));
        assertEquals("image", got.getJSONObject("body").getString("type"));
        assertTrue("the uploaded picture", got.getJSONObject("body").getString("url").contains("/files/"));
    }

    @Test
    public void theTransferListShowsTheColleaguesOfThePulledOrganization() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile()); // passes the organization pull on to the chat stand-in
        Application app = RuntimeEnvironment.getApplication();
        FlavorsManager.getInstance().getOrganization(app, WAITER); // the pull that the sign-in runs (WorkBenchCenter)
        waitFor("the organization is kept", () -> !UserService.getMyWokemates(app, WAITER).isEmpty());
        ActivityRecentChattingSearchTest.startChat(); // the chat's screens with the app's providers (DDModule)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.openAddressBookActivity(host, 1, WAITER, null); // + → 转接 (ChatMsgPluginImpl.doTransfer)
        Activity book = Robolectric.buildActivity(AddressBookActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ExpandableListView list = book.findViewById(R.id.organization_listview);
        waitFor("the groups are listed", () -> list.getExpandableListAdapter().getGroupCount() > 0);
        assertNotNull(find(list.getExpandableListAdapter().getGroupView(0, false, null, list), "售前组"));
        list.expandGroup(0);
        waitFor("小李, online, is listed under 售前组", () -> java.util.stream.IntStream.range(0, list.getExpandableListAdapter()
                .getChildrenCount(0)).anyMatch(i -> find(list.getExpandableListAdapter().getChildView(0, i, false, null, list), "小李") != null));
        // the pull again, as the sign-in repeats it later (WorkBenchCenter): its tree keeps who is online
        boolean[] updated = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                updated[0] |= BCLocaLightweight.EVENT_ORGANIZATION_UPDATE.equals(intent.getStringExtra(BCLocaLightweight.KEY_EVENT));
            }
        }, new android.content.IntentFilter(BCLocaLightweight.ACTION));
        FlavorsManager.getInstance().getOrganization(app, WAITER);
        waitFor("the organization is pulled again", () -> updated[0]);
        assertTrue("小李 stays online, as the transfer list shows him", UserService.getMyWokemates(app, WAITER).stream()
                .anyMatch(user -> "小李".equals(user.getNickname()) && Integer.valueOf(1).equals(user.getStatus())));
    }

    /** Starts the API stand-in (stubs/server/jm_server.py) on DATA and points the app at it. */
    private void serveApi(File data) throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        apiServer = serve(http, data, "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--dd-chat-port", String.valueOf(port));
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        // the account's ids that the gateway's calls carry, as the app's chat helper hands them (DDHelper.appCreate)
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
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
        long deadline = System.currentTimeMillis() + 60_000;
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

    @Test
    public void theBoardsSettingsAndAFetchedPluginOpenTheirPages() throws Exception {
        serveApi(Files.createTempDirectory("jmdata").toFile()); // keeps the account's chat plug-ins
        Application app = RuntimeEnvironment.getApplication();
        com.meltatix.net.dsm.ApiManager.updateApiConfig(com.obdanor.app.ApiConfigProvider.INSTANCE.createApiConfig(app));
        com.jd.jm.cbench.floor.view.SignedInAccount.Companion.signIn(WAITER); // the gateway's calls go as the account
        com.obdanor.login.db.entity.PinUserInfo user = new com.obdanor.login.db.entity.PinUserInfo();
        user.setPin(WAITER);
        user.setUserName(WAITER);
        com.obdanor.login.db.PinUserCache.getInstance5().saveUserInfo(user);
        com.obdanor.login.db.PinUserCache.getInstance5().saveDefaultUser(WAITER, "", "1", WAITER); // the account whose links the board opens
        DDHelper.appCreate(app); // the chat's screens with the app's providers, as the app's DD module starts them
        com.jm.dd.DDOpen.Companion.initialize(); // and the chat's links (openddNativePlugin), as it registers them
        try {
            DDChatActivity screen = openChat();
            View panel = screen.findViewById(R.id.chatting_bottom_panel);
            screen.findViewById(R.id.chatting_footer_right_extention).performClick();
            waitFor("the board shows the account's plug-ins", () -> shows(panel, "商品推荐"));

            View item = find(panel, "设置");
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            item.performClick();
            Intent settings = shadowOf(app).getNextStartedActivity();
            assertEquals(com.jm.dd.ui.act.JMChatPluginSettingActivity.class.getName(), settings.getComponent().getClassName());
            assertEquals(WAITER, settings.getStringExtra("waiterPin"));
            assertEquals(1, settings.getIntExtra("chatType", 0)); // a single chat
            assertEquals(1, settings.getIntExtra("chatLabel", 0)); // with a customer
            com.obdanor.arch.compose.ComposeDispatcherReset.reset(); // the settings screen is drawn by Compose
            org.robolectric.shadows.ShadowChoreographer.setPaused(true);
            org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
            Activity page = Robolectric.buildActivity(com.jm.dd.ui.act.JMChatPluginSettingActivity.class, settings).setup().get();
            java.util.List<String> listed = new java.util.ArrayList<>();
            waitFor("it lists the account's plug-ins", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                listed.clear();
                composeTexts(page.findViewById(android.R.id.content), listed);
                return listed.containsAll(java.util.Arrays.asList("咚咚商品推荐", "商品助手", "咚咚优惠券", "订单助手"));
            });

            item = find(panel, "商品推荐");
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            item.performClick();
            Intent[] opened = new Intent[1];
            waitFor("the plug-in's screen opens", () -> { // the chat hears its link's broadcast once the frames go on
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                return (opened[0] = shadowOf(app).getNextStartedActivity()) != null;
            });
            // the account's default, 咚咚商品推荐, is the chat's own product screen
            assertEquals(jd.dd.waiter.v2.recommend.ProductRecommendActivity.class.getName(), opened[0].getComponent().getClassName());
        } finally {
            com.jd.jm.cbench.floor.view.SignedInAccount.Companion.signOut();
            setStatic(jd.dd.waiter.DDUniversalUI.class, "INSTANCE", null);
        }
    }

    /** The texts of the Compose screen under VIEW (its semantics tree). */
    private static void composeTexts(View view, java.util.List<String> texts) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            collect(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void collect(androidx.compose.ui.semantics.SemanticsNode node, java.util.List<String> texts) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> own = androidx.compose.ui.semantics.SemanticsConfigurationKt
                .getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (own != null) {
            for (androidx.compose.ui.text.AnnotatedString text : own) {
                texts.add(text.getText());
            }
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    @Test
    public void aSentReplyShowsTheTextItQuotes() throws Exception {
        customerSays("c-q", "请帮我转发这条");
        waitFor("the message is kept", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, "c-q") != null);
        DDChatActivity screen = openChat();
        View list = screen.findViewById(R.id.chatting_list_panel_view);
        waitFor("the kept message shows", () -> shows(list, "请帮我转发这条"));
        find(list, "请帮我转发这条").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View item = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "引用");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ((EditText) screen.findViewById(R.id.chatting_footer_normal_input)).setText("好的，收到");
        screen.findViewById(R.id.chatting_footer_right_send).performClick();
        waitFor("the reply's row shows the quoted text", () -> shows((View) find(list, "好的，收到").getParent(), "顾客: 请帮我转发这条"));
    }

    @Test
    public void anAckForAMessageNotKeptOnTheDeviceIsStillPassedOn() throws Exception {
        java.util.List<BaseMessage> passed = new java.util.ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseMessage packet = (BaseMessage) intent.getSerializableExtra("obj1");
                if (packet != null && "gone-1".equals(packet.id)) {
                    passed.add(packet);
                }
            }
        }, new IntentFilter(TcpConstant.BROADCAST_PACKET_RECEIVED));
        // the ack of a text sent before the chat's records were cleared
        PacketPipeline.action(BaseGson.instance().gson().fromJson(new JSONObject().put("id", "gone-1").put("type", "ack")
                .put("to", new JSONObject().put("pin", WAITER).put("app", ConfigCenter.getClientApp(WAITER)))
                .put("body", new JSONObject().put("type", "chat_message").put("code", "1").put("mid", 9)).toString(),
                down_ack.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, passed.size());
    }

    @Test
    public void aChatOpenedWithAnEntryOrBusinessDataKeepsTheCustomersAppAndTheData() {
        Application app = RuntimeEnvironment.getApplication();
        // as DDInterface.openChat opens it: the customer's app and an entry
        DDHelper.openChat(app, WAITER, CUSTOMER, CUSTOMER_APP, false, null, "chat_list");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(CUSTOMER_APP, intent.getStringExtra("APP"));
        assertEquals(CUSTOMER, intent.getStringExtra("UID"));

        DDHelper.openChat(app, WAITER, CUSTOMER, "{\"orderId\":\"1001\"}", false);
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals("{\"orderId\":\"1001\"}", intent.getStringExtra("bizData"));
    }
}
