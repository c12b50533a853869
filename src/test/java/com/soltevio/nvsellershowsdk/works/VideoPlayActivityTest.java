package com.soltevio.nvsellershowsdk.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.jm.ITMNotifier;
import com.soltevio.nvsellershowsdk.jm.JmResult;
import com.soltevio.nvsellershowsdk.jm.TmApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The play screen of a made video, as the works list opens it (extras "video", "index", "type"):
 * a local video of 20 s is shown with its name and length and goes to the host's upload; the
 * host's progress of 100 ends in the success question. A video under 12 s can't be uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private final List<String> uploads = new ArrayList<>();

    @After
    public void tearDown() {
        TmApp.getInstance().setTmNotifier(null);
    }

    private VideoPlayActivity open(double duration) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "show.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[1024]);
        }
        MyVideo video = new MyVideo();
        video.setFilmUrl(file.getAbsolutePath());
        video.setDuration(duration);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video", video).putExtra("index", 0).putExtra("type", "local");
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void localVideoGoesToTheHostsUpload() throws Exception {
        TmApp.getInstance().setTmNotifier(new ITMNotifier() {
            @Override
            public void upload(String path, String name) {
                uploads.add(path + "|" + name);
            }

            @Override
            public void getTemplateList() {
            }

            @Override
            public String getHeader() {
                return null;
            }

            @Override
            public void showOrderPage(String orderUrl) {
            }

            @Override
            public void pullData(String page, String event, org.json.JSONObject params) {
            }
        });
        VideoPlayActivity page = open(20000);
        assertEquals("show.mp4", ((TextView) page.findViewById(R.id.display_name_tv)).getText().toString());
        assertEquals("00:20", ((TextView) page.findViewById(R.id.duration_tv)).getText().toString());
        View upload = page.findViewById(R.id.upload_iamgebutton);
        assertEquals(View.VISIBLE, upload.getVisibility());

        upload.performClick();
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0), uploads.get(0).endsWith("show.mp4|show.mp4"));
        JmResult done = new JmResult();
        done.id = 1;
        done.argInt = 100;
        TmApp.getInstance().notifyResult(done);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("上传成功", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void shortVideoCantBeUploaded() throws Exception {
        VideoPlayActivity page = open(5000);
        assertFalse(page.findViewById(R.id.upload_iamgebutton).isEnabled());
    }
}
