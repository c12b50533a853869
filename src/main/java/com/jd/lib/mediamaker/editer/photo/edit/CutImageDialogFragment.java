package com.jd.lib.mediamaker.editer.photo.edit;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView;
import com.jd.lib.mediamaker.pub.Size;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.ThreadPoolUtils;

/**
 * The photo cutter over an editor (the cutter screen's layout in a full-screen dialog): the picture
 * from a bitmap or a path, turned and framed; Save hands the cut picture to the listener, Cancel
 * and closing tell it nothing was cut. The cutter has no mirror control, so setShowMirror only
 * keeps the caller's wish.
 */
public class CutImageDialogFragment extends DialogFragment {

    public interface CutImageListener {
        /** The cut picture, the frame it was cut with, and whether the frame was changed. */
        void onCutImage(Bitmap bitmap, CutImageType type, boolean isCropChanged);

        void cancel();
    }

    private Bitmap sourceBitmap;
    private String sourcePath;
    private CutImageListener listener;
    private boolean showRatio = true;
    private boolean showRotate = true;
    private boolean showMirror = true;
    private boolean showReset = true;
    private CutImageType cutType = CutImageType.FREE;
    private Size minImageSize;
    private Size customImageRate;
    private CutImageView imageView;
    private boolean delivered;

    public static CutImageDialogFragment newInstance(@Nullable Bitmap bitmap, String path, CutImageListener listener) {
        CutImageDialogFragment fragment = new CutImageDialogFragment();
        fragment.sourceBitmap = bitmap;
        fragment.sourcePath = path;
        fragment.listener = listener;
        return fragment;
    }

    public void setShowRatio(boolean show) {
        showRatio = show;
    }

    public void setShowRotate(boolean show) {
        showRotate = show;
    }

    public void setShowMirror(boolean show) {
        showMirror = show;
    }

    public void setShowReset(boolean show) {
        showReset = show;
    }

    public void setCutType(CutImageType type) {
        cutType = type == null ? CutImageType.FREE : type;
    }

    public void setMinImageSize(Size size) {
        minImageSize = size;
    }

    public void setCustomImageRate(Size rate) {
        customImageRate = rate;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jdmm_activity_photo_clip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageView = view.findViewById(R.id.jdmm_cut_image_view);
        imageView.setMinImageSize(minImageSize);
        imageView.setCustomImageRate(customImageRate);
        imageView.setCutTypeInit(cutType);
        view.findViewById(R.id.jdmm_bottom_ll_type).setVisibility(showRatio ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.jdmm_bottom_ll_rotate).setVisibility(showRotate ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.jdmm_bottom_rotate_split).setVisibility(showRotate && showRatio ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.jdmm_top_tv_reset).setVisibility(showReset ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.jdmm_top_tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        view.findViewById(R.id.jdmm_top_tv_reset).setOnClickListener(v -> imageView.reset());
        view.findViewById(R.id.jdmm_bottom_ll_rotate).setOnClickListener(v -> imageView.rotate(90));
        view.findViewById(R.id.jdmm_top_tv_save).setOnClickListener(v -> {
            if (imageView.isIdle()) {
                Bitmap cut = imageView.getClippedImage();
                if (cut != null && listener != null) {
                    delivered = true;
                    listener.onCutImage(cut, imageView.cutType, imageView.isCropChanged());
                }
                dismissAllowingStateLoss();
            }
        });
        bindType(view, R.id.jdmm_bottom_type_free, CutImageType.FREE);
        bindType(view, R.id.jdmm_bottom_type_1_4, CutImageType.C4_3);
        bindType(view, R.id.jdmm_bottom_type_1_1, CutImageType.C1_1);
        bindType(view, R.id.jdmm_bottom_type_3_4, CutImageType.C3_4);
        if (sourceBitmap != null) {
            imageView.setBitmap(sourceBitmap);
        } else {
            final int w = getResources().getDisplayMetrics().widthPixels;
            final int h = getResources().getDisplayMetrics().heightPixels;
            ThreadPoolUtils.newThreadPool(1, 1).execute(() -> {
                final Bitmap bitmap = BitmapUtils2.decodeBitmapFromPath(view.getContext(), sourcePath, w * 2, h * 2);
                view.post(() -> {
                    if (isAdded() && imageView != null) {
                        imageView.setBitmap(bitmap);
                    }
                });
            });
        }
    }

    private void bindType(View root, int id, final CutImageType type) {
        root.findViewById(id).setOnClickListener(v -> imageView.setCutType(type));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!delivered && listener != null) {
            listener.cancel();
        }
        delivered = true;
    }
}
