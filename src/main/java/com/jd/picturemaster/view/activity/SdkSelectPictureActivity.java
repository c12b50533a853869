package com.jd.picturemaster.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures for the flow through the app's album picker (images only, at most maxCount) and
 * hands them back to its opener as "selectImage", a list of Image; nothing when cancelled.
 */
public class SdkSelectPictureActivity extends BaseMvpActivity<Object, MvpPresenter<Object>> {
    private static final int REQ_PICK = 1;

    public static void openActivity(Activity activity, int type, boolean single, int maxCount) {
        Intent intent = new Intent(activity, SdkSelectPictureActivity.class);
        intent.putExtra("maxCount", single ? 1 : maxCount);
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected MvpPresenter<Object> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            MediaPickerParam param = new MediaPickerParam();
            param.albumType = MmType.ALBUM.IMAGE;
            param.currentAlbumType = MmType.ALBUM.IMAGE;
            param.maxSelectCount = getIntent().getIntExtra("maxCount", 1);
            JdmmMediaPickerActivity.start(this, REQ_PICK, param, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> medias = data == null ? null : data.getParcelableArrayListExtra("KEY_PARAM");
        if (requestCode == REQ_PICK && medias != null && !medias.isEmpty()) {
            ArrayList<Image> images = new ArrayList<>();
            for (LocalMedia media : medias) {
                images.add(new Image(new File(media.getPath()).getName(), media.getPath()));
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectImage", images));
        }
        finish();
    }
}
