package com.jd.lib.mediamaker.picker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.obdanor.ability.MediaAbility;
import com.obdanor.app.PrivacyDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The album picker opens through MediaAbility's contract and hands the picked media back on confirm. */
@RunWith(RobolectricTestRunner.class)
public class JdmmMediaPickerActivityTest {

    /** Each test is a fresh start of the app: the consent that this process cached goes with it. */
    @After
    public void forgetConsent() throws Exception {
        java.lang.reflect.Field accepted = PrivacyDialog.class.getDeclaredField("accepted");
        accepted.setAccessible(true);
        accepted.set(null, null);
        com.meltatix.db.MmkvStore.getMmkv().removeValueForKey("JM_ACCEPT_FLAG_KEY");
    }

    @Test
    public void photoPickerShowsPhotosTabAndReturnsTheSelection() {
        // the user's consent starts the app's modules: ObdaNorModule hands the media screens their host
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // the user has let the app read the photos and videos
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.IMAGE;
        param.maxSelectCount = 9;
        param.selectedMedia = new ArrayList<>();
        LocalMedia picked = new LocalMedia("/sdcard/DCIM/a.jpg", 1024, true, "image/jpeg");
        param.selectedMedia.add(picked);
        MediaAbility.MediaPickerContract contract = new MediaAbility.MediaPickerContract();
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), param);

        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, intent).setup().get();

        assertEquals("所有照片", ((TextView) picker.findViewById(R.id.mediaPickerFormTitle)).getText().toString());
        assertTrue(((RadioButton) picker.findViewById(R.id.photo_radio)).isChecked());
        assertEquals(View.GONE, picker.findViewById(R.id.jdmmLayoutRecord).getVisibility());
        assertEquals(1, picker.mViewPager.getCurrentItem());

        // a moment later (the picker ignores a tap within half a second of the last)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        picker.findViewById(R.id.mediaPickerConfirm).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<LocalMedia> result = contract.parseResult(shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(1, result.size());
        assertEquals("/sdcard/DCIM/a.jpg", result.get(0).getPath());
    }

    @Test
    public void tappingAVideoInAMultiPickOpensItsPreview() throws Exception {
        PrivacyDialog.Companion.recordAcceptance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        MediaPickerParam param = new MediaPickerParam();
        param.albumType = MmType.ALBUM.BOTH;
        param.maxSelectCount = 9;
        param.selectedMedia = new ArrayList<>();
        Intent intent = new MediaAbility.MediaPickerContract().createIntent(RuntimeEnvironment.getApplication(), param);
        JdmmMediaPickerActivity picker = Robolectric.buildActivity(JdmmMediaPickerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[1024]);
        }
        // the album's last tap, which this process kept from an earlier test, goes
        java.lang.reflect.Field last = app.systemalbum.SystemAlbumUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        ArrayList<LocalMedia> album = new ArrayList<>();
        // an eight-second clip of 2 MB, as the album lists it
        album.add(new LocalMedia(clip.getAbsolutePath(), 2_000_000L, 8_000L, "video/mp4", 720, 1280));
        picker.onItemClick(album, 0, null, false);

        // up to nine may be picked, so the tap previews the clip rather than picking it alone
        assertFalse(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(JdmmPicturePreviewActivity.class.getName(), next.getComponent().getClassName());
    }
}
