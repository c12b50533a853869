package com.talrinor.payment.quanotor.util.payloading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.payloading.SmallCircleView;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * The pay's waiting cover over the bottom of a password page, as high as the page it covers: a
 * turning circle with a waiting text while the pay runs; setPayOK shows the success mark with its
 * text, and the circle listener hears when the mark has been seen.
 */
public class JDPayLoadingDialog {

    private static final String PAY_OK = "付款成功";

    @NonNull
    private final Dialog dialog;
    @NonNull
    private final SmallCircleView circleView;
    @NonNull
    private final TextView textView;
    @Nullable
    private IJdPayCircleListener circleFinishListener;

    private JDPayLoadingDialog(@NonNull Activity activity, int height) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);

        circleView = new SmallCircleView(activity);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                activity.getResources().getDisplayMetrics());
        content.addView(circleView, new LinearLayout.LayoutParams(size, size));
        circleView.setCircleListener(new CircleListener() {
            @Override
            public void finish() {
                if (circleFinishListener != null) {
                    circleFinishListener.isFinished(true);
                }
            }
        });

        textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(R.string.jdpay_loading_waiting);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = size / 2;
        content.addView(textView, textParams);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @NonNull
    public static JDPayLoadingDialog create(@NonNull Activity activity, int height) {
        return new JDPayLoadingDialog(activity, height);
    }

    /**
     * Shows the cover with the turning circle, unless the activity is going away.
     */
    public void show(@NonNull Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        textView.setText(R.string.jdpay_loading_waiting);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        circleView.startAnimation();
    }

    public void setPayOK() {
        setPayOK(PAY_OK);
    }

    /**
     * The pay succeeded: the success mark with the given text (the plain success text without one).
     */
    public void setPayOK(@Nullable String text) {
        textView.setText(TextUtils.isEmpty(text) ? PAY_OK : text);
        circleView.completeAnimation();
    }

    public void setCircleFinishListener(@Nullable IJdPayCircleListener listener) {
        circleFinishListener = listener;
    }

    public void close() {
        circleView.stopAnimation();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
