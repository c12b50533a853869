package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.ixvono.protocolbuf.MttNavNew;
import com.ixvono.view.channelview.ChannelView;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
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
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The news channels' editor (route /MttModule/CustomChannelActivity) shows my channels and the others
 * (cmd 100034); a tap on another channel adds it to mine, and leaving the screen keeps my channels on the
 * server (cmd 100035).
 */
@RunWith(RobolectricTestRunner.class)
public class CustomChannelActivityTest {
    private final List<String> mine = new ArrayList<>(List.of("推荐", "热点"));
    private final List<String> others = new ArrayList<>(List.of("直播", "问答"));
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private volatile boolean refuseOthers;
    private ActivityController<CustomChannelActivity> screen;

    private static MttNavNew.NavNew nav(String text, boolean fixed) {
        return MttNavNew.NavNew.newBuilder().setId(text.hashCode()).setType(1).setText(text).setFixed(fixed ? 1 : 0)
                .setDirectType(0).setActivated(true).build();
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_ch").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100034) {
                    int type = MttNavNew.NavReq.parseFrom(frame.getBody().toByteArray()).getType();
                    MttNavNew.NavResp.Builder answer = MttNavNew.NavResp.newBuilder().setCode(type == 1 && refuseOthers ? 2 : 1);
                    synchronized (mine) {
                        for (String t : type == 0 ? mine : others) answer.addMttMenu(nav(t, t.equals("推荐")));
                    }
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 100035) {
                    List<String> kept = new ArrayList<>();
                    for (MttNavNew.NavNew n : MttNavNew.EditNavReq.parseFrom(frame.getBody().toByteArray()).getMttMenuList()) {
                        kept.add(n.getText());
                    }
                    synchronized (mine) {
                        mine.clear();
                        mine.addAll(kept);
                    }
                    body = MttNavNew.EditNavResp.newBuilder().setCode(1).setDesc("保存成功").build().toByteString();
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

    /** The channels' names of the board's grid number n (0: mine, 1: the others). */
    private static List<String> grid(ChannelView board, int n) {
        List<String> names = new ArrayList<>();
        int seen = 0;
        for (int i = 0; i < board.getChildCount(); i++) {
            if (!(board.getChildAt(i) instanceof GridLayout) || seen++ != n) continue;
            ViewGroup g = (ViewGroup) board.getChildAt(i);
            for (int j = 0; j < g.getChildCount(); j++) {
                names.add(((TextView) g.getChildAt(j).findViewById(com.ixvono.R.id.title_text)).getText().toString());
            }
        }
        return names;
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.stop().destroy();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_ch");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theRouteOpensTheChannelsAndAnAddedChannelIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_ch");
        user.setUserName("shop_ch");
        user.setBelongType("1");
        user.setBelongBizId("vender_ch");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_ch", "vender_ch", "1", "shop_ch");
        Router.init(app, "", "");
        SignedInAccount.Companion.signIn("shop_ch");
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                }
            } catch (Exception ignored) {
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

        Router.buildPostcard(app, "/MttModule/CustomChannelActivity").navigate();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomChannelActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(CustomChannelActivity.class, opened).setup();
        ChannelView board = screen.get().findViewById(com.ixvono.R.id.channelview);
        waitUntil(() -> grid(board, 1).size() == 2);
        assertEquals(List.of("+ 推荐", "热点"), grid(board, 0));
        assertEquals(List.of("直播", "问答"), grid(board, 1));

        ((ViewGroup) board.getChildAt(3)).getChildAt(1).performClick();
        assertEquals(List.of("+ 推荐", "热点", "问答"), grid(board, 0));
        screen.pause();
        waitUntil(() -> {
            synchronized (mine) {
                return mine.size() == 3;
            }
        });
        assertEquals(List.of("推荐", "热点", "问答"), mine);
    }

    @Test
    public void aRefusedMenuShowsTheErrorView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_ch");
        user.setUserName("shop_ch");
        user.setBelongType("1");
        user.setBelongBizId("vender_ch");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_ch", "vender_ch", "1", "shop_ch");
        Router.init(app, "", "");
        SignedInAccount.Companion.signIn("shop_ch");
        refuseOthers = true;
        socket = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client)).start();
                }
            } catch (Exception ignored) {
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

        screen = Robolectric.buildActivity(CustomChannelActivity.class).setup();
        View error = screen.get().findViewById(com.ixvono.R.id.ll_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
    }
}
