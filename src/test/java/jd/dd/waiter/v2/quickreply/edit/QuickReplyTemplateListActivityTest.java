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

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import jd.dd.DDApp;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.QuickReplyDBHelper;

/**
 * The quick-reply template list, started by name, against the stand-in server (stubs/server/jm_server.py): it lists
 * the server's template groups with the first group's phrases, and a ticked group imported with the title's sure
 * button becomes one of the account's phrase groups on the server, with its phrases.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTemplateListActivityTest {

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
        // the imported group is kept in the account's local store too, which outlives this test in the JVM
        QuickReplyDBHelper.deleteAllPhases("shop_a", 0);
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
    public void listsTheTemplatesAndImportsATickedGroup() throws Exception {
        QuickReplyTemplateListActivity screen = Robolectric.buildActivity(QuickReplyTemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickReplyTemplateListActivity.class)
                        .putExtra("key_mypin", "shop_a")).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_group_list);
        RecyclerView phrases = screen.findViewById(R.id.rv_template_list);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        assertEquals("售前咨询", row(groups, 0, R.id.tv_group_name));
        assertEquals(2, phrases.getAdapter().getItemCount());
        assertEquals("亲，这款商品支持七天无理由退货。", row(phrases, 1, R.id.content));

        groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_status).performClick();
        screen.findViewById(R.id.tv_title_sure).performClick();
        // the group is kept on the server before its phrases come in a second call: wait for them too
        waitFor(() -> {
            JSONObject group = kept().optJSONObject(1);
            return group != null && group.optJSONArray("sps").length() > 0;
        });
        JSONObject imported = kept().getJSONObject(1);
        assertEquals("售前咨询", imported.getString("groupName"));
        assertEquals("亲，这款商品支持七天无理由退货。", imported.getJSONArray("sps").getJSONObject(1).getString("content"));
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
