package com.jd.lib.mediamaker.easyclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.editer.video.media.MusicService;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import album.logging.AppRuntime;
import editor.launch.VideoEditLauncher;
import request.RequestHelper2;

/** The picker's selection opens the quick clip (VideoEditLauncher.startEasyClip) on that video. */
@RunWith(RobolectricTestRunner.class)
public class JdmmEasyClipActivityTest {

    /**
     * The host's side (its adapter is not in the build yet): the application, default art, and the
     * template list request answered with two templates.
     */
    private static void setHost() {
        // The app's start initializes the image library (its module init); the template covers use it.
        Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        AppRuntime.setCallbacks((AppRuntime.HostCallbacks) Proxy.newProxyInstance(
                AppRuntime.HostCallbacks.class.getClassLoader(), new Class<?>[]{AppRuntime.HostCallbacks.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (method.getName().equals("getApplication")) {
                        return RuntimeEnvironment.getApplication();
                    } else if (method.getName().equals("startRequest") && "arvrQueryTemplateList".equals(args[0])) {
                        ((RequestHelper2.Callback2) args[3]).onSuccess(new RequestHelper2.Response2(
                                "{\"rc\":200,\"rv\":\"{\\\"list\\\":[{\\\"templateId\\\":\\\"t1\\\",\\\"name\\\":\\\"Party\\\"},"
                                        + "{\\\"templateId\\\":\\\"t2\\\",\\\"name\\\":\\\"Trip\\\"}]}\"}"));
                    } else if (type == boolean.class) {
                        return method.getName().equals("isDefaultStyle");
                    } else if (type == int.class) {
                        return 0;
                    } else if (type == long.class) {
                        return 0L;
                    }
                    return null;
                }));
    }

    @Test
    public void selectionOpensThePlayerWithTheClipAndBackCloses() throws Exception {
        setHost();
        // The system hands the player its music service when it binds it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        File video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ArrayList<LocalMedia> selected = new ArrayList<>();
        selected.add(new LocalMedia(video.getPath(), video.length(), true, "video/mp4"));
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();

        VideoEditLauncher.VideoEditBuilder builder = VideoEditLauncher.create().setMediaList(selected);
        builder.setResolution(Resolution.P720);
        builder.startEasyClip(picker, 58701);

        Intent started = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmEasyClipActivity.class.getName(), started.getComponent().getClassName());
        JdmmEasyClipActivity clip = Robolectric.buildActivity(JdmmEasyClipActivity.class, started).setup().get();

        assertFalse(clip.isFinishing());
        assertEquals(1, clip.playerViewer.getVideoListSize());
        assertEquals("完成", ((TextView) clip.findViewById(R.id.next_btn)).getText().toString());
        assertTrue(clip.findViewById(R.id.rv_template_list) != null && clip.progressBar != null);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, clip.templateAdapter.getItemCount());
        assertEquals("Trip", clip.templateAdapter.items.get(1).getTitle());

        clip.findViewById(R.id.back_btn).performClick();
        assertTrue(clip.isFinishing());
    }

    @Test
    public void withoutMediaNothingOpensAndADirectStartCloses() {
        setHost();
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        VideoEditLauncher.create().setMediaList(new ArrayList<LocalMedia>()).startEasyClip(picker, 58701);
        assertNull(shadowOf(picker).getNextStartedActivity());

        JdmmEasyClipActivity clip = Robolectric.buildActivity(JdmmEasyClipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JdmmEasyClipActivity.class)).setup().get();
        assertTrue(clip.isFinishing());
    }
}
