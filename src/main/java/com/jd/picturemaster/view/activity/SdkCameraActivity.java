package com.jd.picturemaster.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.lib.mediamaker.maker.MediaMaker;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.widget.CameraPreviewPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes the flow's pictures one at a time with the app's capture page (up to MAX_PICTURES); each
 * new photo shows in CameraPreviewPop, which retakes it, goes on, or finishes to the home screen.
 */
public class SdkCameraActivity extends BaseMvpActivity<Object, MvpPresenter<Object>> {
    private static final int REQ_TAKE = 1;
    private static final int MAX_PICTURES = 9;

    private final List<Image> pictures = new ArrayList<>();
    private CameraPreviewPop previewPop;

    @Override
    protected MvpPresenter<Object> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_sdk);
        ((TextView) findViewById(R.id.sdk_title_text)).setText(R.string.picture_take);
        findViewById(R.id.sdk_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.sdk_camera_take).setOnClickListener(v -> takePicture());
    }

    private void takePicture() {
        MediaMaker.builder()
                .setOpenType(MmType.OPEN.TAKE_PHOTO)
                .setAllowTakeType(MmType.ALLOW_TAKE_TYPE.TAKE_PHOTO)
                .setMaxCount(1)
                .start(this, REQ_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> medias = data == null ? null : data.getParcelableArrayListExtra("KEY_PARAM");
        if (requestCode != REQ_TAKE || medias == null || medias.isEmpty()) {
            return;
        }
        String path = medias.get(0).getPath();
        pictures.add(new Image(new File(path).getName(), path));
        if (previewPop == null) {
            previewPop = new CameraPreviewPop(this);
        }
        previewPop.setData(pictures, MAX_PICTURES);
        previewPop.show(findViewById(R.id.sdk_camera_title));
    }

    /** Drops a photo (the retaken one) from those taken. */
    public void deletePicture(Image image) {
        pictures.remove(image);
    }
}
