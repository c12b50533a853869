/*
 * Shows a blocking loading overlay: a translucent full-screen dialog with a spinning image and a
 * tip text. The factories put the text and an optional image id into the arguments, and onCreate
 * reads them back. onCreateView sets up a dimmed, non-cancelable window, onViewCreated binds the
 * views and starts the rotation, and onDismiss stops it. The back key is always consumed and
 * closes the dialog only after setDismissOnBack(true). setText may be called from any thread and
 * is dropped once the activity is gone or finishing.
 */
package com.jd.lib.mediamaker.easyclip;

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

public class LoadingDialogFragmentEx extends DialogFragment implements DialogInterface.OnKeyListener {

    private static String TEXT_KEY = "KEY_TEXT";
    private static String IMAGE_KEY = "KEY_IMAGE";
    private ImageView imageView;
    private TextView textView;
    String text;
    /**
     * -1 means no custom image; only positive ids are applied in onViewCreated, so otherwise the
     * layout's own image stays.
     */
    int imageResId = -1;
    private boolean dismissOnBack;

    public static LoadingDialogFragmentEx newInstance(String tips) {
        LoadingDialogFragmentEx dialogFragmentEx = new LoadingDialogFragmentEx();
        Bundle bundle = new Bundle();
        bundle.putString(TEXT_KEY, tips);
        dialogFragmentEx.setArguments(bundle);
        return dialogFragmentEx;
    }

    public static LoadingDialogFragmentEx newInstanceWithImage(String tips, int imageResId) {
        LoadingDialogFragmentEx dialogFragmentEx = new LoadingDialogFragmentEx();
        Bundle bundle = new Bundle();
        bundle.putString(TEXT_KEY, tips);
        bundle.putInt(IMAGE_KEY, imageResId);
        dialogFragmentEx.setArguments(bundle);
        return dialogFragmentEx;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Relies on the arguments bundle set by a factory. Missing keys fall back to empty text
        // and -1, which is what newInstance without an image yields.
        text = args.getString(TEXT_KEY, "");
        imageResId = args.getInt(IMAGE_KEY, -1);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setCancelable(false) together with the key listener stops back presses and outside
        // touches from closing the dialog by themselves.
        setCancelable(false);
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(this);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Plain assignment replaces any window flags already set, leaving only dimming, at 20%
            // strength.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.dialog_loading_ex, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        stopRotation();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes back whether or not it dismisses, so the default cancel never
        // runs. Other keys return false and pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissOnBack) {
                dismiss();
            }
            return true;
        }
        return false;
    }

    private void startRotation() {
        if (imageView != null) {
            imageView.clearAnimation();
            // Makes one full turn around the image centre every 1000 ms, repeating until cleared.
            // Clearing first drops any rotation still running before the new one starts.
            Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(1000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            imageView.startAnimation(rotateAnim);
        }
    }

    private void stopRotation() {
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Stretches the width to the screen and lets the height wrap the content; this is
            // applied in onStart, once the dialog window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.im_rotate);
        if (imageResId > 0) {
            imageView.setImageResource(imageResId);
        }
        textView = view.findViewById(R.id.tv_tip);
        textView.setText(text);
        startRotation();
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    public void setText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(text);
            }
        });
    }

    /**
     * Runs the task only while an activity is attached and not finishing; otherwise it is dropped
     * without notice.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
