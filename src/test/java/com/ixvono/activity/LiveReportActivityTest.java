package com.ixvono.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvono.fragment.LiveReportReasonDialogFragment;
import com.jd.jm.cbench.floor.view.SignedInAccount;
import com.jd.jm.router.Router;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.bean.ApiConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The landscape live room's 举报 opens the report form of its show (LiveReportActivity): the reasons
 * come from the stand-in server (stubs/server/jm_server.py), the reason sheet sets the chosen one, the
 * form checks its fields in order, and a whole report is kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveReportActivityTest {
    private Process server;
    private File state;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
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
        SignedInAccount.Companion.signIn("shop_live");
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("jm.api.host");
        SignedInAccount.Companion.signOut();
        if (server != null) server.destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String toast() {
        TextView text = ShadowToast.getLatestToast().getView()
                .findViewById(com.jd.jmworkstation.R.id.jm_common_toast_layout_text);
        return text.getText().toString();
    }

    @Test
    public void theRoomsReportButtonOpensTheFormAndAWholeReportIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent live = new Intent(app, MttLiveLandActivity.class).putExtra("liveId", "L5004")
                .putExtra("MTT_KEY_LIVE_SCREEN_TYPE", 1);
        MttLiveLandActivity room = Robolectric.buildActivity(MttLiveLandActivity.class, live).setup().get();
        room.findViewById(com.ixvono.R.id.report_button).performClick();
        Intent opened = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("L5004", opened.getStringExtra(LiveReportActivity.KEY_COURSE_ID));

        LiveReportActivity form = Robolectric.buildActivity(LiveReportActivity.class, opened).setup().get();
        TextView reason = form.findViewById(com.ixvono.R.id.submit_view);
        View submit = form.findViewById(com.ixvono.R.id.title_view);
        assertFalse(submit.isEnabled());
        // no reason yet: the first check stops it
        submit.performClick();
        assertEquals("请选择举报原因", toast());

        reason.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LiveReportReasonDialogFragment sheet = (LiveReportReasonDialogFragment) form.getSupportFragmentManager()
                .findFragmentByTag(LiveReportReasonDialogFragment.TAG);
        RecyclerView list = sheet.requireView().findViewById(com.ixvono.R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView second = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("色情低俗", second.getText().toString());
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("色情低俗", reason.getText().toString());
        assertTrue(submit.isEnabled());

        EditText phone = form.findViewById(com.ixvono.R.id.contact_edit);
        EditText mail = form.findViewById(com.ixvono.R.id.content_edit);
        phone.setText("12345");
        submit.performClick();
        assertEquals("请填写正确的电话", toast());
        phone.setText("13800000000");
        mail.setText("live.example.com");
        submit.performClick();
        assertEquals("请填写正确的邮箱", toast());
        mail.setText("live@example.com");
        submit.performClick();
        waitFor(form::isFinishing);
        assertEquals("提交成功", toast());

        JSONArray kept = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                .getJSONArray("liveReports");
        assertEquals(1, kept.length());
        JSONObject report = kept.getJSONObject(0);
        assertEquals("色情低俗", report.getString("reason"));
        assertEquals("13800000000", report.getString("phone"));
        assertEquals("L5004", report.getString("bizId"));
        assertEquals("live@example.com", report.getString("email"));
        assertEquals(3, report.getInt("bizType"));
    }
}
