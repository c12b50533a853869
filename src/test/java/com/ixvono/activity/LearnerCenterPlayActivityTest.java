package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvono.R;
import com.jd.jm.cbench.floor.view.SignedInAccount;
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

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The course player asks its course from the stand-in server (stubs/server/jm_server.py): the course's name in the
 * player's title bar, its first section playing under the bottom bar (play button showing pause), its 详情, 目录
 * and 评论 pages; the title bar's collect collects the course on the server and then shows it collected.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnerCenterPlayActivityTest {
    private Process server;
    private ActivityController<LearnerCenterPlayActivity> player;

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
        if (player != null) player.pause().stop().destroy();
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

    @Test
    public void playsTheCourseAndCollectsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnerCenterPlayActivity.class)
                .putExtra("courseId", "7001");
        player = Robolectric.buildActivity(LearnerCenterPlayActivity.class, intent).setup();
        LearnerCenterPlayActivity screen = player.get();
        TextView title = screen.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("店铺运营课 7001：备货与上新", title.getText().toString());
        assertTrue(screen.findViewById(R.id.iv_play).isSelected());
        assertEquals(View.VISIBLE, screen.getController().getVideoPlayBottomView().getVisibility());
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter().getCount());

        View collect = screen.findViewById(R.id.iv_collected);
        assertTrue(!collect.isSelected());
        collect.performClick();
        waitFor(collect::isSelected);
    }
}
