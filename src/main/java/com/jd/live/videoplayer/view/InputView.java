package com.jd.live.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The landscape room's chat input bar at the bottom of the screen: its send button hands the text
 * to the screen's handler (message 4, the text as a Spanned) and empties the field.
 */
public class InputView extends PopupWindow {

    private final Context context;
    private final EditText input;

    public InputView(Context context, final Handler handler, int height, boolean portrait, String hint) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.context = context;
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint(TextUtils.isEmpty(hint) ? "说点什么" : hint);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                handler.obtainMessage(4, new SpannableString(text)).sendToTarget();
                input.setText("");
            }
        });
        bar.addView(send);
        setContentView(bar);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show() {
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        input.requestFocus();
    }

    public void hide() {
        dismiss();
    }
}
