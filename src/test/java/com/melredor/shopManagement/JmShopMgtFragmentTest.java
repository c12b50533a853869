package com.melredor.shopManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.memodule.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.melredor.shopManagement.floors.JmShopMgtHeadFloor;
import com.melredor.shopManagement.floors.JmShopMgtToolFloor;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The shop management page (route /MelreDor/JmShopMgtFragment, the tab code jm_mine's page): signed in, it asks the
 * long connection of the stand-in server (stubs/server/jm_server.py) for its page config (cmd 3000057, "myshop") and
 * puts each configured floor in its numbered container: the head with the account's shop name, the wallet, the tools,
 * the analysis card.
 */
@RunWith(RobolectricTestRunner.class)
public class JmShopMgtFragmentTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMSimpleFragmentActivity> host;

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

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        System.clearProperty("jm.api.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (server != null) server.destroy();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_a");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void thePageShowsTheFloorsOfItsPageConfig() throws Exception {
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
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        user.setBelongBizId("shop_a");
        user.setExtraCode(a2);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_a", "shop_a", "1", "shop_a");
        SignedInAccount.Companion.signIn("shop_a");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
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

        // the tab code jm_mine names the page by its route
        Fragment page = Router.getServiceByUri(Fragment.class, "/MelreDor/JmShopMgtFragment");
        assertTrue(String.valueOf(page), page instanceof JmShopMgtFragment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", page.getClass().getName()).putExtra("needbar", false);
        host = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        JmShopMgtFragment shown = (JmShopMgtFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        LinearLayout content = shown.requireView().findViewById(R.id.contentLayout);
        waitUntil(() -> content.getChildCount() == 5);

        List<String> floors = new ArrayList<>();
        for (Fragment floor : shown.getChildFragmentManager().getFragments()) {
            floors.add(floor.getClass().getSimpleName());
        }
        // head, wallet, the two tool floors and the analysis card, in the config's order
        assertEquals(List.of("JmShopMgtHeadFloor", "JmShopMgtWalletFloor", "JmShopMgtToolFloor",
                "JmShopMgtToolLineFloor", "JmShopMgtWelneRixFloor"), floors);
        JmShopMgtToolFloor tools = (JmShopMgtToolFloor) shown.getChildFragmentManager().getFragments().get(2);
        androidx.recyclerview.widget.RecyclerView list = tools.requireView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());
        JmShopMgtHeadFloor head = (JmShopMgtHeadFloor) shown.getChildFragmentManager().getFragments().get(0);
        TextView shopName = head.requireView().findViewById(R.id.priceView);
        waitUntil(() -> "shop_a旗舰店".contentEquals(shopName.getText()));
        assertEquals("shop_a旗舰店", shopName.getText().toString());
        assertEquals(View.VISIBLE, shown.requireView().findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void loadingTheFloorsAgainKeepsOnlyTheShownFloors() throws Exception {
        thePageShowsTheFloorsOfItsPageConfig();
        JmShopMgtFragment shown = (JmShopMgtFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        // the page's floors arrive a second time, as on a refresh
        androidx.lifecycle.MutableLiveData<List<com.obdanor.arch.floor.FloorItem>> floorsData =
                new androidx.lifecycle.ViewModelProvider(shown).get(com.melredor.shopManagement.viewModel.JmShopMgtViewModel.class)
                        .getFloorsLiveData();
        floorsData.setValue(floorsData.getValue());
        shadowOf(Looper.getMainLooper()).idle();

        java.lang.reflect.Field field = JmShopMgtFragment.class.getDeclaredField("shopMgtFloors");
        field.setAccessible(true);
        List<?> floors = (List<?>) field.get(shown);
        assertEquals(5, floors.size());
        for (Object floor : floors) {
            assertTrue(((Fragment) floor).isAdded());
        }
    }
}
