package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.ixvono.protocolbuf.GlobalSearchBuf;
import com.jm.jmsearch.activity.JMSearchResultActivity;
import com.jm.mttmodule.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.utils.PreferenceUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The news search's history and hot-word panel, attached in the search result screen's fragment container as the
 * screen attaches its own panels: the history kept on the device, the hot words of cmd 5100002 (plain, hot or act
 * words only), and a tapped word searched in the screen's search box.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSearchHistoryFragmentTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMSearchResultActivity> host;

    private static GlobalSearchBuf.HotWordSearch word(String text, String config) {
        return GlobalSearchBuf.HotWordSearch.newBuilder().setText(text).setConfig(config).build();
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(in)) != null) {
                if (frame.getFormat() != 1) continue;
                ByteString body = ByteString.EMPTY;
                if (frame.getCmd() == 30000) {
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_mtt").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 5100002) {
                    body = GlobalSearchBuf.GetHotWordSearchRsp.newBuilder().setCode(1).addItem(word("订单", "hot"))
                            .addItem(word("发票", "other")).addItem(word(" ", "")).addItem(word("直播", "")).build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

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

    private static String labels(ViewGroup layout) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) text.append(((TextView) layout.getChildAt(i)).getText()).append(' ');
        return text.toString().trim();
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_mtt");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void showsTheKeptHistoryAndTheHotWordsAndSearchesATappedWord() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_mtt");
        user.setUserName("shop_mtt");
        user.setBelongBizId("vender_mtt");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_mtt", "vender_mtt", "1", "shop_mtt");
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("jm.tcp.host", "127.0.0.1:" + socket.getLocalPort());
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
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "search_history_key", "[\"发货\",\"退款\"]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSearchResultActivity.class)
                .putExtra("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT");
        host = Robolectric.buildActivity(JMSearchResultActivity.class, intent).setup();
        JMSearchHistoryFragment panel = new JMSearchHistoryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_search_result_fragment, panel).commitNow();
        ViewGroup history = panel.requireView().findViewById(R.id.histroylineBreakLayout);
        ViewGroup hot = panel.requireView().findViewById(R.id.hotwordlineBreakLayout);
        assertEquals("发货 退款", labels(history));
        waitUntil(() -> hot.getChildCount() > 0);
        assertEquals("订单 直播", labels(hot));

        hot.getChildAt(1).performClick();
        assertEquals("直播", host.get().getSearchText());
    }

    @Test
    public void showsTheKeptHistoryOnceWhenThePanelComesBack() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_mtt");
        user.setUserName("shop_mtt");
        user.setBelongBizId("vender_mtt");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_mtt", "vender_mtt", "1", "shop_mtt");
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                } catch (Exception e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        System.setProperty("jm.tcp.host", "127.0.0.1:" + socket.getLocalPort());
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
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "search_history_key", "[\"发货\",\"退款\"]");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSearchResultActivity.class)
                .putExtra("JM_SEARCH_FROM_TAG", "SEARCH_FROM_MTT");
        host = Robolectric.buildActivity(JMSearchResultActivity.class, intent).setup();
        JMSearchHistoryFragment panel = new JMSearchHistoryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.fl_search_result_fragment, panel).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().detach(panel).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(panel).commitNow();
        ViewGroup history = panel.requireView().findViewById(R.id.histroylineBreakLayout);
        assertEquals("发货 退款", labels(history));
    }
}
