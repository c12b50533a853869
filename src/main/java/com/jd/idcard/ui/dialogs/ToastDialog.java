/*
 * Shows a modal dialog in one of three states above a message: a loading spinner, a success icon
 * with an optional second line, or a failure icon. Callers first pick the message and state with
 * setMessage or setSuccessMessage. onCreate then inflates the layout, looks up the views and calls
 * updateView once to apply those values. updateView runs only from onCreate, so values set after
 * the dialog is created are not drawn by the code here.
 */
package com.jd.idcard.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.jd.idcard.R;
import com.jd.idcard.util.ImageEncoder;

public class ToastDialog extends AppCompatDialog implements DialogInterface.OnShowListener{

    private ProgressBar progressBar;
    /**
     * Holds TYPE_LOADING, TYPE_SUCCESS or TYPE_FAIL. It starts at 0, which matches no case in
     * updateView, so the layout's own visibilities stay until a setter picks a state.
     */
    private int state;
    private String message;
    private String subMessage;

    private boolean cancelable = true;
    private Context context;

    private TextView tipView;
    private TextView tipSubView;
    private ImageView successImage;

    private ImageView failImage;

    public static final int TYPE_LOADING = 1;
    public static final int TYPE_SUCCESS = 2;
    public static final int TYPE_FAIL = 3;

    /**
     * Because setCancelable(false) is called here, back press and outside touches do not dismiss
     * the dialog. The dialog also registers itself as its own show listener.
     */
    public ToastDialog(Context context) {
        super(context, R.style.idcard_KCornerDialog);
        setCancelable(false);
        this.context = context;
        setOnShowListener(this);
    }

    public ToastDialog(Context context, boolean cancelable) {
        this(context);
        this.cancelable = cancelable;
    }

    /**
     * Needs every view field that onCreate fills; it touches each of them without a null check.
     */
    private void updateView() {
        switch (state) {
            case TYPE_SUCCESS:
                progressBar.setVisibility(View.GONE);
                successImage.setVisibility(View.VISIBLE);
                failImage.setVisibility(View.GONE);
                tipSubView.setVisibility(View.VISIBLE);
                break;
            case TYPE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                successImage.setVisibility(View.GONE);
                failImage.setVisibility(View.GONE);
                tipSubView.setVisibility(View.GONE);
                break;
            case TYPE_FAIL:
                progressBar.setVisibility(View.GONE);
                successImage.setVisibility(View.GONE);
                failImage.setVisibility(View.VISIBLE);
                tipSubView.setVisibility(View.GONE);
                break;
        }

        // Builds fresh layout params each time, with equal left and right margins taken from
        // ImageEncoder.dpToPx for 50. These replace whatever params the layout gave tipView.
        tipView.setText(message);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ImageEncoder.dpToPx(context, 50.0F);
        params.leftMargin = ImageEncoder.dpToPx(context, 50.0F);
        tipView.setLayoutParams(params);

        // The second line gets text only in the success state with a non-empty subMessage;
        // otherwise it keeps the text it already has.
        if (TYPE_SUCCESS ==state) {
            if (!TextUtils.isEmpty(subMessage)) {
                tipSubView.setText(subMessage);
            }
        }

    }

    public void setMessage(String message, int state) {
        this.message = message;
        this.state = state;

    }

    /**
     * Does nothing unless state is TYPE_SUCCESS. For example, a call passing TYPE_FAIL leaves
     * message, subMessage and state all unchanged.
     */
    public void setSuccessMessage(String message,String subMsg, int state) {
        if (TYPE_SUCCESS == state) {
            this.message = message;
            this.subMessage = subMsg;
            this.state = state;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcard_dialog_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb_dialogbar);
        successImage = findViewById(R.id.iv_succImg);
        failImage = findViewById(R.id.iv_failImg);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipSubView = (TextView) findViewById(R.id.tv_tip1);
        // Runs last so that all five view fields are assigned before updateView uses them.
        updateView();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
