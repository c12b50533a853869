package com.ixvono.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvono.R;
import com.ixvono.shortvideo.activity.MediaVideoListActivity;
import com.ixvono.shortvideo.adapter.MediaVideoListViewHolder;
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
 * The short videos start from the asked course, from the stand-in server (stubs/server/jm_server.py): its page plays
 * (its name over the player, its lecturer and likes at the right), and a tap on the like likes it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoListActivityTest {
    private Process server;
    private ActivityController<MediaVideoListActivity> list;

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
        if (list != null) list.pause().stop().destroy();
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
    public void playsTheAskedCourseFirstAndLikesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaVideoListActivity.class)
                .putExtra("courseId", 8003);
        list = Robolectric.buildActivity(MediaVideoListActivity.class, intent).setup();
        MediaVideoListActivity screen = list.get();
        waitFor(() -> "张老师".contentEquals(screen.tvPublishedAuthor.getText()));
        RecyclerView pages = (RecyclerView) ((ViewPager2) screen.findViewById(R.id.viewPager)).getChildAt(0);
        MediaVideoListViewHolder first = (MediaVideoListViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertEquals("标题关键词三步法", first.titleText.getText().toString());
        assertTrue(first.textureView.isPlaying());
        assertEquals("30", screen.tvLike.getText().toString());
        assertEquals(View.VISIBLE, screen.ivUnLike.getVisibility());

        screen.ivUnLike.performClick();
        assertEquals("31", screen.tvLike.getText().toString());
        assertEquals(View.GONE, screen.ivUnLike.getVisibility());
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Opened again, the course comes liked from the server.
        list.pause().stop().destroy();
        list = Robolectric.buildActivity(MediaVideoListActivity.class, intent).setup();
        MediaVideoListActivity again = list.get();
        waitFor(() -> "张老师".contentEquals(again.tvPublishedAuthor.getText()));
        assertEquals("31", again.tvLike.getText().toString());
        assertEquals(View.GONE, again.ivUnLike.getVisibility());
    }
}
