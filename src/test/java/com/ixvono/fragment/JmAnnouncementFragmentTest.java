package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvono.ViewModel.AnnouncementViewModel;
import com.ixvono.entity.AnnouncementEntity;
import com.ixvono.protocolbuf.MttNavNew;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jm.mttmodule.R;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The news page's announcement channel (JmAnnouncementFragment, attached with its channel as the news pager attaches
 * its channel pages) lists the notices of the stand-in server (stubs/server/jm_server.py), newest first, each with its
 * type's tag.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class JmAnnouncementFragmentTest {
    private Process server;
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        int http;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                    "--tcp-port", String.valueOf(b.getLocalPort()), "--data",
                    Files.createTempDirectory("jmdata").toString()).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        }
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
                Thread.sleep(100);
            }
        }
        ApplicationHolder.installApplication(RuntimeEnvironment.getApplication());
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_a");
    }

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        server.destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private RecyclerView open(boolean important) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        JmAnnouncementFragment page = new JmAnnouncementFragment();
        Bundle args = new Bundle();
        args.putSerializable("JM_MQ_MENU_KEY", MttNavNew.NavNew.newBuilder().setId(6).setText("公告")
                .setType(6).setFixed(0).setDirectType(0).setActivated(true).build().toByteArray());
        args.putBoolean("isImportant", important);
        page.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView().findViewById(R.id.recycler_view);
    }

    private static List<String> titles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (Object row : adapter.getData()) {
            titles.add(((AnnouncementEntity) row).getTitle());
        }
        return titles;
    }

    @Test
    public void theChannelListsTheNoticesNewestFirst() throws Exception {
        RecyclerView list = open(false);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 5);
        assertEquals(List.of("新商家扶持计划第二期", "直播间违规行为处理细则", "年货节招商报名开启", "店铺评分规则更新说明",
                "关于春节期间物流安排的通知"), titles(adapter));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("活动报名", ((TextView) first.findViewById(R.id.title_tag_text)).getText().toString());
        assertEquals("京麦小编", ((TextView) first.findViewById(R.id.announcement_item_supply_info_view)).getText().toString());
    }

    @Test
    public void openedAsTheImportantTabItListsOnlyTheImportantNotices() throws Exception {
        RecyclerView list = open(true);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(List.of("店铺评分规则更新说明", "关于春节期间物流安排的通知"), titles(adapter));
        assertEquals("只看...", ((TextView) host.get().findViewById(R.id.tv_important)).getText().toString());
    }

    @Test
    public void aServerThatCannotBeReachedGivesItsErrorMessage() throws Exception {
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + closed + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        open(false);
        Fragment page = host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        AnnouncementViewModel model = new ViewModelProvider(page).get(AnnouncementViewModel.class);
        waitFor(() -> model.getMessage().getValue() != null);
        assertFalse(model.getMessage().getValue().isEmpty());
    }
}
