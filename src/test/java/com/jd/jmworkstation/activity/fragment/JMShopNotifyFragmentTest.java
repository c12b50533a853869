package com.jd.jmworkstation.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.adapter.ShopNotifyAdapter;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean.ItemsBean;
import com.jd.jm.workbench.ui.activity.JMShopNoticeSetActivity;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMWorkActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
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
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import settings.store.SettingsStore;

/**
 * The older workbench's shop notice card, hosted in its workbench screen: it asks the shop notice
 * service for its modules (answer 12001) and shows their shown notices in their sort order across
 * the modules; removing one in the edit mode of a drag asks the service to hide it, a dragged order is
 * sent to it; the modules kept on the device are shown at once and stay on a refused answer.
 */
@RunWith(RobolectricTestRunner.class)
public class JMShopNotifyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ActivityController<JMWorkActivity> controller;
    private JMShopNotifyFragment card;
    private String pin;

    @Test
    public void noticeCardShowsTheShownNoticesOfItsModulesAndHidesARemovedOne() throws Exception {
        ShopNotifyAdapter adapter = openCard("notify_sn", "{\"code_\":1,\"modules_\":["
                + "{\"moduleId_\":\"order\",\"moduleTitle_\":\"订单\",\"items_\":["
                + "{\"itemId_\":\"waitSend\",\"itemTitle_\":\"待发货\",\"data_\":\"12\",\"display_\":true,\"sort_\":2},"
                + "{\"itemId_\":\"waitPay\",\"itemTitle_\":\"待付款\",\"data_\":\"3\",\"display_\":false,\"sort_\":0}]},"
                + "{\"moduleId_\":\"service\",\"moduleTitle_\":\"售后\",\"items_\":["
                + "{\"itemId_\":\"afterSale\",\"itemTitle_\":\"售后待审\",\"data_\":\"2\",\"display_\":true,\"sort_\":1},"
                + "{\"itemId_\":\"comment\",\"itemTitle_\":\"待回复评价\",\"data_\":\"5\",\"display_\":true,\"sort_\":3}]}]}");
        waitUntil(() -> adapter.getData().size() == 3);
        // waitPay is hidden; the others in their sort order across the two modules
        assertEquals("[afterSale, waitSend, comment]", ids(adapter.getData()).toString());

        RecyclerView recycler = card.getView().findViewById(R.id.recycler);
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        assertEquals("售后待审", ((TextView) first.itemView.findViewById(R.id.shop_notify_title)).getText().toString());
        card.onItemDragStart(first, 0); // a long press's drag shows the dragged notice's remove control
        first.itemView.findViewById(R.id.view_delete).performClick();
        assertEquals("[waitSend, comment]", ids(adapter.getData()).toString());
        waitUntil(() -> calls.stream().anyMatch(c -> c.contains("updShopNotifyDisplay")));
        String hide = calls.stream().filter(c -> c.contains("updShopNotifyDisplay")).findFirst().orElse("");
        assertTrue(hide, hide.contains("\"itemId\":\"afterSale\"") && hide.contains("\"status\":false"));
        List<ItemsBean> kept = new ArrayList<>();
        for (ModulesBean module : AuthorityManager.getInstance().getShopNotifyModules(true)) {
            kept.addAll(module.getItems_());
        }
        assertFalse(kept.stream().filter(i -> i.getItemId_().equals("afterSale")).findFirst().get().isDisplay_());

        card.getView().findViewById(R.id.view_set).performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(JMShopNoticeSetActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void noticeCardShowsTheNoticesKeptOnTheDeviceAndKeepsThemOnARefusedAnswer() throws Exception {
        ShadowLog.clear();
        // kept by an earlier run for the account
        ApplicationHolder.installApplication(app);
        SettingsStore.INSTANCE.putString("notify_rf_SHOP_NOTIFY_MODULES", "[{\"moduleId_\":\"order\",\"items_\":["
                + "{\"itemId_\":\"waitPay\",\"itemTitle_\":\"待付款\",\"display_\":true,\"sort_\":1},"
                + "{\"itemId_\":\"waitSend\",\"itemTitle_\":\"待发货\",\"display_\":true,\"sort_\":0}]}]");
        ShopNotifyAdapter adapter = openCard("notify_rf", "{\"code_\":0,\"desc_\":\"无提醒权限\"}");
        waitUntil(() -> ShadowLog.getLogsForTag("-wb-").stream().anyMatch(l -> l.msg.equals("code:0 desc:无提醒权限")));
        assertTrue(ShadowLog.getLogsForTag("-wb-").stream().anyMatch(l -> l.msg.equals("code:0 desc:无提醒权限")));
        waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("[waitSend, waitPay]", ids(adapter.getData()).toString());
    }

    @Test
    public void noticeCardKeepsADraggedOrder() throws Exception {
        ShopNotifyAdapter adapter = openCard("notify_so", "{\"code_\":1,\"modules_\":[{\"moduleId_\":\"order\",\"items_\":["
                + "{\"itemId_\":\"waitSend\",\"itemTitle_\":\"待发货\",\"display_\":true,\"sort_\":0},"
                + "{\"itemId_\":\"waitPay\",\"itemTitle_\":\"待付款\",\"display_\":true,\"sort_\":1}]}]}");
        waitUntil(() -> adapter.getData().size() == 2);
        RecyclerView recycler = card.getView().findViewById(R.id.recycler);
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = recycler.findViewHolderForAdapterPosition(0);
        card.onItemDragStart(first, 0);
        Collections.swap(adapter.getData(), 0, 1); // the drag module moves the notice
        card.onItemDragEnd(first, 1);
        waitUntil(() -> calls.stream().anyMatch(c -> c.contains("sortShopNotify")));
        String sort = calls.stream().filter(c -> c.contains("sortShopNotify")).findFirst().orElse("");
        assertTrue(sort, sort.contains("\"itemIds\":[\"waitPay\",\"waitSend\"]"));
        assertEquals("[waitPay, waitSend]", ids(AuthorityManager.filterSortedNotifyItems(
                AuthorityManager.getInstance().getShopNotifyModules(true))).toString());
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
        AuthorityManager.getInstance().saveShopNotifyModules(null, false);
        SettingsStore.INSTANCE.putString(pin + "_SHOP_NOTIFY_MODULES", null);
        SignedInAccount.Companion.signOut();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo(pin);
        cache.reloadDefaultUser();
        LoginModelManager.getInstance().setLoginState(0);
    }

    /** Signs the pin in, answers the notice modules with the data given and hosts the card in the workbench. */
    private ShopNotifyAdapter openCard(String pin, String modules) throws Exception {
        this.pin = pin;
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        PinUserInfo user = new PinUserInfo();
        user.setPin(pin);
        user.setUserName(pin);
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser(pin, "", "1", pin);
        SignedInAccount.Companion.signIn(pin);
        gateway(modules);
        controller = Robolectric.buildActivity(JMWorkActivity.class).setup();
        card = JMShopNotifyFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(R.id.work_content, card).commitNow();
        RecyclerView recycler = card.getView().findViewById(R.id.recycler);
        // the modules' answer has come when the service was asked
        waitUntil(() -> calls.stream().anyMatch(c -> c.contains("getShopNotifyModules")));
        return (ShopNotifyAdapter) recycler.getAdapter();
    }

    /** The shop notice service: the modules as given; hiding a notice or an order is done; records each call with its body. */
    private void gateway(String modules) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(exchange.getRequestBody().readAllBytes());
            String answer;
            if (query.contains("getShopNotifyModules")) {
                answer = "{\"code\":200,\"msg\":\"success\",\"data\":" + modules + "}";
            } else if (query.contains("updShopNotifyDisplay") || query.contains("sortShopNotify")) {
                answer = "{\"code\":200,\"msg\":\"success\",\"data\":true}";
            } else {
                answer = "{\"code\":404,\"msg\":\"unknown\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            calls.add(URLDecoder.decode(query + " " + body.toString("UTF-8"), "UTF-8"));
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
    }

    private static List<String> ids(List<ItemsBean> items) {
        List<String> ids = new ArrayList<>();
        for (ItemsBean item : items) {
            ids.add(item.getItemId_());
        }
        return ids;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50); // the answers come on a worker thread
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
