package com.jd.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The feedback SDK's pages against the stand-in server: the feedback page styles itself from the pulled config and
 * submits a typed feedback, which the history page then lists; the picture page shows a picture from the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedbackActivityTest {
    private Process server;
    private File data;
    private int http;
    private ActivityController<?> page;

    @Before
    public void setUp() throws Exception {
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
        FeedbackSDK.init(RuntimeEnvironment.getApplication());
        FeedbackSDK.setUserId("shop_a");
    }

    @After
    public void tearDown() {
        if (page != null) page.pause().stop().destroy();
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackIsSubmittedAndListedInTheHistory() throws Exception {
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        page = controller;
        FeedbackActivity activity = controller.get();
        GridView types = activity.findViewById(R.id.feedback_titles_view);
        await(() -> types.getAdapter().getCount() == 4);
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        View submit = activity.findViewById(R.id.feedback_submit_button);
        assertEquals(false, submit.isEnabled());

        types.getAdapter().getView(1, null, types).performClick();
        ((EditText) activity.findViewById(R.id.feedback_edit_content)).setText("订单页打不开");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        File stateFile = new File(data, "state.json");
        await(() -> stateFile.exists() && new String(readState(stateFile)).contains("订单页打不开"));
        JSONArray kept = new JSONObject(new String(readState(stateFile), StandardCharsets.UTF_8)).getJSONArray("feedbacks");
        assertEquals("体验问题", kept.getJSONObject(0).getString("type"));
        assertEquals("shop_a", kept.getJSONObject(0).getString("userid"));
        await(activity::isFinishing);

        activity.findViewById(R.id.feedback_history).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackHistoryActivity.class.getName(), history.getComponent().getClassName());
        controller.pause().stop().destroy();
        ActivityController<FeedbackHistoryActivity> list = Robolectric.buildActivity(FeedbackHistoryActivity.class, history).setup();
        page = list;
        ListView items = list.get().findViewById(R.id.feedback_history_list);
        await(() -> items.getAdapter().getCount() == 1);
        assertTrue(items.getAdapter().getItem(0).toString().endsWith("待回复\n订单页打不开"));
    }

    private static byte[] readState(File stateFile) {
        try {
            return Files.readAllBytes(stateFile.toPath());
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    @Test
    public void pictureFromTheServerShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(data, "files/pic.png");
        picture.getParentFile().mkdirs();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, PhotoViewActivity.class).putExtra("show_image_url", "http://127.0.0.1:" + http + "/files/pic.png");
        ActivityController<PhotoViewActivity> controller = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup();
        page = controller;
        PhotoViewActivity activity = controller.get();
        View loading = activity.findViewById(R.id.loading);
        await(() -> loading.getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.image)).getDrawable());
    }
}
