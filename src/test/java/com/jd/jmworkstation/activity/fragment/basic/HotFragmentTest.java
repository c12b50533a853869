package com.jd.jmworkstation.activity.fragment.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.HotDetailActivity;
import com.jd.jmworkstation.data.protocolbuf.MaiQuanBuf;
import com.meltatix.interceptor.Interceptor;
import com.meltatix.interceptor.TcpInterceptor;
import com.meltatix.protocol.tcp.MessageBuf;
import com.meltatix.protocol.tcp.TcpPacket;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The forum screen's content cards (HotFragment, in a plain activity: nothing built hosts it): signed
 * in, it asks the long connection for page 1 of the menu's cards (cmd 100001, a MaiQuanContentReq) and
 * shows the cards of the answer, a tap opening the card's page; a refused answer leaves the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private final List<MaiQuanBuf.MaiQuanContentReq> asked = new CopyOnWriteArrayList<>();
    private final List<Thread> answers = new CopyOnWriteArrayList<>();
    private volatile boolean refuse;
    private ActivityController<FragmentActivity> controller;

    /** Answers the content requests of the long connection as the server would, a little later. */
    private final Interceptor server = new Interceptor() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean onPacket(TcpPacket packet) {
            if (packet.getCmd() != 100001) {
                return false;
            }
            MaiQuanBuf.MaiQuanContentResp.Builder answer = MaiQuanBuf.MaiQuanContentResp.newBuilder().setCode(refuse ? 2 : 1);
            try {
                Method body = TcpPacket.class.getDeclaredMethod("getRequestTransData");
                body.setAccessible(true);
                asked.add(MaiQuanBuf.MaiQuanContentReq.parseFrom((com.google.protobuf.ByteString) body.invoke(packet)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            if (!refuse) {
                answer.addContents(card(3003, "年货节商家报名指南", 123456)).addContents(card(3002, "店铺装修的五个小技巧", 860));
            }
            MessageBuf.JMTransfer frame = MessageBuf.JMTransfer.newBuilder().setCmd(100001)
                    .setBody(answer.build().toByteString()).buildPartial();
            Thread later = new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                ((com.meltatix.protocol.tcp.TcpRequestListener) packet.getRequstCallback()).onTcpDataResponse(packet, frame);
            });
            answers.add(later);
            later.start();
            return true;
        }

        @Override
        public boolean onError(int cmd, int code, String msg, TcpPacket packet) {
            return false;
        }
    };

    private static MaiQuanBuf.MaiQuanContent card(long id, String title, long views) {
        return MaiQuanBuf.MaiQuanContent.newBuilder().setContentId(id).setContentType(1).setTitle(title)
                .addPictures("//127.0.0.1/p" + id + ".png").setAuthor("京麦小编").setPublishTime("2026-12-10")
                .setHrefUrl("http://127.0.0.1/hot/" + id).setViewCount(views).build();
    }

    @After
    public void tearDown() throws Exception {
        for (Thread t : answers) {
            t.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        TcpInterceptor.getInstance().removeInterceptor(server);
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_hot");
        PinUserCache.getInstance5().reloadDefaultUser();
    }

    private HotFragment open() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HotFragment page = new HotFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /** Runs the main looper until done holds and every answer sent so far has come. */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !(done.getAsBoolean() && answers.stream().noneMatch(Thread::isAlive)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheCardsOfTheAnswerAndTheEmptyViewOfARefusal() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_hot");
        user.setUserName("shop_hot");
        user.setBelongType("1");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_hot", "", "1", "shop_hot");
        TcpInterceptor.getInstance().addInterceptor(server);

        HotFragment page = open();
        RecyclerView rows = page.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());
        MaiQuanBuf.MaiQuanContentReq request = asked.get(0);
        assertEquals("maiquan", request.getMenuName());
        assertEquals("shop_hot", request.getPin());
        assertEquals(1, request.getPage().getPageNo());
        assertEquals(10, request.getPage().getPageSize());
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("年货节商家报名指南", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hot_title)).getText().toString());
        assertEquals("12.3万", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_hot_view)).getText().toString());
        assertEquals("860", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_hot_view)).getText().toString());
        rows.getChildAt(1).performClick();
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1/hot/3002", detail.getStringExtra("url"));
        // the card's page: its title and the page of the card's address
        ActivityController<HotDetailActivity> detailController = Robolectric.buildActivity(HotDetailActivity.class, detail).setup();
        HotDetailActivity detailPage = detailController.get();
        assertEquals(detailPage.getString(R.string.mtt_hot_detail_title),
                ((TextView) detailPage.findViewById(R.id.toptext)).getText().toString());
        assertEquals("http://127.0.0.1/hot/3002", shadowOf((WebView) detailPage.findViewById(R.id.commonWebview)).getLastLoadedUrl());
        detailController.pause().stop().destroy();
        controller.pause().stop().destroy();
        controller = null;

        refuse = true;
        page = open();
        BaseQuickAdapter<?, ?> refused = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(refused::hasEmptyView);
        assertTrue(refused.hasEmptyView());
        assertEquals(page.getString(R.string.right_no_data),
                ((TextView) refused.getEmptyLayout().getChildAt(0)).getText().toString());
        assertTrue(ShadowToast.showedToast(page.getString(R.string.load_error)));
    }

    @Test
    public void aRefusedRefreshKeepsThePageThatTheNextLoadMoreAsksFor() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_hot");
        user.setUserName("shop_hot");
        user.setBelongType("1");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_hot", "", "1", "shop_hot");
        TcpInterceptor.getInstance().addInterceptor(server);

        HotFragment page = open();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals(2, adapter.getData().size());

        // a pull to refresh that the server refuses, while the cards are shown
        refuse = true;
        int refreshed = asked.size();
        page.loadData();
        waitUntil(() -> asked.size() > refreshed);
        assertEquals(1, asked.get(asked.size() - 1).getPage().getPageNo());

        // the next load-more asks for page 2, not page 1 again
        refuse = false;
        int more = asked.size();
        page.onLoadMore();
        waitUntil(() -> asked.size() > more);
        assertEquals(2, asked.get(asked.size() - 1).getPage().getPageNo());
    }
}
