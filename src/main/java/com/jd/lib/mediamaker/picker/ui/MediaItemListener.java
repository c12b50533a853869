/*
 * Connects the selected-media strip to the picker. A tapped item is recorded and handed to
 * PreviewClickAction, which opens the preview, and a removed item is taken out of the activity's
 * selection. The removal refreshes with false, so the strip does not auto-scroll.
 */
package com.jd.lib.mediamaker.picker.ui;

import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import mediaadapter.PreviewCallbacks;

public class MediaItemListener implements PreviewCallbacks.PreviewCallback2 {
    protected final JdmmMediaPickerActivity activity;
    public ViewClickListener clickAction;
    public LocalMedia lastMedia;


    public MediaItemListener(JdmmMediaPickerActivity jdmmMediaPickerActivity) {
        this.activity = jdmmMediaPickerActivity;
        clickAction = new PreviewClickAction(this);
    }

    public LocalMedia getLastMedia() {
        return lastMedia;
    }

    @Override
    public void onMediaClicked(LocalMedia media) {
        lastMedia = media;
        // The tapped item is stored first because PreviewClickAction reads it back through
        // getLastMedia.
        clickAction.onClick(null);
    }

    @Override
    public void onMediaRemoved(LocalMedia media) {
        if (activity.mSelectedMedia.contains(media)) {
            activity.mSelectedMedia.remove(media);
            activity.refreshAll(false);
        }
    }
}
