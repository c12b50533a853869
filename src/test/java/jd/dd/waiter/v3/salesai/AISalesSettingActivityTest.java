package jd.dd.waiter.v3.salesai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jmworkstation.view.SwitchView;
import com.jd.sdk.libbase.provider.ExtProviders;
import com.jd.sdk.libbase.provider.UserIdProvider;
import com.jm.dd.app.JMAccountInfoProvider;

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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.context.AppContext;
import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;

/**
 * 接待场景 (AISalesSettingActivity with its AISalesSettingFragment) against the stand-in server (stubs/server/jm_server.py,
 * the color gateway's getIntelligentSwitchList and setIntelligentSwitch): the account's switches are listed, one
 * turned off stays off when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class AISalesSettingActivityTest {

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
        waitFor(() -> {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        Application app = RuntimeEnvironment.getApplication();
        DDCoreToolkit.initialize(DDCoreToolkit.newBuilder(app).setNotifier(null).setLang("zh_CN").build());
        // the IM base and the account the app's chat helper hands the chat
        AppContext.init(app);
        ExtProviders.getInstance().replaceProvider(UserIdProvider.class, new JMAccountInfoProvider());
        WaiterManager.getInstance().addWaiter("shop_a");
    }

    @After
    public void tearDown() throws Exception {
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
        server.destroy();
    }

    @Test
    public void aSwitchTurnedOffStaysOff() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AISalesSettingActivity.class)
                .putExtra("key_mypin", "shop_a");
        ActivityController<AISalesSettingActivity> screen = Robolectric.buildActivity(AISalesSettingActivity.class,
                intent).setup();
        List<String> names = new ArrayList<>();
        RecyclerView list = rows(screen, names);
        assertEquals(List.of("智能推荐商品", "智能催拍催付", "智能发放优惠券"), names);
        SwitchView coupon = list.getChildAt(2).findViewById(R.id.sales_ai_setting_value_sv);
        assertTrue(coupon.isOpened());

        coupon.performClick();
        waitFor(() -> !((SwitchView) list.getChildAt(2).findViewById(R.id.sales_ai_setting_value_sv)).isOpened());
        screen.pause().stop().destroy();

        RecyclerView again = rows(Robolectric.buildActivity(AISalesSettingActivity.class, intent).setup(), names);
        assertTrue(((SwitchView) again.getChildAt(0).findViewById(R.id.sales_ai_setting_value_sv)).isOpened());
        assertTrue(!((SwitchView) again.getChildAt(2).findViewById(R.id.sales_ai_setting_value_sv)).isOpened());
    }

    /** The screen's list once its switches are shown, their names in names. */
    private static RecyclerView rows(ActivityController<AISalesSettingActivity> screen, List<String> names)
            throws InterruptedException {
        RecyclerView list = screen.get().findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 3);
        names.clear();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.sales_ai_setting_name_tv)).getText().toString());
        }
        return list;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
