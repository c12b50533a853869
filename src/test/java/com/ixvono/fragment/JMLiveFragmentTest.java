package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.entity.InformationMultipleItem;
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
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The news page's live schedule (JMLiveFragment, attached as a pager host would): seven day tabs, each with the count
 * of that day's shows from the live list (cmd 100033, menu 77), and the day's page (JMLiveSubFragment) lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class JMLiveFragmentTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<FragmentActivity> host;

    private static MttResources.ResourceTemplate show(String title, long inDays) {
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + inDays * 86400000L));
        return MttResources.ResourceTemplate.newBuilder().setTemplateType(5).addResources(MttResources.Resource.newBuilder()
                .setSourceId(title.hashCode()).setSourceType("LIVEVIDEO").setTitle(title).setServicenoName("运营课堂")
                .setLiveVideo(MttResources.LiveVideo.newBuilder().setLiveId("L" + inDays).setStatus("APPOINTMENNT")
                        .setStartTime(day + " 20:00:00").build()).build()).build();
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_live").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100033
                        && MttResources.TemplateListReq.parseFrom(frame.getBody().toByteArray()).getMenuId() == 77) {
                    body = MttResources.TemplateListResp.newBuilder().setCode(1).addResourceTemplate(show("直播：年货节备货答疑", 0))
                            .addResourceTemplate(show("直播：店铺首页装修", 0)).addResourceTemplate(show("直播：物流时效说明", 1))
                            .build().toByteString();
                } else if (frame.getCmd() == 100010) {
                    body = MttResources.ResourceResp.newBuilder().setCode(1).build().toByteString();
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

    private static List<?> rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? List.of() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @After
    public void tearDown() throws Exception {
        if (host != null) host.pause().stop().destroy();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_live");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static String count(TabLayout tabs, int day) {
        return ((TextView) tabs.getTabAt(day).getCustomView().findViewById(com.ixvono.R.id.live_count)).getText().toString();
    }

    @Test
    public void eachDayShowsItsLiveShows() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_live");
        user.setUserName("shop_live");
        user.setBelongBizId("vender_live");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_live", "vender_live", "1", "shop_live");
        SignedInAccount.Companion.signIn("shop_live");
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

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        JMLiveFragment live = new JMLiveFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        TabLayout tabs = live.requireView().findViewById(com.ixvono.R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 7 && "2".equals(count(tabs, 0)));
        assertEquals("今天", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(com.ixvono.R.id.live_date)).getText().toString());
        assertEquals(List.of("2", "1", "0"), List.of(count(tabs, 0), count(tabs, 1), count(tabs, 2)));

        JMLiveSubFragment today = (JMLiveSubFragment) live.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = today.requireView().findViewById(com.ixvono.R.id.content_rv);
        waitUntil(() -> rows(list).size() == 2);
        MttResources.ResourceTemplate first = (MttResources.ResourceTemplate) ((InformationMultipleItem) rows(list).get(0)).getObject();
        assertEquals("直播：年货节备货答疑", first.getResources(0).getTitle());
    }
}
