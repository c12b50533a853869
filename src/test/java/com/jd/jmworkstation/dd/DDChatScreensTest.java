package com.jd.jmworkstation.dd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.FragmentLauncher;
import com.jd.jmworkstation.diagnose.JMDiagnoseFragment;
import com.meltatix.login.LoginModelManager;
import com.meltatix.utils.JsonUtils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import settings.store.SettingsStore;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's chat list, its chat and the message diagnose page, opened directly (nothing in
 * the built app leads to them); the message categories come from a small gateway in the test, the
 * chat from the chat runtime's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DDChatScreensTest {
    private HttpServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        try { // the chat's connection is a process singleton: back to "not signed in"
            for (String name : new String[]{"loginState", "chatState"}) {
                java.lang.reflect.Field field = ConnectionManager.class.getDeclaredField(name);
                field.setAccessible(true);
                field.setInt(ConnectionManager.getInstance(), 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_d");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    private void startGateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String form = (ex.getRequestURI().getRawQuery() + "&" + new String(body, StandardCharsets.UTF_8));
            JSONObject result = new JSONObject();
            result.put("code", 1);
            if (form.contains("jingdong.jm.message.category.list")) {
                result.put("categories", JSON.parseArray("[{name:'订单消息',categoryCode:'order',subscribe:true,"
                        + "lastTitle:'您有新订单',lastTime:'1700000000000',unread:3},"
                        + "{name:'营销活动',categoryCode:'promo',subscribe:true,unread:2},"
                        + "{name:'店铺公告',categoryCode:'notice',subscribe:false,unread:7}]"));
            }
            JSONObject answer = new JSONObject();
            answer.put("code", "0");
            answer.put("result", result.toJSONString());
            byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }

    private static void signIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_d");
        user.setUserName("shop_d");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_d", "", "1", "shop_d");
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers and the diagnose come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    @Test
    public void chatListSignsTheChatInShowsTheMessagesAndSwitchesState() throws Exception {
        startGateway();
        signIn();
        SettingsStore.putInt("shop_d", "DD_LAST_LOGIN_STATE", 6);
        DDChatListActivity list = open(DDChatListActivity.class, null);
        TextView state = list.findViewById(R.id.tv_state);
        TextView count = list.findViewById(R.id.new_msg_count);
        // the chat signs in with the account's last state (away)
        waitUntil(() -> "离开".equals(state.getText().toString()) && "5".equals(count.getText().toString()));
        assertEquals("离开", state.getText().toString());
        // the subscribed categories' unread messages, the newest one's title
        assertEquals("5", count.getText().toString());
        assertEquals("订单消息：您有新订单", ((TextView) list.findViewById(R.id.last_msg)).getText().toString());

        // the state pop-up: online, kept for the account
        list.findViewById(R.id.layout_state).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.layout_online).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("在线", state.getText().toString());
        assertEquals(1, ConnectionManager.getInstance().getChatState());

        // the diagnose finds the battery saving on the app: the tip shows and opens the diagnose page
        View tip = list.findViewById(R.id.tip_layout);
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        Intent diagnose = shadowOf(list).getNextStartedActivity();
        assertEquals(FragmentLauncher.class.getName(), diagnose.getComponent().getClassName());
        assertEquals(JMDiagnoseFragment.class.getName(), diagnose.getStringExtra(FragmentLauncher.EXTRA_FRAGMENT));
        assertEquals("消息诊断", diagnose.getStringExtra(FragmentLauncher.EXTRA_TITLE));
    }

    @Test
    public void chatKeepsWhatIsSentAndTheChatListOpensItsSession() throws Exception {
        startGateway();
        signIn();
        DDChatActivity chat = open(DDChatActivity.class, new Intent().putExtra("UID", "buyer_d"));
        ViewGroup container = chat.findViewById(R.id.jm_container);
        ViewGroup panel = (ViewGroup) container.getChildAt(0);
        ListView messages = (ListView) panel.getChildAt(0);
        ViewGroup input = (ViewGroup) panel.getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("  ");
        ((Button) input.getChildAt(1)).performClick();
        assertEquals(0, messages.getAdapter().getCount()); // an empty text is not sent
        ((EditText) input.getChildAt(0)).setText("在吗");
        ((Button) input.getChildAt(1)).performClick();
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("在吗", messages.getAdapter().getItem(0));

        DDChatListActivity list = open(DDChatListActivity.class, null);
        ListView sessions = (ListView) ((ViewGroup) list.findViewById(R.id.jm_container)).getChildAt(0);
        int first = sessions.getHeaderViewsCount();
        assertEquals("buyer_d", sessions.getAdapter().getItem(first));
        sessions.performItemClick(null, first, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DDChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("buyer_d", open.getStringExtra("UID"));
    }

    @Test
    public void diagnosePageListsWhatKeepsMessagesBackAndOpensItsSetting() throws Exception {
        startGateway();
        Context app = com.jd.jmworkstation.App.getContext(); // the context the diagnose reads
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        FragmentLauncher page = open(FragmentLauncher.class,
                FragmentLauncher.createIntent(app, JMDiagnoseFragment.class.getName(), "消息诊断"));
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        // the ringer is silent and the battery saving limits the app
        assertEquals(2, adapter.getData().size());
        assertEquals("发现2项可能影响收消息的问题", ((TextView) page.findViewById(R.id.title)).getText().toString());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).findViewById(R.id.bt_right).performClick();
        Intent setting = shadowOf(page).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_SOUND_SETTINGS, setting.getAction());
        assertTrue(page.findViewById(R.id.empty).getVisibility() != View.VISIBLE);
    }
}
