package com.jd.lib.mediamaker.easyclip;

/**
 * Notification when the project or the path changes
 */
public interface ClipChangeListener {
    /**
     * Called with the replacement project when the clip content changes.
     */
    void onClipChanged(EditModel.EditProject newEditProject);

    void onPathChanged(String newPath);

}
