package com.jm.jmsearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.protobuf.ByteString;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.jmsearch.R;
import com.jm.jmsearch.protocolbuf.AllowancesBuf;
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
 * The search screen as the workbench's search bar opens it (route /jmSearch/JMSearchActivity, the
 * bar's word as the hint): the hot words of the long connection (cmd 5100006) make the rank list;
 * a typed word asks for its tabs (cmd 5100005) and the result page shows one tab each.
 */
@RunWith(RobolectricTestRunner.class)
public class JMSearchActivityTest {
    private ServerSocket socket;
    private TcpManager earlierManager;
    /** Whether the connection manager has heard its connection come up (its own isActive() is true a moment earlier). */
    private volatile boolean up;
    private ActivityController<?> controller;
    /** The words the screen asked tabs for, as they came (the result page asks for the box's hint when it is made). */
    private final List<String> askedWords = new CopyOnWriteArrayList<>();
    /** The allowances whose state the screen asked for (cmd 5100042, which claims them), as id/business. */
    private final List<String> claimed = new CopyOnWriteArrayList<>();

    private static NewGlobalSearchBuf.NewHotWordSearch word(String text, String config) {
        return NewGlobalSearchBuf.NewHotWordSearch.newBuilder().setText(text).setConfig(config).setType(1).build();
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
                    body = NewGlobalSearchBuf.GetNewHotWordSearchRsp.newBuilder().setCode(1)
                            .addItem(word("订单", "hot")).addItem(word("发货", "new")).build().toByteString();
                } else if (frame.getCmd() == 5100005) {
                    askedWords.add(NewGlobalSearchBuf.GetTabReq.parseFrom(frame.getBody()).getKeyWord());
                    body = NewGlobalSearchBuf.GetTabResp.newBuilder().setCode(1)
                            .addTabInfo(NewGlobalSearchBuf.GetTabInfoResp.newBuilder().setTabId(0).setTabWord("综合").build())
                            .addTabInfo(NewGlobalSearchBuf.GetTabInfoResp.newBuilder().setTabId(1).setTabWord("应用").build())
                            .build().toByteString();
                } else if (frame.getCmd() == 5100041) {
                    body = AllowancesBuf.MatchAllowancesResp.newBuilder().setCode(1).addAllowancesDataList(AllowancesBuf.AllowancesData.newBuilder()
                            .setAllowancesId("A100").setBusinessId("B100").setTitle("订单运费险补贴").setDes("每单补贴0.5元")
                            .setMsg("限时领取").setStateStr("去领取").setStateCode(0).build()).build().toByteString();
                } else if (frame.getCmd() == 5100042) {
                    AllowancesBuf.AllowancesStateReq asked = AllowancesBuf.AllowancesStateReq.parseFrom(frame.getBody());
                    claimed.add(asked.getAllowancesId() + "/" + asked.getBusinessId());
                    body = AllowancesBuf.AllowancesStateResp.newBuilder().setCode(1).setAllowancesState(3)
                            .setAllowancesDesc("已领取").build().toByteString();
                } else if (frame.getCmd() == 5100007) {
                    body = NewGlobalSearchBuf.GlobalSearchResp.newBuilder().setCode(1).addInfos(NewGlobalSearchBuf.GlobalSearchInfo.newBuilder()
                            .setTypeInfo(NewGlobalSearchBuf.SearchTypeInfo.newBuilder().setType(1).setTypeName("应用").build())
                            .addTemplate(NewGlobalSearchBuf.SearchTemplate.newBuilder().setTemplateId(9).setBody(
                                    NewGlobalSearchBuf.PluginTemplate.newBuilder().setServiceCode("FW001").setServiceName("订单助手")
                                            .setPrice("免费").setAvgScore(4.5f).setUserCount(1520).build().toByteString()).build())
                            .build()).build().toByteString();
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
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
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
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The word the result page's first tab shows results for (its pages are made anew for each answer), or null. */
    private static String firstPageWord(ViewPager pages) {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pages.getAdapter();
        if (adapter == null || adapter.getCount() == 0 || adapter.getItem(0).getArguments() == null) return null;
        return adapter.getItem(0).getArguments().getString("JM_SEARCH_MENU_WORD");
    }

    @Test
    public void showsTheHotWordsAndATypedWordsTabs() throws Exception {
        signInOverSocket();
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app, "", "");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("JM_SEARCH_MENU_WORD", "搜索订单");
        Router.buildPostcard(home, "/jmSearch/JMSearchActivity").withBundle(bundle).navigate();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the route opens the search screen", next);
        assertEquals(JMSearchActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<JMSearchActivity> started = Robolectric.buildActivity(JMSearchActivity.class, next).setup();
        controller = started;
        JMSearchActivity screen = started.get();
        EditText input = screen.findViewById(R.id.search_activity_edittext);
        assertEquals("搜索订单", input.getHint().toString());

        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        RecyclerView rank = screen.findViewById(R.id.rankList);
        waitUntil(() -> rank.getAdapter() != null && rank.getAdapter().getItemCount() == 2);
        rank.measure(1080, 1920);
        rank.layout(0, 0, 1080, 1920);
        assertEquals(2, rank.getAdapter().getItemCount());
        assertEquals("订单", ((TextView) rank.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, rank.getChildAt(0).findViewById(R.id.hotIcon).getVisibility());

        input.setText("发货");
        screen.findViewById(R.id.search_activity_button).performClick();
        TabLayout tabs = screen.findViewById(R.id.jmsearch_tab_layout);
        ViewPager pages = screen.findViewById(R.id.jmsearch_view_pager);
        // the hint's tabs may already be shown: wait for the typed word's question and the pages of its answer
        waitUntil(() -> askedWords.contains("发货") && "发货".equals(firstPageWord(pages)));
        assertTrue(askedWords.contains("发货"));
        assertEquals("发货", firstPageWord(pages));
        assertEquals(2, tabs.getTabCount());
        assertEquals("综合", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.text)).getText().toString());
        assertEquals("应用", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());
    }

    /** The "searchList" link's result screen: the word given by the link asks for its tabs and shows one each, its 综合 page the hits. */
    @Test
    public void theResultScreenShowsTheLinkWordsTabs() throws Exception {
        TabLayout tabs = openResultScreen();
        waitUntil(() -> tabs.getTabCount() == 2);
        assertTrue(askedWords.contains("订单"));
        assertEquals(2, tabs.getTabCount());
        assertEquals("应用", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.search_text)).getText().toString());

        // the 综合 page's hits (cmd 5100007) show the plug-in hit in its row under the group's heading "订单 -应用":
        // name, logo, score (the 应用 page shows the same row and may get its answer first)
        Activity screen = (Activity) controller.get();
        waitUntil(() -> shown(screen.getWindow().getDecorView(), "-应用") != null);
        View heading = (View) shown(screen.getWindow().getDecorView(), "-应用").getParent();
        View list = (View) heading.getParent();
        assertEquals("订单助手", ((TextView) list.findViewById(R.id.information_57_title_tv)).getText().toString());
        assertTrue(list.findViewById(R.id.information_57_bg_view) instanceof ImageView);
        assertEquals("4.5分", ((TextView) list.findViewById(R.id.information_57_desc_tv)).getText().toString());

        // the group's 更多 shows the 应用 tab
        heading.findViewById(R.id.search_result_more_layout).performClick();
        waitUntil(() -> tabs.getTabAt(1).isSelected());
        assertTrue(tabs.getTabAt(1).isSelected());
    }

    /** The 综合 page's allowance row (cmd 5100041): its 去领取 asks the server for the allowance, and the row then shows the answer, 已领取. */
    @Test
    public void theAllowanceRowsButtonClaimsIt() throws Exception {
        openResultScreen();
        Activity screen = (Activity) controller.get();
        waitUntil(() -> shown(screen.getWindow().getDecorView(), "去领取") != null);
        ((View) shown(screen.getWindow().getDecorView(), "去领取").getParent()).performClick();
        waitUntil(() -> shown(screen.getWindow().getDecorView(), "已领取") != null);
        assertEquals(java.util.Collections.singletonList("A100/B100"), claimed);
        assertEquals(R.id.tv_tag, shown(screen.getWindow().getDecorView(), "已领取").getId());
    }

    /** The search screen as the workbench's search bar opens it, with 搜索订单 as the hint. */
    private JMSearchActivity openSearchScreen() throws Exception {
        signInOverSocket();
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), JMSearchActivity.class).putExtra("JM_SEARCH_MENU_WORD", "搜索订单");
        ActivityController<JMSearchActivity> started = Robolectric.buildActivity(JMSearchActivity.class, next).setup();
        controller = started;
        shadowOf(Looper.getMainLooper()).idle();
        return started.get();
    }

    /** The screen's page of the given kind, or null. */
    private static androidx.fragment.app.Fragment page(JMSearchActivity screen, Class<?> kind) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f;
        }
        return null;
    }

    /** The keyboard's search key, which a soft keyboard sends with no key event, searches the hint of an empty box. */
    @Test
    public void theKeyboardsSearchKeySearchesTheHint() throws Exception {
        JMSearchActivity screen = openSearchScreen();
        EditText input = screen.findViewById(R.id.search_activity_edittext);
        assertTrue(page(screen, com.jm.jmsearch.fragment.JMSearchResultNewFragment.class).isHidden());

        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, page(screen, com.jm.jmsearch.fragment.JMSearchResultNewFragment.class).isHidden());
        assertEquals("搜索订单", page(screen, com.jm.jmsearch.fragment.JMSearchResultNewFragment.class)
                .getArguments().getString("JM_SEARCH_MENU_WORD"));
    }

    /** A word typed and cleared at once leaves the history page up: its auto search does not come later. */
    @Test
    public void aWordClearedAtOnceStartsNoAutoSearch() throws Exception {
        JMSearchActivity screen = openSearchScreen();
        EditText input = screen.findViewById(R.id.search_activity_edittext);
        input.setText("发");
        input.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(false, page(screen, com.jm.jmsearch.fragment.JMSearchHistoryAndRecommendFragment.class).isHidden());
        assertTrue(page(screen, com.jm.jmsearch.fragment.JMSearchResultNewFragment.class).isHidden());
    }

    /** The TextView under root that shows text, or null. */
    private static TextView shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shown(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The "searchList" link's result screen for 订单, signed in over the socket; its tab strip. */
    private TabLayout openResultScreen() throws Exception {
        signInOverSocket();
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("JM_SEARCH_FROM_TAG", "SEARCH_FROM_ALL");
        bundle.putString("JM_SEARCH_MENU_WORD", "订单");
        Router.buildPostcard(home, "/jmSearch/JMSearchResultActivity").withExtras(bundle).navigate();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(JMSearchResultActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(JMSearchResultActivity.class, next).setup();
        waitUntil(() -> up);
        TcpManager.getInstance().sendCachedPackets();
        return ((Activity) controller.get()).findViewById(R.id.jmsearch_tab_template);
    }
}
