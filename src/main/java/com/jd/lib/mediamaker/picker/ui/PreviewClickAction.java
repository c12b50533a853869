/*
 * Opens the preview from the selected-media strip, positioned on the item the listener last
 * recorded. Nothing opens when that item is no longer selected. Nothing opens either when the All
 * tab is hidden and any selected item is a video. Otherwise the whole selection goes to MediaCache
 * and then to openPreview with no shared view.
 */
package com.jd.lib.mediamaker.picker.ui;

import android.view.View;

import com.jd.lib.mediamaker.base.ViewClickListener;

import app.systemalbum.SystemAlbumUtils;
import app.systemalbum.MediaCache;

/**
 * 已选媒体点击事件，打开预览
 */
public class PreviewClickAction extends ViewClickListener {
    private final MediaItemListener listener;

    public PreviewClickAction(MediaItemListener pickerActivity) {
        this.listener = pickerActivity;
    }

    @Override
    public void onViewClick(View v) {
        if (listener.getLastMedia() == null || listener.activity.mSelectedMedia == null) {
            return;
        }
        int index = listener.activity.mSelectedMedia.indexOf(listener.getLastMedia());
        if (index < 0) return;
        if (!SystemAlbumUtils.isShowAllTab()) {
            boolean hasSpecialMedia = listener.activity.containsSpecialMedia();
            if (hasSpecialMedia) {
                return;
            }
        }
        MediaCache.getInstance().setMediaList(listener.activity.mSelectedMedia);
        listener.activity.openPreview(index, null);
    }
}
