package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.entity.Partner;
import com.jd.jmworkstation.data.entity.PartnerMsgContent;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.service.JMService;
import com.jd.jmworkstation.util.PartnerMsgFactory;
import com.meltatix.utils.JsonUtils2;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The older app's partner list and partner session, opened directly (nothing in the app's
 * navigation opens them) as the signed-in account "shop_a"; their requests go through JMService to
 * a gateway that answers two partners, then refuses, and takes messages.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    private HttpServer server;
    private ActivityController<?> controller;
    private ServiceController<JMService> service;
    private int startId;
    private volatile boolean refuse;

    @Test
    public void listShowsPartnersKeepsThemWhenRefusedAndOpensTheSession() throws Exception {
        signIn();
        gateway();
        int before = calls.size();
        ActivityController<MyPartnerListActivity> list = Robolectric.buildActivity(MyPartnerListActivity.class).setup();
        controller = list;
        MyPartnerListActivity page = list.get();
        assertEquals("我的伙伴", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        ListView rows = ((PullToRefreshListView) page.findViewById(R.id.prlsit)).getRefreshableView();
        serveUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("李雷", ((Partner) rows.getAdapter().getItem(0)).name);
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jm.mycowoker.list.get")));
        }

        refuse = true;
        page.onRefresh(null);
        serveUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("服务繁忙"));
        assertEquals(2, AccountDao.getPartners("shop_a").size());

        page.onItemClick(rows, null, 1, 1);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPartnerSessionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hmm_b", ((Partner) next.getSerializableExtra("sno")).user_pin);
    }

    @Test
    public void sessionShowsKeptMessagesRefusesBlanksAndSends() throws Exception {
        signIn();
        gateway();
        Partner partner = new Partner();
        partner.user_pin = "lilei_a";
        partner.name = "李雷";
        AccountDao.savePartners(new ArrayList<>(Collections.singletonList(partner)));
        AccountDao.saveMessage(PartnerMsgFactory.createMessage("lilei_a", 1, "到货了吗", null), true);
        PartnerMsgContent in = PartnerMsgFactory.createMessage("lilei_a", 1, "明天到", null);
        in.chatType = PartnerMsgContent.CHATTYPE_MAN_REPLY;
        AccountDao.saveMessage(in, false);

        Intent intent = new Intent(app, MyPartnerSessionActivity.class).putExtra("sno", partner);
        ActivityController<MyPartnerSessionActivity> session = Robolectric.buildActivity(MyPartnerSessionActivity.class, intent).setup();
        controller = session;
        MyPartnerSessionActivity page = session.get();
        ListView list = page.findViewById(R.id.myList);
        // the messages without the list's "load more" header
        Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("lilei_a", ((TextView) page.findViewById(R.id.toptext)).getText().toString());
        serveUntil(() -> rows.getCount() == 2);
        assertEquals(2, rows.getCount());
        assertEquals("明天到", ((PartnerMsgContent) rows.getItem(1)).text);

        EditText input = page.findViewById(R.id.input_et);
        input.setText("   ");
        page.findViewById(R.id.sendbtn).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());

        input.setText("收到");
        int before = calls.size();
        page.findViewById(R.id.sendbtn).performClick();
        serveUntil(() -> calls.size() > before && rows.getCount() == 3
                && ((PartnerMsgContent) rows.getItem(2)).sendSuccess == PartnerMsgContent.SEND_SUCCESS);
        synchronized (calls) {
            List<String> after = calls.subList(before, calls.size());
            assertTrue(after.toString(), after.stream().anyMatch(c -> c.contains("jm.mycowoker.message.send")));
        }
        List<PartnerMsgContent> kept = new ArrayList<>();
        assertEquals(3, AccountDao.queryMessages("lilei_a", 10, kept));
        assertEquals("收到", kept.get(2).text);
        assertEquals(PartnerMsgContent.SEND_SUCCESS, kept.get(2).sendSuccess);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        PinUserCache cache = PinUserCache.getInstance();
        cache.clearDefaultUser();
        cache.removeUserInfo("shop_a");
        cache.reloadDefaultUser();
        System.clearProperty("jm.api.host");
        JsonUtils2.init();
        if (server != null) {
            server.stop(0);
        }
    }

    private static void signIn() {
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_a");
        user.setUserName("shop_a");
        PinUserCache.getInstance().saveUserInfo(user);
        PinUserCache.getInstance().saveDefaultUser("shop_a", "", "1", "shop_a");
        PinUserCache.getInstance().reloadDefaultUser();
    }

    /** Hands the screen's requests to JMService, as Android would, until done holds. */
    private void serveUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (!JMService.class.getName().equals(next.getComponent().getClassName())) {
                    continue;
                }
                if (service == null) {
                    service = Robolectric.buildService(JMService.class, next).create();
                }
                service.withIntent(next).startCommand(0, ++startId);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The gateway: two partners (or a refusal once refuse is set); a message is taken. */
    private void gateway() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String call = exchange.getRequestURI() + " " + body.toString(StandardCharsets.UTF_8.name());
            synchronized (calls) {
                calls.add(call);
            }
            String answer;
            if (refuse) {
                answer = "{\"code\":\"1\",\"error_response\":{\"gw_code\":\"1\",\"r_zh_desc\":\"服务繁忙\",\"en_desc\":\"busy\"}}";
            } else {
                String result = call.contains("jm.mycowoker.list.get")
                        ? "[{\"user_pin\":\"lilei_a\",\"name\":\"李雷\",\"descr\":\"客服主管\"},"
                        + "{\"user_pin\":\"hmm_b\",\"name\":\"韩梅梅\",\"descr\":\"仓库\"}]"
                        : "{\"success\":true}";
                answer = "{\"code\":\"0\",\"type\":\"json\",\"result\":\""
                        + result.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        JsonUtils2.init();
    }
}
