package com.jm.jmsearch.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.router.Router;
import com.jm.jmsearch.R;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.web.WebMutualSetup;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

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
import java.util.function.BooleanSupplier;

/**
 * A kind's tab of the "searchList" link's result screen against the stand-in server (stubs/server/jm_server.py):
 * 更多 of the group 订单-应用 switches to the 应用 tab, whose page lists the kind's hits (cmd 5100007, label 1), and
 * a tap on a hit opens the stand-in's page of that hit (openUrl).
 */
@RunWith(RobolectricTestRunner.class)
public class JMSearchResultSubFragmentTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMSearchResultActivity> controller;

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The TextView under root that shows text, or null. */
    private static TextView shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theKindsTabListsItsHitsAndAHitOpensItsPage() throws Exception {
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
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        WebMutualSetup.Registrar.registerWebviewHandlers(); // as the app's start registers its web apis (AppDelegate)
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

        Intent opened = new Intent(RuntimeEnvironment.getApplication(), JMSearchResultActivity.class)
                .putExtra("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL").putExtra("JM_SEARCH_MENU_WORD", "订单");
        controller = Robolectric.buildActivity(JMSearchResultActivity.class, opened).setup();
        Activity screen = controller.get();
        View window = screen.getWindow().getDecorView();
        waitUntil(() -> shown(window, "-应用") != null);
        // a tap on 订单助手 in 综合 opens the stand-in's page of that hit
        View hit = shown(window, "订单助手");
        while (!hit.hasOnClickListeners()) hit = (View) hit.getParent();
        hit.performClick();
        assertOpensItsPage(screen, http);
        ((View) shown(window, "-应用").getParent()).findViewById(R.id.search_result_more_layout).performClick();

        // the 应用 tab's page lists the kind's hits
        ViewPager pages = screen.findViewById(R.id.jmsearch_viewpager);
        waitUntil(() -> pages.getCurrentItem() == 1);
        View page = ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).getView();
        RecyclerView rows = page.findViewById(R.id.rv_item_list);
        waitUntil(() -> rows.getChildCount() >= 2);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(shown(rows, "订单助手") != null);
        assertTrue(shown(rows, "订单打印专家") != null);

        // a tap on 订单助手 opens the stand-in's page of that hit
        rows.findContainingItemView(shown(rows, "订单助手")).performClick();
        assertOpensItsPage(screen, http);
    }

    private static void assertOpensItsPage(Activity screen, int http) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.jm.web.ui.JmSimpleWebActivity", next.getComponent().getClassName());
        String url = next.getStringExtra("webopenurl");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + http + "/mutual/searchResult?") && url.contains("FW001"));
    }
}
