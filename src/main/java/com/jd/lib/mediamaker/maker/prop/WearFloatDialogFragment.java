package com.jd.lib.mediamaker.maker.prop;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.utils.RectAnimator;

public class WearFloatDialogFragment extends DialogFragment {
    private ImageView imageView;
    private CardView cardView;
    private String imageUrl;

    private Dismisser dismisser;

    private Rect startRect;

    private Rect endRect = new Rect();
    private Rect currentRect = new Rect();

    private RectAnimator animator = null;

    private static final String ARG_IMAGE_URL = "imageUrl";
    private static final String ARG_START_RECT = "startRect";
    private static final String ARG_END_RECT = "endRect";

    public interface Dismisser {
        void dismiss();
    }

    public static WearFloatDialogFragment newInstance(String url, Rect start, Rect end, Dismisser dismisser) {
        WearFloatDialogFragment dialog = new WearFloatDialogFragment();
        dialog.setImageData(url, start, end);
        Bundle args = new Bundle();
        args.putString(ARG_IMAGE_URL, url);
        args.putParcelable(ARG_START_RECT, start);
        args.putParcelable(ARG_END_RECT, end);
        dialog.setArguments(args);
        dialog.setDismisser(dismisser);
        return dialog;
    }

    boolean dismissRequested = false;

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.torch_wear_top
                    || v.getId() == R.id.torch_wear_container) {
                dismissRequested = true;
                playAnimation(currentRect, endRect);
            }
        }
    };

    private void playAnimation(Rect start, Rect end) {
        if (animator != null && !animator.isRunning()) {
            animator.setRectValues(start, end);
            animator.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        Bundle args = getArguments();
        if (startRect == null && args != null && args.containsKey(ARG_START_RECT)) {
            setImageData(args.getString(ARG_IMAGE_URL), (Rect) args.getParcelable(ARG_START_RECT),
                    (Rect) args.getParcelable(ARG_END_RECT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.fbml_prop_wear_float_layout, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = view.findViewById(R.id.torch_wear_top);
        FrameLayout.LayoutParams imgLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        imgLayoutParams.topMargin = startRect.top;
        imgLayoutParams.leftMargin = startRect.left;
        imgLayoutParams.width = startRect.width();
        imgLayoutParams.height = startRect.height();
        imageView.setOnClickListener(clickListener);

        cardView = view.findViewById(R.id.torch_wear_container);
        cardView.setOnClickListener(clickListener);
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
        cardLayoutParams.topMargin = endRect.top;
        cardLayoutParams.leftMargin = endRect.left;
        cardLayoutParams.width = endRect.width();
        cardLayoutParams.height = endRect.height();

        SimpleDraweeView draweeView = view.findViewById(R.id.torch_wear_result);

        ImageDisplayUtils.displayImageSimple(imageUrl, draweeView, R.color.fbml_default_image, false);

        animator = new RectAnimator();
        animator.setDuration(100);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissRequested) {
                    dismissAllowingStateLoss();
                    if (dismisser != null) {
                        dismisser.dismiss();
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation != null && animation.getAnimatedValue() != null
                        && animation.getAnimatedValue() instanceof Rect) {
                    Rect rect = (Rect) animation.getAnimatedValue();
                    if (rect != null) {
                        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                        cardLayoutParams.topMargin = rect.top;
                        cardLayoutParams.leftMargin = rect.left;
                        cardLayoutParams.width = rect.width();
                        cardLayoutParams.height = rect.height();
                        cardView.requestLayout();
                    }
                }
            }
        });

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = v.getWidth() / 2;
                int imgWidth = getResources().getDimensionPixelSize(R.dimen.m_192);
                int lf = width - imgWidth/2;

                int cardWidth = endRect.width();
                int cardHeight = endRect.height();
                int imgHeight = (cardHeight * imgWidth) / cardWidth; //比例计算高度
                currentRect = new Rect(lf, endRect.top, lf+imgWidth, endRect.top+imgHeight);

                playAnimation(endRect, currentRect);

                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    public void setImageData(String imageUrl, Rect start, Rect end) {
        this.endRect = end;
        this.startRect = start;
        this.imageUrl = imageUrl;
    }

    public void setDismisser(Dismisser dismisser) {
        this.dismisser = dismisser;
    }
}
