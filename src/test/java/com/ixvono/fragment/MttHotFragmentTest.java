package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.adapter.MttHotSnoNewAdapter;
import com.obdanor.protocol.buf.MttResources;
import com.ixvono.protocolbuf.MttNavNew;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.obdanor.entity.InformationMultipleItem;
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
import org.robolectric.annotation.LooperMode;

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
 * The news page's hot list (MttHotFragment, attached with its channel as the news pager attaches its channel pages):
 * it asks the long connection of the stand-in server (stubs/server/jm_server.py) for the hot channel's templates
 * (cmd 100033, menu 5010): the service numbers' strip first, then the content rows; a strip's 关注 follows the
 * number (cmd 100005) and the strip shows it followed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MttHotFragmentTest {
    private Process server;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<FragmentActivity> host;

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

    private void signIn() throws Exception {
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
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("{\"account\":\"shop_a\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String a2 = new JSONObject(new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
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
    }

    @Test
    public void theHotListShowsTheNumbersStripAndItsRowsAndFollowsFromTheStrip() throws Exception {
        signIn();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MttHotFragment hot = new MttHotFragment();
        Bundle args = new Bundle();
        args.putSerializable("JM_MQ_MENU_KEY", MttNavNew.NavNew.newBuilder().setId(5010).setText("热点")
                .setType(1).setFixed(1).setDirectType(0).setActivated(true).build().toByteArray());
        hot.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();

        RecyclerView list = hot.requireView().findViewById(com.ixvono.R.id.recycler_view);
        JMDynamicConfigAadpter rows = (JMDynamicConfigAadpter) list.getAdapter();
        waitUntil(() -> rows.getData().size() > 1);
        // the strip of the service numbers first, then the channel's content
        assertEquals(InformationMultipleItem.ACCOUT_STYLE, rows.getData().get(0).getItemType());
        assertTrue(rows.getData().size() > 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        MttHotSnoNewAdapter numbers = rows.getSnoAdapter();
        List<String> names = new ArrayList<>();
        for (InformationMultipleItem number : numbers.getData()) {
            names.add(((MttResources.Resource) number.getObject()).getServicenoName());
        }
        assertEquals(List.of("运营课堂", "京麦小编", "商家社区"), names);

        RecyclerView strip = rows.getSnoRecyclerView();
        RecyclerView.ViewHolder third = strip.findViewHolderForAdapterPosition(2);
        assertNotNull(third);
        assertEquals("商家社区", ((TextView) third.itemView.findViewById(com.ixvono.R.id.item_serviceno_name)).getText().toString());
        third.itemView.findViewById(com.ixvono.R.id.item_serviceno_follow).performClick();
        waitUntil(() -> numbers.getData().get(2).isSubscribe());
        assertTrue(numbers.getData().get(2).isSubscribe());
    }
}
