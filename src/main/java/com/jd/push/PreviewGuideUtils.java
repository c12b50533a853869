package com.jd.push;

import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.List;

/**
 * Whether the preview's drop-down guide is left out: it is shown only over a picture that is there.
 */
public class PreviewGuideUtils {
    public static boolean shouldSkipGuide(List<LocalMedia> mediaList, int index) {
        return mediaList == null || index < 0 || index >= mediaList.size() || mediaList.get(index).isVideo();
    }
}
