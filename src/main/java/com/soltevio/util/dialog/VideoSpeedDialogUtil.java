package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.bean.ClipItem;

/**
 * The clip's speed: a bar over 0.25x, 0.5x, 1x, 2x and 4x, starting at the clip's speed; moving
 * it previews the speed, "确定" keeps it and "取消" drops it.
 */
public class VideoSpeedDialogUtil {
    public interface VideoSpeedListener {
        void seekBarListener(double speed);

        void sureClick(double speed);

        void cancelClick();
    }

    static final double[] SPEEDS = {0.25, 0.5, 1, 2, 4};
    private final Dialog dialog;
    private final SeekBar bar;
    private VideoSpeedListener listener;

    public VideoSpeedDialogUtil(Context context, ClipItem item) {
        dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = DialogViews.panel(context, "变速");
        TextView label = DialogViews.label(context);
        bar = new SeekBar(context);
        bar.setMax(SPEEDS.length - 1);
        int start = 2;
        for (int i = 0; i < SPEEDS.length; i++) if (SPEEDS[i] == item.videoSpeed) start = i;
        bar.setProgress(start);
        label.setText(SPEEDS[start] + "x");
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(SPEEDS[progress] + "x");
                if (fromUser && listener != null) listener.seekBarListener(SPEEDS[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(label);
        root.addView(bar);
        DialogViews.buttons(context, root, v -> {
            if (listener != null) listener.cancelClick();
        }, v -> {
            if (listener != null) listener.sureClick(SPEEDS[bar.getProgress()]);
        });
        dialog.setContentView(root);
    }

    public VideoSpeedDialogUtil setVideoSpeedListener(VideoSpeedListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        DialogViews.showAtBottom(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
