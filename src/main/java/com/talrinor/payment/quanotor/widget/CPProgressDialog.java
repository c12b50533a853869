package com.talrinor.payment.quanotor.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.widget.dialog.BaseDialog;

/**
 * A spinner with a line of text under it, shown while the cashier waits.
 */
public class CPProgressDialog extends BaseDialog {

    @Nullable
    private CharSequence message;
    @Nullable
    private TextView messageView;

    public CPProgressDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * The text under the spinner; an empty text hides the line.
     */
    public void setMessage(@Nullable CharSequence message) {
        this.message = message;
        if (messageView != null) {
            showMessage(messageView);
        }
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ConvertUtil.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(inflater.getContext()));
        messageView = new TextView(inflater.getContext());
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, ConvertUtil.dip2px(10), 0, 0);
        showMessage(messageView);
        layout.addView(messageView);
        return layout;
    }

    private void showMessage(@NonNull TextView view) {
        view.setText(message);
        view.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
