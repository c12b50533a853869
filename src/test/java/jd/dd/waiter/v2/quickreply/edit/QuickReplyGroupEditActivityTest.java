package jd.dd.waiter.v2.quickreply.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.jd.sdk.libbase.dialog.IMDialog;

import jd.dd.DDApp;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;

/**
 * The quick-reply group editor, started by name, against the stand-in server (stubs/server/jm_server.py): a group
 * added with 新建分组 is kept by the server and listed, and a tap on its name renames it on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyGroupEditActivityTest {

    private Process server;
    private File data;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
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

    private static String row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void addsAGroupAndRenamesIt() throws Exception {
        QuickReplyGroupEditActivity screen = Robolectric.buildActivity(QuickReplyGroupEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickReplyGroupEditActivity.class)
                        .putExtra("pin", "shop_a")).setup().get();
        RecyclerView list = screen.findViewById(R.id.group_container);
        screen.findViewById(R.id.group_add).performClick();
        answer("售后");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("售后", row(list, 0, R.id.group_is_selected));
        assertEquals("售后", kept().getJSONObject(1).getString("groupName"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_is_selected).performClick();
        answer("退换货");
        waitFor(() -> "退换货".equals(row(list, 0, R.id.group_is_selected)));
        assertEquals("退换货", kept().getJSONObject(1).getString("groupName"));
    }

    private static void answer(String text) {
        IMDialog ask = (IMDialog) ShadowDialog.getLatestDialog();
        ask.setInputContent(text);
        ask.getPositiveButton().performClick();
    }

    /** The account's phrase groups as the server keeps them. */
    private JSONArray kept() {
        try {
            return new JSONObject(read(new File(data, "state.json"))).getJSONObject("phrases").getJSONArray("shop_a");
        } catch (org.json.JSONException e) {
            return new JSONArray();
        }
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
