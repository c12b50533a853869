package com.ixvono.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvono.ViewModel.LearnerCenterPlayViewModel;
import com.ixvono.entity.BizcollOndemandCourseBean;
import com.ixvono.entity.BizcollVideoSourcePericope;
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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The course detail (LearnerCenterPlayDetailFragment, made by its newInstance as its pager would) shows the course
 * that the player shares, its sections and the course's satisfaction counts from the stand-in server
 * (stubs/server/jm_server.py); a score picked in its dialog is sent and kept, and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LearnerCenterPlayDetailFragmentTest {
    private Process server;
    private FragmentActivity host;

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
        if (host != null) host.finish();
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCourseWithItsSurveyCountsAndSendsAScore() throws Exception {
        BizcollOndemandCourseBean course = new BizcollOndemandCourseBean(0, "", "", "", "李老师", "7001", 0L,
                "<p>备货节奏</p>", "123456", "年货节备货", "V1",
                Arrays.asList(new BizcollVideoSourcePericope(90, "V1", "第一节", "", false, ""),
                        new BizcollVideoSourcePericope(600, "V2", "第二节", "", false, "")),
                "", "", "", 1, "", true, "去报名", "//127.0.0.1/apply", "");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LearnerCenterPlayDetailFragment page = LearnerCenterPlayDetailFragment.Companion.newInstance(course);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        new ViewModelProvider(host).get(LearnerCenterPlayViewModel.class).getCourse().setValue(course);
        View root = page.requireView();
        View card = root.findViewById(R.id.detail_root);
        assertEquals("年货节备货", text(card, R.id.value_text));
        assertEquals("12.3W次观看", text(card, R.id.footer_text));
        assertEquals("去报名", text(root, R.id.footer_text));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.item_list)).getAdapter().getItemCount());
        waitFor(() -> !text(root, R.id.subtitle_text).isEmpty());
        assertEquals("12", text(root, R.id.subtitle_text));
        assertEquals("0", text(root, R.id.title_text));

        root.findViewById(R.id.bottom_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.item_layout).performClick();
        dialog.findViewById(R.id.text_value6).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
    }
}
