package com.jd.lib.unification.video.view.util;

import android.app.Activity;

/**
 * Where a host can take over the video editor's finish: with a listener set, a saved video goes to
 * it (with the request code the host answers), else the editor hands the path back.
 */
public class VideoEditorFinishUtil {

    public interface OnFinishListener {
        void onFinish(Activity activity, String videoPath, int requestCode);
    }

    private static final VideoEditorFinishUtil INSTANCE = new VideoEditorFinishUtil();
    private OnFinishListener listener;

    public static VideoEditorFinishUtil getInstance() {
        return INSTANCE;
    }

    public OnFinishListener getListener() {
        return listener;
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
