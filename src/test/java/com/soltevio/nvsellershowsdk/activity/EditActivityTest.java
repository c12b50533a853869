package com.soltevio.nvsellershowsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.util.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileWriter;

/**
 * The editor reopened from a draft (two 8 s clips, the second after a fade, on a template of the
 * shop): "下一步" puts the whole project on the shared timeline and hands it, with the draft's
 * JSON of both clips, to the publish screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditActivityTest {
    private ActivityController<EditActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        Util.instance().setEditTimeLine(null);
    }

    private static String clip(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("meicam-standin duration=8000000\n");
        }
        return file.getAbsolutePath();
    }

    @Test
    public void nextHandsTheDraftsProjectToPublish() throws Exception {
        File theme = new File(Environment.getExternalStorageDirectory(), "NvSellerShow/shop_a/theme/theme-1");
        theme.mkdirs();
        try (FileWriter out = new FileWriter(new File(theme, "info.json"))) {
            out.write("{\"uuid\":\"theme-1\",\"displayname\":\"Spring\",\"version\":1,\"cover\":\"cover.png\"}");
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("nv_seller_show", 0).edit()
                .putString("SubscribeID", "shop_a").putString("userID", "u1").commit();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        JSONArray clips = new JSONArray()
                .put(new JSONObject().put("clipType", 0).put("coverVideo", clip(dir, "a.mp4")))
                .put(new JSONObject().put("clipType", 0).put("coverVideo", clip(dir, "b.mp4")).put("transitionId", "Fade"));
        String draft = new JSONObject().put("name", "d1").put("editMode", 0).put("musicVolume", -1)
                .put("clipItems", clips).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("drafts", draft).putExtra("draftPath", new File(dir, "d1.draft").getAbsolutePath())
                .putExtra("editMode", 0).putExtra("themeid", "theme-1");
        controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        controller.get().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent publish = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("theme-1", publish.getStringExtra("themeid"));
        assertTrue(publish.getBooleanExtra("isDraft", false));
        JSONObject json = new JSONObject(publish.getStringExtra("draftJson"));
        assertEquals("d1", json.getString("name"));
        assertEquals(2, json.getJSONArray("clipItems").length());
        assertEquals("Fade", json.getJSONArray("clipItems").getJSONObject(1).getString("transitionId"));
        assertEquals(16000000, Util.instance().getEditTimeLine().getDuration());
    }
}
