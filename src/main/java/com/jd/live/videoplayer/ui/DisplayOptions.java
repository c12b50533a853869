package com.jd.live.videoplayer.ui;

import android.content.Context;

import com.jd.live.videoplayer.JDimageloader.core.DisplayImageOptions;

/** The image options of the live screens' anchor photos. */
public class DisplayOptions {

    private static DisplayOptions instance;
    private final DisplayImageOptions options = new DisplayImageOptions();

    public static synchronized DisplayOptions getInstance(Context context) {
        if (instance == null) {
            instance = new DisplayOptions();
        }
        return instance;
    }

    public DisplayImageOptions getOptions() {
        return options;
    }

    public DisplayImageOptions getDefaultOptions() {
        return options;
    }

    public DisplayImageOptions getViewerOptions() {
        return options;
    }

    public DisplayImageOptions getAnchorOptions() {
        return options;
    }
}
