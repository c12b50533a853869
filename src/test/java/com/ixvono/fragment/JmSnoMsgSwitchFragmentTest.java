package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.protobuf.ByteString;
import com.ixvono.protocolbuf.ServiceNoBuf;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.SwitchView;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The service-number notice switch (route /IxvoNo/JmSnoMsgSwitchFragment): signed in, the page asks
 * the long connection for the account's switch (cmd 3019) and shows it; a tap sets it on the server,
 * and a refused set turns the switch back.
 */
@RunWith(RobolectricTestRunner.class)
public class JmSnoMsgSwitchFragmentTest {
    private final List<ServiceNoBuf.ServicenoNoticeDetailReq> asked = new CopyOnWriteArrayList<>();
    private ServerSocket socket;
    private volatile boolean on = true;
    private volatile boolean refuse;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private TcpManager earlierManager;
    private ActivityController<FragmentActivity> controller;

    /** The long connection's server: the login (cmd 30000) is taken, the switch (3019) kept and answered. */
    private void startSocket() throws Exception {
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
        // the long connection is one per app: one that an earlier test left is set aside and given back after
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setDesc("success").setPin("shop_sno")
                            .setAccessToken("token").setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 3019) {
                    ServiceNoBuf.ServicenoNoticeDetailReq req =
                            ServiceNoBuf.ServicenoNoticeDetailReq.parseFrom(frame.getBody().toByteArray());
                    ServiceNoBuf.ServicenoNoticeDetailResp.Builder answer = ServiceNoBuf.ServicenoNoticeDetailResp.newBuilder();
                    if (refuse) {
                        answer.setCode(2).setDesc("busy");
                    } else {
                        if (req.hasNoticeDetailSet()) on = "1".equals(req.getNoticeDetailSet());
                        answer.setCode(1).setNoticeDetail(on);
                    }
                    asked.add(req);
                    body = answer.build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_sno");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    /** Runs the main looper until done holds (the socket answers on other threads). */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheKeptSwitchSetsItAndTurnsBackOnARefusal() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_sno");
        user.setUserName("shop_sno");
        user.setBelongType("1");
        user.setBelongBizId("vender_sno");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_sno", "vender_sno", "1", "shop_sno");
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        startSocket();

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        Fragment page = Router.getServiceByUri(Fragment.class, "/IxvoNo/JmSnoMsgSwitchFragment");
        activity.getSupportFragmentManager().beginTransaction().replace(root.getId(), page).commitNow();
        SwitchView sw = page.requireView().findViewById(com.ixvono.R.id.notice_detail_sw);
        assertFalse(sw.isOpened());
        // the question waits for the connection; once the manager has it up, the socket's sign-in sends what waited
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        waitUntil(() -> sw.isOpened());
        assertTrue(sw.isOpened());
        assertFalse(asked.get(0).hasNoticeDetailSet());

        // a tap turns it off on the server
        sw.performClick();
        // the app sets the switch again from the server's answer: the next tap waits for it
        shadowOf(sw).clearWasInvalidated();
        waitUntil(() -> asked.size() >= 2 && shadowOf(sw).wasInvalidated());
        assertEquals("0", asked.get(1).getNoticeDetailSet());
        assertFalse(on);
        assertFalse(sw.isOpened());

        // a refused set turns the switch back
        refuse = true;
        sw.performClick();
        assertTrue(sw.isOpened());
        waitUntil(() -> asked.size() >= 3 && !sw.isOpened());
        assertEquals("1", asked.get(2).getNoticeDetailSet());
        assertFalse(sw.isOpened());
    }
}
