package com.jm.jmsearch.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.protobuf.ByteString;
import com.jm.jmsearch.contract.JMSearchHistoryAndRecommendContract;
import com.jm.jmsearch.entity.ShortcutInfo;
import com.jm.jmsearch.view.LineBreakLayout.HotWordItem;
import com.jm.jmsearch.view.LineBreakLayout.LineBreak;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.search.NewGlobalSearchBuf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The search page's hot words come over the long connection (cmd 5100006, NewGlobalSearchBuf): the
 * words with text become the recent tags, their status from the word's config (the two config words
 * the presenter names by number: 1 hot, 2 new, else 0); a word of type 2 keeps the router it opens.
 * A refused answer leaves the tags as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSearchHistoryAndRecommendPresenterTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private volatile boolean refuse;
    private volatile int asked;
    private List<HotWordItem> shown;

    private final JMSearchHistoryAndRecommendContract.RecommendView view = new JMSearchHistoryAndRecommendContract.RecommendView() {
        public void showSearchTags(List<HotWordItem> tags) {}
        public void showHotWordTags(List<LineBreak> hotWordTags) {}
        public void showRecentTags(List<HotWordItem> hotWordTags) { shown = hotWordTags; }
        public void showHistory(List<ShortcutInfo> shortcutInfos) {}
        public void showNotice(String content) {}
        public void showMessage(String msg) {}
        public void hideLoading() {}
    };

    private static NewGlobalSearchBuf.NewHotWordSearch word(String text, String config, int type, String api) {
        return NewGlobalSearchBuf.NewHotWordSearch.newBuilder().setText(text).setConfig(config).setType(type)
                .setRouter(NewGlobalSearchBuf.RounterMessage.newBuilder().setApi(api).setParam("{\"id\":1}").build()).build();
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
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setDesc("success").setPin("shop_search")
                            .setAccessToken("token").setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 5100006) {
                    asked++;
                    NewGlobalSearchBuf.GetNewHotWordSearchRsp.Builder answer = NewGlobalSearchBuf.GetNewHotWordSearchRsp.newBuilder();
                    if (refuse) {
                        answer.setCode(2).setDesc("busy");
                    } else {
                        answer.setCode(1).addItem(word("订单", "hot", 1, "")).addItem(word("", "hot", 1, ""))
                                .addItem(word("发货", "new", 1, "")).addItem(word("店铺装修", "", 2, "openWeb"));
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

    private void signInOverSocket() throws Exception {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_search");
        user.setUserName("shop_search");
        user.setBelongType("1");
        user.setBelongBizId("vender_search");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_search", "vender_search", "1", "shop_search");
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
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("jm.tcp.host");
        TcpManager.getInstance().stop();
        swapTcpManager(earlierManager);
        if (socket != null) socket.close();
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_search");
        PinUserCache.getInstance5().reloadDefaultUser();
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
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void hotWordsBecomeRecentTagsWithTheirStatusAndRouterAndARefusalLeavesThem() throws Exception {
        signInOverSocket();
        JMSearchHistoryAndRecommendPresenter presenter = new JMSearchHistoryAndRecommendPresenter(view);

        presenter.loadHistory(RuntimeEnvironment.getApplication());
        // the request waits for the connection; once it is up, the socket's sign-in sends what waited
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        waitUntil(() -> shown != null);
        assertEquals(3, shown.size());
        assertEquals("订单", shown.get(0).getKeyword());
        assertEquals(1, shown.get(0).getStatus());
        assertEquals(2, shown.get(1).getStatus());
        HotWordItem routed = shown.get(2);
        assertEquals(0, routed.getStatus());
        assertEquals(2, routed.getType());
        assertEquals("openWeb", routed.getRouterApi());
        assertEquals("{\"id\":1}", routed.getRouterParam());

        refuse = true;
        shown = null;
        presenter.loadHistory(RuntimeEnvironment.getApplication());
        waitUntil(() -> asked == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shown);
    }
}
