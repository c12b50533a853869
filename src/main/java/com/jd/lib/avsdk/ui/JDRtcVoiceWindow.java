package com.jd.lib.avsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.lib.avsdk.ui.view.BaseWindow;

/** The floating bubble of a voice call that went to the background; a tap goes to its listener. */
public class JDRtcVoiceWindow extends BaseWindow {
    public interface WindowClickListener {
        void onClick(Context context, View view);
    }

    private final Context context;
    private WindowClickListener windowClickListener;

    public JDRtcVoiceWindow(Context context, int width, int height, String instanceId) {
        super(context, instanceId);
        this.context = context.getApplicationContext();
        setLayoutParams(width, height);
    }

    public void setWindowClickListener(WindowClickListener listener) {
        this.windowClickListener = listener;
    }

    @Override
    protected void onClick(View v) {
        if (windowClickListener != null) {
            windowClickListener.onClick(context, v);
        }
    }

    @Override
    protected View createContent(Context context, String tag) {
        FrameLayout content = new FrameLayout(context);
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    @Override
    protected void initView() {
    }
}
