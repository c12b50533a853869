package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.bean.ClipItem;

/** A picture's showing time: 1 to 10 seconds (3 when not set); "确定" hands it on. */
public class TimeDialogUtil {
    public interface sureClick {
        void click(double imageDuration);
    }

    private final Dialog dialog;
    private sureClick click;

    public TimeDialogUtil(Context context, ClipItem item) {
        dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = DialogViews.panel(context, "时长");
        TextView label = DialogViews.label(context);
        SeekBar bar = new SeekBar(context);
        bar.setMax(9);
        int seconds = item.imageDuration > 0 ? (int) Math.round(item.imageDuration) : 3;
        bar.setProgress(Math.max(1, Math.min(10, seconds)) - 1);
        label.setText((bar.getProgress() + 1) + "s");
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText((progress + 1) + "s");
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
        DialogViews.buttons(context, root, v -> dialog.dismiss(), v -> {
            if (click != null) click.click(bar.getProgress() + 1);
        });
        dialog.setContentView(root);
    }

    public TimeDialogUtil setClick(sureClick click) {
        this.click = click;
        return this;
    }

    public void show() {
        DialogViews.showAtBottom(dialog);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
