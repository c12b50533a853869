/*
 * Two-button confirmation dialog: a message and left and right button labels and click listeners
 * are stored through setters and applied to the inflated layout only in onCreate. The setters
 * therefore have to be called before the dialog is first shown; later calls change the fields but
 * not the views.
 */
package com.jd.lib.mediamaker.pub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.lib.mediamaker.R;

import album.logging.AppRuntime;

public class ConfirmDialog extends Dialog {

    /**
     * Private, so instances come only from create.
     */
    private ConfirmDialog(Context context) {
        super(context);
    }

    private String leftText;
    private String rightText;
    private CharSequence message;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    private TextView messageView;
    private Button leftButton;
    private Button rightButton;

    /**
     * Runs only from onCreate, after initViews has set the views it writes to.
     */
    private void updateTexts() {
        messageView.setText(message);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
    }

    /**
     * The dark-mode state is read once here, so button backgrounds do not follow a theme change
     * while the dialog exists.
     */
    private void initViews() {
        setContentView(R.layout.picker_dialog_confirm);
        messageView = findViewById(R.id.message_view);
        leftButton = findViewById(R.id.left_button);
        leftButton.setBackgroundResource(AppRuntime.getCallbacks().isDarkMode() ? R.drawable.picker_dialog_button_bg_default_dark : R.drawable.picker_dialog_button_bg_default);
        rightButton = findViewById(R.id.right_button);
        rightButton.setBackgroundResource(AppRuntime.getCallbacks().isDarkMode() ? R.drawable.picker_dialog_button_bg_primary_dark : R.drawable.picker_dialog_button_bg_primary);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setLeftClickListener(View.OnClickListener l) {
        this.leftClickListener = l;
    }

    public void setRightClickListener(View.OnClickListener l) {
        this.rightClickListener = l;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        updateTexts();
        bindClickListeners();
    }
}
