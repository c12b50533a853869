package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.jm.router.Router;
import com.jd.jm.workbench.ui.fragment.JMHotSpotFragment;
import com.jd.push.WindowsHolder;
import com.ixvono.activity.JMServiceNoDetailActivity;
import com.ixvono.activity.MttLiveLandActivity;
import com.ixvono.activity.MttLivePortActivity;
import com.ixvono.protocolbuf.MqService;
import com.google.protobuf.ByteString;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.protocol.buf.MttResources;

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
 * The workbench's hot-spot card (JMHotSpotFragment) takes the media module's hot-spot page from the
 * router's route /IxvoNo/JmMttHotSpotFragment: signed in, the page asks the long connection for the
 * hot-spot menu's resources (cmd 100010) and flips through them, label and title; a tapped article
 * opens its page, a live show its live room. A refused answer leaves the card hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class JmMttHotSpotFragmentTest {
    private final List<MttResources.ResourceListReq> asked = new CopyOnWriteArrayList<>();
    private ServerSocket socket;
    private volatile boolean refuse;
    private volatile boolean landscape;
    private volatile boolean followed;
    private TcpManager earlierManager;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private ActivityController<FragmentActivity> controller;

    /** The page that holds the workbench's cards. */
    public static class HolderPage extends Fragment implements WindowsHolder {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(View.generateViewId());
            return root;
        }

        @Override
        public void scrollBy(int height) {
        }

        @Override
        public void afterModelVisibility() {
        }

        @Override
        public boolean cancelOtherEdit() {
            return false;
        }

        @Override
        public void cancelEditeExcepte(Class<?> except) {
        }
    }

    /** The long connection's server: the login (cmd 30000) is taken, resource requests (100010) answered. */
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
        // the long connection is one per app: a connection that an earlier test left open is set
        // aside for this test and given back after it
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setDesc("success").setPin("shop_spot")
                            .setAccessToken("token").setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100010) {
                    asked.add(MttResources.ResourceListReq.parseFrom(frame.getBody().toByteArray()));
                    body = answer().toByteString();
                } else if (frame.getCmd() == 100011) {
                    body = MttResources.LiveSummaryResp.newBuilder().setCode(1).setTitle("直播：大促备货答疑").setScreen(1)
                            .setLivestatus(0).setStartTime("2030-1-1 20:00:00").setServicenoId(9001)
                            .setServicenoName("运营课堂").build().toByteString();
                } else if (frame.getCmd() == 100009
                        && MqService.MqServiceDetail.parseFrom(frame.getBody().toByteArray()).getServicenoId() != 9001) {
                    body = MqService.MqServiceDetailResp.newBuilder().setCode(2).setDesc("服务号不存在").build().toByteString();
                } else if (frame.getCmd() == 100009) {
                    body = MqService.MqServiceDetailResp.newBuilder().setCode(1).setServiceno(MqService.Serviceno.newBuilder()
                            .setServicenoId(9001).setServicenoName("运营课堂").setServicenoDesc("店铺运营的直播课与答疑")
                            .setFollowed(followed ? 1 : 0).setFuns(followed ? 1201 : 1200).setArticlcount(36).build())
                            .build().toByteString();
                } else if (frame.getCmd() == 100005) {
                    followed = MqService.ServiceFollowReq.parseFrom(frame.getBody().toByteArray()).getAction() == 0;
                    body = MqService.ServiceFollowResp.newBuilder().setCode(1).build().toByteString();
                }
                frame.toBuilder().setFormat(2).setFlag(0).setTimeStamp(String.valueOf(System.currentTimeMillis()))
                        .setResultCode(0).setBody(body).build().writeDelimitedTo(out);
                out.flush();
            }
        } catch (Exception ignored) {
        }
    }

    private MttResources.ResourceResp answer() {
        MttResources.ResourceResp.Builder answer = MttResources.ResourceResp.newBuilder().setCode(refuse ? 2 : 1);
        if (!refuse) {
            answer.addResources(MttResources.Resource.newBuilder().setSourceId(5003).setSourceType("RICHTEXT")
                    .setTitle("年货节招商规则解读").setLabel("热点")
                    .setRichText(MttResources.RichText.newBuilder().setHrefUrl("http://127.0.0.1/hot/5003").build()).build());
            answer.addResources(MttResources.Resource.newBuilder().setSourceId(5002).setSourceType("LIVEVIDEO")
                    .setTitle("直播：店铺冬季运营课").setLabel("直播")
                    .setLiveVideo(MttResources.LiveVideo.newBuilder().setLiveId(landscape ? "L5004" : "L5002")
                            .setScreen(landscape ? 1 : 0).build()).build());
        }
        return answer.build();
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
        PinUserCache.getInstance5().removeUserInfo("shop_spot");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private JMHotSpotFragment openCard() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        HolderPage page = new HolderPage();
        activity.getSupportFragmentManager().beginTransaction().replace(root.getId(), page).commitNow();
        JMHotSpotFragment card = JMHotSpotFragment.newInstance();
        page.getChildFragmentManager().beginTransaction().replace(page.requireView().getId(), card).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    /** Runs the main looper until done holds (the socket answers on other threads). */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void signIn() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_spot");
        user.setUserName("shop_spot");
        user.setBelongType("1");
        user.setBelongBizId("vender_spot");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_spot", "vender_spot", "1", "shop_spot");
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        startSocket();
    }

    @Test
    public void flipsThroughTheHotSpotsOfTheAnswerAndHidesOnARefusal() throws Exception {
        signIn();
        JMHotSpotFragment card = openCard();
        JmMttHotSpotFragment page = (JmMttHotSpotFragment) card.getChildFragmentManager()
                .findFragmentById(com.jd.jm.workbench.R.id.hotspot_layout);
        ViewFlipper flipper = page.requireView().findViewById(com.jm.mttmodule.R.id.viewFlipper);
        // the request waits for the connection; once it is up, the socket's sign-in sends what waited
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        waitUntil(() -> flipper.getChildCount() == 2);
        assertEquals(2, flipper.getChildCount());
        assertEquals("热点", ((TextView) flipper.getChildAt(0).findViewById(com.jm.mttmodule.R.id.tv_tip)).getText().toString());
        assertEquals("直播：店铺冬季运营课",
                ((TextView) flipper.getChildAt(1).findViewById(com.jm.mttmodule.R.id.tv_content)).getText().toString());
        assertTrue(flipper.isFlipping());
        assertEquals(View.VISIBLE, card.requireView().getVisibility());
        MttResources.ResourceListReq request = asked.get(0);
        assertEquals(55, request.getMenuId());
        assertEquals(10, request.getPageSize());
        assertEquals("vender_spot", request.getVenderId());

        // a tap on the article shown opens its page
        flipper.getCurrentView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent article = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/hot/5003", article.getStringExtra("webopenurl"));

        // a tap on the live show (screen type 0) opens the portrait live room, a plain stand-in
        Thread.sleep(1100);
        flipper.stopFlipping();
        flipper.setDisplayedChild(1);
        flipper.getCurrentView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MttLivePortActivity.class.getName(), live.getComponent().getClassName());
        MttLivePortActivity room = Robolectric.buildActivity(MttLivePortActivity.class, live).setup().get();
        assertEquals("直播：店铺冬季运营课",
                ((TextView) room.findViewById(com.ixvono.R.id.live_room_title)).getText().toString());
        assertEquals("直播 L5002", ((TextView) room.findViewById(com.ixvono.R.id.live_room_id)).getText().toString());
        controller.pause().stop().destroy();
        controller = null;

        refuse = true;
        asked.clear();
        JMHotSpotFragment refused = openCard();
        waitUntil(() -> !asked.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, refused.requireView().getVisibility());
    }

    /**
     * A live show of screen type 1 opens the landscape room: it asks for the show's summary (100011) and
     * its service number (100009); before the start it shows the start time and the show tab, whose
     * card opens the service number's home, where 关注 follows it (100005).
     */
    @Test
    public void aLandscapeShowOpensItsRoomAndItsServiceNumbersHome() throws Exception {
        landscape = true;
        signIn();
        JMHotSpotFragment card = openCard();
        JmMttHotSpotFragment page = (JmMttHotSpotFragment) card.getChildFragmentManager()
                .findFragmentById(com.jd.jm.workbench.R.id.hotspot_layout);
        ViewFlipper flipper = page.requireView().findViewById(com.jm.mttmodule.R.id.viewFlipper);
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        waitUntil(() -> flipper.getChildCount() == 2);
        Thread.sleep(1100);
        flipper.stopFlipping();
        flipper.setDisplayedChild(1);
        flipper.getCurrentView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent live = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MttLiveLandActivity.class.getName(), live.getComponent().getClassName());

        MttLiveLandActivity room = Robolectric.buildActivity(MttLiveLandActivity.class, live).setup().get();
        TextView title = room.findViewById(com.ixvono.R.id.text_view_title_other);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("直播：大促备货答疑", title.getText().toString());
        assertEquals("开播时间：2030-01-01 20:00:00",
                ((TextView) room.findViewById(com.ixvono.R.id.text_view_start_live_tip2)).getText().toString());
        assertEquals("直播尚未开始", ((TextView) room.findViewById(com.ixvono.R.id.live_room_tip)).getText().toString());
        TextView snoName = room.findViewById(com.ixvono.R.id.tv_nick_name);
        waitUntil(() -> snoName.getText().length() > 0);
        assertEquals("运营课堂", snoName.getText().toString());

        room.findViewById(com.ixvono.R.id.imageview_sno_back).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JMServiceNoDetailActivity.class.getName(), home.getComponent().getClassName());
        JMServiceNoDetailActivity sno = Robolectric.buildActivity(JMServiceNoDetailActivity.class, home).setup().get();
        TextView fans = sno.findViewById(com.ixvono.R.id.fans_num);
        waitUntil(() -> fans.getText().length() > 0);
        assertEquals("运营课堂", ((TextView) sno.findViewById(com.ixvono.R.id.user_name)).getText().toString());
        assertEquals("1200", fans.getText().toString());
        sno.findViewById(com.ixvono.R.id.follow_btn).performClick();
        waitUntil(() -> "1201".contentEquals(fans.getText()));
        assertEquals("1201", fans.getText().toString());
        assertTrue(followed);
    }

    /** A service number that the server does not know shows its refusal in place of the card. */
    @Test
    public void anUnknownServiceNumbersHomeShowsTheRefusal() throws Exception {
        signIn();
        Intent home = new Intent(RuntimeEnvironment.getApplication(), JMServiceNoDetailActivity.class).putExtra("snoId", 42L);
        JMServiceNoDetailActivity sno = Robolectric.buildActivity(JMServiceNoDetailActivity.class, home).setup().get();
        // the request waits for the connection; once it is up, the socket's sign-in sends what waited
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        TextView tip = sno.findViewById(com.ixvono.R.id.tip);
        waitUntil(() -> tip.getText().length() > 0);
        assertEquals("服务号不存在", tip.getText().toString());
        assertEquals(View.VISIBLE, sno.findViewById(com.ixvono.R.id.empty_layout).getVisibility());
        assertEquals("", ((TextView) sno.findViewById(com.ixvono.R.id.user_name)).getText().toString());
    }
}
