package com.jd.lib.mediamaker.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The maker's settings travel to its screen as a parcelled KEY_PARAM extra (MediaAbility,
 * MediaMaker): every field, base and own, comes back as it went, and nothing is left unread.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaMakerParamParcelTest {
    @Test
    public void makerParamSurvivesTheParcel() {
        MediaMakerParam param = new MediaMakerParam();
        param.cameraTitle = "shoot";
        param.saveToAlbum = true;
        param.videoMaxDuration = 30;
        param.maxCount = 3;
        param.fromType = MmType.FROM_TYPE.EDITOR;
        param.openType = MmType.OPEN.RECORD_VIDEO;
        param.allowTakeType = MmType.ALLOW_TAKE_TYPE.RECORD_VIDEO;
        param.channel = "shop";
        param.cate3Id = "655";
        param.needEdit = true;
        param.isHasModeSwitch = true;
        param.giftMode = true;
        param.minVideoDuration = 3;
        param.maxImageSizeMb = 2;
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/a.jpg");
        param.selectedMedia = new ArrayList<>();
        param.selectedMedia.add(media);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(param, 0);
        int written = parcel.dataPosition();
        parcel.setDataPosition(0);
        MediaMakerParam back = parcel.readParcelable(MediaMakerParam.class.getClassLoader());

        assertEquals(written, parcel.dataPosition());
        assertEquals("shoot", back.cameraTitle);
        assertTrue(back.saveToAlbum);
        assertEquals(30, back.videoMaxDuration);
        assertEquals(3, back.maxCount);
        assertEquals(MmType.FROM_TYPE.EDITOR, back.fromType);
        assertEquals(MmType.OPEN.RECORD_VIDEO, back.openType);
        assertEquals(MmType.ALLOW_TAKE_TYPE.RECORD_VIDEO, back.allowTakeType);
        assertEquals("shop", back.channel);
        assertEquals("655", back.cate3Id);
        assertTrue(back.needEdit && back.isHasModeSwitch && back.giftMode);
        assertTrue(back.showAlbum);
        assertEquals(3, back.minVideoDuration);
        assertEquals(2, back.maxImageSizeMb);
        assertEquals(1, back.selectedMedia.size());
        assertEquals("/sdcard/a.jpg", back.selectedMedia.get(0).getPath());
        parcel.recycle();
    }
}
