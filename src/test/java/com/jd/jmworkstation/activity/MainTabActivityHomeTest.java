package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.floor.view.home.JmWorkFragmentHome;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.customview.bottombar.BottomBar;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.melredor.fragment.home.MeMainFragmentHome;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The older home host, opened by its class with a signed-in account: its bottom bar shows the workbench and "me"
 * tabs, each tab's page comes from its route, and a tab switch shows that tab's page; the "me" page shows the
 * shop's level and stars from the gateway's answer, and a refused answer leaves that row hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityHomeTest {
    private static final String STAR_API = "dsm.jmapp.data.JmShopInfoProxy.getWindVaneScore";
    private HttpServer server;
    private volatile String starAnswer;
    private volatile int starCalls;
    private ActivityController<MainTabActivityHome> controller;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean star = String.valueOf(ex.getRequestURI().getQuery()).contains("api=" + STAR_API);
            byte[] answer = (star ? starAnswer : "{\"code\":200,\"msg\":\"success\",\"data\":null}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
            if (star) {
                starCalls++;
            }
        });
        server.start();
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        Router.init(RuntimeEnvironment.getApplication(), "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_me");
        // The view model factory keeps the first Application of the process.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        SignedInAccount.Companion.signOut();
        System.clearProperty("jm.api.host");
        server.stop(0);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsItsTabsAndTheMePageShowsTheShopsLevelAndStars() throws Exception {
        starAnswer = "{\"code\":200,\"msg\":\"success\",\"data\":{"
                + "\"shopLevel\":{\"level\":3,\"isShow\":1,\"title\":\"店铺等级\",\"desc\":\"三级店铺\",\"tips\":\"每月一日更新\"},"
                + "\"shopStar\":{\"star\":4.5,\"isShow\":1,\"isGoodShop\":0,\"title\":\"店铺星级\",\"desc\":\"高于同行\"}}}";
        controller = Robolectric.buildActivity(MainTabActivityHome.class).setup();
        MainTabActivityHome activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        BottomBar bar = activity.findViewById(R.id.bottomBar);
        assertEquals(2, bar.getChildCount());
        assertEquals("工作台", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals(0, bar.getSelectIndex());
        Fragment work = activity.findFragment(JmWorkFragmentHome.class);
        Fragment me = activity.findFragment(MeMainFragmentHome.class);
        assertFalse(work.isHidden());
        assertTrue(me.isHidden());

        bar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bar.getSelectIndex());
        assertFalse(me.isHidden());
        assertTrue(work.isHidden());

        View page = me.requireView();
        waitUntil(() -> page.findViewById(R.id.ll_shop_star).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_shop_star).getVisibility());
        assertEquals("店铺等级", text(page, R.id.tv_level_title));
        assertEquals("三级店铺", text(page, R.id.tv_level_desc));
        assertEquals("店铺星级", text(page, R.id.tv_star_title));
        assertEquals("4.5", text(page, R.id.tv_star_count));
        assertEquals(4.5f, ((RatingBar) page.findViewById(R.id.star_level)).getRating(), 0.01f);
        assertEquals(View.VISIBLE, page.findViewById(R.id.star_level_divider).getVisibility());
    }

    @Test
    public void aRefusedAnswerLeavesTheLevelRowHidden() throws Exception {
        starAnswer = "{\"code\":403,\"msg\":\"无权查看\",\"data\":null}";
        controller = Robolectric.buildActivity(MainTabActivityHome.class).setup();
        waitUntil(() -> starCalls > 0);
        // The answer is written before the call is counted; a few more turns of the looper let it arrive.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        View page = controller.get().findFragment(MeMainFragmentHome.class).requireView();
        assertEquals(1, starCalls);
        assertEquals(View.GONE, page.findViewById(R.id.ll_shop_star).getVisibility());
    }
}
