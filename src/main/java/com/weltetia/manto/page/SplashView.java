package com.weltetia.manto.page;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weltetia.manto.R;

/** The loading screen of a mini program: its icon, its title and the package's download progress. */
public class SplashView extends FrameLayout {

    public interface SplashCallback {
        void onHidden();
    }

    private final ImageView iconView;
    private final TextView titleView;
    private final ProgressBar progressBar;

    public SplashView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        column.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        titleView.setGravity(Gravity.CENTER);
        column.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        column.addView(progressBar, new LinearLayout.LayoutParams(size * 2, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    public void setLoadingTitle(String title) {
        titleView.setText(title);
    }

    public void setMantoIcon(int resId) {
        iconView.setImageResource(resId);
    }

    /** Loads the icon from its address; the default icon shows until it arrives. */
    public void setMantoIcon(String iconUrl) {
        if (TextUtils.isEmpty(iconUrl)) {
            setMantoIcon(R.drawable.manto_icon_default);
            return;
        }
        Glide.with(getContext()).load(iconUrl).placeholder(R.drawable.manto_icon_default).into(iconView);
    }

    public void setProgress(long current, long total) {
        if (total <= 0) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress((int) Math.min(100, current * 100 / total));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide(SplashCallback callback) {
        setVisibility(View.GONE);
        if (callback != null) {
            callback.onHidden();
        }
    }
}
