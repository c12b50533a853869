package com.jd.live.videoplayer.prize;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * The room's prize draw: its draw button asks the screen to draw (message 18), its close button to
 * close it (message 19); the screen then shows the result.
 */
public class PrizeDialog extends DialogFragment {

    private Handler handler;
    private ProgressBar loading;
    private TextView title;
    private TextView desc;
    private Button draw;

    public static PrizeDialog newInstance(Handler handler) {
        PrizeDialog dialog = new PrizeDialog();
        dialog.handler = handler;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(getContext());
        title.setText("主播发起了抽奖");
        desc = new TextView(getContext());
        loading = new ProgressBar(getContext());
        loading.setVisibility(View.GONE);
        draw = new Button(getContext());
        draw.setText("立即抽奖");
        draw.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            handler.sendEmptyMessage(18);
        });
        Button close = new Button(getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> handler.sendEmptyMessage(19));
        root.addView(title);
        root.addView(desc);
        root.addView(loading);
        root.addView(draw);
        root.addView(close);
        return root;
    }

    public void hideLoading() {
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /** What the draw gave: the prize's name and description, or the consolation when nothing was won. */
    public void showResult(String name, String description, boolean won) {
        if (title != null) {
            title.setText(won ? "恭喜中奖：" + name : name);
            desc.setText(description);
            draw.setVisibility(View.GONE);
        }
    }
}
