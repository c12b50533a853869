package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.protobuf.ByteString;
import com.ixvono.fragment.JMMttFragment;
import com.ixvono.fragment.MainQuanMainFrament;
import com.ixvono.fragment.MttHotFragment;
import com.ixvono.protocolbuf.MttNavNew;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.TabLayout;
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
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The news page (JmNewsFragmentContainerActivity hosting MainQuanMainFrament) shows the account's channels
 * (cmd 100034) as tabs, opens on the asked tab, and that channel's feed (JMMttFragment) lists its resources
 * (cmd 100033 for that channel); the hot channel (5010) shows the hot list (MttHotFragment) with its resources.
 */
@RunWith(RobolectricTestRunner.class)
public class JmNewsFragmentContainerActivityTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private final Set<Integer> askedChannels = ConcurrentHashMap.newKeySet();
    private ActivityController<JmNewsFragmentContainerActivity> screen;

    private static MttNavNew.NavNew nav(int id, String text) {
        return MttNavNew.NavNew.newBuilder().setId(id).setType(id).setText(text).setFixed(id == 1 ? 1 : 0)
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("shop_news").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100034) {
                    MttNavNew.NavResp.Builder answer = MttNavNew.NavResp.newBuilder().setCode(1);
                    answer.addMttMenu(nav(1, "推荐")).addMttMenu(nav(3, "关注")).addMttMenu(nav(5010, "热点"));
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 100033) {
                    MttResources.TemplateListReq ask = MttResources.TemplateListReq.parseFrom(frame.getBody().toByteArray());
                    askedChannels.add(ask.getMenuId());
                    MttResources.TemplateListResp.Builder answer = MttResources.TemplateListResp.newBuilder().setCode(1);
                    if (ask.getPageNo() == 1 && "vender_news".equals(ask.getVenderId())) {
                        for (String title : new String[]{"年货节招商规则解读", "冬季物流时效说明"}) {
                            answer.addResourceTemplate(MttResources.ResourceTemplate.newBuilder().setTemplateType(5)
                                    .addResources(MttResources.Resource.newBuilder().setSourceId(title.hashCode())
                                            .setSourceType("RICHTEXT").setTitle(title).setServicenoName("京麦小编")
                                            .setRichText(MttResources.RichText.newBuilder().setHrefUrl("http://127.0.0.1/a").build())
                                            .build()).build());
                        }
                    }
                    body = answer.build().toByteString();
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
        if (screen != null) screen.pause().stop().destroy();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_news");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    @Test
    public void theNewsPageShowsTheChannelsTheAskedChannelsFeedAndTheHotList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_news");
        user.setUserName("shop_news");
        user.setBelongType("1");
        user.setBelongBizId("vender_news");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_news", "vender_news", "1", "shop_news");
        Router.init(app, "", "");
        SignedInAccount.Companion.signIn("shop_news");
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

        Intent intent = new Intent(app, JmNewsFragmentContainerActivity.class).putExtra("tabIndex", 1);
        screen = Robolectric.buildActivity(JmNewsFragmentContainerActivity.class, intent).setup();
        TabLayout tabs = screen.get().findViewById(com.ixvono.R.id.tab_mq);
        ViewPager pager = screen.get().findViewById(com.ixvono.R.id.vp_mq);
        waitUntil(() -> tabs != null && tabs.getTabCount() == 3);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("关注", tabs.getTabAt(1).getText().toString());
        assertEquals("热点", tabs.getTabAt(2).getText().toString());
        assertEquals(1, pager.getCurrentItem());

        waitUntil(() -> pager.getChildCount() > 0);
        JMMttFragment feed = (JMMttFragment) pager.getAdapter().instantiateItem(pager, 1);
        waitUntil(() -> feed.getView() != null
                && rows(feed.getView().findViewById(com.ixvono.R.id.recycler_view)).size() == 2);
        RecyclerView list = feed.requireView().findViewById(com.ixvono.R.id.recycler_view);
        assertTrue(askedChannels.contains(3));
        MttResources.ResourceTemplate first = (MttResources.ResourceTemplate) ((InformationMultipleItem) rows(list).get(0)).getObject();
        assertEquals("年货节招商规则解读", first.getResources(0).getTitle());

        pager.setCurrentItem(2);
        Fragment hot = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        assertTrue(hot instanceof MttHotFragment);
        waitUntil(() -> hot.getView() != null
                && rows(hot.getView().findViewById(com.ixvono.R.id.recycler_view)).size() == 2);
        assertTrue(askedChannels.contains(5010));
        InformationMultipleItem hotFirst = (InformationMultipleItem) rows(hot.requireView().findViewById(com.ixvono.R.id.recycler_view)).get(0);
        assertEquals("年货节招商规则解读", ((MttResources.ResourceTemplate) hotFirst.getObject()).getResources(0).getTitle());
    }

    @Test
    public void aRecreatedNewsPageShowsOneNewsList() throws Exception {
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        earlierManager = swapTcpManager(null);
        screen = Robolectric.buildActivity(JmNewsFragmentContainerActivity.class).setup();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        long pages = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainQuanMainFrament).count();
        assertEquals(1, pages);
    }
}
