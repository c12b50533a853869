package com.jm.message.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.ByteString;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.message.R;
import com.jm.message.entity.SysMsgNewBuf;
import com.jm.message.model.MessageCategoryModel;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.tcp.MessageBuf;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The home's message tab as the main screen makes it (route /JmMessageModule/JmMsgTabFragment):
 * its notices page lists the account's message categories with their unread counts, and with the app's
 * notifications off its warn bar says so. A category's row opens one page under one title bar, listing the
 * category's messages of the long connection (cmd 23201).
 */
@RunWith(RobolectricTestRunner.class)
public class JmMsgTabFragmentTest {
    private HttpServer server;
    private ServerSocket socket;
    private TcpManager earlierManager;
    private volatile boolean up;
    private ActivityController<JMSimpleFragmentActivity> page;

    private void serve(Socket client) {
        try (Socket c = client) {
            OutputStream out = c.getOutputStream();
            MessageBuf.JMTransfer frame;
            while ((frame = MessageBuf.JMTransfer.parseDelimitedFrom(c.getInputStream())) != null) {
                ByteString body = ByteString.EMPTY;
                if (frame.getCmd() == 30000) {
                    body = LoginMobileBuf.LoginMobileResp.newBuilder().setCode(1).setPin("msg_user").setAccessToken("t")
                            .setResultCode("0").build().toByteString();
                } else if (frame.getCmd() == 23201
                        && SysMsgNewBuf.GetSysMessageReq.parseFrom(frame.getBody().toByteArray()).getCategoryCode().equals("shop_notice")) {
                    SysMsgNewBuf.GetSysMessageResp.Builder answer = SysMsgNewBuf.GetSysMessageResp.newBuilder()
                            .setMessageDataName("店铺通知").setTotal(2);
                    String[] titles = {"店铺评分周报已生成", "新品上架审核通过"};
                    for (int i = 0; i < titles.length; i++) {
                        answer.addSysMessage(SysMsgNewBuf.SysMessage.newBuilder().setMsgId(9001 + i).setTitle(titles[i])
                                .setContent("内容").build());
                    }
                    body = answer.build().toByteString();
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

    private static int shownTexts(View view, String text) {
        if (!view.isShown()) return 0;
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                count += shownTexts(((android.view.ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }

    @After
    public void tearDown() throws Exception {
        if (page != null) page.pause().stop().destroy();
        System.clearProperty("jm.tcp.host");
        if (socket != null) {
            TcpManager.getInstance().stop();
            swapTcpManager(earlierManager);
            socket.close();
            PinUserCache.getInstance5().clearDefaultUser();
            PinUserCache.getInstance5().removeUserInfo("msg_user");
            PinUserCache.getInstance5().reloadDefaultUser();
        }
        MessageCategoryModel model = JmAppProxy.Companion.getRepository(MessageCategoryModel.class);
        if (model != null) {
            model.onLogout();
        }
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void listsTheCategoriesAndWarnsWhenNotificationsAreOffAndACategoryOpensItsMessages() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String answer;
            try {
                JSONObject data = new JSONObject().put("messageCategoryDetailDTOList", new JSONArray()
                        .put(new JSONObject().put("categoryCode", "jd_order").put("categoryName", "订单消息").put("unread", 3))
                        .put(new JSONObject().put("categoryCode", "shop_notice").put("categoryName", "店铺通知").put("unread", 0)));
                answer = ex.getRequestURI().getQuery() != null && ex.getRequestURI().getQuery().contains("getMessageCategory")
                        ? new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString()
                        : new JSONObject().put("code", 404).put("msg", "unknown").toString();
            } catch (Exception e) {
                answer = "{}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("msg_user");
        PinUserInfo user = new PinUserInfo();
        user.setPin("msg_user");
        user.setUserName("msg_user");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("msg_user", "vender_msg", "1", "msg_user");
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
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        SupportFragment tab = Router.getServiceByUri(SupportFragment.class, "/JmMessageModule/JmMsgTabFragment");
        assertTrue(String.valueOf(tab), tab instanceof JmMsgTabFragment);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get(); // the home is an AppCompatActivity
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "jm_message").commitNow();
        RecyclerView list = null;
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            list = tab.getView().findViewById(R.id.other_category_list);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                break;
            }
        }

        View warnBar = tab.getView().findViewById(R.id.warn_bar);
        assertEquals(View.VISIBLE, warnBar.getVisibility());
        assertEquals(app.getString(R.string.diagnose_open_set),
                ((TextView) warnBar.findViewById(R.id.tvObliqueContent)).getText().toString());
        assertEquals(View.GONE, tab.getView().findViewById(R.id.status_bar).getVisibility());

        TabLayout tabs = tab.getView().findViewById(R.id.tab_layout);
        assertEquals("通知", tabs.getTabAt(tabs.getTabCount() - 1).getText().toString());
        assertNotNull(list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View unread = list.getChildAt(i).findViewById(R.id.other_category_unread);
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.other_category_name)).getText().toString()
                    + (unread.getVisibility() == View.VISIBLE ? ((TextView) unread).getText().toString() : ""));
        }
        assertEquals("[订单消息3, 店铺通知]", shown.toString());

        list.getChildAt(1).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        page = Robolectric.buildActivity(JMSimpleFragmentActivity.class, open).setup();
        RecyclerView messages = null;
        for (int i = 0; i < 150; i++) {
            if (up) TcpManager.getInstance().sendCachedPackets();
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            messages = page.get().findViewById(R.id.message_list_view);
            if (messages != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) messages.getAdapter()).getData().size() == 2) {
                break;
            }
        }
        View decor = page.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertEquals(1, shownTexts(decor, "店铺通知")); // one title bar
        assertEquals(1, shownTexts(decor, "店铺评分周报已生成"));
        assertEquals(1, shownTexts(decor, "新品上架审核通过"));
    }
}
