package com.soltevio.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltevio.nvsellershowsdk.R;

/** The music's and the clip's sound volumes, 0 to 100 % each (100 when not set); "确定" hands both on as 0 to 1. */
public class VoiceDialogUtil {
    public interface sureClick {
        void click(float music, float sound);
    }

    private final Dialog dialog;
    private sureClick click;

    public VoiceDialogUtil(Context context, float musicVolume, float recordVolume) {
        dialog = new Dialog(context, R.style.BottomDialog);
        LinearLayout root = DialogViews.panel(context, "音量");
        SeekBar music = bar(context, root, "背景音乐", musicVolume);
        SeekBar sound = bar(context, root, "原声", recordVolume);
        DialogViews.buttons(context, root, v -> dialog.dismiss(), v -> {
            if (click != null) click.click(music.getProgress() / 100f, sound.getProgress() / 100f);
        });
        dialog.setContentView(root);
    }

    private static SeekBar bar(Context context, LinearLayout root, String name, float volume) {
        TextView label = DialogViews.label(context);
        SeekBar bar = new SeekBar(context);
        bar.setMax(100);
        bar.setProgress(volume < 0 ? 100 : Math.round(volume * 100));
        label.setText(name + " " + bar.getProgress() + "%");
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                label.setText(name + " " + progress + "%");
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
        return bar;
    }

    public VoiceDialogUtil setClick(sureClick click) {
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
