package com.jd.live.videoplayer.view;

import android.content.Context;
import android.os.Handler;
import android.widget.PopupWindow;

/** The landscape room's effect window, of the size the screen gives it. */
public class EffectView extends PopupWindow {

    public EffectView(Context context, Handler handler, int height, int width, boolean portrait) {
        super(width, height);
    }
}
