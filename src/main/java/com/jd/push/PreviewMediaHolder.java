package com.jd.push;

import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The list that the album widget's preview pages through: the album puts it here before it opens the preview.
 */
public class PreviewMediaHolder {
    private static final PreviewMediaHolder INSTANCE = new PreviewMediaHolder();
    private ArrayList<LocalMedia> mediaList;

    public static PreviewMediaHolder getInstance() {
        return INSTANCE;
    }

    public ArrayList<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> list) {
        mediaList = list == null ? null : new ArrayList<>(list);
    }

    public void clear() {
        mediaList = null;
    }
}
