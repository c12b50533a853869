package com.melredor.shopManagement.floors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.jm.memodule.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.obdanor.arch.floor.FloorItem;
import com.obdanor.arch.floor.JmFloorBaseView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The shop management page's floors, each put in its own container as the page puts a floor of its page config
 * (FloorItem's view in a FrameLayout whose id is the floor's number), showing what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class JmShopMgtFloorsTest {
    private HttpServer server;
    private ActivityController<FragmentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) {
            server.stop(0);
        }
    }

    private final java.util.List<String> asked = new java.util.ArrayList<>();

    /** Answers each api named in answers (api, data, ...), puts the floor in its numbered container as the page does. */
    private FragmentActivity attach(JmFloorBaseView floor, String... answers) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = String.valueOf(ex.getRequestURI().getQuery());
            String data = "null";
            for (int i = 0; i < answers.length; i += 2) {
                if (query.contains(answers[i])) {
                    data = answers[i + 1];
                    asked.add(answers[i] + " " + query + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            byte[] bytes = ("{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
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
        SignedInAccount.Companion.signIn("tool_user");

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        FloorItem item = new FloorItem("myshop_function_app", "常用功能", true);
        item.setProgress(2131303061);
        item.setViewFactory((code, name) -> floor);
        FrameLayout frame = new FrameLayout(host);
        frame.setId(item.getProgress());
        host.setContentView(frame);
        host.getSupportFragmentManager().beginTransaction().replace(item.getProgress(), item.createView()).commitNow();
        return host;
    }

    private static void idleFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecyclerView toolList(JmFloorBaseView floor, int listId) throws Exception {
        attach(floor, "getHighFrequencyFunction", "[{\"name\":\"店铺装修\",\"api\":\"openShopDecoration\",\"hasAuth\":true},"
                + "{\"name\":\"客服中心\",\"api\":\"helpServiceCenter\",\"hasAuth\":true}]");
        RecyclerView list = floor.requireView().findViewById(listId);
        idleFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        return list;
    }

    @Test
    public void theToolFloorListsTheFrequentToolsOfTheServer() throws Exception {
        RecyclerView list = toolList(new JmShopMgtToolFloor(), R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("店铺装修", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void theToolLineFloorListsThemAsRowsWithTheirAction() throws Exception {
        RecyclerView list = toolList(new JmShopMgtToolLineFloor(), R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("客服中心", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("去联系", ((TextView) list.getChildAt(1).findViewById(R.id.act)).getText().toString());
    }

    @Test
    public void theAdFloorShowsTheBannerAndItsCloseButtonClosesIt() throws Exception {
        JmShopMgtAdFloor floor = new JmShopMgtAdFloor();
        attach(floor, "getAdvertise", "{\"id\":7001,\"imageUrl\":\"https://img.example/a.png\",\"api\":\"openWeb\"}",
                "closeAdvertise", "true");
        idleFor(() -> floor.requireView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, floor.requireView().getVisibility());

        floor.requireView().findViewById(R.id.button).performClick();
        idleFor(() -> asked.stream().anyMatch(a -> a.startsWith("closeAdvertise")));
        assertEquals(View.GONE, floor.requireView().getVisibility());
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("closeAdvertise") && a.contains("7001")));
    }

    @Test
    public void theLoginFloorShowsTheServersTipAndItsLine() throws Exception {
        JmShopMgtLoginFloor floor = new JmShopMgtLoginFloor();
        attach(floor, "getNeedLoginMsg", "{\"message\":\"电脑端登录\",\"styleTemplate\":1,\"data\":[{\"itemList\":"
                + "[{\"value\":\"在电脑上登录京麦工作台\",\"api\":\"openWeb\"}]}]}");
        TextView title = floor.requireView().findViewById(R.id.titleView);
        idleFor(() -> title.getText().length() > 0);
        assertEquals("电脑端登录", title.getText().toString());
        assertEquals("在电脑上登录京麦工作台",
                ((TextView) floor.requireView().findViewById(R.id.messageView)).getText().toString());
    }

    @Test
    public void theAnalysisFloorShowsTheRunningDiagnosis() throws Exception {
        JmShopMgtWelneRixFloor floor = new JmShopMgtWelneRixFloor();
        attach(floor, "findChat", "{\"traceId\":\"T1\",\"estimatTime\":60,\"status\":1,\"title\":\"AI经营诊断\",\"appAssistantJumpLink\":\"http://127.0.0.1/ai\"}");
        idleFor(() -> floor.requireView().findViewById(R.id.diagnose_title) != null
                && ((TextView) floor.requireView().findViewById(R.id.diagnose_title)).getText().length() > 0);
        assertEquals("AI经营诊断", ((TextView) floor.requireView().findViewById(R.id.diagnose_title)).getText().toString());
        assertEquals(View.VISIBLE, floor.requireView().getVisibility());
    }

    @Test
    public void theViolationFloorFlipsThroughTheNotices() throws Exception {
        JmShopMgtViolationNoticeFloor floor = new JmShopMgtViolationNoticeFloor();
        attach(floor, "findViolationNotice", "[{\"noticeText\":\"某店铺因售假被清退\"},{\"noticeText\":\"某店铺因虚假发货被扣分\"}]");
        android.widget.ViewFlipper flipper = floor.requireView().findViewById(R.id.flipper);
        idleFor(() -> flipper.getChildCount() > 0);
        assertEquals(View.VISIBLE, floor.requireView().getVisibility());
        assertEquals(2, flipper.getChildCount());
        assertEquals("某店铺因售假被清退", ((TextView) flipper.getChildAt(0)).getText().toString());
    }

    @Test
    public void theViolationFloorStopsObservingOnceItsViewIsGone() throws Exception {
        JmShopMgtViolationNoticeFloor floor = new JmShopMgtViolationNoticeFloor();
        FragmentActivity host = attach(floor, "findViolationNotice", "[{\"noticeText\":\"某店铺因售假被清退\"}]");
        android.widget.ViewFlipper flipper = floor.requireView().findViewById(R.id.flipper);
        idleFor(() -> flipper.getChildCount() > 0);
        host.getSupportFragmentManager().beginTransaction().detach(floor).commitNow();
        // the floor outlives its view; the notices are no longer observed for the destroyed view
        assertFalse(new androidx.lifecycle.ViewModelProvider(floor)
                .get(com.melredor.shopManagement.viewModel.JmShopViolationNoticeViewModel.class)
                .getViolationLiveData().hasObservers());
    }

    @Test
    public void aFloorWhoseViewIsMadeAgainKeepsOneStateViewInItsContainer() throws Exception {
        JmShopMgtToolFloor floor = new JmShopMgtToolFloor();
        FragmentActivity host = attach(floor, "getHighFrequencyFunction", "[]");
        android.view.ViewGroup frame = (android.view.ViewGroup) floor.requireView().getParent();
        int children = frame.getChildCount();
        // as when the page comes back from the back stack: the floor's view is destroyed and made again
        host.getSupportFragmentManager().beginTransaction().detach(floor).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(floor).commitNow();
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void theGroupFloorShowsEachOfficialGroupOnItsPageWithItsJoinButton() throws Exception {
        JmShopMgtBPFLoor floor = new JmShopMgtBPFLoor();
        attach(floor, "getOfficialGroupList", "[{\"groupName\":\"商家官方群\",\"groupId\":\"G1\",\"inGroup\":0,"
                + "\"groupType\":\"1\",\"api\":\"openWeb\",\"param\":\"{}\",\"ddGroupType\":1}]");
        androidx.viewpager2.widget.ViewPager2 pager = floor.requireView().findViewById(R.id.pager);
        idleFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        View root = floor.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        assertEquals("商家官方群", ((TextView) root.findViewById(R.id.groupName)).getText().toString());
        assertEquals("立即入群", ((TextView) root.findViewById(R.id.text2)).getText().toString());
    }
}
