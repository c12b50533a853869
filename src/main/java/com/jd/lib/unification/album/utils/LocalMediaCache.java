package com.jd.lib.unification.album.utils;

import com.jd.lib.unification.album.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Hands the album's list to the preview and back without a parcel: put keeps it, pop gives it and
 * forgets it, clear forgets it.
 */
public class LocalMediaCache {
    private static final LocalMediaCache INSTANCE = new LocalMediaCache();
    private ArrayList<LocalMedia> list;

    public static LocalMediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putList(ArrayList<LocalMedia> list) {
        this.list = list;
    }

    public synchronized ArrayList<LocalMedia> popList() {
        ArrayList<LocalMedia> result = list;
        list = null;
        return result;
    }

    public synchronized void clear() {
        list = null;
    }
}
