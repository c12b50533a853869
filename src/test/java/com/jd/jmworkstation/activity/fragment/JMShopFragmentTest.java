package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.shopData.JMShopDataSetActivity;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.adapter.ShopDataAdapter;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.login.LoginModelManager;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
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

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The older workbench's shop data card, hosted in its workbench screen: it asks the shop data
 * service (answer 14004) and shows the shown indicators in their sort order; removing one asks the
 * service to hide it; its settings link opens the shop data settings.
 */
@RunWith(RobolectricTestRunner.class)
public class JMShopFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<JMWorkActivity> controller;

    @Test
    public void shopDataCardShowsTheShownIndicatorsAndHidesARemovedOne() throws Exception {
        signIn("shop_sd");
        gateway();
        controller = Robolectric.buildActivity(JMWorkActivity.class).setup();
        JMWorkActivity work = controller.get();
        JMShopFragment card = JMShopFragment.newInstance();
        work.getSupportFragmentManager().beginTransaction().add(R.id.work_content, card).commitNow();
        RecyclerView recycler = card.getView().findViewById(R.id.recycler);
        ShopDataAdapter adapter = (ShopDataAdapter) recycler.getAdapter();
        for (int i = 0; i < 200 && adapter.getData().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // visitors is hidden; the others in their sort order across the modules
        assertEquals(2, adapter.getData().size());
        assertEquals("goodRate", adapter.getData().get(0).getIndicator());
        assertEquals("payAmount", adapter.getData().get(1).getIndicator());

        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        assertEquals("好评率", ((TextView) first.itemView.findViewById(R.id.tv_shop_data_name)).getText().toString());
        first.itemView.findViewById(R.id.view_delete).performClick();
        assertEquals(1, adapter.getData().size());
        for (int i = 0; i < 200 && calls.stream().noneMatch(c -> c.contains("updShopDataDisplay")); i++) {
            Thread.sleep(50);
        }
        String hide = calls.stream().filter(c -> c.contains("updShopDataDisplay")).findFirst().orElse("");
        assertTrue(hide, hide.contains("\"indicator\":\"goodRate\"") && hide.contains("\"status\":false"));

        card.getView().findViewById(R.id.view_set).performClick();
        Intent opened = shadowOf(work).getNextStartedActivity();
        assertEquals(JMShopDataSetActivity.class.getName(), opened.getComponent().getClassName());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        if (server != null) {
            server.stop(0);
        }
        SignedInAccount.Companion.signOut();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_sd");
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    private void signIn(String pin) {
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin(pin);
        user.setUserName(pin);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser(pin, "", "1", pin);
        SignedInAccount.Companion.signIn(pin);
    }

    /** The shop data service: two modules; records each call with its body. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(exchange.getRequestBody().readAllBytes());
            calls.add(URLDecoder.decode(query + " " + body.toString("UTF-8"), "UTF-8"));
            String answer;
            if (query.contains("getSzMobileShopData")) {
                answer = "{\"code\":200,\"msg\":\"success\",\"data\":{\"modules\":["
                        + "{\"moduleId\":\"trade\",\"moduleTitle\":\"交易\",\"moduleSort\":1,\"infos\":["
                        + "{\"indicator\":\"payAmount\",\"name\":\"成交金额\",\"display\":true,\"sort\":2,\"todayValue\":\"12860.50\"},"
                        + "{\"indicator\":\"visitors\",\"name\":\"访客数\",\"display\":false,\"sort\":3,\"todayValue\":\"3560\"}]},"
                        + "{\"moduleId\":\"service\",\"moduleTitle\":\"服务\",\"moduleSort\":2,\"infos\":["
                        + "{\"indicator\":\"goodRate\",\"name\":\"好评率\",\"sort\":1,\"todayValue\":\"98.6%\"}]}],"
                        + "\"jumpAgreement\":{\"api\":\"openUrl\",\"param\":\"{}\"}}}";
            } else if (query.contains("updShopDataDisplay")) {
                answer = "{\"code\":200,\"msg\":\"success\",\"data\":true}";
            } else {
                answer = "{\"code\":404,\"msg\":\"unknown\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
    }
}
