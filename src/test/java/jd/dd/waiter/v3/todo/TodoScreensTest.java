package jd.dd.waiter.v3.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.jd.jmworkstation.dd.DDChatActivity;
import com.jm.dd.app.DDHelper;
import com.jm.dd.ui.act.OtherChatActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.ChatServers;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearchTest;

/**
 * The chat's to-dos against jm_server.py: one created from the chat (+ → 卡片, the 创建待办 sheet) shows as the chat's
 * to-do card; the consult list's to-do icon opens the list (我跟进的), a tap the detail, whose 去处理 the stand-in keeps as done.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TodoScreensTest {

    private static final String WAITER = "shop_a";

    private ChatServers servers;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        servers = new ChatServers(WAITER, null);
        java.lang.reflect.Field started = jd.dd.waiter.DDUniversalUI.class.getDeclaredField("INSTANCE");
        started.setAccessible(true);
        started.set(null, null);
        ActivityRecentChattingSearchTest.startChat(); // the chat's screens again, with the app's providers (DDModule)
        PinUserInfo account = new PinUserInfo(); // the app's account of the chat, whose plug-ins the board fetches
        account.setPin(WAITER);
        account.setUserName(WAITER);
        PinUserCache.getInstance5().saveUserInfo(account);
        PinUserCache.getInstance5().saveDefaultUser(WAITER, "", "1", WAITER);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().reloadDefaultUser();
        servers.close();
    }

    @Test
    public void aTodoCreatedFromTheChatShowsAsItsCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DDHelper.openChat(app, WAITER, "liam", "im.customer", false, null);
        DDChatActivity chat = start(DDChatActivity.class, shadowOf(app).getNextStartedActivity());
        chat.findViewById(R.id.chatting_footer_right_extention).performClick();
        ViewGroup pager = chat.findViewById(R.id.plugin_dashboard_pager);
        ChatServers.waitFor("the board offers 卡片", () -> shows(pager, "卡片"));
        View item = null;
        for (int i = 0; item == null; i++) { // on the page that shows
            View page = pager.getChildAt(i);
            item = page.getLeft() == pager.getScrollX() ? find(page, "卡片") : null;
        }
        clickable(item).performClick();
        View[] sheet = new View[1];
        ChatServers.waitFor("the 创建待办 sheet opens", () -> shows(sheet[0] = ShadowDialog.getLatestDialog().getWindow().getDecorView(), "创建待办"));

        clickable(find(sheet[0], "创建")).performClick(); // no category yet: nothing is sent
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(state().contains("waiterCreateTodo"));

        View type = find(sheet[0], "待办类型");
        clickable(type).performClick();
        View[] types = new View[1];
        ChatServers.waitFor("待办类型 lists the categories", () -> shows(types[0] = laidOut(ShadowDialog.getLatestDialog()), "售后"));
        clickable(find(types[0], "售后")).performClick();
        ChatServers.waitFor("its secondaries show", () -> shows(laidOut(ShadowDialog.getLatestDialog()), "退款跟进"));
        clickable(find(laidOut(ShadowDialog.getLatestDialog()), "退款跟进")).performClick();
        ChatServers.waitFor("the category is chosen", () -> shows(sheet[0], "【售后】退款跟进"));
        clickable(find(sheet[0], "1天")).performClick();
        EditText note = findEdit(sheet[0]);
        note.setText("顾客要求尽快退款");
        clickable(find(sheet[0], "创建")).performClick();

        ChatServers.waitFor("the stand-in keeps the to-do", () -> state().contains("顾客要求尽快退款"));
        JSONObject todo = new JSONObject(state()).getJSONObject("todos").getJSONArray(WAITER).getJSONObject(0);
        assertEquals("101", todo.getString("todoTypeCode"));
        assertEquals("liam", todo.getString("customerPin"));
        assertTrue(Math.abs(todo.getLong("deadlineTime") - todo.getLong("createTime") - 24 * 3600 * 1000L) < 1000);
        View card = chat.findViewById(R.id.latest_todo_card_view);
        ChatServers.waitFor("the chat shows the to-do card", () -> shows(card, "【售后】退款跟进") && shows(card, "顾客要求尽快退款"));
    }

    @Test
    public void theConsultListsTodoIconListsItAndItsDetailCompletesIt() throws Exception {
        String created = post("waiterCreateTodo", new JSONObject().put("pin", WAITER).put("todoTypeCode", "201")
                .put("deadlineOffset", 240).put("assigneePin", WAITER).put("customerPin", "liam")
                .put("customerAppId", "im.customer").put("sessionVenderId", "").put("remark", "催一下仓库"));
        assertTrue(created, created.contains("\"code\": \"0\""));

        Application app = RuntimeEnvironment.getApplication();
        OtherChatActivity.start(app, WAITER, 0);
        OtherChatActivity chats = start(OtherChatActivity.class, shadowOf(app).getNextStartedActivity());
        View badge = chats.findViewById(R.id.iv_todo_list_badge);
        ChatServers.waitFor("the badge shows a pending to-do", badge::isShown);
        chats.findViewById(R.id.iv_todo_list).performClick();
        com.obdanor.arch.compose.ComposeDispatcherReset.reset(); // the to-do screens are drawn by Compose
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        Activity list = start(TodoListActivity.class, shadowOf(chats).getNextStartedActivity());
        ChatServers.waitFor("我跟进的 lists the to-do", () -> node(list, "催一下仓库") != null);

        click(node(list, "催一下仓库"));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(TodoDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity detail = start(TodoDetailActivity.class, opened);
        ChatServers.waitFor("the detail offers 去处理", () -> node(detail, "去处理") != null);
        click(node(detail, "去处理")); // the result dialog, whose confirm completes it
        ChatServers.waitFor("the result dialog asks", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "通知客户处理结果"));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(-1).performClick();

        ChatServers.waitFor("the stand-in marks it done", () -> state().contains("\"todoItemStatus\": \"COMPLETED\""));
        ChatServers.waitFor("the list's row shows it done", () -> node(list, "已完成") != null);
        chats.findViewById(R.id.iv_todo_list).performClick();
        Activity again = start(TodoListActivity.class, shadowOf(chats).getNextStartedActivity());
        ChatServers.waitFor("it left the pending list", () -> node(again, "暂无待办") != null && node(again, "催一下仓库") == null);
    }

    @Test
    public void theStandInRefusesAnUnknownTodo() throws Exception {
        JSONObject answer = new JSONObject(post("waiterProcessTodo",
                new JSONObject().put("pin", WAITER).put("todoItemId", "424242").put("processResult", "好了")));
        assertEquals("1", answer.getString("code"));
        assertEquals("待办不存在", answer.getString("msg"));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The API stand-in's kept state. */
    private String state() {
        try {
            return new String(Files.readAllBytes(new File(servers.apiData, "state.json").toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A call on the stand-in's color gateway, as RequestHelper posts it. */
    private static String post(String functionId, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("jm.api.host") + "?functionId=" + functionId).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("body=" + URLEncoder.encode(body.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static View laidOut(android.app.Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(text)) {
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

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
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

    /** The Compose node of SCREEN whose text holds TEXT, or null. */
    private static SemanticsNode node(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return node(root, text);
    }

    private static SemanticsNode node(View view, String text) {
        if (view instanceof ViewRootForTest) { // its rows may be drawn by compose views inside it (the list's)
            SemanticsNode found = node(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = node(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SemanticsNode node(SemanticsNode node, String text) {
        List<AnnotatedString> own = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (own != null) {
            for (AnnotatedString shown : own) {
                if (shown.getText().contains(text)) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = node(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps NODE or the nearest node above it that takes a tap. */
    private static void click(SemanticsNode node) {
        while (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) {
            node = node.getParent();
        }
        SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
