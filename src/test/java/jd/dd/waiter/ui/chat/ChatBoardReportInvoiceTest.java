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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

import app.context.AppContext;
import jd.dd.DDCoreToolkit;
import jd.dd.network.dns.DnsResolver;
import jd.dd.network.tcp.SelfAdaptingConnection;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.ChatServers;
import jd.dd.waiter.ui.report.ReportInfoActivity;
import jd.dd.waiter.ui.report.ReportSuccessActivity;

/**
 * The chat's + board with both stand-ins (stubs/server/dd_chat_server.py, jm_server.py): 举报 opens the report page
 * with the stand-in's report types, and a report sent opens its receipt and is kept; 发票 lists the finished order, and
 * its 邀请开票 card, sent from the send dialog, goes into the chat with the customer.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatBoardReportInvoiceTest {

    private static final String WAITER = "quinn";
    private static final String CUSTOMER = "liam";

    private Process chatServer;
    private Process apiServer;
    private File apiData;
    private File chatData;
    private Socket customer;
    private BufferedReader customerIn;
    private ActivityController<DDChatActivity> controller;

    @Before
    public void setUp() throws Exception {
        int port = free();
        int http = free();
        chatData = Files.createTempDirectory("dd_chat").toFile();
        apiData = Files.createTempDirectory("jmdata").toFile();
        chatServer = serve(port, chatData, "stubs/server/dd_chat_server.py", "--port", String.valueOf(port));
        apiServer = serve(http, apiData, "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(free()), "--dd-chat-port", String.valueOf(port));
        System.setProperty("jm.dd.tcp.host", "127.0.0.1:" + port);
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        DnsResolver.getInstance().setTracker();
        ServiceManager.getInstance().setAllowLogin(true); // the app's login allows the chat's login
        assertTrue(ServiceManager.getInstance().loginAsA2(WAITER, "a2-of-quinn", 1, null, false));
        waitFor("the waiter comes online", () -> {
            Waiter waiter = WaiterManager.getInstance().getWaiter(WAITER);
            return waiter != null && waiter.getState().isOnline();
        });
        // the account's ids that the gateway's calls carry, as the app's chat helper hands them (DDHelper.appCreate)
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        ActivityRecentChattingSearchTest.startChat(); // the chat's screens with the app's providers (DDModule)
        PinUserInfo account = new PinUserInfo(); // the app's account of the chat, whose plug-ins the board fetches
        account.setPin(WAITER);
        account.setUserName(WAITER);
        PinUserCache.getInstance5().saveUserInfo(account);
        customer = new Socket("127.0.0.1", port);
        customer.setSoTimeout(10_000);
        customerIn = new BufferedReader(new InputStreamReader(customer.getInputStream(), StandardCharsets.UTF_8));
        customer.getOutputStream().write((new JSONObject().put("id", "c-auth").put("type", "auth")
                .put("from", new JSONObject().put("pin", CUSTOMER).put("app", "im.customer"))
                .put("body", new JSONObject().put("token", "a2-of-liam")) + "\n").getBytes(StandardCharsets.UTF_8));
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
            customer.close();
            System.clearProperty("jm.dd.tcp.host");
            System.clearProperty("jm.api.host");
            chatServer.destroy();
            apiServer.destroy();
            Field providers = ExtProviders.class.getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
            ActivityRecentChattingSearchTest.stopChat();
            DnsResolver.getInstance().setTracker();
        }
    }

    private static int free() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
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
                assertTrue("no server", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
    }

    /** Opens the chat as the app does, then its + board's item TITLE. */
    private DDChatActivity tapBoardItem(String title) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, WAITER, CUSTOMER, "im.customer", false, null);
        controller = Robolectric.buildActivity(DDChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DDChatActivity screen = controller.get();
        screen.findViewById(R.id.chatting_footer_right_extention).performClick();
        ViewGroup pager = screen.findViewById(R.id.plugin_dashboard_pager);
        waitFor("the board offers " + title, () -> find(pager, title) != null);
        View item = find(pager, title);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        return screen;
    }

    @Test
    public void reportSubmitsAChosenTypeAndOpensTheReceipt() throws Exception {
        DDChatActivity screen = tapBoardItem("举报");
        Intent[] started = new Intent[1];
        waitFor("the report page opens", () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(ReportInfoActivity.class.getName(), started[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ReportInfoActivity.class, started[0]).setup().get();
        View root = page.findViewById(android.R.id.content);
        waitFor("it lists the report types", () -> find(root, "诈骗") != null && find(root, "举报须知") != null);
        ((RadioButton) find(root, "骚扰辱骂")).setChecked(true);
        editTexts(root)[0].setText("反复发送辱骂信息");
        find(root, "提交").performClick();

        waitFor("the receipt opens", () -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ReportSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(CUSTOMER, started[0].getStringExtra("user_pin"));
        JSONObject kept = new JSONObject(read(apiData, "state.json")).getJSONArray("chat_reports").getJSONObject(0);
        assertEquals(WAITER + " " + CUSTOMER + " DD_SR 反复发送辱骂信息", kept.getString("waiter") + " "
                + kept.getString("customer") + " " + kept.getString("businessCode") + " " + kept.getString("remark"));
    }

    @Test
    public void aReportAnswerThatIsNotJsonOpensNoReceipt() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        jd.dd.waiter.ui.report.ReportHelper.getInstance()
                .parseResult(page, "<html><body>502 Bad Gateway</body></html>", WAITER);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void invoiceSendsTheFinishedOrdersCardIntoTheChat() throws Exception {
        DDChatActivity screen = tapBoardItem("发票");
        DialogFragment[] list = new DialogFragment[1];
        waitFor("the order list shows the finished order", () -> {
            list[0] = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DialogFragment).findFirst().orElse(null);
            return find(list[0].requireView(), "5005") != null;
        });
        View row = find(list[0].requireView(), "5005");
        while (row.findViewById(R.id.item_plugin_order_btn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_plugin_order_btn).performClick(); // 邀请开票
        DialogFragment[] send = new DialogFragment[1];
        waitFor("the send dialog opens", () -> (send[0] = (DialogFragment) list[0].getChildFragmentManager()
                .findFragmentByTag("InvoiceSendCardDialog")) != null && send[0].getView() != null);
        com.obdanor.arch.compose.ComposeDispatcherReset.reset(); // the dialog is drawn by Compose
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        waitFor("its 发送 is tapped", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return click(send[0].requireView(), "发送");
        });

        JSONObject got = new JSONObject(customerIn.readLine());
        while (!"chat_message".equals(got.getString("type"))) {
            got = new JSONObject(customerIn.readLine());
        }
        assertEquals("invitation_invoice 5005", got.getJSONObject("body").getJSONObject("data").getString("cardType")
                + " " + got.getJSONObject("body").getJSONObject("data").getString("orderId"));
        assertEquals(WAITER, got.getJSONObject("from").getString("pin"));
        String id = got.getString("id");
        waitFor("the card is in the chat with the customer", () -> ChatDbHelper.getChatMessageByMsgId(WAITER, id) != null);
        View rows = screen.findViewById(R.id.chatting_list_panel_view);
        waitFor("the card shows in the chat", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the chat's frames
            return find(rows, "订单已完成，可申请开具发票") != null;
        });
        assertTrue(read(chatData, "dd_chat.json").contains(id));
    }

    /** Taps the Compose node under VIEW whose text is TEXT (its click action); false while there is none. */
    private static boolean click(View view, String text) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) {
            return click(((androidx.compose.ui.platform.ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean click(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        java.util.List<androidx.compose.ui.text.AnnotatedString> own = androidx.compose.ui.semantics.SemanticsConfigurationKt
                .getOrNull(config, androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> tap =
                androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(config,
                        androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick());
        if (own != null && tap != null && own.stream().anyMatch(t -> t.getText().equals(text))) {
            return tap.getAction().invoke();
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            if (click(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static EditText[] editTexts(View root) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        collect(root, found);
        return found.toArray(new EditText[0]);
    }

    private static void collect(View view, java.util.List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), found);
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

    private static String read(java.io.File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new java.io.File(dir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void waitFor(String what, Supplier<Boolean> condition) throws InterruptedException {
        ChatServers.waitFor(what, condition);
    }
}
