package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvono.entity.BizcollOndemandCourseBean;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;
import com.jm.mttmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import java.util.function.BooleanSupplier;

/**
 * The course's comments (LearnerCenterPlayComment, made by its newInstance as its pager would) come from the stand-in
 * server (stubs/server/jm_server.py), newest first, a comment's first three replies shown and the rest behind its
 * expand row; a posted comment is kept by the server and shows at the top.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnerCenterPlayCommentTest {
    private Process server;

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
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.installApplication(app);
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        ApiManager.updateApiConfig(new ApiConfig().host("unused").appId("app").appSecret("secret").platform("android"));
        SignedInAccount.Companion.signIn("shop_a");
    }

    @After
    public void tearDown() {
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

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCoursesCommentsAndAPostedOneShowsFirst() throws Exception {
        BizcollOndemandCourseBean course = new BizcollOndemandCourseBean(0, "", "", "", "李老师", "7001", 0L, "",
                "12", "年货节备货", "V1", null, "", "", "", 1, "", false, "", "", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearnerCenterPlayComment page = LearnerCenterPlayComment.Companion.newInstance(course);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        View first = row(list, 0);
        assertEquals("店长小王", text(first, R.id.nick_name_text));
        assertEquals("讲得很清楚，收获很多", text(first, R.id.content_text));
        assertEquals(3, ((RecyclerView) first.findViewById(R.id.child_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.findViewById(R.id.expand_layout).getVisibility());

        ((TextView) page.requireView().findViewById(R.id.title_text)).setText("第二节讲得好");
        page.requireView().findViewById(R.id.value_text).performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        View mine = row(list, 0);
        assertEquals("shop_a", text(mine, R.id.nick_name_text));
        assertEquals("第二节讲得好", text(mine, R.id.content_text));
    }

    @Test
    public void aPullWhileOfflineStopsTheSpinner() throws Exception {
        BizcollOndemandCourseBean course = new BizcollOndemandCourseBean(0, "", "", "", "李老师", "7001", 0L, "",
                "12", "年货节备货", "V1", null, "", "", "", 1, "", false, "", "", null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearnerCenterPlayComment page = LearnerCenterPlayComment.Companion.newInstance(course);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);

        for (NetworkInfo network : ((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        SwipeRefreshLayout swipe = page.requireView().findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        page.onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(swipe.isRefreshing());
    }
}
