package com.jm.dd.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.dd.R;
import com.jm.dd.entity.DDPluginGroupModelLocal;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.entity.JmPlugin;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The chat's plug-in choice: a category's plug-ins as rows; the chosen one is kept by the stand-in
 * server as the category's default and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class JmPluginSelectDialogTest {
    /** The stand-in server (stubs/server/jm_server.py) on free ports, the app pointed at it, shop_a signed in. */
    public static class Server {
        private Process process;
        public File state;

        public void start() throws Exception {
            int http;
            int tcp;
            try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
                http = a.getLocalPort();
                tcp = b.getLocalPort();
            }
            File data = Files.createTempDirectory("jmdata").toFile();
            state = new File(data, "state.json");
            process = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                    .redirectOutput(new File(data, "server.log")).start();
            long deadline = System.currentTimeMillis() + 10_000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", http)) {
                    break;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > deadline) throw e;
                    Thread.sleep(100);
                }
            }
            Application app = RuntimeEnvironment.getApplication();
            ApplicationHolder.installApplication(app);
            Router.init(app, "", "");
            System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
            ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
            SignedInAccount.Companion.signIn("shop_a");
            PinUserInfo user = new PinUserInfo();
            user.setPin("shop_a");
            user.setUserName("shop_a");
            PinUserCache.getInstance5().saveUserInfo(user);
            PinUserCache.getInstance5().saveDefaultUser("shop_a", "", "1", "shop_a");
        }

        public void stop() {
            shadowOf(Looper.getMainLooper()).idle();
            System.clearProperty("jm.api.host");
            SignedInAccount.Companion.signOut();
            PinUserCache.getInstance5().clearDefaultUser();
            PinUserCache.getInstance5().reloadDefaultUser();
            if (process != null) process.destroy();
        }
    }

    private final Server server = new Server();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JmPlugin plugin(String code, String name) {
        JmPlugin p = new JmPlugin();
        p.setServiceCode(code);
        p.setServiceName(name);
        p.setCategoryCode("IM_COUPON");
        return p;
    }

    @Test
    public void theChosenPluginIsKeptAsTheDefault() throws Exception {
        DDPluginGroupModelLocal group = new DDPluginGroupModelLocal();
        group.groupCode = "IM_COUPON";
        group.mPlugins = new ArrayList<>();
        group.mPlugins.add(plugin("PL_COUPON", "咚咚优惠券"));
        group.mPlugins.add(plugin("PL_BARGAIN", "议价助手"));
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JmPluginSelectDialog.tryShow(chat, "shop_a", "buyer_1", group);
        shadowOf(Looper.getMainLooper()).idle();
        JmPluginSelectDialog sheet = (JmPluginSelectDialog) chat.getSupportFragmentManager()
                .findFragmentByTag("JmPluginSelectDialog");
        RecyclerView rows = sheet.getView().findViewById(R.id.rvItems);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.getView().findViewById(R.id.confirm).performClick();

        long deadline = System.currentTimeMillis() + 10_000;
        while (sheet.isAdded()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        String kept = new String(Files.readAllBytes(server.state.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("\"imPluginDefaults\": {\"shop_a\": {\"IM_COUPON\": \"PL_BARGAIN\"}}"));
    }
}
