package com.jm.jmsearch.aiSearch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.jmsearch.R;
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData;
import com.jm.jmsearch.aiSearch.fragment.JmAiSearchResultFragment;
import com.jm.jmsearch.aiSearch.fragment.JmAiTabFragment;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.meltatix.net.dsm.util.AIFlowRequestManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.sun.net.httpserver.HttpServer;

import app.search.bean.AiAnswerEntity;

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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The AI search as the workbench's search bar opens it (route /jmSearch/JMAISearchActivity): a
 * searched word shows the result page's tabs (tabInfoApp), the AI tab lists the answer and the
 * modules of getAppinfo, and the answer fills from the answer service's event stream.
 */
@RunWith(RobolectricTestRunner.class)
public class JMAISearchActivityTest {
    private HttpServer server;
    private ActivityController<JMAISearchActivity> controller;
    private volatile String question;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        AIFlowRequestManager.INSTANCE.setConvId("");
        PinUserCache.getInstance5().clearDefaultUser();
        PinUserCache.getInstance5().removeUserInfo("shop_ai");
        PinUserCache.getInstance5().reloadDefaultUser();
        if (server != null) {
            server.stop(0);
        }
    }

    private static byte[] answer(Object data) throws Exception {
        return new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString()
                .getBytes(StandardCharsets.UTF_8);
    }

    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String query = String.valueOf(ex.getRequestURI().getQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                if (path.endsWith("/api/chat/aiSearchConv")) {
                    question = new JSONObject(body).getString("question");
                    ex.getResponseHeaders().add("Content-Type", "text/event-stream");
                    ex.sendResponseHeaders(200, 0);
                    OutputStream out = ex.getResponseBody();
                    for (String chunk : new String[]{"冬季加厚", "保暖外套在售"}) {
                        out.write(("data: " + new JSONObject().put("success", true).put("data",
                                new JSONObject().put("chunkData", chunk).put("dialogState", 1)) + "\n\n")
                                .getBytes(StandardCharsets.UTF_8));
                    }
                    ex.close();
                    return;
                }
                byte[] bytes;
                if (path.endsWith("/api/generate/id")) {
                    bytes = new JSONObject().put("success", true).put("data", "conv1").toString().getBytes(StandardCharsets.UTF_8);
                } else if (query.contains("tabInfoApp")) {
                    bytes = answer(new JSONArray().put(new JSONObject().put("tabId", 0).put("tabName", "AI搜索"))
                            .put(new JSONObject().put("tabId", 2).put("tabName", "商品")));
                } else if (query.contains("getAppinfo")) {
                    bytes = answer(new JSONArray()
                            .put(new JSONObject().put("tabId", 0).put("moduleName", "AI").put("positionNum", 0))
                            .put(new JSONObject().put("tabId", 2).put("moduleName", "sku").put("typeName", "sku")
                                    .put("positionNum", 1).put("skuList", new JSONArray().put(new JSONObject()
                                            .put("sourceId", 100023).put("sourceName", "冬季加厚保暖外套").put("jdPrice", "199.00")
                                            .put("stockNum", 35).put("sourceStatus", 1).put("sourceStatusName", "在售")))));
                } else if (query.contains("isGray")) {
                    bytes = answer(false);
                } else {
                    bytes = new JSONObject().put("code", 404).put("msg", "unknown").toString().getBytes(StandardCharsets.UTF_8);
                }
                ex.sendResponseHeaders(200, bytes.length);
                ex.getResponseBody().write(bytes);
            } catch (Exception e) {
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        server.start();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000; // up to 60 s on a loaded machine
        while (System.currentTimeMillis() < deadline && !done.getAsBoolean()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void aSearchedWordShowsItsTabsAndTheStreamedAnswer() throws Exception {
        serve();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_ai");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_ai");
        user.setUserName("shop_ai");
        user.setBelongType("1");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_ai", "vender_ai", "1", "shop_ai");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putSerializable("JM_SEARCH_TRACK_ID", "track1");
        Router.buildPostcard(home, "/jmSearch/JMAISearchActivity").withBundle(bundle).navigate();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("the route opens the AI search", next);
        assertEquals(JMAISearchActivity.class.getName(), next.getComponent().getClassName());

        controller = Robolectric.buildActivity(JMAISearchActivity.class, next).setup();
        JMAISearchActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.search_input)).setText("加厚");
        screen.findViewById(R.id.title_text).performClick();

        TabLayout tabs = screen.findViewById(R.id.tab_search);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("商品", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTabText)).getText().toString());

        JmAiSearchResultFragment result = (JmAiSearchResultFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("jmAiSearchResultFragment");
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> {
            for (Fragment f : result.getChildFragmentManager().getFragments()) {
                if (f instanceof JmAiTabFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 4;
        });
        // the answer's title and row, the goods' title and their list
        assertEquals(4, list[0].getAdapter().getItemCount());
        AiAnswerEntity entity = (AiAnswerEntity) ((AiSearchTabData<?>) ((com.jm.jmsearch.aiSearch.adapter.AiSearchTabAdapter)
                list[0].getAdapter()).getData().get(1)).getData();
        waitUntil(() -> "冬季加厚保暖外套在售".equals(entity.getContent()));
        assertEquals("加厚", question);
        assertEquals("冬季加厚保暖外套在售", entity.getContent());
    }

    /**
     * The keyboard's search key (a soft keyboard sends it with no key event) searches the typed word. Only the tabs
     * are checked: the answer service keeps the host it first saw in the test JVM.
     */
    @Test
    public void theKeyboardsSearchKeyShowsTheTypedWordsTabs() throws Exception {
        serve();
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_ai");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_ai");
        user.setUserName("shop_ai");
        user.setBelongType("1");
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_ai", "vender_ai", "1", "shop_ai");

        Intent next = new Intent(app, JMAISearchActivity.class);
        next.putExtra("JM_SEARCH_TRACK_ID", "track1");
        controller = Robolectric.buildActivity(JMAISearchActivity.class, next).setup();
        JMAISearchActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = screen.findViewById(R.id.search_input);
        input.setText("加厚");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        TabLayout tabs = screen.findViewById(R.id.tab_search);
        waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals(2, tabs.getTabCount());
        assertEquals("商品", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tvTabText)).getText().toString());
    }
}
