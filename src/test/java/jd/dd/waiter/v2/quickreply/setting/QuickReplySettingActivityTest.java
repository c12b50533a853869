package jd.dd.waiter.v2.quickreply.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import jd.dd.DDApp;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The quick-reply settings as the quick-reply board opens them (DDUIHelper.openEditQuickReplayActivity) against the
 * stand-in server (stubs/server/jm_server.py): the account's kept phrase group and phrases are listed, and a group
 * added with 新建分组 is kept by the server and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplySettingActivityTest {

    private Process server;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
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
        // the chat's UI and core started as the app's chat helper starts them; its last step, the Taro engine's
        // native loader, stops on the host, and the helper goes on as this does
        try {
            DDUniversalUI.initialize(DDUniversalUI.newBuilder(RuntimeEnvironment.getApplication()).setNotifier(null)
                    .setLang("zh_CN"));
        } catch (NullPointerException nativeLoader) {
            assertTrue(DDUniversalUI.getInstance() != null);
        }
        WaiterManager.getInstance().addWaiter("shop_a");
    }

    @After
    public void tearDown() throws Exception {
        WaiterManager.getInstance().deleteWaiter("shop_a");
        for (String[] field : new String[][]{{"jd.dd.waiter.DDUniversalUI", "INSTANCE"}, {"jd.dd.DDCoreToolkit", "sEngine"}, {"jd.dd.DDApp", "instance"},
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

    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }

    @Test
    public void listsTheKeptPhrasesAndAddsAGroup() throws Exception {
        Activity board = Robolectric.buildActivity(Activity.class).setup().get();
        DDUIHelper.openEditQuickReplayActivity(board, "shop_a");
        QuickReplySettingActivity screen = Robolectric.buildActivity(QuickReplySettingActivity.class,
                shadowOf(board).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.quick_reply_setting_list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("常用语", row(list, 0));
        assertEquals("您好，请问有什么可以帮您？", row(list, 1));

        screen.findViewById(R.id.quick_reply_setting_add_group).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(ask).getView()).setText("售后");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("售后", row(list, 3));
    }
}
