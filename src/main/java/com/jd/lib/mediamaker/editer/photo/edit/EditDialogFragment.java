/*
 * Shows a full-screen dialog that cannot be cancelled, where one image is cropped and rotated in a
 * CutImageView. newInstance puts the image path and background color into the arguments, and
 * onCreate reads them back. The callback is a plain field, not part of the arguments. After the
 * crop view's first layout, the image is decoded on a worker thread and handed to the view on the
 * UI thread. The cancel button closes the dialog and reports onCancel. The confirm button delivers
 * the clipped bitmap with a flag that is true if the image was rotated or the crop changed.
 */
package com.jd.lib.mediamaker.editer.photo.edit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;


import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;

public class EditDialogFragment extends DialogFragment {

    /**
     * Keys for the arguments Bundle, written by newInstance and read in onCreate.
     */
    public static String IMAGE_PATH_KEY = "KEY_IMAGE_PATH";
    public static String BACKGROUND_COLOR_KEY = "KEY_BACKGROUND_COLOR";
    public String imagePath = "";
    public int backgroundColor = Color.WHITE;
    /**
     * Set by either rotate button and cleared only by reset. For example, four right rotations
     * bring the image back to its start but still leave this true.
     */
    public boolean rotated = false;

    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    public EditCallback callback;

    public static EditDialogFragment newInstance(String imagePath, EditCallback callback) {
        // Defaults the background to white.
        return newInstance(Color.WHITE, imagePath, callback);
    }

    public static EditDialogFragment newInstance(int backgroundColor, String imagePath, EditCallback callback) {
        EditDialogFragment editDialogFragment = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_PATH_KEY, imagePath);
        args.putInt(BACKGROUND_COLOR_KEY, backgroundColor);
        editDialogFragment.setArguments(args);
        editDialogFragment.setCallback(callback);
        return editDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments must be non-null, so instances are expected to come from newInstance.
        imagePath = bundle.getString(IMAGE_PATH_KEY);
        backgroundColor = bundle.getInt(BACKGROUND_COLOR_KEY);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not dismiss the dialog, so only the buttons close
        // it.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.mm_dialog_alpha;
        window.setWindowAnimations(layoutParams.windowAnimations);
        window.setAttributes(layoutParams);
        return inflater.inflate(R.layout.mm_edit_fragment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing the window here, when the dialog starts, makes it fill the screen in both
        // directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    public void runOnUiThreadSafe(Runnable runnable) {
        Activity activity = getActivity();
        // When the activity is gone or finishing, the runnable is dropped and never runs.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    public TextView cancelView;
    public TextView sureView;
    public CutImageView clipImageView;
    public LinearLayout resetView;
    public LinearLayout leftRotateView;
    public LinearLayout rightRotateView;
    public FrameLayout bottomLayout;

    private void initView(View view) {
        bottomLayout = (FrameLayout) view.findViewById(R.id.fl_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(clickListener);
        clipImageView = (CutImageView) view.findViewById(R.id.mClipImageView);
        // 裁剪视图完成首次布局后再加载图片
        clipImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener right after the first call keeps later layout passes from
                // reloading the image.
                loadImage(imagePath);
                clipImageView.removeOnLayoutChangeListener(this);
            }
        });
        sureView = (TextView) view.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(clickListener);
        resetView = (LinearLayout) view.findViewById(R.id.mBtnReset);
        resetView.setOnClickListener(clickListener);
        leftRotateView = (LinearLayout) view.findViewById(R.id.mBtnLeft90);
        leftRotateView.setOnClickListener(clickListener);
        rightRotateView = (LinearLayout) view.findViewById(R.id.mBtnRight90);
        rightRotateView.setOnClickListener(clickListener);
    }

    private void closeDialog() {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    public ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (view.getId() == R.id.tv_cancel) {
                // The dialog is dismissed, then the crop view is reset, and only then is onCancel
                // called.
                closeDialog();
                clipImageView.reset();
                if(callback != null){
                    callback.onCancel();
                }
            } else if (view.getId() == R.id.tv_sure) {
                // A tap is ignored, and the dialog stays open, while there is no callback or the
                // crop view is not idle. The non-short-circuit operator evaluates isCropChanged
                // every time.
                if (callback != null && clipImageView.isIdle()) {
                    closeDialog();
                    Bitmap bitmap = clipImageView.getClippedImage();
                    callback.onClipped(bitmap, rotated | clipImageView.isCropChanged());
                }
            } else if (view.getId() == R.id.mBtnReset) {
                clipImageView.reset();
                rotated = false;
            } else if (view.getId() == R.id.mBtnLeft90) {
                clipImageView.rotate(-90);
                rotated = true;
            } else if (view.getId() == R.id.mBtnRight90) {
                clipImageView.rotate(90);
                rotated = true;
            }
        }
    };

    private void loadImage(final String imagePath) {
        // The runnable runs on a worker thread from ThreadPoolUtils, so the bitmap is decoded off
        // the UI thread.
        ThreadPoolUtils.newThreadPool(1, 1).execute(new Runnable() {
            @Override
            public void run() {
                // Skips decoding when the fragment has already been detached or hidden.
                if (!isAdded() || !isVisible()) {
                    return;
                }
                Bitmap bitmap = BitmapUtils2.loadBitmapSafely(getContext(), imagePath);
                runOnUiThreadSafe(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because the dialog may have closed while
                        // the image was decoding.
                        if (!isAdded() || !isVisible()) {
                            return;
                        }
                        clipImageView.setBitmap(bitmap);
                        clipImageView.setBackgroundColor(backgroundColor);
                    }
                });
            }
        });

    }

    /**
     * onClipped's flag is true when the image was rotated or the crop area changed. onCancel
     * follows the cancel button.
     */
    public interface EditCallback {
        void onClipped(Bitmap bitmap, boolean isSyncOther);

        void onCancel();
    }
}
