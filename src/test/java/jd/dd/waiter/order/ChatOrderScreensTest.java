package jd.dd.waiter.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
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
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import jd.dd.DDApp;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;

/**
 * The chat's orders of a customer against the stand-in server (stubs/server/jm_server.py, the color gateway), opened
 * as the chat's flavor opens them: the list shows the shop's kept orders, and a tap on one opens its detail, which
 * shows its number, state and consignee.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrderScreensTest {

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
    }

    @After
    public void tearDown() throws Exception {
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

    @Test
    public void listShowsTheKeptOrdersAndTheDetailOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity list = Robolectric.buildActivity(ActivityOrderListNew.class,
                ActivityOrderListNew.createIntent(app, "shop_a", "customer_b", "im.customer")).setup().get();
        ListView orders = list.findViewById(R.id.recycler_view_order_list);
        // the list's header row and the stand-in's five orders
        waitFor(() -> orders.getAdapter().getCount() == 6);
        orders.layout(0, 0, 1080, 4000);
        assertEquals("5001", ((TextView) orders.getChildAt(1).findViewById(R.id.dd_order_item_id)).getText().toString());
        assertEquals("等待出库", ((TextView) orders.getChildAt(1).findViewById(R.id.dd_order_item_status)).getText().toString());

        orders.performItemClick(orders.getChildAt(4), 4, 4);
        Activity detail = Robolectric.buildActivity(ActivityOrderDetailNew.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.dd_order_detail_status_tv);
        waitFor(() -> "等待确认收货".equals(state.getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.dd_order_detail_id_tv)).getText().toString().contains("5004"));
        assertEquals("王五", ((TextView) detail.findViewById(R.id.dd_order_name)).getText().toString());
    }
}
