package jd.dd.waiter.autoreplysetting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;

/**
 * The auto-reply settings as the chat's flavor opens them (AutoReplySettingActivity.createIntent) against the
 * stand-in server (stubs/server/jm_server.py): the shop's kept replies show under the team version, which is the
 * chosen one; the personal version chosen unchecks the team version, is kept by the server and shown chosen on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoReplySettingActivityTest {

    private Process server;
    private File state;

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
                assertTrue("no server", System.currentTimeMillis() < deadline);
                Thread.sleep(100);
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(RuntimeEnvironment.getApplication()).setNotifier(null)
                .setLang("zh_CN").build());
        WaiterManager.getInstance().addWaiter("shop_a");
    }

    @After
    public void tearDown() throws Exception {
        WaiterManager.getInstance().deleteWaiter("shop_a");
        for (String[] field : new String[][]{{"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
                {"jd.dd.DDApp", "mApplication"}, {"jd.dd.waiter.util.SmilyParser", "sInstance"}}) {
            Field kept = Class.forName(field[0]).getDeclaredField(field[1]);
            kept.setAccessible(true);
            kept.set(null, null);
        }
        Field init = DDApp.class.getDeclaredField("isInit");
        init.setAccessible(true);
        init.set(null, false);
        System.clearProperty("jm.api.host");
        server.destroy();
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

    @Test
    public void showsTheShopsRepliesAndKeepsTheChosenVersion() throws Exception {
        Activity screen = Robolectric.buildActivity(AutoReplySettingActivity.class,
                AutoReplySettingActivity.createIntent(RuntimeEnvironment.getApplication(), "shop_a")).setup().get();
        RadioButton team = screen.findViewById(R.id.rb_team_version);
        TextView firstConsult = screen.findViewById(R.id.ai_team_after_first_consult_auto_reply)
                .findViewById(R.id.tv_detail);
        waitFor(() -> firstConsult.getText().toString().equals("您好，欢迎光临本店，有什么可以帮您？"));
        assertTrue(team.isChecked());

        screen.findViewById(R.id.rb_personal_version).performClick();
        assertFalse(team.isChecked());
        waitFor(() -> kept().contains("\"teamFlag\": 0"));

        Activity again = Robolectric.buildActivity(AutoReplySettingActivity.class,
                AutoReplySettingActivity.createIntent(RuntimeEnvironment.getApplication(), "shop_a")).setup().get();
        RadioButton personal = again.findViewById(R.id.rb_personal_version);
        waitFor(personal::isChecked);
        assertFalse(((RadioButton) again.findViewById(R.id.rb_team_version)).isChecked());
    }
}
