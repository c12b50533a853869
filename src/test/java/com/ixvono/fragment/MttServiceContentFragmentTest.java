package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvono.activity.JMServiceNoDetailActivity;
import com.jd.jmworkstation.view.TabLayout;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.MttResources;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A service number's home (JMServiceNoDetailActivity) shows its content menus (cmd 100016) as tabs; each tab
 * (MttServiceContentFragment) asks the long connection of the stand-in server (stubs/server/jm_server.py) for the
 * menu's resources of that service number (cmd 100010) and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class MttServiceContentFragmentTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMServiceNoDetailActivity> host;

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theHomesTabsListItsServiceNumbersResources() throws Exception {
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
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (i > 100) throw e;
                Thread.sleep(100);
            }
        }
        HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write("{\"account\":\"shop_a\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String a2 = new JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2");

        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        // the login module's account helper hands the long connection the default user's A2
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongBizId("shop_a");
        user.setExtraCode(a2);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "shop_a", "1", "shop_a");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        earlierManager = swapTcpManager(null);
        TcpManager.getInstance().addStateListener(new TcpStateListener() {
            @Override
            public void onActiveStateChanged(boolean isActive) {
                up = isActive;
            }

            @Override
            public void onReceiveEvent(Object event) {
            }
        });
        TcpManager.getInstance().reconnect();
        TcpManager.getInstance().start();
        waitUntil(() -> up);

        Intent home = new Intent(RuntimeEnvironment.getApplication(), JMServiceNoDetailActivity.class).putExtra("snoId", 9001L);
        host = Robolectric.buildActivity(JMServiceNoDetailActivity.class, home).setup();
        TabLayout tabs = host.get().findViewById(com.ixvono.R.id.tab_service);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("文章", tabs.getTabAt(0).getText().toString());
        assertEquals("直播", tabs.getTabAt(1).getText().toString());
        ViewPager pager = host.get().findViewById(com.ixvono.R.id.vp_service);
        MttServiceContentFragment tab = (MttServiceContentFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitUntil(() -> tab.getView() != null);
        RecyclerView list = tab.requireView().findViewById(com.ixvono.R.id.service_detail_rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getData()) {
            titles.add(((MttResources.Resource) ((InformationMultipleItem) row).getObject()).getTitle());
        }
        // the service number 9001's two live shows of the menu, not the menu's other numbers' items
        assertEquals(List.of("直播：店铺冬季运营课", "直播：大促备货答疑"), titles);
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
