package com.jd.lib.avsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.avsdk.ui.view.BaseWindow;

/** The floating window of a video call that went to the background; a tap reopens the call screen. */
public class JDRtcVideoWindow extends BaseWindow {
    public JDRtcVideoWindow(Context context, String instanceId) {
        super(context, instanceId);
    }

    @Override
    protected View createContent(Context context, String tag) {
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundColor(Color.BLACK);
        return content;
    }

    @Override
    protected void initView() {
    }
}
