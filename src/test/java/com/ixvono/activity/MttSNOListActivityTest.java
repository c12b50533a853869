package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.ByteString;
import com.ixvono.protocolbuf.MqService;
import com.jd.jm.cbench.floor.view.SignedInAccount;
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

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

/**
 * The service numbers' list (route /mtt/openServiceNos), started by name: it lists every number (cmd 100004,
 * not only the followed ones), and a row's button follows one at once (cmd 100005).
 */
@RunWith(RobolectricTestRunner.class)
public class MttSNOListActivityTest {
    private final Set<Long> followed = new TreeSet<>(List.of(9001L));
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<MttSNOListActivity> screen;

    private void serve(Socket client) {
        try (Socket c = client) {
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(c.getInputStream())) != null) {
                ByteString body = ByteString.EMPTY;
                if (frame.getCmd() == 30000) {
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_sno").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100004) {
                    MqService.ServicenoListReq req = MqService.ServicenoListReq.parseFrom(frame.getBody().toByteArray());
                    MqService.ServicenoListResp.Builder answer = MqService.ServicenoListResp.newBuilder().setCode(1);
                    synchronized (followed) {
                        if (req.getFollowType() != 3 && req.getPageNo() == 1) for (long id = 9001; id <= 9003; id++) {
                            answer.addServiceno(MqService.Serviceno.newBuilder().setServicenoId(id)
                                    .setServicenoName("服务号" + id).setFollowed(followed.contains(id) ? 1 : 0).build());
                        }
                    }
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 100005) {
                    MqService.ServiceFollowReq req = MqService.ServiceFollowReq.parseFrom(frame.getBody().toByteArray());
                    synchronized (followed) {
                        if (req.getAction() == 0) followed.add(req.getServicenoId());
                        else followed.remove(req.getServicenoId());
                    }
                    body = MqService.ServiceFollowResp.newBuilder().setCode(1).build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setResultCode(0).setBody(body).build().writeDelimitedTo(out);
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

    @After
    public void tearDown() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_sno");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void listsEveryNumberAndFollowsOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_sno");
        user.setUserName("shop_sno");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_sno", "vender_sno", "1", "shop_sno");
        SignedInAccount.Companion.signIn("shop_sno");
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

        screen = Robolectric.buildActivity(MttSNOListActivity.class).setup();
        RecyclerView list = screen.get().findViewById(com.jm.mttmodule.R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("服务号9002", ((TextView) second.findViewById(com.jm.mttmodule.R.id.tv_sno_name)).getText().toString());

        second.findViewById(com.jm.mttmodule.R.id.revel_fv).performClick();
        waitUntil(() -> ((MqService.Serviceno) adapter.getData().get(1)).getFollowed() == 1);
        assertTrue(followed.contains(9002L));
        assertEquals(1, ((MqService.Serviceno) adapter.getData().get(1)).getFollowed());
    }
}
