package jd.dd.waiter.v2.gui.dialogs.cancelorderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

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
import jd.dd.waiter.account.WaiterManager;

/**
 * The after-sales order list, shown on a screen as its newInstance/showDialog ask, against the stand-in server
 * (stubs/server/jm_server.py): it lists the shop's orders, and a tap on an order's send button asks the server whether
 * the order may apply for after-sales: an order waiting for stock out may not (the list stays), a shipped one may
 * (the list hands it to the application page and closes).
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesListDialogTest {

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

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheOrdersAndAppliesForAShippedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AfterSalesListDialog dialog = AfterSalesListDialog.Companion.newInstance("shop_a", "grace");
        dialog.showDialog(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.requireView().findViewById(R.id.orderListView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("订单号：5001", ((TextView) row(list, 0).findViewById(R.id.item_cancel_order_id_tv)).getText().toString());

        row(list, 0).findViewById(R.id.item_cancel_order_send_btn).performClick();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        row(list, 3).findViewById(R.id.item_cancel_order_send_btn).performClick();
        waitFor(() -> !dialog.isAdded());
    }
}
