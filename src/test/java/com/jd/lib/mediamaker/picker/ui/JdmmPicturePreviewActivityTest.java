package com.jd.lib.mediamaker.picker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.MusicService;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.obdanor.ability.MediaAbility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import album.logging.AppRuntime;

/**
 * A picture tapped in the album opens the preview on that picture; its select button adds it to
 * the selection (numbered), and closing hands the selection back to the album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JdmmPicturePreviewActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The host the media screens run in, answering every call with nothing (no config, no requests). */
    @Before
    public void setHost() {
        AppRuntime.setCallbacks((AppRuntime.HostCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppRuntime.HostCallbacks.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                }));
    }

    /** Each test is a fresh start of the app: the album's last tap, which this process kept, goes with it. */
    @Before
    public void forgetLastTap() throws Exception {
        java.lang.reflect.Field last = app.systemalbum.SystemAlbumUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private LocalMedia picture(String name, int color) throws Exception {
        File file = new File(folder.getRoot(), name);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new LocalMedia(file.getAbsolutePath(), file.length(), false, "image/png");
    }

    @Test
    public void tappedPictureOpensThePreviewWhereItIsSelectedAndHandedBack() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.IMAGE;
        param.maxSelectCount = 9;
        param.selectedMedia = new ArrayList<>();
        Intent pick = new MediaAbility.MediaPickerContract().createIntent(RuntimeEnvironment.getApplication(), param);
        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        ArrayList<LocalMedia> album = new ArrayList<>();
        album.add(picture("a.png", Color.RED));
        album.add(picture("b.png", Color.BLUE));
        // the album grid's tap on its second picture
        picker.onItemClick(album, 1, null, false);

        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmPicturePreviewActivity.class.getName(), next.getComponent().getClassName());
        JdmmPicturePreviewActivity preview = Robolectric.buildActivity(JdmmPicturePreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        assertEquals(1, preview.viewPager.getCurrentItem());

        preview.findViewById(R.id.ll_confirm_btn).performClick();
        assertEquals("1", ((TextView) preview.findViewById(R.id.tv_select_index)).getText().toString());

        preview.findViewById(R.id.ll_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        List<LocalMedia> selected = shadowOf(preview).getResultIntent().getParcelableArrayListExtra("selectMedias");
        assertEquals(1, selected.size());
        assertEquals(album.get(1).getPath(), selected.get(0).getPath());
    }

    @Test
    public void aPickedClipWithinTheLimitIsHandedBackOnConfirm() throws Exception {
        // The system hands the clip's player its music service when it binds it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.BOTH;
        param.maxSelectCount = 9;
        param.videoMaxDuration = 15;
        param.selectedMedia = new ArrayList<>();
        Intent pick = new MediaAbility.MediaPickerContract().createIntent(RuntimeEnvironment.getApplication(), param);
        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        File clip = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        ArrayList<LocalMedia> album = new ArrayList<>();
        // an eight-second clip of 2 MB, as the album lists it
        album.add(new LocalMedia(clip.getAbsolutePath(), 2_000_000L, 8_000L, "video/mp4", 720, 1280));
        picker.onItemClick(album, 0, null, false);

        Intent next = shadowOf(picker).getNextStartedActivity();
        JdmmPicturePreviewActivity preview = Robolectric.buildActivity(JdmmPicturePreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        preview.findViewById(R.id.ll_confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // eight seconds is within the fifteen-second limit, so confirm hands the clip back
        preview.findViewById(R.id.btn_confirm).performClick();
        assertTrue(preview.isFinishing());
    }
}
