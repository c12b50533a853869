/*
 * Connects the mini program's image and video choosing and its image preview to the host's album
 * picker and image viewers. onChooseImage and onChooseVideo both go through onChooseMedia, which
 * reads the request extras and calls launchChooser. launchChooser opens a transport activity and
 * starts the album picker from it. It then turns the picker's parcelable results into file paths,
 * which go back to the framework callback under the caller's original request code. Previewing
 * chooses between two viewers by Android version.
 */
package com.jd.jmminiprogram.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;
import com.weltetia.manto.MantoActivityResult;
import com.weltetia.manto.sdk.api.AbsChooseMedia;
import com.weltetia.manto.ui.MantoTransportActivity;
import com.obdanor.ability.AbilityRegistry;
import com.obdanor.ability.ImageAbility2;
import com.meltatix.imagebrowse.entity.ImageContent;
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher;
import album.AlbumPicker;
import imagepreview.ImagePreviewItem;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

public class ChooseMediaModule extends AbsChooseMedia {
    /**
     * The picker runs inside a transport activity, so its result arrives through the second
     * callback below and not through the calling activity. max is the selection limit and
     * requestCode is the framework's own code.
     */
    private void launchChooser(MantoActivityResult activityResult, int requestCode, int mediaType, int max,
                               int maxVideoTimeSecond) {

        final Activity activity = activityResult.getActivity();
        MantoTransportActivity.start(activity, new MantoTransportActivity.OnCreateActivityListener() {
            @Override
            public void onCreate(final Activity chooser) {
                // -1 means no limit was given: fall back to 4 hours
                int videoTimeSecond = maxVideoTimeSecond == -1 ? 240 * 60 : maxVideoTimeSecond;
                AlbumPicker.builder()
                        .setMaxCount(max)
                        .setOpenType(MmType.OPEN.ALBUM)
                        .setMinSelectCount(0)
                        .setMaxDuration(videoTimeSecond)
                        .setAlbumType(mediaType == 2 ? MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE
                                : MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO)
                        .start(chooser, requestCode);
            }
        }, new MantoActivityResult.ResultCallback() {
            @Override
            public void onActivityResult(int chooserRequestCode, int resultCode, Intent data) {
                // paths starts empty and stays empty when the picker returns no intent or no list,
                // so a cancel still delivers a result with an empty select_media_list.
                ArrayList<String> paths = new ArrayList<>();
                if (data != null) {
                    List<Parcelable> resultList = data.getParcelableArrayListExtra("KEY_PARAM");
                    if (resultList != null && !resultList.isEmpty()) {
                        for (int i = 0; i < resultList.size(); i++) {
                            try {
                                // An entry that is not a LocalMedia fails the cast and is logged
                                // and skipped, so the remaining entries are still collected.
                                LocalMedia media = (LocalMedia) resultList.get(i);
                                paths.add(media.getPath());
                            } catch (Exception e) {
                                Logger2.logInfo(Log.getStackTraceString(e));
                            }
                        }
                    }
                }
                // If the calling activity is already finishing, the result is dropped instead of
                // being delivered.
                if (activity.isFinishing()) {
                    return;
                }
                if (activityResult.getResultCallback() != null) {
                    Intent result = new Intent();
                    result.putStringArrayListExtra("select_media_list", paths);
                    // The caller's requestCode is reported instead of chooserRequestCode, so the
                    // framework can match the result to its own request. The picker's resultCode
                    // passes through unchanged.
                    activityResult.getResultCallback().onActivityResult(requestCode, resultCode, result);
                }
            }
        });
    }

    @Override
    public void onChooseMedia(MantoActivityResult activityResult, Intent data, int requestCode) {
        if (data != null) {
            // Without extras the defaults are one item of media type 1 and a 60-second video
            // limit.
            int mediaType = data.getIntExtra("manto_media_type", 1);
            int maxCount = data.getIntExtra("manto_count", 1);
            boolean showCamera = data.getBooleanExtra("manto_show_camera", true);
            int maxVideoTimeSecond = data.getIntExtra("manto_video_time_max", 60);
            // Limits above 60 are clamped: 120 becomes 60, while -1 stays -1 and becomes 14400
            // seconds in launchChooser.
            maxVideoTimeSecond = Math.min(maxVideoTimeSecond, 60);
            String recordPath = data.getStringExtra("manto_record_path");
            String whichCam = data.getStringExtra("manto_which_camera");
            // The chooser is started only when the host is a FragmentActivity; otherwise nothing
            // is launched and no result is returned.
            if (activityResult.getActivity() instanceof FragmentActivity) {
                launchChooser(activityResult, requestCode, mediaType, maxCount, maxVideoTimeSecond);
            }
        }
    }

    @Override
    public void onChooseImage(MantoActivityResult activityResult, Intent data, int requestCode) {
        // Images and videos share one path, and the manto_media_type extra decides what the picker
        // shows.
        onChooseMedia(activityResult, data, requestCode);
    }

    @Override
    public void onChooseVideo(MantoActivityResult activityResult, Intent data, int requestCode) {
        onChooseMedia(activityResult, data, requestCode);
    }

    @Override
    public void onPreviewImages(MantoActivityResult activityResult, ArrayList<String> paths, int currentIndex) {
        if (paths != null) {
            // On API 26 and above the registered image ability is used, and if none is registered
            // no preview opens.
            if (Build.VERSION.SDK_INT >= 26){
                ArrayList<ImagePreviewItem> previewItemList = new ArrayList<>();
                ImageAbility2 imageAbilityProxy = AbilityRegistry.getAbility(JvmClassMappingKt.getKotlinClass(ImageAbility2.class));
                if (imageAbilityProxy != null) {
                    for (int k = 0; k < paths.size(); k++) {
                        // Each item's index is its list position, so the third path gets index 2.
                        previewItemList.add(new ImagePreviewItem(k, paths.get(k)));
                    }
                    imageAbilityProxy.showImageList(activityResult.getActivity(), previewItemList, currentIndex, null, true);
                }
            }else {
                // Older versions use the image browse launcher, setting each path as the content
                // url; currentIndex selects the first image shown.
                ArrayList<ImageContent> imageContentList = new ArrayList<>();
                for (String path : paths) {
                    ImageContent imageContent = new ImageContent();
                    imageContent.url = path;
                    imageContentList.add(imageContent);
                }
                ImageBrowseLauncher.launchImageList(activityResult.getActivity(), imageContentList, currentIndex);
            }
        }
    }
}
