package com.jd.push;

/**
 * The end of a video export: whether it worked, the written video and its watermark file.
 */
public interface ExportCallback {
    void onComplete(boolean success, String videoPath, String markFilePath);
}
