package com.jd.taronative.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.FrameLayout;

import com.jd.taronative.api.interfaces.LoadCallback;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.bridge.TNBridge;
import com.jd.taronative.utils.BundleResourceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A card container of the live preview: the assets the preview pushes are kept by file name in the page context,
 * where the image view finds a template's file:// picture; a load whose template the cache does not hold fails.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TNContainerTest {

    private ActivityController<Activity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    @Test
    public void previewAssetsReachTheImagesAndAMissingTemplateFails() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        TNContainerConfig config = TNContainerConfig.Companion
                .createBuilderV2("preview", new FrameLayout(activity), new WeakReference<>(activity))
                .liveReload(true).build();
        TNContext context = new TNContext(activity, new TNBridge());
        TNContainer container = new TNContainer(config, context);

        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        JSONObject payload = new JSONObject().put("src/assets/pic.png", new JSONObject()
                .put("content", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).put("mime", "image/png"));
        container.setLiveAssetsContent(payload);

        BitmapDrawable drawable = BundleResourceUtils.loadImageFromBundle("file:///any/pic.png", context.getLiveAssets());
        assertNotNull(drawable);
        assertEquals(4, drawable.getBitmap().getWidth());
        assertNull(BundleResourceUtils.loadImageFromBundle("file:///any/other.png", context.getLiveAssets()));

        List<String> answers = new ArrayList<>();
        container.loadData("{}", new LoadCallback() {
            @Override
            public void onFail(ErrorInfo errorInfo) {
                answers.add("fail " + errorInfo.getCode());
            }

            @Override
            public void onSuccess() {
                answers.add("ok");
            }
        });
        assertEquals("[fail -1]", answers.toString());
    }

    @Test
    public void refreshReloadsTheLastLoadedData() throws Exception {
        controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        TNContainerConfig config = TNContainerConfig.Companion
                .createBuilderV2("card", new FrameLayout(activity), new WeakReference<>(activity)).build();
        List<String> loads = new ArrayList<>();
        TNContext context = new TNContext(activity, new TNBridge()) {
            @Override
            public void loadWithCallback(String data, LoadCallback callback, boolean flush) {
                loads.add(data + " " + flush);
            }
        };
        TNContainer container = new TNContainer(config, context);
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onFail(ErrorInfo errorInfo) {
            }

            @Override
            public void onSuccess() {
            }
        };

        container.loadUseStr("{\"page\":1}", callback);
        container.load(new JSONObject().put("page", 2), callback);
        loads.clear();
        container.refresh(true);
        assertEquals("[{\"page\":2} true]", loads.toString());
    }
}
