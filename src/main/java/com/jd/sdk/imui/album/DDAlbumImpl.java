/*
 * Implements DDAlbum on top of MediaFacade. Album options come from DDAlbumParam and camera
 * options from DDVideoParam. The picker's result Intent is mapped to DDLocalMedia entries that
 * carry only a path and a picture-or-video flag.
 */
package com.jd.sdk.imui.album;

import android.content.Context;
import android.content.Intent;

import app.systemalbum.MediaCheckUtil;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libmedia.MediaFacade;

import java.util.ArrayList;
import java.util.List;

public class DDAlbumImpl implements DDAlbum {

    @Override
    public List<DDLocalMedia> onAlbumResult(Intent data) {
        // The picked media arrive as a parcelable list under the "KEY_PARAM" extra.
        List<LocalMedia> localMediaList = data.getParcelableArrayListExtra("KEY_PARAM");
        // A missing or empty list gives a new empty list, so callers never receive null from here.
        if (ListUtils.isEmpty(localMediaList)) {
            return new ArrayList<>();
        }
        List<DDLocalMedia> list = new ArrayList<>();
        DDLocalMedia localMedia;
        for (LocalMedia media : localMediaList) {
            localMedia = new DDLocalMedia();
            localMedia.path = media.getPath();
            // Only media that MediaCheckUtil reports as video are marked non-picture; every other
            // item counts as a picture.
            localMedia.isPicture = !MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
            list.add(localMedia);
        }
        return list;
    }

    @Override
    public void openAlbumActivity(Context context, int requestCode, DDAlbumParam albumParam) {

        // loadCameraOrVideo is passed as the supports flag, and canSelectMediaCount caps the
        // selection, which defaults to 9.
        int supports = albumParam.loadCameraOrVideo;
        int maxCount = albumParam.canSelectMediaCount;
        MediaFacade.openAlbum(context, requestCode, maxCount, supports);
    }

    @Override
    public void openCameraActivity(Context context, int requestCode, DDVideoParam videoParam) {
        int state = videoParam.recordFunctionControl; //拍摄-视频1  拍摄-照片2
        // Only 1 records a video, using the min and max times in seconds. Any other value takes a
        // photo, including the default 0, so a fresh DDVideoParam opens the photo camera.
        if (state == 1) {
            MediaFacade.recordVideo(context, requestCode, videoParam.recordMinTime, videoParam.recordMaxTime);
        } else {
            MediaFacade.takePhoto(context, requestCode);
        }
    }

    @Override
    public void openCropActivity(Context context, int requestCode, Intent image) {

    }

    @Override
    public Intent getCameraResult() {
        return null;
    }
}
