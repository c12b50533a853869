package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.protobuf.ByteString;
import com.ixvono.fragment.JmMySubscriptionFragment;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttResourceByProto3;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.EntityStateManager;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.ui.components.DialogCallback;
import com.jm.ui.components.JmDialogView;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.melredor.JmMeModule;
import com.melredor.fragment.MeMainFragment;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * 我的头条: the me page's row opens it through the route /IxvoNo/JMMyMttActivity; its 关注 tab lists the
 * service numbers that the account follows (cmd 100004), and unfollowing one (cmd 100005, after the
 * confirmation) takes it off the list that the next refresh shows.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMyMttActivityTest {
    private final Set<Long> followed = new TreeSet<>(List.of(9001L, 9002L));
    private final List<MqService.ServicenoListReq> asked = new CopyOnWriteArrayList<>();
    private final Set<Long> subscribed = new TreeSet<>(List.of(7001L));
    private ServerSocket socket;
    private TcpManager earlierManager;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private ActivityController<FragmentActivity> host;
    private ActivityController<JMMyMttActivity> screen;
    private ActivityController<MttTopicActivity> topicScreen;

    /** The long connection's server: the login (30000) is taken, the followed numbers kept and listed. */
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

    private static MqService.Serviceno number(long id, boolean follows) {
        return MqService.Serviceno.newBuilder().setServicenoId(id).setServicenoName(id == 9001 ? "运营课堂" : "京麦小编")
                .setServicenoDesc("服务号 " + id).setFollowed(follows ? 1 : 0).setFuns(100).setArticlcount(12).build();
    }

    private MttResourceByProto3.TopicInfo topic(long id) {
        synchronized (subscribed) {
            return MttResourceByProto3.TopicInfo.newBuilder().setTopicId(id).setTitle("年货节备战").setSummary("报名、备货与物流的经验")
                    .setSubscribeCount(320).setResourceCount(2).setSubscribe(subscribed.contains(id)).build();
        }
    }

    private static FollowTab.ResourceListItem article(long id, String title) {
        MttResourceByProto3.TextInfo text = MttResourceByProto3.TextInfo.newBuilder().setTextId(id).setTitle(title)
                .setAuthor("京麦小编").setHrefUrl("http://127.0.0.1/hot/" + id).setViewCount(100).build();
        return FollowTab.ResourceListItem.newBuilder()
                .setInfo(MttResourceByProto3.ServiceNoInfo.newBuilder().setServicenoId(9002).setServicenoName("京麦小编").build())
                .setMttResourceBody(FollowTab.ResourceBody.newBuilder().setResourceType("RICHTEXT").setBody(text.toByteString()).build())
                .build();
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setDesc("success").setPin("shop_mtt")
                            .setAccessToken("token").setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 100004) {
                    MqService.ServicenoListReq req = MqService.ServicenoListReq.parseFrom(frame.getBody().toByteArray());
                    asked.add(req);
                    MqService.ServicenoListResp.Builder answer = MqService.ServicenoListResp.newBuilder().setCode(1);
                    synchronized (followed) {
                        // one page holds them all: a later page is empty
                        if (req.getPageNo() == 1) for (long id : followed) answer.addServiceno(number(id, true));
                    }
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 100005) {
                    MqService.ServiceFollowReq req = MqService.ServiceFollowReq.parseFrom(frame.getBody().toByteArray());
                    synchronized (followed) {
                        if (req.getAction() == 0) followed.add(req.getServicenoId());
                        else followed.remove(req.getServicenoId());
                    }
                    body = MqService.ServiceFollowResp.newBuilder().setCode(1).build().toByteString();
                } else if (frame.getCmd() == 5100033) {
                    FollowTab.MySubscribeListResp.Builder answer = FollowTab.MySubscribeListResp.newBuilder().setCode(1);
                    if (FollowTab.MySubscribeListReq.parseFrom(frame.getBody().toByteArray()).getPageNo() == 1) {
                        synchronized (subscribed) {
                            for (long id : subscribed) answer.addInfo(topic(id));
                        }
                    }
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 5100034) {
                    long id = FollowTab.TopicDetailReq.parseFrom(frame.getBody().toByteArray()).getTopicId();
                    body = FollowTab.TopicDetailResp.newBuilder().setCode(1).setInfo(topic(id)).build().toByteString();
                } else if (frame.getCmd() == 5100035) {
                    FollowTab.TopicDetailListResp.Builder answer = FollowTab.TopicDetailListResp.newBuilder().setCode(1);
                    if (FollowTab.TopicDetailListReq.parseFrom(frame.getBody().toByteArray()).getPageNo() == 1) {
                        answer.addResourceListItem(article(7101, "年货节报名的三个要点"));
                        answer.addResourceListItem(article(7102, "备货节奏怎么定"));
                    }
                    body = answer.build().toByteString();
                } else if (frame.getCmd() == 5100031) {
                    FollowTab.SubscribeTopicReq req = FollowTab.SubscribeTopicReq.parseFrom(frame.getBody().toByteArray());
                    synchronized (subscribed) {
                        if (req.getAction() == 1) subscribed.add(req.getTopicId());
                        else subscribed.remove(req.getTopicId());
                    }
                    body = FollowTab.SubscribeTopicResp.newBuilder().setCode(1).build().toByteString();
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
        if (topicScreen != null) topicScreen.pause().stop().destroy();
        if (screen != null) screen.pause().stop().destroy();
        if (host != null) host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        EntityStateManager.getInstance().removeTab("jm_mine_old");
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_mtt");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    /** Runs the main looper until done holds; a question held back while the socket signed in is sent then. */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The shown confirmation's positive button, as the dialog's own view hands the click on. */
    private static void confirm() throws Exception {
        JmDialogView ask = null;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof JmDialogView && dialog.isShowing()) ask = (JmDialogView) dialog;
        }
        java.lang.reflect.Field listener = JmDialogView.class.getDeclaredField("wrapperListener");
        listener.setAccessible(true);
        ((DialogCallback) listener.get(ask)).onConfirm(ask);
    }

    /** The rows of a list (its adapter also counts the load-more footer). */
    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private Application signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_mtt");
        user.setUserName("shop_mtt");
        user.setBelongType("1");
        user.setBelongBizId("vender_mtt");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_mtt", "vender_mtt", "1", "shop_mtt");
        Router.init(app, "", "");
        SignedInAccount.Companion.signIn("shop_mtt");
        startSocket();
        return app;
    }

    @Test
    public void theMePagesRowOpensMyHeadlinesWhoseFollowTabListsAndUnfollows() throws Exception {
        Application app = signIn();

        // the me tab's page, its 我的头条 row
        new JmMeModule().onCreate(app);
        String route = EntityStateManager.getInstance().getTab("jm_mine_old").getLabel();
        SupportFragment page = Router.getServiceByUri(SupportFragment.class, route);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(page instanceof MeMainFragment);
        page.requireView().findViewById(com.melredor.R.id.rel_my_mtt).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(JMMyMttActivity.class.getName(), opened.getComponent().getClassName());

        screen = Robolectric.buildActivity(JMMyMttActivity.class, opened).setup();
        JMMyMttActivity mine = screen.get();
        ViewPager pager = mine.findViewById(com.ixvono.R.id.jm_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("关注", pager.getAdapter().getPageTitle(2).toString());
        pager.setCurrentItem(2);
        JmMyFollowedFragment follows = (JmMyFollowedFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView list = follows.requireView().findViewById(com.ixvono.R.id.jm_mtt_myfollow_recyclerview);
        waitUntil(() -> rows(list) == 2 && !asked.isEmpty());
        assertEquals(3, asked.get(0).getFollowType());
        assertEquals(1, asked.get(0).getPageNo());
        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("运营课堂", ((TextView) first.findViewById(com.ixvono.R.id.jm_mtt_sno_name)).getText().toString());
        assertEquals("京麦小编", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.ixvono.R.id.jm_mtt_sno_name)).getText().toString());

        // 关注 on a followed number asks first, then unfollows it on the server
        first.findViewById(com.ixvono.R.id.jm_mtt_bt_followed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitUntil(() -> {
            synchronized (followed) {
                return !followed.contains(9001L);
            }
        });
        assertFalse(followed.contains(9001L));

        // the next refresh lists only the number still followed
        follows.onRefresh();
        waitUntil(() -> rows(list) == 1);
        layOut(list);
        assertEquals(1, rows(list));
        assertEquals("京麦小编", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.ixvono.R.id.jm_mtt_sno_name)).getText().toString());
    }

    /** 我的头条's tabs each have a cell of their own in the row: a tap in the middle of 关注's shows its page. */
    @Test
    public void aTapOnTheFollowTabShowsItsPage() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(JMMyMttActivity.class).setup();
        JMMyMttActivity mine = screen.get();
        ViewPager pager = mine.findViewById(com.ixvono.R.id.jm_pager);
        TabLayout tabs = mine.findViewById(com.ixvono.R.id.tabs);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, tabs.getSelectedTabPosition());

        View follow = (View) tabs.getTabAt(2).getCustomView().getParent();
        int[] at = new int[2];
        follow.getLocationInWindow(at);
        float x = at[0] + follow.getWidth() / 2f, y = at[1] + follow.getHeight() / 2f;
        View window = mine.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());
        JmMyFollowedFragment follows = (JmMyFollowedFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView list = follows.requireView().findViewById(com.ixvono.R.id.jm_mtt_myfollow_recyclerview);
        waitUntil(() -> rows(list) == 2);
        assertEquals(2, rows(list));
    }

    /**
     * The 专题 tab lists the topics that the account subscribes to (cmd 5100033); a topic opens its page
     * (route /MttModule/MttTopicActivity), which shows the topic (5100034) and its articles (5100035), and
     * whose 订阅 button unsubscribes after the confirmation (5100031).
     */
    @Test
    public void theTopicsTabOpensASubscribedTopicsPage() throws Exception {
        signIn();
        screen = Robolectric.buildActivity(JMMyMttActivity.class).setup();
        ViewPager pager = screen.get().findViewById(com.ixvono.R.id.jm_pager);
        pager.setCurrentItem(3);
        JmMySubscriptionFragment topics = (JmMySubscriptionFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView list = topics.requireView().findViewById(com.ixvono.R.id.recycler_view);
        waitUntil(() -> rows(list) == 1);
        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("年货节备战", ((TextView) row.findViewById(com.ixvono.R.id.title_tv_item_information_14)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MttTopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7001L, opened.getLongExtra("topicId", 0));

        topicScreen = Robolectric.buildActivity(MttTopicActivity.class, opened).setup();
        MttTopicActivity page = topicScreen.get();
        TextView title = page.findViewById(com.ixvono.R.id.topic_title_view);
        RecyclerView articles = page.findViewById(com.ixvono.R.id.rv_topic_content_list);
        waitUntil(() -> title.getText().length() > 0 && rows(articles) == 2);
        assertEquals("年货节备战", title.getText().toString());
        layOut(articles);
        assertEquals("备货节奏怎么定", ((TextView) articles.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.ixvono.R.id.information_1_title_tv)).getText().toString());

        page.findViewById(com.ixvono.R.id.btn_subscribe).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm();
        waitUntil(() -> {
            synchronized (subscribed) {
                return subscribed.isEmpty();
            }
        });
        assertTrue(subscribed.isEmpty());
    }
}
