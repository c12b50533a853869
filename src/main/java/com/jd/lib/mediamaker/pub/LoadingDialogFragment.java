/*
 * Shows a full-screen, non-cancellable loading dialog with a spinning image and a message. The
 * message travels in the fragment arguments, so it is read back in onCreate, and the spinner
 * starts once the view exists and stops on dismiss. The back key is always consumed; it dismisses
 * the dialog only when dismissOnBack has been set.
 */
package com.jd.lib.mediamaker.pub;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.mediamaker.R;

public class LoadingDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private static String textArgKey = "KEY_TEXT";
    /**
     * Filled from the arguments in onCreate, so the fragment has to be built with newInstance.
     */
    String message;

    public static LoadingDialogFragment newInstance(String message) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();

        // Kept in the arguments rather than a field so the text survives the fragment being
        // recreated.
        args.putString(textArgKey, message);
        fragment.setArguments(args);
        return fragment;
    }
    private ImageView spinnerView;

    private TextView messageView;

    /**
     * Clearing first keeps repeated calls from stacking animations; each full turn takes one
     * second around the image centre and repeats forever.
     */
    private void startSpinner() {
        if (spinnerView != null){
            spinnerView.clearAnimation();
            Animation anim = new RotateAnimation(0.0f, 360.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(1 * 1000);
            anim.setRepeatCount(Animation.INFINITE);
            spinnerView.startAnimation(anim);
        }
    }
    private void stopSpinner(){
        if (spinnerView != null) {
            spinnerView.clearAnimation();
        }
    }

    /**
     * A plain field, not saved in the arguments, so it goes back to false if the fragment is
     * recreated.
     */
    private boolean dismissOnBack;

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString with a default returns "" when the key is missing or holds null, so the text
        // view never gets null.
        message = getArguments().getString(textArgKey, "");

        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the fragment not cancellable, touches outside and back presses go only through the
        // key listener below.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Plain assignment replaces the window's other flags with just the dim flag.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
        }
        return inflater.inflate(R.layout.picker_dialog_loading, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        stopSpinner();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (dismissOnBack) {
                dismiss();
            }
            // Returning true consumes the back key whether or not the dialog is dismissed.
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, but only as tall as the content, centred by the gravity set in
            // onCreateView.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinnerView = (ImageView)view.findViewById(R.id.loading_view);
        messageView = (TextView)view.findViewById(R.id.message_view);
        messageView.setText(message);
        startSpinner();
    }
    /**
     * Drops the runnable silently when the fragment is detached or its activity is finishing.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
