package com.jd.live.videoplayer.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.jd.live.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;

/** The landscape live room asks the stand-in server for the room (stubs/server/jm_server.py) and plays its stream. */
@RunWith(RobolectricTestRunner.class)
public class VideoLiveLandActivityTest {
    private Process server;

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void loadsTheRoomFromTheServerAndPlays() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("livedata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File(data, "server.log")).start();
        for (long end = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveLandActivity.class)
                .putExtra("token", "{\"appId\":\"a1\",\"userName\":\"viewer\",\"userKey\":\"k\",\"token\":\"t1\"}")
                .putExtra("param", "{\"liveId\":\"42\"}");
        VideoLiveLandActivity activity = Robolectric.buildActivity(VideoLiveLandActivity.class, intent).setup().get();
        SydeDexVideoView video = activity.findViewById(R.id.jdvideo_videoview);
        for (long end = System.currentTimeMillis() + 10_000; video.getVideoUri() == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Uri.parse("http://127.0.0.1:" + http + "/live/stream/42"), video.getVideoUri());
        assertEquals("直播间42", ((TextView) activity.findViewById(R.id.jdvideo_live_title)).getText().toString());
    }
}
