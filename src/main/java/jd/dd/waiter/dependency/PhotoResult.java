/*
 * Holds one picked or recorded media item as a path plus an isPicture flag, built either from the
 * picker's LocalMedia list or from a recorder intent's "videoPath" extra. Both factories return
 * new lists, and the class is Serializable so results can be passed along in intents or bundles.
 */
package jd.dd.waiter.dependency;

import android.content.Intent;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相片结果封装
 */
public class PhotoResult implements Serializable {

    private String path;
    private boolean isPicture;


    public PhotoResult() {
    }

    public static List<PhotoResult> createNew(List<LocalMedia> photoResults) {
        List<PhotoResult> resultList = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (ListUtils.isNotEmpty(photoResults)) {
            for (LocalMedia result : photoResults) {
                PhotoResult newResult = new PhotoResult();
                newResult.path = result.getPath();
                // isPicture is taken from the media's isEdited() flag, not from its type.
                newResult.setPicture(result.isEdited());
                resultList.add(newResult);
            }
        }
        return resultList;
    }

    /**
     * Always returns exactly one item with isPicture false; a missing "videoPath" extra leaves the
     * path null, and a null intent throws.
     */
    public static List<PhotoResult> createVideo(Intent data) {
        List<PhotoResult> resultList = new ArrayList<>();
        PhotoResult result = new PhotoResult();
        result.setPicture(false);
        result.setPath(data.getStringExtra("videoPath"));
        resultList.add(result);
        return resultList;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean picture) {
        isPicture = picture;
    }
}
