package jd.dd.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.jmworkstation.view.SwitchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import jd.dd.waiter.autoreplysetting.AutoReplyContentSettingActivity;
import app.context.AppContext;

import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.JMAccountInfoProvider;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.v3.setting.LoginStatusSettingActivity;
import jd.dd.waiter.v3.setting.SceneSettingActivity;

/**
 * The chat's setting screens against the stand-in server (stubs/server/jm_server.py, the color gateway), started
 * with the extras their callers pass: the scene switch shows the account's kept setting and saves a tap; the shop's
 * first-consult auto reply shows the kept reply, and a main account's edit is saved; the sign-in state sync shows
 * the account's kept setting and saves the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingScreensTest {

    private Process server;
    private File state;
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        state = new File(data, "state.json");
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        // the chat core started as the app's chat helper starts it
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(RuntimeEnvironment.getApplication()).setNotifier(null)
                .setLang("zh_CN").build());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field providers = ExtProviders.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(ExtProviders.getInstance())).remove(UserIdProvider.class);
        WaiterManager.getInstance().deleteWaiter("shop_a");
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.destroy();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private String kept() {
        try {
            return new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(screen, intent).setup();
        controller = started;
        return started.get();
    }

    @Test
    public void sceneSwitchShowsAndSavesTheKeptSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SceneSettingActivity.class).putExtra("key_mypin", "shop_a");
        SwitchView first = open(SceneSettingActivity.class, intent).findViewById(R.id.wt_sc_swithcbtn);
        waitFor(() -> kept().contains("ddGetWaiterSettings"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isOpened());

        first.performClick();
        waitFor(first::isOpened);
        assertTrue(kept().contains("\"sceneRecommend\": {\"isShow\": true, \"isOpen\": true}"));
        controller.pause().stop().destroy();

        SwitchView again = open(SceneSettingActivity.class, intent).findViewById(R.id.wt_sc_swithcbtn);
        waitFor(again::isOpened);
    }

    @Test
    public void shopAutoReplyShowsAndSavesTheKeptReply() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = open(AutoReplyContentSettingActivity.class, AutoReplyContentSettingActivity.createIntent(app,
                "shop_a", AutoReplyContentSettingActivity.TEAM_VERSION_AFTER_FIRST_CONSULT));
        EditText reply = screen.findViewById(R.id.team_version_et);
        TextView save = screen.findViewById(R.id.confirm_tv);
        waitFor(() -> reply.getText().length() > 0 && save.getVisibility() == View.VISIBLE);
        assertEquals("您好，欢迎光临本店，有什么可以帮您？", reply.getText().toString());
        assertEquals("首次咨询自动回复", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());

        reply.setText("欢迎光临，新品八折");
        save.performClick();
        waitFor(screen::isFinishing);
        assertTrue(kept().contains("\"content\": \"欢迎光临，新品八折\""));
    }

    @Test
    public void signInSyncShowsAndSavesTheAccountsSetting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the IM base and the account the app's chat helper hands the chat (its provider factory, its waiters)
        AppContext.init(app);
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        WaiterManager.getInstance().addWaiter("shop_a");
        Activity screen = open(LoginStatusSettingActivity.class,
                new Intent(app, LoginStatusSettingActivity.class).putExtra("key_mypin", "shop_a"));
        RadioButton sync = screen.findViewById(R.id.rb_sync);
        RadioButton notSync = screen.findViewById(R.id.rb_not_sync);
        waitFor(notSync::isChecked);

        sync.performClick();
        waitFor(() -> kept().contains("\"shop_a\": {\"offlineSync\": {\"isShow\": true, \"isOpen\": true}}"));
    }
}
