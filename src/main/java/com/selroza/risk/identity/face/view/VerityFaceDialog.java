package com.selroza.risk.identity.face.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The verification's prompt: a message with a pair of buttons (negative, positive), or in single
 * mode one acknowledge button.
 */
public class VerityFaceDialog extends Dialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();

        void onSureKnowClick();
    }

    private String message;
    private String positive;
    private String negtive;
    private String sureKnow;
    private boolean single;
    private OnClickBottomListener onClickBottomListener;

    public VerityFaceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_dialog_verity_face);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.identity_dialog_message)).setText(message);
        TextView negtiveView = findViewById(R.id.identity_dialog_negtive);
        TextView positiveView = findViewById(R.id.identity_dialog_positive);
        TextView sureKnowView = findViewById(R.id.identity_dialog_sure_know);
        if (negtive != null) {
            negtiveView.setText(negtive);
        }
        if (positive != null) {
            positiveView.setText(positive);
        }
        if (sureKnow != null) {
            sureKnowView.setText(sureKnow);
        }
        findViewById(R.id.identity_dialog_pair).setVisibility(single ? View.GONE : View.VISIBLE);
        sureKnowView.setVisibility(single ? View.VISIBLE : View.GONE);
        negtiveView.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
        positiveView.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        sureKnowView.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onSureKnowClick();
            }
        });
    }

    public VerityFaceDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public VerityFaceDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public VerityFaceDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public VerityFaceDialog setSureKnow(String sureKnow) {
        this.sureKnow = sureKnow;
        return this;
    }

    public VerityFaceDialog setSingle(boolean single) {
        this.single = single;
        return this;
    }

    public VerityFaceDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
}
