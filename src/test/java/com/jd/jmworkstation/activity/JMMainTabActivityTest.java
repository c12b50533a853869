package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMMainTabActivity;
import com.jd.jmworkstation.dd.DDChatListActivity;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.image.ImageCacheUtils;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.LoginModelManager;
import com.meltatix.utils.JsonUtils2;
import com.melredor.fragment.home.MeMainFragmentHome;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's home tab host, started directly for a signed-in account against a small gateway in
 * the test: its menu's tabs show their pages and switch; the forum tip and the "me" service number
 * light its red points; the popup advert waits for its picture and for the work tab.
 */
@RunWith(RobolectricTestRunner.class)
public class JMMainTabActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<String> methods = Collections.synchronizedList(new ArrayList<>());
    private String adUrl;
    private volatile boolean fullMenu;
    private volatile boolean popup;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
        SignedInAccount.Companion.signOut();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_main");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    @Test
    public void showsItsTabsSwitchesThemAndLightsTheRedPoints() throws Exception {
        signIn();
        gateway();
        JMMainTabActivity host = start();
        // the short menu (no menu kept for the account): work, messages, forum, me; it opens on work
        assertEquals("工作台 消息 脉圈 我的", text(host, R.id.tv_menu_work) + " " + text(host, R.id.tv_menu_dd) + " "
                + text(host, R.id.tv_menu_maiquan) + " " + text(host, R.id.tv_menu_me));
        assertNull(host.findViewById(R.id.menu_fwmarket));
        TabHost tabs = host.getTabHost();
        assertEquals("iWork", tabs.getCurrentTabTag());
        assertEquals(JMWorkActivity.class.getName(), page(tabs));
        int blue = host.getResources().getColor(R.color.jm_blue_color);
        assertEquals(blue, ((TextView) host.findViewById(R.id.tv_menu_work)).getCurrentTextColor());

        host.findViewById(R.id.menu_maiquan).performClick();
        assertEquals("iMaiquan", tabs.getCurrentTabTag());
        assertEquals(JMMaiQuanActivity.class.getName(), page(tabs));
        assertEquals(blue, ((TextView) host.findViewById(R.id.tv_menu_maiquan)).getCurrentTextColor());
        assertNotEquals(blue, ((TextView) host.findViewById(R.id.tv_menu_work)).getCurrentTextColor());
        host.findViewById(R.id.menu_msg).performClick();
        assertEquals(DDChatListActivity.class.getName(), page(tabs));
        host.findViewById(R.id.menu_me).performClick();
        assertEquals("iMe", tabs.getCurrentTabTag());
        assertEquals(JMMeActivity.class.getName(), page(tabs));
        // the me tab's page shows the app's me page
        JMMeActivity me = open(JMMeActivity.class, tabs);
        assertTrue(me.findFragment(MeMainFragmentHome.class).isAdded());

        // the forum has something new and the "me" service number (134) has unread messages
        View forumPoint = host.findViewById(R.id.redPointMaiquan);
        View mePoint = host.findViewById(R.id.redPointMe);
        waitUntil(() -> methods.contains("jingdong.jm.forum.tips") && methods.contains("jingdong.jm.serviceno.get")
                && forumPoint.getVisibility() == View.VISIBLE && mePoint.getVisibility() == View.VISIBLE);
        settle();
        assertEquals(View.VISIBLE, forumPoint.getVisibility());
        assertEquals(View.VISIBLE, mePoint.getVisibility());
        // a page's red point state (event 228) turns a point off
        ViewUtils.setRedPointState(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, forumPoint.getVisibility());
        assertEquals(View.VISIBLE, mePoint.getVisibility());
    }

    @Test
    public void thePopupAdvertShowsOnceItsPictureIsKeptAndOnlyOnTheWorkTab() throws Exception {
        signIn();
        gateway();
        popup = true;
        fullMenu = true;
        // first start: the advert's picture is fetched and kept, nothing shows yet; the account's menu is kept
        JMMainTabActivity first = start();
        waitUntil(() -> ImageCacheUtils.isCached(app, adUrl, 2) && methods.size() >= 4);
        settle();
        assertTrue(ImageCacheUtils.isCached(app, adUrl, 2));
        assertEquals(View.GONE, first.findViewById(R.id.rl_pop_up).getVisibility());
        assertTrue(!methods.contains("jingdong.jm.ad.popup.show"));
        controllers.remove(0).pause().stop().destroy();

        // next start: the full menu; on the forum tab the advert waits, back on work it shows
        fullMenu = false;
        JMMainTabActivity host = start();
        assertEquals("服务市场", text(host, R.id.tv_menu_fwmarket));
        host.findViewById(R.id.menu_fwmarket).performClick();
        assertEquals("服务市场", text(open(JMFWMarketActivity.class, host.getTabHost()), R.id.tv_fwmarket_title));
        host.findViewById(R.id.menu_maiquan).performClick();
        waitUntil(() -> methods.contains("jingdong.jm.ad.popup.show") && methods.size() >= 9);
        settle();
        View popupLayout = host.findViewById(R.id.rl_pop_up);
        assertEquals(View.GONE, popupLayout.getVisibility());
        host.findViewById(R.id.menu_work).performClick();
        assertEquals(View.VISIBLE, popupLayout.getVisibility());
        host.findViewById(R.id.tv_pop_up_close).performClick();
        assertEquals(View.GONE, popupLayout.getVisibility());
    }

    private JMMainTabActivity start() {
        ActivityController<JMMainTabActivity> c = Robolectric.buildActivity(JMMainTabActivity.class).setup();
        controllers.add(c);
        return c.get();
    }

    /** The current tab's page, started from the tab's intent (Robolectric's TabHost starts no page). */
    private <T extends android.app.Activity> T open(Class<T> type, TabHost tabs) {
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec());
        assertEquals(type.getName(), spec.getContentAsIntent().getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, spec.getContentAsIntent()).setup();
        controllers.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The page (activity) that the current tab shows. */
    private static String page(TabHost tabs) {
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec());
        return spec.getContentAsIntent().getComponent().getClassName();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void signIn() {
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_main");
        user.setUserName("shop_main");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_main", "", "1", "shop_main");
        SignedInAccount.Companion.signIn("shop_main");
    }

    /**
     * The gateway: the host's menu (kept while fullMenu), the popup advert (while popup: its picture,
     * served here, and its show answer), the forum tip and service number 134; other calls get an
     * empty success. The host's calls are recorded once answered.
     */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(out);
            }
            byte[] bytes;
            String method = "";
            if (ex.getRequestURI().getPath().equals("/ad.png")) {
                bytes = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
            } else {
                String form = URLDecoder.decode((ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery() + "&")
                        + out.toString("UTF-8"), "UTF-8");
                method = form.contains("method=") ? form.replaceAll("(?s).*method=([^&]*).*", "$1") : "";
                JSONObject result = new JSONObject();
                result.put("code", 1);
                if (method.equals("jingdong.jm.main.menu.get") && fullMenu) {
                    result.put("menuConfig", JSONObject.parseObject("{fwmarket:true}"));
                } else if (method.startsWith("jingdong.jm.ad.popup.")) {
                    result.put("code", popup ? 1 : 0);
                    result.put("purl", adUrl);
                    result.put("show", true);
                } else if (method.equals("jingdong.jm.serviceno.get")) {
                    result.put("serviceNo", JSONObject.parseObject("{servicenoId:134,unread:2}"));
                }
                JSONObject answer = new JSONObject();
                answer.put("code", "0");
                answer.put("result", result.toJSONString());
                bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
            if (method.startsWith("jingdong.jm.main.") || method.startsWith("jingdong.jm.ad.popup.")
                    || method.equals("jingdong.jm.forum.tips") || method.equals("jingdong.jm.serviceno.get")) {
                methods.add(method);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        adUrl = base + "ad.png";
        System.setProperty("jm.api.host", base);
        JsonUtils2.init();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on worker threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** A few more turns of the looper: the last answers, written before they are counted, arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
