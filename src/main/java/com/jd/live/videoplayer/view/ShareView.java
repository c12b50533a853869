package com.jd.live.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The landscape room's share panel at the bottom: copy the link (message 22), share to WeChat (23)
 * or to its moments (24) through the screen's handler; cancel closes it.
 */
public class ShareView extends LinearLayout {

    public ShareView(Context context, boolean portrait, View.OnClickListener closeListener, final Handler handler) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        String[] names = {"复制链接", "微信好友", "朋友圈"};
        for (int i = 0; i < names.length; i++) {
            final int what = 22 + i;
            Button button = new Button(context);
            button.setText(names[i]);
            button.setOnClickListener(v -> handler.sendEmptyMessage(what));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(closeListener);
        addView(cancel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
