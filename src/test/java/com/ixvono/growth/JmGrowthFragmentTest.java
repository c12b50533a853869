package com.ixvono.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.meltatix.net.tcp.TcpManager;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The growth tab (its route's fragment, in the fragment host) shows its three pages; the first lists the goods to
 * operate that the stand-in server (stubs/server/jm_server.py) keeps, and collecting one is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class JmGrowthFragmentTest {
    private Process server;
    private File state;
    private ActivityController<JMSimpleFragmentActivity> controller;
    private int http;
    private int tcp;
    private TcpManager earlierManager;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        state = new File(data, "state.json");
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(100);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        Router.init(app, "", "");
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_growth");
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) server.destroy();
        if (earlierManager != null) {
            System.clearProperty("jm.tcp.host");
            TcpManager.getInstance().stop();
            try {
                swapTcpManager(earlierManager);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            PinUserCache.getInstance5().clearDefaultUser();
            PinUserCache.getInstance5().removeUserInfo("shop_growth");
            PinUserCache.getInstance5().reloadDefaultUser();
        }
    }

    private static TcpManager swapTcpManager(TcpManager manager) throws Exception {
        java.lang.reflect.Field field = TcpManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        TcpManager before = (TcpManager) field.get(null);
        field.set(null, manager);
        return before;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theTabShowsItsPagesAndTheKeptGoodsWhoseCollectIsKept() throws Exception {
        Object tab = Router.getServiceByUri(androidx.fragment.app.Fragment.class, "/IxvoNo/JmGrowthFragment");
        assertTrue(tab instanceof JmGrowthFragment);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmGrowthFragment.class.getName());
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        JMSimpleFragmentActivity host = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = host.findViewById(com.jm.mttmodule.R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("商品运营", pager.getAdapter().getPageTitle(0));
        assertEquals("内容推荐", pager.getAdapter().getPageTitle(1));
        assertEquals("上新机会", pager.getAdapter().getPageTitle(2));

        RecyclerView goods = host.findViewById(com.jm.mttmodule.R.id.recyclerView);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 2);
        goods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 1080, 1920);
        View first = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("保温杯 500ml 不锈钢", ((TextView) first.findViewById(com.jm.mttmodule.R.id.title)).getText().toString());
        TextView like = first.findViewById(com.jm.mttmodule.R.id.cb_like);
        assertEquals("收藏", like.getText().toString());

        like.performClick();
        waitFor(() -> {
            try {
                String kept = new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8);
                return kept.contains("\"isCollected\": true");
            } catch (java.io.IOException e) {
                return false;
            }
        });
        waitFor(() -> "已收藏".contentEquals(((TextView) goods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.jm.mttmodule.R.id.cb_like)).getText()));
    }

    @Test
    public void theNewOpportunitiesPageListsTheKeptOpportunities() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmGrowthFragment.class.getName());
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(com.jm.mttmodule.R.id.view_pager);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        JmGrowthFragment tab = (JmGrowthFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        com.ixvono.growth.floors.JmGrowBusinessOpportunityNewFloor page = null;
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof com.ixvono.growth.floors.JmGrowBusinessOpportunityNewFloor) page = (com.ixvono.growth.floors.JmGrowBusinessOpportunityNewFloor) f;
        }
        List<String> names = new ArrayList<>();
        com.ixvono.growth.floors.JmGrowBusinessOpportunityNewFloor shown = page;
        waitFor(() -> {
            names.clear();
            for (com.ixvono.growth.entity.BusinessOpportunityListItemViewBean item : shown.getAdapter().getData()) {
                if (item.getItemType() == 0) names.add(item.getName());
            }
            return !names.isEmpty();
        });
        assertEquals(List.of("便携榨汁杯 350ml", "儿童护眼台灯", "露营折叠椅"), names);

        // the theme card over the list shows its kept opportunity: 年货节 (theme 1) in its green
        RecyclerView list = shown.requireView().findViewById(com.jm.mttmodule.R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        View card = list.findViewById(com.jm.mttmodule.R.id.ll_card_container);
        assertEquals("年货节", ((TextView) card.findViewById(com.jm.mttmodule.R.id.tv_card_theme_title)).getText().toString());
        assertEquals("便携榨汁杯 350ml", ((TextView) card.findViewById(com.jm.mttmodule.R.id.tv_card_content)).getText().toString());
        assertEquals(0xFFE3F7F0, ((android.graphics.drawable.GradientDrawable) card.getBackground()).getColors()[0]);
    }

    /** Signs the shop in on the stand-in server (HTTP and the socket), starts the tab and waits for its eight floors. */
    private JmGrowthFragment startTabWithItsFloors() throws Exception {
        HttpURLConnection signIn = (HttpURLConnection) new URL("http://127.0.0.1:" + http + "/api?api=passport.login").openConnection();
        signIn.setDoOutput(true);
        signIn.getOutputStream().write("{\"account\":\"shop_growth\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        String a2 = new JSONObject(new String(signIn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data").getString("a2");
        PinUserInfo user = new PinUserInfo();
        user.setPin("shop_growth");
        user.setUserName("shop_growth");
        user.setBelongBizId("shop_growth");
        user.setExtraCode(a2);
        PinUserCache.getInstance5().saveUserInfo(user);
        PinUserCache.getInstance5().saveDefaultUser("shop_growth", "shop_growth", "1", "shop_growth");
        System.setProperty("jm.tcp.host", "127.0.0.1:" + tcp);
        earlierManager = swapTcpManager(null);
        TcpManager.getInstance().reconnect();
        TcpManager.getInstance().start();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMSimpleFragmentActivity.class)
                .putExtra("clz", JmGrowthFragment.class.getName());
        controller = Robolectric.buildActivity(JMSimpleFragmentActivity.class, intent).setup();
        JmGrowthFragment tab = (JmGrowthFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> {
            TcpManager.getInstance().sendCachedPackets();
            return tab.viewBinding.contentLayout.getChildCount() == 8;
        });
        return tab;
    }

    @Test
    public void theFloorsOfThePageConfigShowTheKeptToolsAndNotices() throws Exception {
        JmGrowthFragment tab = startTabWithItsFloors();
        List<String> floors = new ArrayList<>();
        for (androidx.fragment.app.Fragment floor : tab.getChildFragmentManager().getFragments()) {
            if (floor.getId() != com.jm.mttmodule.R.id.view_pager) floors.add(floor.getClass().getSimpleName());
        }
        assertEquals(List.of("JmGrowAnnouncementFloor", "JmGrowEntrancesFloor", "JmGrowthToolsFloor", "JmGrowCategoryFloor",
                "JmGrowNewFloor", "JmGrowNoticeFloor", "NoviceMerchantGuideFloor", "ShopOperationStuffFloor"), floors);

        View root = tab.requireView();
        TextView tool = root.findViewById(com.jm.mttmodule.R.id.jm_growth_floor_tools).findViewById(com.jm.mttmodule.R.id.title);
        waitFor(() -> "智能调价".contentEquals(tool.getText()));
        RecyclerView notices = root.findViewById(com.jm.mttmodule.R.id.jm_growth_floor_notice)
                .findViewById(com.jm.mttmodule.R.id.recycler_view);
        waitFor(() -> notices.getAdapter() != null && notices.getAdapter().getItemCount() >= 5);
        RecyclerView feed = root.findViewById(com.jm.mttmodule.R.id.new_list);
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() >= 6);

        // the new-merchant guide floor asks for its gift pack banner and accelerate panel and shows both as the server keeps them
        androidx.fragment.app.Fragment guide = tab.getChildFragmentManager().findFragmentById(com.jm.mttmodule.R.id.jm_growth_floor_novice);
        androidx.lifecycle.ViewModelProvider models = new androidx.lifecycle.ViewModelProvider(guide);
        com.ixvono.growth.viewModel.GrowBannerViewModel banner =
                models.get("GrowBannerViewModel", com.ixvono.growth.viewModel.GrowBannerViewModel.class);
        com.ixvono.growth.viewModel.GrowAccelerateViewModel accelerate =
                models.get("GrowAccelerateViewModel", com.ixvono.growth.viewModel.GrowAccelerateViewModel.class);
        waitFor(() -> "1".equals(banner.getBannerState().getValue()) && "1".equals(accelerate.getShowFlag().getValue()));
    }

    @Test
    public void theKeptToolsPlainHttpLinksAndEmptyPictureStayAsTheServerGaveThem() {
        com.ixvono.growth.entity.GrowToolsBean tool = com.ixvono.growth.entity.GrowToolsMapperKtKt.toToolsBean(
                new com.ixvono.growth.entity.GrowToolsAuthEntity(List.of(new com.ixvono.growth.entity.GrowToolsItem(
                        "#FFFFF2E6", "", "http://127.0.0.1:8780/grow/tools/price", "智能调价", "去使用",
                        "http://127.0.0.1:8780/files/tool1.png", "#FFFF5500", "3个商品价格高于同行", "一键调整商品价格，提升转化",
                        "#FF3768FA", "#1A3768FA"))));
        assertEquals("http://127.0.0.1:8780/grow/tools/price", tool.getOperateUrl());
        assertEquals("http://127.0.0.1:8780/files/tool1.png", tool.getToolPicUrl());
        assertEquals("", tool.getContentPicUrl());
    }

    @Test
    public void theShopOperationFloorShowsTheKeptGoodsAndCardsFullHeight() throws Exception {
        JmGrowthFragment tab = startTabWithItsFloors();
        com.ixvono.growth.compositeFloor.ShopOperationStuffFloor floor = (com.ixvono.growth.compositeFloor.ShopOperationStuffFloor)
                tab.getChildFragmentManager().findFragmentById(com.jm.mttmodule.R.id.jm_growth_floor_shop_operation);
        com.ixvono.growth.viewModel.ShopOperationStuffViewModel model = floor.getViewModel();
        waitFor(() -> model.getModuleListLiveData().getValue() != null && model.getBlueSeaModuleLiveData().getValue() != null);
        List<com.ixvono.growth.entity.VenderGrowthModuleViewBean> pages = model.getModuleListLiveData().getValue();
        assertEquals(List.of(1, 2, 3), pages.stream().map(m -> m.getWareOperationModuleType()).collect(java.util.stream.Collectors.toList()));
        assertEquals("保温杯 500ml 不锈钢", pages.get(1).getProductTitle());
        assertEquals("2", pages.get(0).getTotalProductCount());
        assertEquals("店铺成长", model.getShopGrowthModuleLiveData().getValue().getModuleName());
        assertEquals("3", model.getBlueSeaModuleLiveData().getValue().getIndexValue());

        // with goods pages the floor lays out its swiper beside the two cards, 170dp high (84dp for the cards alone)
        View shown = floor.requireView();
        float density = shown.getResources().getDisplayMetrics().density;
        waitFor(() -> {
            shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return Math.abs(shown.getMeasuredHeight() - 170 * density) <= 1;
        });
    }
}
